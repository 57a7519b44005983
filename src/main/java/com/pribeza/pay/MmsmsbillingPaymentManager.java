/*
 * Sends the game's purchase requests through the mobile SMS purchase SDK. init registers app info
 * and a shared listener with the SMSPurchase singleton. Each buy method then picks a pay code from
 * the requested kind or quantity and posts an smsOrder call to the main thread. Orders carry a
 * PayCallBack holding a serial number, and its billing callback hands success or failure back to
 * PaymentProtocol's native methods on the GL thread. init must run before any buy method, because
 * the posted Runnables dereference purchase, which only init assigns.
 */
package com.pribeza.pay;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MmsmsbillingPaymentManager extends AbstrPaymentManager {
	
	private static final String APPID = "";
	private static final String APPKEY = "";
	private static final String Buy8SuperTool = "";
	private static final String BuyASuperTool = "";
	private static final String BuyGameHelp = "";
	private static final String BuySeasonTool = "";
	private static final String buyGameCode = "00000000000";
	private static final String buyHelp12Code = "00000000000";
	private static final String buyHelp1Code = "00000000000";
	private static final String buyHelp25Code = "00000000000";
	private static final String buyHelp2Code = "00000000000";
	private static final String buyHelp4Code = "00000000000";
	private static final String buyOneSeasonAndSectionCode = "00000000000";
	private static final String buyStar10Code = "00000000000";
	private static final String buyStar25Code = "00000000000";
	private static final String buySuperTool14Code = "00000000000";
	private static final String buySuperTool1Code = "00000000000";
	private static final String buySuperTool2Code = "00000000000";
	private static final String buySuperTool30Code = "00000000000";
	private static final String buySuperTool6Code = "00000000000";

	/**
	 * Stays null until init runs; every order placed here goes through this instance.
	 */
	public SMSPurchase purchase; // 获取SMSPurchase实例
	/**
	 * Built with serial number -1. It receives the SDK's init callback and the results of the four
	 * parameterless buy methods, which all share its single serial number field.
	 */
	private PayCallBack mListener;
	
	@Override
	public void init(Context gamelet) {
		super.init(gamelet);
		mListener = new PayCallBack(-1);
		purchase = SMSPurchase.getInstance();
		// Each SDK setup call has its own try block, so a failure in setAppInfo is only printed
		// and smsInit is still attempted.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// 初始化短信计费sdk
			purchase.smsInit(gamelet, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		  
	}

	@Override
	public int getPaymentTag() {
		return PaymentProtocol.PaymentTag_MMSMSBillingSDK;
	}

	// 以下是 PaymentManager 接口所需要实现的接口

	public void buyOneSuperTool(int seasonId) {

	}

	@Override
	public void buySeasonAndItsSections(final int seasonId, final int serial_number) {
		
		// A seasonId of -1 orders the whole-game pay code. Any other value orders the single
		// season-and-sections code, and the id itself is not passed to the SDK.
		if (seasonId == -1) {
			runInMainThread(new Runnable() {
				@Override
				public void run() {
					// 单机版本,准备好paycode和accesscode
					purchase.smsOrder(mContext, buyGameCode, new PayCallBack(serial_number), "购买整个游戏");
				}
			});
		} else {
			runInMainThread(new Runnable() {
				@Override
				public void run() {
					purchase.smsOrder(mContext, buyOneSeasonAndSectionCode, new PayCallBack(serial_number), PayProperties.NAME_BUY_ONE_SEASON);
				}
			});
		}
	}

	@Override
	public void buySolutionTime(final int timeToBuy, final int serial_number) {
		// Only 1, 2, 4, 12 and 25 have pay codes. Any other amount throws before anything is
		// posted, so no order starts. For example, timeToBuy 12 selects buyHelp12Code and formats
		// 12 into the order description.
		final String code;
		switch (timeToBuy) {
		case 1:
			code = buyHelp1Code;
			break;
		case 2:
			code = buyHelp2Code;
			break;
		case 4:
			code = buyHelp4Code;
			break;
		case 12:
			code = buyHelp12Code;
			break;
		case 25:
			code = buyHelp25Code;
			break;
		default:
			throw new RuntimeException("");
		}
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				
				purchase.smsOrder(mContext, code, new PayCallBack(serial_number), String.format(PayProperties.NAME_BUY_HELP_X_FEN, timeToBuy));
			}
		});
	}

	@Override
	public void buySuperTool(int toolType, final int toolNum, final int serial_number) {
		// Only tool type 0 is accepted; the exception text says the native side defines it as 0.
		if (toolType != 0) {
			throw new RuntimeException("不支持的道具内型，C++里面定义的是0");
		}
		final String code;
		// Tool counts 1, 2, 6, 14 and 30 are the only ones with pay codes; for example, 6 selects
		// buySuperTool6Code, and 7 throws.
		switch (toolNum) {
		case 1:
			code = buySuperTool1Code;
			break;
		case 2:
			code = buySuperTool2Code;
			break;
		case 6:
			code = buySuperTool6Code;
			break;
		case 14:
			code = buySuperTool14Code;
			break;
		case 30:
			code = buySuperTool30Code;
			break;
		default:
			throw new RuntimeException("");
		}
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				purchase.smsOrder(mContext, code, new PayCallBack(serial_number), String.format(PayProperties.NAME_BUY_SUPER_TOOL_X_GE, toolNum));
			}
		});	
	}

	@Override
	public void buyStar(final int numToBuy, final int serial_number) {
		final String code;
		// Only packs of 10 or 25 stars can be ordered; other counts throw before posting.
		switch (numToBuy) {
		case 10:
			code = buyStar10Code;
			break;
		case 25:
			code = buyStar25Code;
			break;
		default:
			throw new RuntimeException("");
		}
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				purchase.smsOrder(mContext, code, new PayCallBack(serial_number), String.format(PayProperties.NAME_BUY_STAR_X_KE, numToBuy));
			}
		});
	}

	@Override
	public void showMoreGame() {
	}

	@Override
	public void buyASuperTool() {
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				// Reuses the shared mListener instead of a fresh PayCallBack, so this result
				// reports whatever serial number that listener holds.
				purchase.smsOrder(mContext, BuyASuperTool, mListener, "");
			}
		});

	}

	@Override
	public void buy8SuperTool() {
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				purchase.smsOrder(mContext, Buy8SuperTool, mListener, "");
			}
		});
	}

	@Override
	public void buySeasonTool() {
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				purchase.smsOrder(mContext, BuySeasonTool, mListener, PayProperties.NAME_BuySeasonTool);
			}
		});
	}

	@Override
	public void buyGameHelp() {
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				purchase.smsOrder(mContext, BuyGameHelp, mListener, PayProperties.NAME_BuyGameHelp);
			}
		});		
	}
	
	// 回调接口，结果回调到 PaymentProtocol 的 buySuccess / buyFaild
	
	class PayCallBack implements OnSMSPurchaseListener {
		
		/**
		 * Handed back to PaymentProtocol so the native caller can match the result to its request;
		 * -1 marks a listener built without a caller-supplied number.
		 */
		private int serial_number = -1;
		
		public PayCallBack(int serial_number)
		{
			this.serial_number = serial_number;
		}

		@Override
		public void onBillingFinish(final int code, HashMap arg1) {
			// The success code is 1001, per the inline note. Every other code takes the failure
			// branch with the SDK's reason text.
			if (code == 1001) {// 1001表示购买成功
				String result = "";
				// The paycode and trade ID are appended only when present and non-blank, giving
				// for example ",Paycode:X,tradeid:Y". The string is only printed, never reported.
				if (arg1 != null) {
					String paycode = (String) arg1.get("Paycode");
					if (paycode != null && paycode.trim().length() != 0) {
						result = result + ",Paycode:" + paycode;
					}
					String tradeID = (String) arg1.get("TradeID");
					if (tradeID != null && tradeID.trim().length() != 0) {
						result = result + ",tradeid:" + tradeID;
					}
					// On success with a result map, the serial number is overwritten here, ending
					// at -1 when no branch matches, before the buySuccess Runnable reads it.
					if(arg1.get("Paycode").toString() == ""){
						serial_number = 1;
					}else if(arg1.get("Paycode").toString() == ""){
						serial_number = 2;
					}else if(arg1.get("Paycode").toString() == ""){
						serial_number = 3;
					}else if(arg1.get("Paycode").toString() == ""){
						serial_number = 4;
					}
					else {
						serial_number = -1;
					}
				
				}
				// The result is handed to the native side on the GL thread, while the order itself
				// was placed on the main thread.
				runGlThread(new Runnable() {
					@Override
					public void run() {
						PaymentProtocol.buySuccess(MmsmsbillingPaymentManager.this.getPaymentTag(), serial_number);
					}
				});
				System.out.println(result);
			} else {
				final String result = "" + SMSPurchase.getReason(code);
				runGlThread(new Runnable() {
					@Override
					public void run() {
						PaymentProtocol.buyFaild(MmsmsbillingPaymentManager.this.getPaymentTag(), result, serial_number);
					}
				});				
				System.out.println(result);
			}
		}
		
		@Override
		public void onInitFinish(int code) {
			// Only logs; the init result code is neither checked nor forwarded.
			runInMainThread(new Runnable() {
				public void run() {
					Log.d("", "onInitFinish-----MM.......");
				}
			});
		}
		
	}
	
	class InitCallback implements OnSMSPurchaseListener {
		@Override
		public void onBillingFinish(int arg0, HashMap arg1) {
			
		}

		@Override
		public void onInitFinish(int code) {

		}
	}
}
