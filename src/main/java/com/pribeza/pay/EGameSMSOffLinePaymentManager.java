/*
 * Payment manager that maps each purchase request to an EgamePay item code and starts the SMS
 * payment on the main thread. Quantity-based methods choose the code with a switch and throw for
 * unsupported values before anything is posted. The fixed-item methods each use their own
 * constant. Every payment gets a PayCallBack that carries a serial number, shows a toast, and then
 * reports success, failure or cancel to PaymentProtocol on the GL thread, tagged with this
 * manager's payment tag.
 */
package com.pribeza.pay;

import android.app.Activity;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.pribeza.cocos2dx.jni.LFCocos2dxHelper;

/**
 * 通过EgamePay短信离线支付的支付管理类
 */
public class EGameSMSOffLinePaymentManager extends AbstrPaymentManager {

	/**
	 * Item codes passed to EgamePay.pay, grouped by purchase type.
	 */
	private static final String buyOneSeasonAndSectionCode = "108462";
	private static final String buySuperTool1Code = "108462";
	private static final String buySuperTool2Code = "108462";
	private static final String buySuperTool6Code = "108462";
	private static final String buySuperTool14Code = "108462";
	private static final String buySuperTool30Code = "108462";

	private static final String buyStar10Code = "108462";
	private static final String buyStar25Code = "108462";

	private static final String buyHelp1Code = "108462";
	private static final String buyHelp2Code = "108462";
	private static final String buyHelp4Code = "108462";
	private static final String buyHelp12Code = "108462";
	private static final String buyHelp25Code = "108462";
	private static final String buyGameCode = "108462";

	// //////////////////////////////////////////////////
	// 特色道具计费点
	// //////////////////////////////////////////////////
	// 单个道具计费点
	private static final String BuyASuperTool = "154348";
	// 8个道具的计费点
	private static final String Buy8SuperTool = "154349";
	// 季道具计费点
	private static final String BuySeasonTool = "154351";
	// 游戏辅助
	private static final String BuyGameHelp = "154350";

	@Override
	public int getPaymentTag() {
		// Sent with every PaymentProtocol result so the C++ side can tell which manager replied.
		return PaymentProtocol.PaymentTag_EGameSMSOffLine;
	}

	@Override
	public void buySeasonAndItsSections(int seasonId, int serial_number) {
		// Copied into a final local so the anonymous Runnable can capture it.
		final int _serial_number = serial_number;
		if (seasonId == -1) {
			runInMainThread(new Runnable() {

				@Override
				public void run() {
					EgamePay.pay((Activity) mContext, buyOneSeasonAndSectionCode,
							new PayCallBack(_serial_number));
				}
			});
		} else {
			runInMainThread(new Runnable() {

				@Override
				public void run() {
					EgamePay.pay((Activity) mContext, buyOneSeasonAndSectionCode,
							new PayCallBack(_serial_number));
				}
			});
		}
	}

	@Override
	public void buySolutionTime(int timeToBuy, int serial_number) {
		String itemCode;
		// Only 1, 2, 4, 12 and 25 are accepted. For example, timeToBuy 3 reaches default and
		// throws on the caller's thread, so no payment starts and no result is reported to
		// PaymentProtocol.
		switch (timeToBuy) {
		case 1:
			itemCode = buyHelp1Code;
			break;
		case 2:
			itemCode = buyHelp2Code;
			break;
		case 4:
			itemCode = buyHelp4Code;
			break;
		case 12:
			itemCode = buyHelp12Code;
			break;
		case 25:
			itemCode = buyHelp25Code;
			break;
		default:
			throw new RuntimeException("不支持");
		}
		final String _itemCode = itemCode;
		final int _serial_number = serial_number;

		runInMainThread(new Runnable() {

			@Override
			public void run() {
				EgamePay.pay((Activity) mContext, _itemCode,
						new PayCallBack(_serial_number));
			}
		});
	}

	@Override
	public void buySuperTool(int toolType, int toolNum, int serial_number) {
		// Only type 0 is accepted; any other type throws before the quantity is checked.
		if (toolType != 0) {
			throw new RuntimeException("不支持的道具内型，C++里面定义的是0");
		}
		String itemCode;
		// The accepted counts are 1, 2, 6, 14 and 30; any other count throws.
		switch (toolNum) {
		case 1:
			itemCode = buySuperTool1Code;
			break;
		case 2:
			itemCode = buySuperTool2Code;
			break;
		case 6:
			itemCode = buySuperTool6Code;
			break;
		case 14:
			itemCode = buySuperTool14Code;
			break;
		case 30:
			itemCode = buySuperTool30Code;
			break;
		default:
			throw new RuntimeException("不支持");
		}
		final String _itemCode = itemCode;
		final int _serial_number = serial_number;

		runInMainThread(new Runnable() {

			@Override
			public void run() {
				EgamePay.pay((Activity) mContext, _itemCode,
						new PayCallBack(_serial_number));
			}
		});
	}

