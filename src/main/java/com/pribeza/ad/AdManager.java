/*
 * Static facade that routes ad requests to one adapter. init stores the Handler and adapter, then
 * tells the native layer it is ready. Every create, preload, destroy and refresh call is wrapped
 * in a Runnable and posted to that Handler, while canSplash and isInterstitialAdReady query the
 * adapter directly on the caller's thread. init must run before any other method, because the
 * handler and adapter fields start out null.
 */
package com.pribeza.ad;

import android.os.Handler;
import android.util.Log;

/**
 * 广告管理类。使用前需要在主Activity中调用{@link #init(Handler, AbstractAdAdapter)}
 * 来初始化执行广告的线程及相应的Adapter。 另外，用来显示的特定广告需要配置与之对应的 AdAdapter
 *
 */
public class AdManager {

	private AdManager() {
	}

	private static AdManager adManagerIns = null;
	/**
	 * 执行广告相关代码的线程
	 */
	private static Handler handler = null;

	/**
	 * Shared by every static method below, and replaced whenever init is called again.
	 */
	private static AbstractAdAdapter adapter = null;

	/**
	 * 初始化广告管理类，需要在主Activity中调用
	 * 
	 * @param glHandler
	 *            用来执行广告显示和隐藏操作的Handler
	 */
	public static void init(Handler glHandler, AbstractAdAdapter appAdapter) {
		handler = glHandler;
		adapter = appAdapter;
		// Both fields are assigned before the native notification, so any call the native side
		// makes back into this class already finds them set.
		try {
			adManagerReady();
		} catch (Exception e) {
			System.out.println("Java AdManager not find the C++ method : adManagerReady");
		}
	}

	/**
	 * Interstitial 广告点击关闭按钮的时候回调，JNI的封装
	 */
	public static void interstitialAdClosedCallback(){
		Log.d("AdManager", "interstitialAdClosedCallback");
		// Hands the close event on to the native method so the C++ side learns that the
		// interstitial was dismissed.
		interstitialAdClosed();
	}
	/**
	 * AdManager初始化结束之后通知C++层
	 */
	native private static void adManagerReady();
	native private static void interstitialAdClosed();

	
	/////////////////////////////////////////////////////////////
	//SplashAd
	/////////////////////////////////////////////////////////////
	public static boolean canSplash()
	{
		// Runs synchronously on the calling thread, unlike the posted calls, so the adapter's
		// answer is returned at once.
		return adapter.canSplash();
	}
	
	
	/**
	 * 创建和显示闪屏广告
	 */
	public static void createSplashAd() {
		System.out.println("\ufffd\ufffd\u02be\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		Runnable task = new Runnable() {
			@Override
			public void run() {
				adapter.createSplashAd();
			}
		} ;
		// post returns immediately and the adapter runs later on the handler's thread, so no
		// result or exception reaches the caller.
		handler.post(task);
	}
	
	
	/////////////////////////////////////////////////////////////
	//InterstitialAd
	/////////////////////////////////////////////////////////////

	/**
	 * 创建并显示插页式广告
	 */
	public static void createInterstitialAd() {
		System.out.println("java createInterstitialAd called !");
		Runnable task = new Runnable() {
			@Override
			public void run() {
				adapter.createInterstitialAd();
			}
		} ;
		handler.post(task);
	}

	/**
	 * 预先加载将要出现的插页广告
	 */
	public static void preLoadInterstitialAd()
	{
		System.out.println("java preLoadInterstitialAd called !");
		Runnable task = new Runnable() {
			@Override
			public void run() {
				adapter.preLoadInterstitialAd();
			}
		} ;
		handler.post(task);
	}
	
	// 判断是否已有插页广告得到广告数据
	public static boolean isInterstitialAdReady()
	{
		System.out.println("java isInterstitialAdReady called !");
		// Like canSplash, this is answered on the caller's thread rather than posted.
		return adapter.isInterstitialAdReady();
	}


	/////////////////////////////////////////////////////////////
	//BannerAd
	/////////////////////////////////////////////////////////////
	public static void createBannerAd() {
		System.out.println("java createBannerAd called !");
		Runnable task = new Runnable() {
			@Override
			public void run() {
				adapter.createBannerAd();
			}
		} ;
		handler.post(task);
	}

	public static void destoryBannerAd() {
		System.out.println("java destoryBannerAd called !");
		Runnable task = new Runnable() {
			@Override
			public void run() {
				adapter.destoryBannerAd();
			}
		} ;
		handler.post(task);
	}
	public static void refreshBannerAd() {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				adapter.refreshBannerAd();
			}
		} ;
		handler.post(task);
	}
}
