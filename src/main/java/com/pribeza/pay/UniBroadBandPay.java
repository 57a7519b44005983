/*
 * Starts purchases by launching LinkSMSMainActivity with a bundle of product and vendor fields,
 * then turns its activity result into a PaymentProtocol success or failure. The context given to
 * init must be a PickUptheStar activity, because payment casts it to register the result callback
 * and to start the activity with request code 7. Only the four parameterless buy methods place
 * orders; the quantity-based ones are empty. A separate path, buyResult, reports using the
 * serialNumber field that each buy method sets.
 */
package com.pribeza.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribeza.redstar.PickUptheStar;
import com.linktech.linksmspayment.LinkSMSMainActivity;

public class UniBroadBandPay extends AbstrPaymentManager{
	
	private Context context;
	public static final String NAME_BuyGameHelp = "所有关卡的通关功率图";
	public static final String NAME_BuySeasonTool = "一个特殊道具";
	public static final String NAME_BuyASuperTool = "";
	public static final String NAME_Buy8SuperTool = "";
	private static final String softcode = "";
	private static final String company = "示范游戏工作室";
	private static final String gamename = "";
	private static final String softkey = "";
	private static final String servicephone = "";
	private static final String channelid = "";
	private static final String one_costmoney = "1";
	private static final String six_costmoney = "6";
	private static final String BuySeasonTool = "";
	private static final String Buy8SuperTool = "";
	private static final String BuyGameHelp = "";
	private static final String BuyASuperTool = "";
	/**
	 * Set to 1 through 4 by the four buy methods and read only by buyResult; PayCallback reports
	 * the number given to its constructor instead.
	 */
	private int serialNumber = 0;

	@Override
	public void init(Context gamelet) {
		super.init(gamelet);
		this.context = gamelet;
	}

	@Override
	public int getPaymentTag() {
		return PaymentProtocol.PaymentTag_UniBroadBand;
	}

	@Override
	public void buySeasonAndItsSections(int seasonId, int serial_number) {
		
	}

	@Override
	public void buySolutionTime(int timeToBuy, int serial_number) {
		
	}

	@Override
	public void buySuperTool(int toolType, int toolNum, int serial_number) {
		
	}

	@Override
	public void buyStar(int numToBuy, int serial_number) {
		
	}

	@Override
	public void showMoreGame() {
		
	}

	@Override
	public void buyASuperTool() {
		// Every PayCallback here is built with serial number 1, so results arriving through it
		// report 1 whichever item was bought.
		payment(BuyASuperTool,"",one_costmoney,new PayCallback(1));
		serialNumber = 1;
	}

	@Override
	public void buy8SuperTool() {
		payment(Buy8SuperTool,"",six_costmoney,new PayCallback(1));
		serialNumber = 2;
	}

	@Override
	public void buySeasonTool() {
		// This method and buyGameHelp pass the display-name constant as goodname, while the other
		// two pass the code constants.
		payment(NAME_BuySeasonTool,"",one_costmoney,new PayCallback(1));
		serialNumber = 3;
	}
	
	@Override
	public void buyGameHelp() {
		payment(NAME_BuyGameHelp,"",six_costmoney,new PayCallback(1));
		serialNumber = 4;
	}
	
	/**
	 * Builds and starts the payment activity inside runGlThread; costmoney is passed as text, "1"
	 * or "6" from the two price constants.
	 */
	private void payment(final String goodname,final String goodsubid,final String costmoney,
			final PickUptheStar.OnActivityResultCallback callback){
		runGlThread(new Runnable() {
			
			@Override
			public void run() {
				// Each value goes into the bundle under a key of the same name, which the payment
				// activity reads.
				Intent intent = new Intent(context,LinkSMSMainActivity.class);
				Bundle b = new Bundle();
				b.putCharSequence("softcode", softcode);
				b.putCharSequence("goodname", goodname);
				b.putCharSequence("goodsubid", goodsubid);
				b.putCharSequence("company", company);
				b.putCharSequence("costmoney", costmoney);
				b.putCharSequence("gamename", gamename);
				b.putCharSequence("softkey", softkey);
				b.putCharSequence("servicephone", servicephone);
				intent.putExtras(b);
				((PickUptheStar)context).setOnActivityResultCallback(callback);
				((Activity)context).startActivityForResult(intent, 7);			
			}
		});
	}
	
class PayCallback implements PickUptheStar.OnActivityResultCallback {
		
		private int serial_number;
		
		public PayCallback(int serial_number)
		{
			this.serial_number = serial_number;
		}

		@Override
		public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
			// Only request code 7, the code payment starts the activity with, is handled; other
			// results are ignored.
			if(requestCode == 7){
				// A missing result extra defaults to 1 and so counts as failure; only 0 means
				// success.
				final int ret = data.getIntExtra("result", 1); 
				if (ret == 0) {
					runGlThread(new Runnable() {
						@Override
						public void run() {
							PaymentProtocol.buySuccess(UniBroadBandPay.this.getPaymentTag(), serial_number);
						}
					});
				} else {
					runGlThread(new Runnable() {
						@Override
						public void run() {
							// Read inside the GL-thread Runnable; getStringExtra yields null when
							// the activity sent no errorstr.
							String errorString = data.getStringExtra("errorstr");
							PaymentProtocol.buyFaild(UniBroadBandPay.this.getPaymentTag(), errorString, serial_number);
						}
					});
				}
			}
		}
		
	}
	
	/**
	 * Maps 0 to success, 1 to failure and any other code to cancellation, calling PaymentProtocol
	 * directly on the caller's thread with the last serialNumber set. For example, after
	 * buy8SuperTool a result of 2 reports a cancel for serial 2.
	 */
	public void buyResult(int result,String errString){
		if(result == 0){
			PaymentProtocol.buySuccess(getPaymentTag(), serialNumber);
			//计费成功
		}else if(result == 1){
			PaymentProtocol.buyFaild(getPaymentTag(), errString, serialNumber);
			//计费失败
		}else {
			PaymentProtocol.buyCancled(getPaymentTag(), serialNumber);
			//取消计费
		}
	}

}
