/*
 * Stand-in for the payment screen of China Unicom's broadband SMS SDK. No SMS is sent here, so
 * it answers unpaid (result 1 with an errorstr) and never paid, then finishes.
 */
package com.linktech.linksmspayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LinkSMSMainActivity extends Activity {

	private static final int PAY_FAILED = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("result", PAY_FAILED);
		result.putExtra("errorstr", "SMS not sent for " + getIntent().getStringExtra("goodname"));
		setResult(RESULT_OK, result);
		finish();
	}
}
