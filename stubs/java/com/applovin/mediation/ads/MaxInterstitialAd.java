/*
 * Stand-in for AppLovin's ad SDK (see com.applovin.sdk.AppLovinSdk): a full-screen ad that loads at
 * once and is ready until it is shown; showing it is displayed then hidden.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    protected final MaxAd ad;
    protected MaxAdListener listener;
    private boolean ready = false;

    public MaxInterstitialAd(String adUnitId, Activity activity) { ad = new MaxAd(adUnitId); }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    /**
     * onAdLoaded fires before returning; AppLovin MAX loads over the network and calls back later.
     */
    public void loadAd() {
        ready = true;
        listener.onAdLoaded(ad);
    }

    public boolean isReady() { return ready; }

    public void showAd() {
        ready = false;
        listener.onAdDisplayed(ad);
        whileShown();
        listener.onAdHidden(ad);
    }

    protected void whileShown() {}
}
