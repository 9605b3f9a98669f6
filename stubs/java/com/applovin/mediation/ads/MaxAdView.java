/* Stand-in for AppLovin's ad SDK (see com.applovin.sdk.AppLovinSdk): a banner, a plain view that loads at once. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    private final MaxAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        ad = new MaxAd(adUnitId);
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    /**
     * Calls onAdLoaded at once, on the calling thread, without making any request, whereas
     * AppLovin's MaxAdView loads over the network and answers later. Without a listener set, this
     * throws NullPointerException.
     */
    public void loadAd() { listener.onAdLoaded(ad); }

    /** Releases the banner: it reports nothing more. */
    public void destroy() { listener = null; }
}