	@Override
	public void buyStar(int numToBuy, int serial_number) {
		String itemCode;
		// Only 10 or 25 stars are accepted; any other count throws here.
		switch (numToBuy) {
		case 10:
			itemCode = buyStar10Code;
			break;
		case 25:
			itemCode = buyStar25Code;
			break;
		default:
			throw new RuntimeException("不支持");
		}
		final String _itemCode = itemCode;
		final int _serial_number = serial_number;

		runInMainThread(new Runnable() {

			@Override
			public void run() {
				EgamePay.pay((Activity) mContext, _itemCode,
						new PayCallBack(_serial_number));
			}
		});
	}

	@Override
	public void showMoreGame() {
		runInMainThread(new Runnable() {

			@Override
			public void run() {
				// Opened on the main thread through the Cocos helper.
				LFCocos2dxHelper.openUrl("http://wapgame.189.cn");
			}
		});

	}

	@Override
	public void buyASuperTool() {
		runInMainThread(new Runnable() {

			@Override
			public void run() {
				// These fixed-item purchases use hardcoded serial numbers 1 to 4, one per method,
				// instead of a number supplied by the caller.
				EgamePay.pay((Activity) mContext, EGameSMSOffLinePaymentManager.BuyASuperTool,
						new PayCallBack(1));
			}
		});
	}

	@Override
	public void buy8SuperTool() {
		runInMainThread(new Runnable() {

			@Override
			public void run() {
				EgamePay.pay((Activity) mContext, EGameSMSOffLinePaymentManager.Buy8SuperTool,
						new PayCallBack(2));
			}
		});
	}

	@Override
	public void buySeasonTool() {
		runInMainThread(new Runnable() {

			@Override
			public void run() {
				EgamePay.pay((Activity) mContext, EGameSMSOffLinePaymentManager.BuySeasonTool,
						new PayCallBack(3));
			}
		});
	}

	@Override
	public void buyGameHelp() {
		runInMainThread(new Runnable() {

			@Override
			public void run() {
				EgamePay.pay((Activity) mContext, EGameSMSOffLinePaymentManager.BuyGameHelp,
						new PayCallBack(4));
			}
		});
	}

	/**
	 * Declared as an inner class so it can reach mContext, getPaymentTag and runGlThread of the
	 * enclosing manager. Each instance reports only the serial number it was created with.
	 */
	class PayCallBack implements EgamePayListener {

		private int serial_number = 0;

		public PayCallBack(int serial_number) {
			this.serial_number = serial_number;
		}

		@Override
		public void payCancel(String arg0) {
			// The toast is shown first. The PaymentProtocol notification is queued on the GL
			// thread, so it runs after this method returns.
			Toast.makeText(
					mContext,
					"道具(" + arg0 + ")支付取消。",
					Toast.LENGTH_LONG).show();
			// 购买取消
			runGlThread(new Runnable() {

				@Override
				public void run() {
					PaymentProtocol.buyCancled(getPaymentTag(), serial_number);
				}
			});
		}

		@Override
		public void payFailed(String arg0, final int arg1) {
			// The message is built once and reused. For example, code -104 gives the item alias,
			// then the code in parentheses, then the non-telecom-user text, and the same string
			// goes to both the toast and buyFaild.
			final String infor = "道具(" + arg0 + ")支付失败：(" + arg1 + ")"
					+ getError(arg1);
			Toast.makeText( mContext,	infor,Toast.LENGTH_LONG).show();
			
			// 购买失败
			runGlThread(new Runnable() {

				@Override
				public void run() {
					PaymentProtocol.buyFaild(getPaymentTag(), infor, serial_number);
				}
			});
		}

		@Override
		public void paySuccess(String arg0) {
			Toast.makeText(mContext, "道具(" + arg0 + ")支付成功。",Toast.LENGTH_LONG).show();// 购买成功
			runGlThread(new Runnable() {

				@Override
				public void run() {
					PaymentProtocol.buySuccess(getPaymentTag() , serial_number);
				}
			});
		}

		/**
		 * Maps the EgamePay error codes -207 to -200 and -104 to -100 to Chinese descriptions. Any
		 * other code, such as -105, falls through to the unknown-error text.
		 */
		public String getError(int arg) {
			switch (arg) {
			case -207:
				return "计费短信发送失败";
			case -206:
				return "计费方法调用过快";
			case -205:
				return "自定义参数格式异常";
			case -204:
				return "SERVICE_CODE 数据异常";
			case -203:
				return "渠道 ID 数据异常";
			case -202:
				return "计费道具别名错误";
			case -201:
				return "计费回调对象为空";
			case -200:
				return "初始化失败，无法进行计费";
			case -104:
				return "非电信用户";
			case -103:
				return "应用校验失败，申报信息和当前产品不一致";
			case -102:
				return "无法读取当前应用信息";
			case -101:
				return "feeInfo.dat 计费文件未找到或者数据读取异常";
			case -100:
				return "Activity对象为空";
			}
			return "未知错误";
		}
	}
}
