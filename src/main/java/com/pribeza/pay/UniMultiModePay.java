/*
 * Carrier SMS billing through the MultiModePay SDK for a Cocos2d-x game. Each purchase method
 * enables sending, sets the other-pay flag, and maps the requested amount to a price string and a
 * charge code. It then posts an sms call through the inherited runInMainThread helper, with a
 * fresh MsgCallBack that carries the caller's serial number. When the SDK answers, the callback
 * dismisses the SDK progress dialog and shows a toast. It then queues PaymentProtocol.buySuccess
 * or buyFaild on the Cocos2d-x GL thread with that same serial number, so mContext has to be a
 * Cocos2dxActivity.
 */
package com.pribeza.pay;

import android.content.Context;
import android.widget.Toast;

import com.valrilor.redstarfall.R;
import com.multimode_billing_sms.ui.MultiModePay;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UniMultiModePay extends AbstrPaymentManager {

	/**
	 * Charge codes handed to MultiModePay.sms, one per product and quantity; each buy method picks
	 * one in its switch together with the matching price string.
	 */
	private String buyGameConsumeCode = "22222222222222";
	private String buyOneSeasonConsumeCode = "22222222222222";
	private String buyHelp1Code = "22222222222222";
	private String buyHelp2Code = "22222222222222";
	private String buyHelp4Code = "22222222222222";
	private String buyHelp12Code = "22222222222222";
	private String buyHelp25Code = "22222222222222";
	private String buySuperTool1Code = "22222222222222";
	private String buySuperTool2Code = "22222222222222";
	private String buySuperTool6Code = "22222222222222";
	private String buySuperTool14Code = "22222222222222";
	private String buySuperTool30Code = "22222222222222";
	private String buyStar10Code = "22222222222222";
	private String buyStar25Code = "22222222222222";

	/**
	 * Passed to setSupportOtherPay before every sms purchase; nothing here changes it, so each
	 * purchase sends false.
	 */
	private boolean useOtherPay = false; 

	@Override
	public void init(Context context) {
		super.init(context);
	}
	@Override
	public int getPaymentTag() {
		// This tag goes with every success or failure report that MsgCallBack sends to
		// PaymentProtocol.
		return PaymentProtocol.PaymentTag_UniSMSpay;
	}
	@Override
	public void buyOneSeason(final int seasonId, int serial_number) {
	}
	@Override
	public void buyAllSeason(int serial_number) {
	}
	@Override
	public void buySeasonAndItsSections(final int seasonId, int serial_number) {
		// Both SDK setters act on the MultiModePay singleton before the Runnable is built, so they
		// are already set when the posted sms call runs.
		MultiModePay.getInstance().setEnableSend(true);
		MultiModePay.getInstance().setSupportOtherPay(useOtherPay);
			// Copied into a final local because the anonymous Runnable and the MsgCallBack it
			// creates capture it.
			final int _serial_number = serial_number;
		Runnable run;
		// A seasonId of -1 selects the whole-game purchase at price "6" with buyGameConsumeCode;
		// any other value buys one chapter at "2" with buyOneSeasonConsumeCode, and the id itself
		// is never sent to the SDK.
		if(seasonId == -1)
		{
			// 购买整个游戏
			run = new Runnable()
			{
				@Override
				public void run()
				{
					MultiModePay.getInstance().sms(mContext,
							"示例游戏工作室", "4000000000",mContext.getString(R.string.app_name),
							"购买整个游戏", "6", buyGameConsumeCode, new MsgCallBack(_serial_number));
				}
			};
		}
		else
		{
			run = new Runnable()
			{
				@Override
				public void run()
				{
					MultiModePay.getInstance().sms(mContext,
							"示例游戏工作室", "4000000000",mContext.getString(R.string.app_name),
							"购买买一章", "2", buyOneSeasonConsumeCode, new MsgCallBack(_serial_number));
				}
			};
		}
			runInMainThread(run);
	}
	@Override
	public void buySolutionTime(final int timeToBuy,int serial_number) {
		MultiModePay.getInstance().setEnableSend(true);
		MultiModePay.getInstance().setSupportOtherPay(useOtherPay);
		String cost = null;
		String code = null;
		// Only 1, 2, 4, 12 and 25 are sold. For example, 12 gives price "5" and buyHelp12Code, and
		// the description becomes 购买帮助12份. Any other count throws before the sms call is posted.
		switch (timeToBuy) {
		case 1:
			cost = "0.5";
			code = buyHelp1Code;
			break;
		case 2:
			cost = "1";
			code = buyHelp2Code;
			break;
		case 4:
			cost ="2";
			code = buyHelp4Code;
			break;
		case 12:
			cost = "5";
			code = buyHelp12Code;
			break;
		case 25:
			cost = "10";
			code = buyHelp25Code;
			break;
		default:
			throw new RuntimeException("不支持");
		}
		String _code = code;
        final String _cost = cost;
        final int _serial_number = serial_number;		
		// The sms call runs later, on the thread runInMainThread uses. On success MsgCallBack
		// returns serial_number unchanged, so buySolutionTime(12, 7) ends with buySuccess(tag, 7).
		Runnable run =new Runnable() {
			public void run() {
					MultiModePay.getInstance().sms(mContext,
							"示例游戏工作室", "4000000000",mContext.getString(R.string.app_name), 
							String.format("购买帮助%s份", timeToBuy), _cost, _code, new MsgCallBack(_serial_number));
			}
		};
		runInMainThread(run);
	}
	@Override
	public void buySectionTimeLimite(int seasonId, int sectionId, int serial_number) {
		throw new RuntimeException("目前版本不需要，暂时不做");
	}
	@Override
	public void buySuperTool(int toolType, int toolNum,int serial_number) {
		// Only tool type 0 is accepted, and it is checked before the SDK setters run.
		if (toolType != 0) {
			throw new RuntimeException("不支持的道具内型，C++里面定义的是0");
		}
		
		MultiModePay.getInstance().setEnableSend(true);
		MultiModePay.getInstance().setSupportOtherPay(useOtherPay);
		String cost = null;
		String code = null;
		// Maps the tool count to a price: 1 and 2 both cost "1", 6 costs "2", 14 costs "4" and 30
		// costs "8"; any other count throws.
		switch (toolNum) {
		case 1:
			cost = "1";
			code = buySuperTool1Code;
			break;
		case 2:
			cost = "1";
			code = buySuperTool2Code;
			break;
		case 6:
			cost = "2";
			code = buySuperTool6Code;
			break;
		case 14:
			cost = "4";
			code = buySuperTool14Code;
			break;
		case 30:
			cost = "8";
			code = buySuperTool30Code;
			break;
		default:
			throw new RuntimeException("不支持");
		}
        String _code = code;
        final String _cost = cost;
        final int _toolNum = toolNum;
        final int _serial_number = serial_number;		
		Runnable run =new Runnable() {
			public void run() {
					MultiModePay.getInstance().sms(mContext,
							"示例游戏工作室", "4000000000",mContext.getString(R.string.app_name), 
							String.format("购买超能道具%s个", _toolNum), _cost, _code,new MsgCallBack(_serial_number));
			}
		};
		runInMainThread(run);
	}
	@Override
	public void buyStar(int numToBuy,int serial_number) {
		MultiModePay.getInstance().setEnableSend(true);
		MultiModePay.getInstance().setSupportOtherPay(useOtherPay);
		String cost = null;
		String code = null;
		// Only packs of 10 (price "1") and 25 (price "2") are sold; other counts throw before
		// anything is posted.
		switch (numToBuy) {
		case 10:
			cost = "1";
			code = buyStar10Code;
			break;
		case 25:
			cost = "2";
			code = buyStar25Code;
			break;
		default:
			throw new RuntimeException("不支持");
		}
        String _code = code;
        final String _cost = cost;
        final int _numToBuy = numToBuy;
        final int _serial_number = serial_number;
		
		Runnable run =new Runnable() {
			public void run() {
					MultiModePay.getInstance().sms(mContext,
							"示例游戏工作室", "4000000000",
							mContext.getString(R.string.app_name),String.format("购买星星%s颗", _numToBuy), _cost, _code,new MsgCallBack(_serial_number));
			}
		};
		runInMainThread(run);
	}
	@Override
	public void showMoreGame() {
		Runnable run =new Runnable() {
			public void run() {
				Toast.makeText(mContext, "还没实现", Toast.LENGTH_SHORT).show();
			}
		};
		runInMainThread(run);
		
		
	}
	
	
	
	
	/**
	 * One instance per purchase, so each result report carries the serial number of the request
	 * that created it.
	 */
	class MsgCallBack implements MultiModePay.SMSCallBack
	{
		private int serialNumber;
		public MsgCallBack(int serial_number){
			this.serialNumber = serial_number;
		}
	    public void SmsResult(int flag,final String infor)
	    {
	    	// The progress dialog is dismissed first, whatever the flag, even for flags with no
	    	// branch below.
	    	MultiModePay.getInstance().DismissProgressDialog();
	    	
	        // Flag 1 means success and flag 2 failure. The PaymentProtocol call is queued with
	        // runOnGLThread rather than made here, so it runs on the Cocos2d-x GL thread. The cast
	        // throws ClassCastException if mContext is not a Cocos2dxActivity.
	        if (flag == 1)
	        {
	         	//支付成功
	        	Toast.makeText(mContext,"支付成功", Toast.LENGTH_LONG).show();
	        	//在OPENGL的线程里面通知
	        	Runnable run = new Runnable()
	    		{
	    			@Override
	    			public void run()
	    			{
	    				PaymentProtocol.buySuccess(getPaymentTag(),serialNumber);
	    			}
	    		};
	    		
	    		((Cocos2dxActivity) mContext).runOnGLThread(run);
	        }
	        //支付失败
	        else if (flag == 2)
	        {
	            //异步调用支付失败
	           	Toast.makeText(mContext,
            			"支付失败", Toast.LENGTH_LONG).show();
	        	Runnable run = new Runnable()
	    		{
	    			@Override
	    			public void run()
	    			{
	    				// The SDK's infor text is forwarded as the failure reason, with the serial
	    				// number of this purchase.
	    				PaymentProtocol.buyFaild(getPaymentTag(),infor,serialNumber);
	    			}
	    		};
	    		
	    		((Cocos2dxActivity) mContext).runOnGLThread(run);
	        }
	        else if (flag == 5)
	        {
	           	throw new RuntimeException("还没处理");
	        }
	    }
	    //按了购买按钮的回调
	    @Override
	    public void ButtonCLick(int flag)
	    {
	    }

	}

	@Override
	public void buyASuperTool() {
	}
	@Override
	public void buy8SuperTool() {
	}
	@Override
	public void buySeasonTool() {
	}
	@Override
	public void buyGameHelp() {
	}
}
