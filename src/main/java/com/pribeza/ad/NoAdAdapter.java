/*
 * Adapter that turns every ad call into a no-op. Splash and interstitial readiness both report
 * false, so callers that check them first never try to show anything.
 */
package com.pribeza.ad;

import android.content.Context;

/**
 * 无任何广告的适配器
 *
 */
public class NoAdAdapter extends AbstractAdAdapter {

	public NoAdAdapter(Context context) {
		super(context);
	}
	@Override
	public boolean canSplash(){return false;}
	@Override
	public void createSplashAd() {}

	@Override
	public void createInterstitialAd() {}
	@Override
	public void preLoadInterstitialAd() {}
	@Override
	public boolean isInterstitialAdReady() {return false;}

	@Override
	public void createBannerAd() {}
	@Override
	public void destoryBannerAd() {}
	@Override
	public void refreshBannerAd() {}

}
