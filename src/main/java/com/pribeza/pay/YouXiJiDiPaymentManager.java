/*
 * Connects the game's purchase requests to the GameInterface billing SDK. init registers the app
 * with the SDK, and since that reads the inherited mContext, it runs only after super.init. Each
 * purchase method turns its arguments into a billing index string and hands a doBilling call to
 * runInMainThread, along with a PayCallback that holds the request's serial number. PayCallback
 * then reports success, failure or cancel to PaymentProtocol on the Cocos2d-x GL thread and shows
 * a toast. Purchases this channel does not offer throw RuntimeException before any billing starts.
 */
package com.pribeza.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.valrilor.redstarfall.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 
 * 
 * @description 遊戏基地的支付模块
 */
public class YouXiJiDiPaymentManager extends AbstrPaymentManager {

	/**
	 * Billing indices for the four fixed-price purchases, passed straight to doBilling by
	 * buyASuperTool, buy8SuperTool, buyGameHelp and buySeasonTool.
	 */
	private static final String BuyASuperTool = "001";
	private static final String Buy8SuperTool = "002";
	private static final String BuyGameHelp = "003";
	private static final String BuySeasonTool = "004";
	
	/**
	 * Index used only when buySeasonAndItsSections receives seasonId -1.
	 */
	private static final String	billingIndex_BuyGame = "001";
	/**
	 * 一季/一节道具
	 */
	private static final String	billingIndex_BuyOneSeasonAndSection = "002";
	
	
	
	
	@Override
	public void init(final Context context) {
		super.init(context);
		initBeforePay();
	}

	private void initBeforePay() {
		// Registers the app with the SDK, using the app_name resource as its display name; the
		// later doBilling and viewMoreGames calls use the same mContext.
		GameInterface.initializeApp((Activity)mContext,
				mContext.getString(R.string.app_name),
				"示例游戏工作室",
				"4000000000");
	}

	@Override
	public int getPaymentTag() {
		// Passed as the first argument of every PaymentProtocol report made by PayCallback.
		return PaymentProtocol.PaymentTag_YouXIJiDI;
	}

	
	@Override
	public void buyOneSeason(int seasonId, int serial_number) {
		// Whole-season purchases are not offered through this channel, so callers get an unchecked
		// exception.
		throw new RuntimeException("不需要的");
	}

	@Override
	public void buyAllSeason(int serial_number) {
		throw new RuntimeException("不需要的");

	}

	
	/**
	 * Billing indices for buySolutionTime, one per number of units the caller may request.
	 */
	private final static String buyHelp4Code = "002";
	private final static String buyHelp12Code = "002";
	private final static String buyHelp25Code = "002";
	private final static String buyHelp1Code = "002";
	private final static String buyHelp2Code = "002";

	@Override
	public void buySeasonAndItsSections(int seasonId, int serial_number)
	{
		
		// -1 表示购买整个游戏
		if (seasonId == -1)
		{
			// Copied into a final local so the anonymous Runnable can capture it.
			final int _serialNumber = serial_number;
			
			runInMainThread(new Runnable(){
	            @Override
	            public void run()
	            {
	                // The serial number is never sent to the SDK; it reaches PaymentProtocol only
	                // through the PayCallback.
	                GameInterface.doBilling(mContext, true, true, billingIndex_BuyGame, null, new PayCallback(_serialNumber));
	            }
	        });
		}else 
		{
			final int _serialNumber = serial_number;
			
			runInMainThread(new Runnable(){
	            @Override
	            public void run()
	            {
	                // Any seasonId other than -1, such as 3, bills the same season-and-section
	                // item, and the seasonId itself is not sent.
	                GameInterface.doBilling(mContext, true, true, billingIndex_BuyOneSeasonAndSection, null, new PayCallback(_serialNumber));
	            }
	        });
		}
		

	}

	
	/**
	 * Super tool billing indices, keyed by the number of tools requested.
	 */
	private final static String buySuperTool6Code = "002";
	private final static String buySuperTool14Code = "002";
	private final static String buySuperTool30Code = "002";
	private final static String buySuperTool1Code = "002";
	private final static String buySuperTool2Code = "002";

	@Override
	public void buySuperTool(int toolType, int toolNum, int serial_number)
	{
		// Only tool type 0 is accepted; any other type fails before billing.
		if (toolType != 0)
		{
			throw new RuntimeException("不支持的道具内型，C++里面定义的是0");
		}
		
		String billingIndex = null;
		// Example: toolNum 6 selects buySuperTool6Code, while an unlisted count such as 5 throws
		// and nothing is billed.
		switch (toolNum) {
		case 1:
			billingIndex = buySuperTool1Code;
			break;
		case 2:
			billingIndex = buySuperTool2Code;
			break;
		case 6:
			billingIndex = buySuperTool6Code;
			break;
		case 14:
			billingIndex = buySuperTool14Code;
			break;
		case 30:
			billingIndex = buySuperTool30Code;
			break;
			default:
				throw new RuntimeException("不支持");
		}
		final String _billingIndex = billingIndex;
		final int _serialNumber = serial_number;
		
		// The SDK call is handed to runInMainThread instead of running on the caller's thread.
		runInMainThread(new Runnable(){
            @Override
            public void run()
            {
                GameInterface.doBilling(mContext, true, true, _billingIndex, null, new PayCallback(_serialNumber));
            }
        });
	}

