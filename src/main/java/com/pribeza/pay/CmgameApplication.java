/*
 * Loads the native library once, when the application process is created.
 */
package com.pribeza.pay;

import android.app.Application;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
