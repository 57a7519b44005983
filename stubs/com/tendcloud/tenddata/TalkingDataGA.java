/*
 * Stand-in for the TalkingData game analytics SDK: it sends nothing and logs what it would report.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {

	private static final String TAG = "TalkingDataGA";

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init app " + appId + " channel " + channelId + " for " + context.getPackageName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "pause " + activity.getLocalClassName());
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "resume " + activity.getLocalClassName());
	}
}
