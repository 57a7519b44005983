/*
 * Stand-in for China Telecom's EgamePay SDK. No telecom network is here, so every payment is
 * answered unpaid (payFailed, -104: not a telecom user) and never paid.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

public class EgamePay {

	private static final int NOT_TELECOM_USER = -104;

	public static void pay(Activity activity, String alias, EgamePayListener listener) {
		listener.payFailed(alias, NOT_TELECOM_USER);
	}
}
