/*
 * Stand-in for the multi-mode SMS billing SDK. No SMS is sent here, so every purchase is
 * answered unpaid (flag 2, failure) and never paid.
 */
package com.multimode_billing_sms.ui;

import android.content.Context;

public class MultiModePay {

	public interface SMSCallBack {
		void SmsResult(int flag, String infor);

		void ButtonCLick(int flag);
	}

	private static final int SMS_FAILED = 2;

	private static MultiModePay instance = null;

	private boolean enableSend = false;

	public static MultiModePay getInstance() {
		if (instance == null)
			instance = new MultiModePay();
		return instance;
	}

	public void setEnableSend(boolean enable) {
		enableSend = enable;
	}

	public void setSupportOtherPay(boolean support) {
	}

	public void sms(Context context, String company, String phone, String appName,
			String goodsName, String cost, String consumeCode, SMSCallBack callBack) {
		String infor = enableSend ? "SMS not sent for " + goodsName : "sending disabled";
		callBack.SmsResult(SMS_FAILED, infor);
	}

	public void DismissProgressDialog() {
	}
}
