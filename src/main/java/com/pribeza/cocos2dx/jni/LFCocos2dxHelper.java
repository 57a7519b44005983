package com.pribeza.cocos2dx.jni;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Helpers between the game's Java side and its native engine.
 */
public class LFCocos2dxHelper {

	/**
	 * Null until init runs; openUrl called before then throws a NullPointerException.
	 */
	private static Activity sActivity = null;

	/**
	 * Keeps the game activity for the helpers that need it, e.g. in onCreate.
	 */
	public static void init(Activity activity) {
		sActivity = activity;
	}

	/**
	 * Opens the address in the browser from the game activity.
	 */
	public static void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Throws ActivityNotFoundException when no installed app handles the address.
		sActivity.startActivity(intent);
	}

	/**
	 * Pauses the native engine.
	 */
	public static void oPause() {
		nativeOnPause();
	}

	native private static void nativeOnPause();
}
