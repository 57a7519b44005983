/*
 * Starts the Cocos2d-x game and chooses payment channels at launch. onCreate sets up crash
 * handling, ads and analytics, then reads PaymentTag from pay.properties on the classpath. That
 * tag decides which native payment libraries load and which PaymentPool managers get initialized.
 * The stored mPaytag later decides whether the back key goes to the channel's exitGame or to a
 * local confirm dialog. onActivityResult forwards results to the single registered callback.
 */
package com.pribeza.redstar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.valrilor.redstarfall.R;
import com.obnotix.JNICrashHandler;
import com.pribeza.ad.AdManager;
import com.pribeza.ad.NoAdAdapter;
import com.pribeza.cocos2dx.jni.LFCocos2dxHelper;
import com.pribeza.pay.PaymentPool;
import com.pribeza.pay.PaymentProtocol;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PickUptheStar extends Cocos2dxActivity {

	static {
		// Loaded in the static initializer, so the native game code is present before any instance
		// method runs.
		System.loadLibrary("game");
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	System.out.println("onCreate : " + Thread.currentThread() + " id = " + Thread.currentThread().getId() );
    	// The helper and the crash handler are created before super.onCreate; the handler is not
    	// stored in a field.
    	LFCocos2dxHelper.init(this);
    	JNICrashHandler crashHandler = new JNICrashHandler(this);
    	
        super.onCreate(savedInstanceState);
        AdManager.init(new Handler(), new NoAdAdapter(this));
        TalkingDataGA.init(getContext(), "6FAE62D29460048CC54B005B00104E1B", "camellia");
        // 从配置文件中读取支付标识符
        Properties prop = new Properties();
        try {
        	// The leading slash makes getResourceAsStream resolve from the classpath root instead
        	// of this class's package.
        	final String path = "/" + PRO;
			InputStream is = getClass().getResourceAsStream(path);
			prop.load(is);
			is.close();
		} catch (IOException e) {
			System.out.println("===================================ERROR==============================");
			e.printStackTrace();
			// 终止游戏
			finish();
			return;
		}
        // A missing key defaults to "-1", which is TAG_ALL; a non-numeric value makes parseInt
        // throw NumberFormatException.
        String payTag = prop.getProperty("PaymentTag", "-1");
        mPaytag = Integer.parseInt(payTag);
        // TAG_ALL loads all three native libraries and initializes managers 1 to 5 and 7.
        if (mPaytag == TAG_ALL) // 进行多渠道支付
        {
        	System.loadLibrary("megjb");
        	System.loadLibrary("smsiap");
        	System.loadLibrary("smsprotocol");
        	
        	// Each manager's init receives this activity as its context.
        	PaymentPool.getPool().getPaymentManager(PaymentProtocol.PaymentTag_Unipay).init(this);
        	PaymentPool.getPool().getPaymentManager(PaymentProtocol.PaymentTag_UniSMSpay).init(this);
        	PaymentPool.getPool().getPaymentManager(PaymentProtocol.PaymentTag_YouXIJiDI).init(this);
        	PaymentPool.getPool().getPaymentManager(PaymentProtocol.PaymentTag_EGameSMSOffLine).init(this);
        	PaymentPool.getPool().getPaymentManager(PaymentProtocol.PaymentTag_MMSMSBillingSDK).init(this);
        	PaymentPool.getPool().getPaymentManager(PaymentProtocol.PaymentTag_UniBroadBand).init(this);
        }
        else if(mPaytag > TAG_NONE)
        {
        	// Example: the YouXIJiDI tag loads only megjb and initializes only that manager, while
        	// TAG_NONE or any lower value loads nothing.
        	if (mPaytag == PaymentProtocol.PaymentTag_YouXIJiDI)
   	    	{
   	    		System.loadLibrary("megjb");
   	    	}
   	    	else if (mPaytag == PaymentProtocol.PaymentTag_EGameSMSOffLine)
   	    	{
   	    		System.loadLibrary("smsprotocol");
   	    	}
   	    	else if (mPaytag == PaymentProtocol.PaymentTag_MMSMSBillingSDK)
   	    	{
   	    		System.loadLibrary("smsiap");
   	    	}
   	    	else
   	    	{
   	    		System.err.println("=====================================ERROR======================");
   	    		System.err.println("\ufffd\ufffd\u05a7\ufffd\u05b5\ufffdpayTag");
   	    		System.err.println("=====================================ERROR======================");
   	    	}
        	
        	// Reached even for a tag that matched none of the three libraries, right after the
        	// error is printed.
        	PaymentPool.getPool().getPaymentManager(mPaytag).init(this);
        }
    }
    
    // 支付标识符配置文件名
  	private static final String PRO = "pay.properties";
  	// 支付标识
  	public static final int TAG_ALL = -1; // 表示启用所有txt支付
  	public static final int TAG_NONE = -2; // 不使用任何商店的支付
  	
  	private int mPaytag = 0;
  	
    
    @Override
	protected void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
		// Keeps the screen on only while the activity is resumed.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	TalkingDataGA.onResume(this);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    
    /*
     * onActivityResult回调的接口
     */
    private OnActivityResultCallback activityResultCallback;

    public interface OnActivityResultCallback {
    	public void onActivityResult(int requestCode, int resultCode, Intent data);
    }
    
    /**
     * Holds one callback; a later call replaces it, and passing null clears it.
     */
    public void setOnActivityResultCallback(OnActivityResultCallback callback) {
    	activityResultCallback = callback;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// With no callback registered the result is dropped, and super.onActivityResult is not
    	// called.
    	if(activityResultCallback != null)
    		activityResultCallback.onActivityResult(requestCode, resultCode, data);
    }
	
  //退出游戏
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		return super.onKeyDown(keyCode, event);
  	}

  	@Override
  	public void onBackPressed() {
  		// With a single configured channel, back is handed to that manager's exitGame. With
  		// TAG_ALL or TAG_NONE, a local yes/no dialog is shown instead.
  		if(mPaytag != TAG_ALL 
  			&& mPaytag != TAG_NONE)
  		{
  			PaymentPool.getPool().getPaymentManager(mPaytag).exitGame();
  		}else {
  			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
  			alertDialog.setMessage(R.string.exit_body);
  			alertDialog.setTitle(R.string.exit_title);
  			alertDialog.setPositiveButton(R.string.exit_yes, new DialogInterface.OnClickListener() {
  				@Override
  				public void onClick(DialogInterface dialog, int which) {
					// Pauses the engine before finishing; System.exit then ends the process.
					LFCocos2dxHelper.oPause();
  					dialog.dismiss();
					PickUptheStar.this.finish();
					System.exit(0);
  				}
  			});
  			alertDialog.setNegativeButton(R.string.exit_no, new DialogInterface.OnClickListener(){
  				@Override
  				public void onClick(DialogInterface dialog, int which) {
  					dialog.dismiss();
  				}
  			});
  			alertDialog.create().show();
  		}
  	}
}
