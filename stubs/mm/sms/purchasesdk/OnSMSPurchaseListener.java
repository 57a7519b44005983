/*
 * Stand-in for the listener of China Mobile's MM SMS purchase SDK.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onBillingFinish(int code, HashMap info);

	void onInitFinish(int code);
}
