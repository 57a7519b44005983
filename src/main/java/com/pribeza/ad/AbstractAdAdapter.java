/*
 * Declares what every ad source must provide: splash, interstitial and banner operations, with the
 * Context kept for subclasses. AdManager forwards each of its static ad calls to one instance of
 * it.
 */
package com.pribeza.ad;

import android.content.Context;

/**
 * 不同来源的广告的适配器
 *
 */
public abstract class AbstractAdAdapter {
	/**
	 * 当前Activity的Context
	 */
	protected Context mContext;
	public AbstractAdAdapter(Context context){
		mContext = context;
	}
	
	public abstract boolean canSplash();
	public abstract void createSplashAd();
	
	public abstract void createInterstitialAd();
	/**
	 * 预先加载即将用到的Interstitial广告
	 */
	public abstract void preLoadInterstitialAd();
	public abstract boolean isInterstitialAdReady();
	
	public abstract void createBannerAd();
	public abstract void destoryBannerAd();
	public abstract void refreshBannerAd();
}
