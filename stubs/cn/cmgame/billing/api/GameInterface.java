/*
 * Stand-in for China Mobile's game base billing SDK. No billing service is reachable here, so
 * every billing is answered unpaid (result 2, failure) and never paid; exit asks with a plain
 * dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static final int BILLING_FAILED = 2;

	public static void initializeApp(Activity activity, String gameName, String company, String phone) {
		Log.i("GameInterface", "initialized " + gameName);
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(BILLING_FAILED, billingIndex, null);
	}

	public static void viewMoreGames(Context context) {
		Log.i("GameInterface", "more games");
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("Exit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