	@Override
	public void showMoreGame()
	{
		
		runInMainThread(new Runnable(){
            @Override
            public void run()
            {
                GameInterface.viewMoreGames(mContext);
            }
        });
	}

	@Override
	public void exitGame()
	{
		// The SDK shows its own exit prompt; only confirming reaches exitFource, and cancelling
		// leaves the game running.
		GameInterface.exit(mContext, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				exitFource();
			}
			
			public void onCancelExit() {
			}
		});
	}

	
	private final static String buyStar10Code = "002";
	private final static String buyStar25Code = "002";
	@Override
	public void buyStar(int numToBuy, int serial_number)
	{
		
		String billingIndex = null;
		// Example: numToBuy 25 selects buyStar25Code; any other count, such as 15, throws.
		switch (numToBuy) {
		case 10:
			billingIndex = buyStar10Code;
			break;
		case 25:
			billingIndex = buyStar25Code;
			break;
		
			default:
				throw new RuntimeException("不支持");
		}
		final String _billingIndex = billingIndex;
		final int _serialNumber = serial_number;
		
		runInMainThread(new Runnable(){
            @Override
            public void run()
            {
                GameInterface.doBilling(mContext, true, true, _billingIndex, null, new PayCallback(_serialNumber));
            }
        });
	}

	@Override
	public void buyASuperTool()
	{
		runInMainThread(new Runnable(){
            @Override
            public void run()
            {
                // The four no-argument purchases use the fixed serial numbers 1 to 4 instead of a
                // caller-supplied one. PaymentProtocol therefore sees 1 for a single super tool, 2
                // for eight tools, 3 for the season tool and 4 for game help.
                GameInterface.doBilling(mContext, true, true, BuyASuperTool, null, new PayCallback(1));
            }
        });
	}

	@Override
	public void buy8SuperTool()
	{
		runInMainThread(new Runnable(){
            @Override
            public void run()
            {
                GameInterface.doBilling(mContext, true, true, Buy8SuperTool, null, new PayCallback(2));
            }
        });
	}

	@Override
	public void buySeasonTool()
	{
		runInMainThread(new Runnable(){
            @Override
            public void run()
            {
                GameInterface.doBilling(mContext, true, true, BuySeasonTool, null, new PayCallback(3));
            }
        });
	}

	@Override
	public void buyGameHelp()
	{
		runInMainThread(new Runnable(){
            @Override
            public void run()
            {
                GameInterface.doBilling(mContext, true, true, BuyGameHelp, null, new PayCallback(4));
            }
        });
	}

	@Override
	public void buySolutionTime(int timeToBuy, int serial_number)
	{
		String billingIndex = null;
		// Example: timeToBuy 12 selects buyHelp12Code, while an unlisted value such as 3 throws.
		switch (timeToBuy)
		{
		case 1:
			billingIndex = buyHelp1Code;
			break;
			
		case 2:
			billingIndex = buyHelp2Code;
			break;
			
		case 4:
			billingIndex = buyHelp4Code;
			break;
			
		case 12:
			billingIndex = buyHelp12Code;
			break;
			
		case 25:
			billingIndex = buyHelp25Code;
			break;
			default:
				throw new RuntimeException("不支持");
			
		}
		final String _billingIndex = billingIndex;
		final int _serialNumber = serial_number;
		
		runInMainThread(new Runnable(){
            @Override
            public void run()
            {
                GameInterface.doBilling(mContext, true, true, _billingIndex, null, new PayCallback(_serialNumber));
            }
        });
	}

	@Override
	public void buySectionTimeLimite(int seasonId, int sectionId, int serial_number)
	{
		// Time-limited section purchases always throw.
		throw new RuntimeException("目前版本不需要，暂时不做");

	}

	
	
	/**
	 * 
	 * 
	 * @description 支付请求回调
	 *
	 */
	class PayCallback implements GameInterface.IPayCallback {
		/**
		 * Serial number of the request this callback answers, passed back unchanged in every
		 * PaymentProtocol report.
		 */
		private int serial_number;
		public PayCallback(int serial_number){
			this.serial_number = serial_number;
		}
		@Override
		public void onResult(final int resultCode,  String billingIndex, final Object obj){
		
			String result = "";
			// resultCode 1 reports success and 2 reports failure, with the toast text as the
			// reason. Any other value, such as 3, is reported as a cancel.
			switch (resultCode) {
			case 1: // 成功
				result = "购买道具：[" + billingIndex + "] 成功！";
				((Cocos2dxActivity)mContext).runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						// The report is posted to the GL thread through a cast of mContext, so
						// mContext must be a Cocos2dxActivity.
						PaymentProtocol.buySuccess(getPaymentTag(), serial_number);
					}
				});
				break;
			case 2: // 失败
				result = "购买道具：[" + billingIndex + "] 失败！";
				
				// Final copy so the Runnable can capture the failure message.
				final String _result = result;
				((Cocos2dxActivity)mContext).runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						PaymentProtocol.buyFaild(getPaymentTag(), _result, serial_number);
					}
				});
				
				
				break;
			default:
				((Cocos2dxActivity)mContext).runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						PaymentProtocol.buyCancled(getPaymentTag(), serial_number);
					}
				});
				result = "购买道具：[" + billingIndex + "] 取消！";
				break;
			}
			// All three branches set result, so the toast always names the billing index and the
			// outcome.
			Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
		}
	}
}
