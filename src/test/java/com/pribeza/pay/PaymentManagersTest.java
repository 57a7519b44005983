/*
 * Checks the payment rules with no real billing: PaymentPool keeps one manager per tag,
 * unsupported purchases throw before any billing starts, and each channel's SDK callback turns its
 * result codes into success, failure or cancel reports. The reports reach PaymentProtocol and are
 * recorded by ShadowPaymentProtocol as strings of the form "kind tag serial [info]". Callbacks are
 * built as inner objects of the pooled manager with serial 5, so that number appears in each
 * expected report.
 */
package com.pribeza.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pribeza.redstar.PickUptheStar;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that the purchases rest on: the pool, the accepted amounts and the SDK answers. */
@RunWith(RobolectricTestRunner.class)
public class PaymentManagersTest {

	@Before
	public void start() {
		// The results list is static and shared by every test, so leftovers would break the exact
		// list comparison in assertResults.
		ShadowPaymentProtocol.results.clear();
		// Launching the game activity is what sets up the pool's managers, so it has to run before
		// any test asks the pool for one.
		Robolectric.buildActivity(PickUptheStar.class).setup();
	}

	/**
	 * The unchecked cast lets each test assign straight to the concrete manager class; a wrong
	 * class only fails at that assignment, with a ClassCastException.
	 */
	private static <T> T manager(int tag) {
		@SuppressWarnings("unchecked")
		T manager = (T) PaymentPool.getPool().getPaymentManager(tag);
		return manager;
	}

	/**
	 * Compares the whole list in order and then empties it, so a later check in the same test sees
	 * only new reports; with no arguments it asserts that nothing was reported.
	 */
	private static void assertResults(String... expected) {
		assertEquals(Arrays.asList(expected), ShadowPaymentProtocol.results);
		ShadowPaymentProtocol.results.clear();
	}

	@Test
	public void poolKeepsOneManagerPerTagAndRejectsUnknownTags() {
		assertSame(PaymentPool.getPool().getPaymentManager(2), PaymentPool.getPool().getPaymentManager(2));
		// Tag 8 has no manager in the pool.
		assertThrows(RuntimeException.class, () -> PaymentPool.getPool().getPaymentManager(8));
	}

	@Test
	public void unsupportedAmountsAndToolTypesThrowBeforeBilling() {
		for (int tag = 2; tag <= 5; tag++) {
			final IPaymentManager manager = manager(tag);
			assertThrows(RuntimeException.class, () -> manager.buySolutionTime(3, 1));
			assertThrows(RuntimeException.class, () -> manager.buySuperTool(1, 1, 1));
			assertThrows(RuntimeException.class, () -> manager.buySuperTool(0, 3, 1));
			assertThrows(RuntimeException.class, () -> manager.buyStar(11, 1));
			// Tag 5 is not checked for this call.
			if (tag != 5)
				assertThrows(RuntimeException.class, () -> manager.buySectionTimeLimite(1, 1, 1));
		}
		final IPaymentManager youXiJiDi = manager(3);
		assertThrows(RuntimeException.class, () -> youXiJiDi.buyOneSeason(1, 1));
		// An idle main looper together with the empty report list shows that each rejection
		// happened before anything was posted or billed.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		assertResults();
	}

	@Test
	public void uniPaymentNeedsInitAndMapsPayTypes() {
		// A manager made with new rather than taken from the pool has not been initialised, so it
		// refuses to sell.
		assertThrows(RuntimeException.class, () -> new UniPaymentManager().buyStar(10, 1));
		UniPaymentManager manager = manager(1);
		final UniPaymentManager.MyBuySeasonUnipayPayResultListener listener = manager.new MyBuySeasonUnipayPayResultListener(5);
		listener.PayResult("t", 9, "");
		listener.PayResult("t", 15, "");
		listener.PayResult("t", 3, "");
		listener.PayResult("t", 4, "");
		// Paytypes 9 and 15 both count as success and 3 as cancelled, while 4 reports nothing; 6
		// is not expected at all and throws.
		assertResults("success 1 5", "success 1 5", "cancelled 1 5");
		assertThrows(RuntimeException.class, () -> listener.PayResult("t", 6, ""));
	}

	@Test
	public void multiModeMapsSmsFlags() {
		UniMultiModePay manager = manager(2);
		final UniMultiModePay.MsgCallBack callBack = manager.new MsgCallBack(5);
		callBack.SmsResult(1, "");
		callBack.SmsResult(3, "");
		// Flag 1 is success and flag 3 reports nothing; flag 5 throws.
		assertResults("success 2 5");
		assertThrows(RuntimeException.class, () -> callBack.SmsResult(5, ""));
	}

	@Test
	public void youXiJiDiMapsResultCodes() {
		YouXiJiDiPaymentManager manager = manager(3);
		YouXiJiDiPaymentManager.PayCallback callback = manager.new PayCallback(5);
		callback.onResult(1, "001", null);
		callback.onResult(2, "001", null);
		callback.onResult(3, "001", null);
		// On failure the report carries the billing index.
		assertResults("success 3 5", "failed 3 5 购买道具：[001] 失败！", "cancelled 3 5");
	}

	@Test
	public void eGameMapsAnswersAndErrorCodes() {
		EGameSMSOffLinePaymentManager manager = manager(4);
		EGameSMSOffLinePaymentManager.PayCallBack callBack = manager.new PayCallBack(5);
		callBack.paySuccess("a");
		callBack.payFailed("a", -200);
		callBack.payFailed("a", -1);
		callBack.payCancel("a");
		// Each error code maps to its own text, and the failure report carries that text together
		// with the alias.
		assertResults("success 4 5", "failed 4 5 道具(a)支付失败：(-200)初始化失败，无法进行计费",
				"failed 4 5 道具(a)支付失败：(-1)未知错误", "cancelled 4 5");
	}

	@Test
	public void mmMapsBillingCodes() {
		MmsmsbillingPaymentManager manager = manager(5);
		manager.new PayCallBack(5).onBillingFinish(1001, null);
		manager.new PayCallBack(5).onBillingFinish(1003, null);
		// Code 1001 is success; any other code is reported as failed, with the SDK's reason text
		// for that code.
		assertResults("success 5 5", "failed 5 5 " + mm.sms.purchasesdk.SMSPurchase.getReason(1003));
	}

	@Test
	public void uniBroadBandMapsActivityResults() {
		UniBroadBandPay manager = manager(7);
		UniBroadBandPay.PayCallback callback = manager.new PayCallback(5);
		callback.onActivityResult(7, 0, new Intent().putExtra("result", 0));
		callback.onActivityResult(8, 0, new Intent().putExtra("result", 0));
		// Only request code 7 is answered, and result 0 counts as paid; the call with request code
		// 8 is ignored.
		assertResults("success 7 5");
	}
}
