/*
 * Starts PickUptheStar through Robolectric's lifecycle as Android would and checks each job end to
 * end. The jobs covered are the application class, setup of each channel manager, the
 * keep-screen-on flag, the exit dialogs, purchases round-tripping through every channel, more
 * games, ad calls and native crash reporting. The billing SDK classes used here answer every order
 * as unpaid, so every purchase comes back as a failure report carrying its tag and serial.
 */
package com.pribeza.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.linktech.linksmspayment.LinkSMSMainActivity;
import com.obnotix.JNICrashHandler;
import com.pribeza.ad.AdManager;
import com.pribeza.redstar.PickUptheStar;
import com.valrilor.redstarfall.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the program, started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class PickUptheStarTest {

	/**
	 * Kept so tests can drive pause, resume and destroy on the same activity.
	 */
	private ActivityController<PickUptheStar> controller;
	private PickUptheStar activity;

	@Before
	public void start() {
		ShadowPaymentProtocol.results.clear();
		controller = Robolectric.buildActivity(PickUptheStar.class).setup();
		activity = controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The cast exposes getPaymentTag and mContext, which the startup test checks.
	 */
	private static AbstrPaymentManager manager(int tag) {
		return (AbstrPaymentManager) PaymentPool.getPool().getPaymentManager(tag);
	}

	@Test
	public void startInitialisesEveryChannelAndTheAds() {
		assertTrue(activity.getApplication() instanceof CmgameApplication);
		// Tag 6 has no manager to check.
		for (int tag : new int[] {1, 2, 3, 4, 5, 7}) {
			assertEquals(tag, manager(tag).getPaymentTag());
			assertSame(activity, manager(tag).mContext);
		}
		assertFalse(AdManager.canSplash());
	}

	@Test
	public void keepsTheScreenOnOnlyWhileResumed() {
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);
		controller.pause();
		assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);
		controller.resume();
		assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);
		controller.pause().stop().destroy();
		// The flag must also be cleared after a full pause, stop and destroy, not only on a plain
		// pause.
		assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);
	}

	@Test
	public void backShowsTheExitDialogAndNoDismissesIt() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.exit_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.exit_body), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.exit_yes), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The negative button must close the dialog without finishing the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// A single channel's exit: the manager's own dialog, or the billing SDK's for tag 3.
		PaymentProtocol.exitGame(4);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exit_no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		PaymentProtocol.exitGame(3);
		// The check is by identity: a different latest dialog proves that tag 3 opened a dialog of
		// its own.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
	}

	@Test
	public void purchasesReachEachChannelAndComeBackWithTagAndSerial() {
		for (int tag = 1; tag <= 5; tag++) {
			// A serial of 40 + tag makes each report traceable to its purchase, for example tag 3
			// gives "failed 3 43 ...".
			PaymentProtocol.buySeasonAndItsSections(tag, -1, 40 + tag);
		}
		// Reports are counted only after the main looper has run the work the purchases posted.
		idle();
		assertEquals(5, ShadowPaymentProtocol.results.size());
		for (int tag = 1; tag <= 5; tag++) {
			assertTrue(ShadowPaymentProtocol.results.get(tag - 1).startsWith("failed " + tag + " " + (40 + tag) + " "));
		}

		PaymentProtocol.buyASuperTool(7);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(LinkSMSMainActivity.class.getName(), request.getComponent().getClassName());
		// Building the pay screen from the request runs its onCreate, which sets an unpaid result
		// and finishes.
		LinkSMSMainActivity payScreen = Robolectric.buildActivity(LinkSMSMainActivity.class, request).setup().get();
		assertTrue(payScreen.isFinishing());
		// Passes the pay screen's result back to the game activity, as Android would, so it
		// reaches the tag 7 callback as the sixth report.
		shadowOf(activity).receiveResult(request, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
		assertTrue(ShadowPaymentProtocol.results.get(5).startsWith("failed 7 1 "));
	}

	@Test
	public void moreGamesOpensTheChannelsAddressOrToasts() {
		// For tag 4, more games opens a VIEW intent on the channel's address.
		PaymentProtocol.showMoreGame(4);
		idle();
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://wapgame.189.cn", browse.getDataString());

		// Tag 1 has no more-games page and shows a toast instead.
		PaymentProtocol.showMoreGame(1);
		idle();
		assertEquals("还没实现", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adCallsRunThroughNoAdAdapterOnItsHandler() {
		assertFalse(AdManager.canSplash());
		assertFalse(AdManager.isInterstitialAdReady());
		AdManager.createBannerAd();
		// Banner creation is posted to the main looper rather than run inline, so the looper has
		// pending work until idle runs it.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		idle();
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		AdManager.interstitialAdClosedCallback();
	}

	@Test
	public void nativeCrashIsReportedThroughTheLatestHandler() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured because the crash handler reports by printing, and it is restored
		// in finally for the tests that follow.
		System.setOut(new PrintStream(printed));
		try {
			JNICrashHandler.onNativeCrashed();
			assertTrue(printed.toString().contains("java onNativeCrashed End!"));
			// Constructing a handler with a null activity makes it the one in use, so the next
			// crash report takes the null path.
			new JNICrashHandler(null);
			JNICrashHandler.onNativeCrashed();
			assertTrue(printed.toString().contains("gameActivity = null,return!"));
		} finally {
			System.setOut(out);
		}
	}
}
