/*
 * Records, in call order, what PaymentProtocol passes back to the native game, so tests can
 * compare results as plain strings.
 */
package com.pribeza.pay;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the native game's part: records the results that PaymentProtocol hands to it.
 */
@Implements(PaymentProtocol.class)
public class ShadowPaymentProtocol {

	/**
	 * Static, so every test clears it before running.
	 */
	public static final List<String> results = new ArrayList<String>();

	@Implementation
	protected static void buySuccess(int pay_tag, int serial_number) {
		results.add("success " + pay_tag + " " + serial_number);
	}

	@Implementation
	protected static void buyFaild(int pay_tag, String info, int serial_number) {
		results.add("failed " + pay_tag + " " + serial_number + " " + info);
	}

	@Implementation
	protected static void buyCancled(int pay_tag, int serial_number) {
		results.add("cancelled " + pay_tag + " " + serial_number);
	}
}
