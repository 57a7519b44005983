/*
 * Carrier payment through the dcLoader Utils SDK: init starts the SDK and sets inited. Each buy
 * method posts a Utils.pay call through the inherited runInMainThread helper, with a fresh
 * MyBuySeasonUnipayPayResultListener that holds a serial number. The season, help, section, tool
 * and star purchases all pay with the single vaccode charge code and the caller's serial number,
 * and they throw if init has not run. The four no-argument purchases pay with fixed codes 001 to
 * 004 and fixed serial numbers 1 to 4. The listener turns the SDK result type into PaymentProtocol
 * success, failure or cancel calls queued on the Cocos2d-x GL thread.
 */
package com.pribeza.pay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UniPaymentManager extends AbstrPaymentManager {
	
	public static final String cpCode = "YOUR_CP_CODE";
	public static final String cpId = "YOUR_CP_ID";
	public static final String vaccode = "130201102727";// 支付时使用的计费代码
	public static final String companyName = "示例游戏工作室";
	public static final String telphone = "4000000000";
	public static final boolean smspays = true;
	public static final boolean otherpays = true;

	public static final String money = "0";
	public static final String props = "购买关卡";
	public static final String appid = "YOUR_APP_ID";
	public static final String orderid = "123456789012345678901234";
	public static final String customcode = "YOUR_CUSTOM_CODE";
	public static final String uid = "uid";

	public static final String callbackUrl = "";

	/**
	 * Charge codes for the four no-argument purchases, sent to Utils.pay in place of vaccode.
	 */
	private static final String BuyASuperTool = "001";
	private static final String Buy8SuperTool = "002";
	private static final String BuyGameHelp = "003";
	private static final String BuySeasonTool = "004";


	/**
	 * Set only by init. The argument-taking purchase methods and showMoreGame check it and throw a
	 * RuntimeException while it is still false.
	 */
	private boolean inited = false;

	@Override
	public void init(Context context) {
		super.init(context);
		// initSDK runs before inited is set, so if it throws, the manager stays uninitialised and
		// later purchases keep throwing.
		Utils.getInstances().initSDK(context, 0);
		inited = true;
	}

	@Override
	public void buyOneSeason(int seasonId, int serial_number) {
		// buyOneSeason and buyAllSeason both go through buySeason; the seasonId is not passed on.
		buySeason(false,serial_number);
	}
	@Override
	public int getPaymentTag() {
		// Tag sent with each result report from the listener.
		return PaymentProtocol.PaymentTag_Unipay;
	}
	@Override
	public void buyAllSeason(int serial_number) {
		buySeason(true,serial_number);
	}
	/**
	 * Throws at once if init has not run, so the error reaches the caller rather than surfacing
	 * inside the posted Runnable.
	 */
	private void buySeason(boolean buyAll,int serial_number) {
		if (!inited) {
			throw new RuntimeException("还没有调用init方法初始化");
		}
		// Copied into a final local for capture by the Runnable; the listener built inside it
		// carries this number into every result report.
		final int serialNumber = serial_number;
		// buyAll标志这里暂时没用

		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,vaccode, new MyBuySeasonUnipayPayResultListener(serialNumber));
			}
		};
		
		runInMainThread(run);
	}
	
	@Override
	public void buySeasonAndItsSections(int seasonId, int serial_number) {
		Log.w("","还没实现");
		if (!inited) {
			throw new RuntimeException("还没有调用init方法初始化");
		}
		final int serialNumber = serial_number;
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,vaccode, new MyBuySeasonUnipayPayResultListener(serialNumber));
			}
		};
		
		runInMainThread(run);
		
	}

	@Override
	public void buySolutionTime(int timeToBuy, int serial_number) {
		Log.w("","还没实现");
		if (!inited) {
			throw new RuntimeException("还没有调用init方法初始化");
		}
		final int serialNumber = serial_number;
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,vaccode, new MyBuySeasonUnipayPayResultListener(serialNumber));
			}
		};
		
		runInMainThread(run);
		
	}

	@Override
	public void buySectionTimeLimite(int seasonId, int sectionId, int serial_number) {
		Log.w("","还没实现");
		if (!inited) {
			throw new RuntimeException("还没有调用init方法初始化");
		}
		final int serialNumber = serial_number;
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,vaccode, new MyBuySeasonUnipayPayResultListener(serialNumber));
			}
		};
		
		runInMainThread(run);
	}

	@Override
	public void buySuperTool(int toolType, int toolNum, int serial_number) {
		Log.w("","还没实现");
		if (!inited) {
			throw new RuntimeException("还没有调用init方法初始化");
		}
		final int serialNumber = serial_number;
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,vaccode, new MyBuySeasonUnipayPayResultListener(serialNumber));
			}
		};
		
		runInMainThread(run);
		
	}

	@Override
	public void buyStar(int numToBuy, int serial_number) {
		Log.w("","还没实现");
		if (!inited) {
			throw new RuntimeException("还没有调用init方法初始化");
		}
		final int serialNumber = serial_number;
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,vaccode, new MyBuySeasonUnipayPayResultListener(serialNumber));
			}
		};
		runInMainThread(run);
		
	}

	@Override
	public void showMoreGame() {
		Log.w("","还没实现");
		if (!inited) {
			throw new RuntimeException("还没有调用init方法初始化");
		}
		
		Runnable run = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, "还没实现", Toast.LENGTH_SHORT).show();
			}
		};
		
		runInMainThread(run);
		
	}
	
	@Override
	public void buyASuperTool() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 // Fixed code 001 with serial number 1. This and the next three methods skip the
				 // inited check, so init must have been called before them.
				 Utils.getInstances().pay(mContext,BuyASuperTool, new MyBuySeasonUnipayPayResultListener(1));
			}
		};
		
		runInMainThread(run);
	}
	@Override
	public void buy8SuperTool() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,Buy8SuperTool, new MyBuySeasonUnipayPayResultListener(2));
			}
		};
		
		runInMainThread(run);
	}
	@Override
	public void buySeasonTool() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,BuySeasonTool, new MyBuySeasonUnipayPayResultListener(3));
			}
		};
		
		runInMainThread(run);
	}
	@Override
	public void buyGameHelp() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				 Utils.getInstances().pay(mContext,BuyGameHelp, new MyBuySeasonUnipayPayResultListener(4));
			}
		};
		
		runInMainThread(run);
	}
	
	/**
	 * Created for each pay call. paytype selects the outcome: 9 and 15 count as success, 2 as
	 * failure with error as the reason, and 3 as cancellation. Other values, besides 6, report
	 * nothing to PaymentProtocol.
	 */
	public class MyBuySeasonUnipayPayResultListener implements Utils.UnipayPayResultListener {

		private int serialNumber;
		public MyBuySeasonUnipayPayResultListener(int serialNumber){
			this.serialNumber = serialNumber;
		}
		
		public void PayResult(final String transactionid, int paytype,
				final String error) {
			// Each branch shows a toast on the callback thread, then queues the PaymentProtocol
			// call on the GL thread with runOnGLThread, which needs mContext to be a
			// Cocos2dxActivity.
			if (paytype == 9) {
				Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
				Runnable run = new Runnable()
				{
					@Override
					public void run()
					{
						PaymentProtocol.buySuccess(getPaymentTag(),serialNumber);
					}
				};
				
				((Cocos2dxActivity) mContext).runOnGLThread(run);
			} else if (paytype == 15) {
				// 支付成功
				
				Toast.makeText(mContext, "支付成功:" + error,
						Toast.LENGTH_LONG).show();
				// For 15 the error string is appended to the success toast but not forwarded to
				// PaymentProtocol.
				Runnable run = new Runnable()
				{
					@Override
					public void run()
					{
						PaymentProtocol.buySuccess(getPaymentTag(),serialNumber);
					}
				};
				
				((Cocos2dxActivity) mContext).runOnGLThread(run);
				
			} else if (paytype == 2) {
				// 支付失败
				Toast.makeText(mContext, "支付失败:" + error, Toast.LENGTH_LONG).show();				
				Runnable run = new Runnable()
				{
					@Override
					public void run()
					{
						// error is passed through as the failure reason; for example, paytype 2 on
						// a listener built with serial 5 becomes buyFaild(tag, error, 5).
						PaymentProtocol.buyFaild(getPaymentTag(),error,serialNumber);
					}
				};
				
				((Cocos2dxActivity) mContext).runOnGLThread(run);
				
			} else if (paytype == 3) {
				// 支付取消
				Toast.makeText(mContext, "支付取消:" + error, Toast.LENGTH_LONG)
						.show();
				
				Runnable run = new Runnable()
				{
					@Override
					public void run()
					{
						// Cancellation is reported through buyCancled, separately from buyFaild,
						// and without the error text.
						PaymentProtocol.buyCancled(getPaymentTag(),serialNumber);
					}
				};
				
				((Cocos2dxActivity) mContext).runOnGLThread(run);
				
			} else if (paytype == 6) {
				throw new RuntimeException("还没处理");
			}
		}
	}

}
