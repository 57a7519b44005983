/*
 * Base payment manager that holds the Context and a main-looper Handler, both set in init, which
 * must run before any other method. Subclasses use runInMainThread for payment UI and runGlThread
 * to hand results to the game's GL thread. It supplies empty season purchases, a time-limited
 * section purchase that throws, and an exit confirmation dialog whose yes button pauses the
 * engine, finishes the activity and ends the process.
 */
package com.pribeza.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.valrilor.redstarfall.R;
import com.pribeza.cocos2dx.jni.LFCocos2dxHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class AbstrPaymentManager implements IPaymentManager {

	protected Handler mMainHandler;
	protected Context mContext;
	// 暂停Cocos，关闭Activity并退出进程
	protected void exitFource() {
		// The engine is paused before finish, and System.exit then ends the whole process, so
		// nothing placed after it would run.
		LFCocos2dxHelper.oPause();
		((Activity) mContext).finish();
		System.exit(0);
	}

	@Override
	public void init(Context context) {
		mContext = context;
		mMainHandler = new Handler(mContext.getMainLooper());
	}

	protected void runInMainThread(Runnable runnable){
		mMainHandler.post(runnable);
	}
	/**
	 * mContext must be a Cocos2dxActivity, or this cast throws ClassCastException.
	 */
	protected void runGlThread(Runnable runnable){
		((Cocos2dxActivity)mContext).runOnGLThread(runnable);
	}
	
	@Override
	public void buyOneSeason(int seasonId, int serial_number) {
		// 子类具体化的话直接覆盖这个函数即可
	}
	@Override
	public void buyAllSeason(int serial_number){
		// 子类具体化的话直接覆盖这个函数即可
	}
	@Override
	public void buySectionTimeLimite(int seasonId, int sectionId, int serial_number) {
		throw new RuntimeException("目前版本不需要，暂时不做");
		
	}
	/**
	 * 游戏特色，关闭游戏的时候告知是否确定关闭游戏。
	 */
	@Override
	public void exitGame() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.exit_body);
		builder.setTitle(R.string.exit_title);
		builder.setPositiveButton(R.string.exit_yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitFource();
					}
				});
		builder.setNegativeButton(R.string.exit_no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

}
