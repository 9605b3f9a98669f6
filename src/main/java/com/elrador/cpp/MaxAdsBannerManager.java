/*
 * Shows one AppLovin MAX banner along the bottom of the app's content view and passes each banner
 * event on to native code. The static cpp_ methods forward to one lazily created instance. That
 * instance keeps the current banner in adView and its pixel height in bannerHeight. initialize
 * must run before createBanner, because the banner's layout height is read from bannerHeight,
 * which stays 0 until then. Each listener event calls the matching native method, which is
 * implemented outside Java through JNI.
 */
package com.elrador.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

//------------------------------------------------------------------------------
public class MaxAdsBannerManager {
    //--------------------------------------------------------------------------
    public native void callbackDidLoadAd();
    //--------------------------------------------------------------------------
    public native void callbackDidFailToLoadAd(final int errorCode);
    //--------------------------------------------------------------------------
    public native void callbackDidHideAd();
    //--------------------------------------------------------------------------
    public native void callbackDidFailToDisplayAd(final int errorCode);
    //--------------------------------------------------------------------------
    public native void callbackDidDisplayAd();
    //--------------------------------------------------------------------------
    public native void callbackDidClickAd();
    //--------------------------------------------------------------------------
    public native void callbackDidExpandAd();
    //--------------------------------------------------------------------------
    public native void callbackDidCollapseAd();
    //--------------------------------------------------------------------------
    private static MaxAdsBannerManager instance = null;

    //--------------------------------------------------------------------------
    private MaxAdView adView = null;
    /**
     * Pixel height of the banner, set only by initialize; a banner created before initialize gets
     * a layout height of 0.
     */
    private int bannerHeight = 0;

    //--------------------------------------------------------------------------
    public static MaxAdsBannerManager getInstance() {
        // The instance is created on the first call with no locking, and later calls reuse the one
        // kept in the static field.
        if (instance == null) {
            instance = new MaxAdsBannerManager();
        }
        return instance;
    }

    //--------------------------------------------------------------------------
    private MaxAdsBannerManager() {
    }

    //--------------------------------------------------------------------------
    public float getBannerHeight() {
        // The int pixel height is widened to float for the native caller.
        return this.bannerHeight;
    }

    //--------------------------------------------------------------------------
    public void initialize() {
        // Standard banner heights are 90 dp on tablets and 50 dp otherwise, converted to pixels
        // for the screen density; for example, 50 dp at density 3.0 gives 150 px.
        boolean isTablet = AppLovinSdkUtils.isTablet(AppActivity.getContext());
        this.bannerHeight = AppLovinSdkUtils.dpToPx(AppActivity.getContext(), isTablet ? 90 : 50);
    }

    //--------------------------------------------------------------------------
    public static float cpp_getBannerHeight() {
        // Each cpp_ method forwards to the shared instance from getInstance, so all calls act on
        // the same adView and bannerHeight.
        return MaxAdsBannerManager.getInstance().getBannerHeight();
    }

    //--------------------------------------------------------------------------
    public static void cpp_createBanner(String unitId, int backgroundColor) {
        MaxAdsBannerManager.getInstance().createBanner(unitId, backgroundColor);
    }

    //--------------------------------------------------------------------------
    public static void cpp_clearBanner() {
        MaxAdsBannerManager.getInstance().clearBanner();
    }

    //--------------------------------------------------------------------------
    private void createBanner(String unitId, int backgroundColor) {
        Log.d("MaxAdsBannerManager", "createBanner: "+unitId+" / "+backgroundColor);

        // A banner still up is cleared first, so that only one banner shows and reports.
        if (this.adView != null) {
            this.clearBanner();
        }
        // The context is cast to Activity to build the view; a context that is not an Activity
        // would throw ClassCastException here.
        this.adView = new MaxAdView(unitId, (Activity)AppActivity.getContext());
        // Each event is logged and then passed to its native callback; the two failure events pass
        // only the error code, not the ad unit id or the ad.
        this.adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("MaxAdsBannerManager", "onAdLoaded");
                MaxAdsBannerManager.this.callbackDidLoadAd();
            }
            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                Log.d("MaxAdsBannerManager", "onAdLoadFailed");
                MaxAdsBannerManager.this.callbackDidFailToLoadAd(errorCode);
            }
            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d("MaxAdsBannerManager", "onAdHidden");
                MaxAdsBannerManager.this.callbackDidHideAd();
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                Log.d("MaxAdsBannerManager", "onAdDisplayFailed");
                MaxAdsBannerManager.this.callbackDidFailToDisplayAd(errorCode);
            }
            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d("MaxAdsBannerManager", "onAdDisplayed");
                MaxAdsBannerManager.this.callbackDidDisplayAd();
            }
            @Override
            public void onAdClicked(MaxAd ad) {
                Log.d("MaxAdsBannerManager", "onAdClicked");
                MaxAdsBannerManager.this.callbackDidClickAd();
            }
            @Override
            public void onAdExpanded(MaxAd ad) {
                Log.d("MaxAdsBannerManager", "onAdExpanded");
                MaxAdsBannerManager.this.callbackDidExpandAd();
            }
            @Override
            public void onAdCollapsed(MaxAd ad) {
                Log.d("MaxAdsBannerManager", "onAdCollapsed");
                MaxAdsBannerManager.this.callbackDidCollapseAd();
            }
        });
        // Full width, bannerHeight tall and bottom gravity, so inside the content FrameLayout the
        // banner sits along the bottom edge.
        this.adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.bannerHeight, Gravity.BOTTOM));
        this.adView.setBackgroundColor(backgroundColor);

        final ViewGroup rootView = AppActivity.mainActivity.findViewById(android.R.id.content);
        // View hierarchy changes must run on the UI thread, and this method may be called from the
        // native thread. The view is taken now, as the field may change before the task runs.
        final MaxAdView adView = this.adView;
        AppActivity.mainActivity.runOnUiThread(() -> {
            rootView.addView(adView);
        });

        // loadAd is called right after the addView task is posted, so loading may begin before the
        // view is attached; the results arrive through the listener set above.
        this.adView.loadAd();
    }

    //--------------------------------------------------------------------------
    private void clearBanner() {
        Log.d("MaxAdsBannerManager", "clearBanner");

        final ViewGroup rootView = AppActivity.mainActivity.findViewById(android.R.id.content);
        // The reference is cleared now, so a banner created next keeps its own view. The old view
        // is removed and destroyed on the UI thread, after any addView that createBanner posted.
        final MaxAdView adView = this.adView;
        this.adView = null;
        AppActivity.mainActivity.runOnUiThread(() -> {
            rootView.removeView(adView);
            // Destroy is skipped when there was no current banner, which is when the captured view
            // is null.
            if (adView != null) {
                adView.destroy();
            }
        });
    }
}

//------------------------------------------------------------------------------
