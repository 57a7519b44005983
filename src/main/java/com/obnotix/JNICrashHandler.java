package com.obnotix;

import android.app.Activity;
import android.util.Log;

/**
 * Receives native crash notifications and reports them on the Java side.
 * Create an instance with the game activity, e.g. in MainActivity.onCreate:
 * 
 * JNICrashHandler crashHandler = new JNICrashHandler(this);
 */

public class JNICrashHandler {

    private Activity gameActivity = null;
    /**
     * Only the most recently constructed handler receives native crash calls; creating another
     * instance replaces it.
     */
    private static JNICrashHandler currentInstance = null;

    public JNICrashHandler(Activity activity) {
        gameActivity = activity;
        currentInstance = this;
    }

    private void crashed() {
        System.out.println("java onNativeCrashed called!");

        if (gameActivity == null) {
            System.out.println("java onNativeCrashed gameActivity = null,return!");
            return;
        }

        Log.e("handller", "java onNativeCrashed ---> handle");
        // The exception is only printed, never thrown, so the Java stack is logged ahead of the
        // native trace without ending the process here.
        RuntimeException exception = new RuntimeException(
                "crashed here (native trace should follow after the Java trace)");
        exception.printStackTrace();

        System.out.println("java onNativeCrashed End!");
    }

    public static void onNativeCrashed() {
        // Throws NullPointerException if no JNICrashHandler has been constructed before native
        // code calls in.
        currentInstance.crashed();
    }

}
