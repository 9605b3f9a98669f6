/*
 * Exposes AppLovin MAX interstitial and rewarded ads to native code through static cpp_ entry
 * points that forward to a lazily created singleton. cpp_initialize starts the SDK, and its
 * completion callback sets the initialized flag and reports whether a consent dialog applies.
 * interstitialAd() and rewardedAd() build the ad objects lazily, and only after that flag is set
 * and a unit id has been stored. Until then, ready, load and show calls return false or do
 * nothing. Each ad's listener turns SDK events into native callbacks tagged with whether the ad is
 * interstitial.
 */
package com.elrador.cpp;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class AppLovinManager {

    // Native
    public native void callbackAlSdkXDidInitialize(boolean consentDialogApplies);
    /**
     * Native callbacks are instance methods invoked on the singleton from the SDK listeners; the
     * boolean argument is true for interstitial events and false for rewarded ones.
     */
    public native void callbackAlSdkXDidLoadAd(String adUnitIdentifier, boolean isInterstitial);
    /**
     * Load failures carry no interstitial flag, so native code can tell the two formats apart only
     * by the unit id.
     */
    public native void callbackAlSdkXDidFailToLoadAd(String adUnitIdentifier, int code);
    public native void callbackAlSdkXDidDisplayAd(String adUnitIdentifier, boolean isInterstitial);
    public native void callbackAlSdkXDidClickAd(String adUnitIdentifier, boolean isInterstitial);
    public native void callbackAlSdkXDidHideAd(String adUnitIdentifier, boolean isInterstitial);
    public native void callbackAlSdkXDidFailToDisplayAd(String adUnitIdentifier, boolean isInterstitial, int code);
    public native void callbackAlSdkXDidStartRewardedVideoForAd(String adUnitIdentifier);
    public native void callbackAlSdkXDidCompleteRewardedVideoForAd(String adUnitIdentifier);
    public native void callbackAlSdkXDidRewardUserForAd(String adUnitIdentifier);

    // Singleton
    private static AppLovinManager instance = null;
    private AppLovinManager() {}
    /**
     * Creates the instance on the first call and returns the same one afterwards; every static
     * cpp_ method reaches state through it.
     */
    public static AppLovinManager getInstance() {
        if (instance == null) {
            instance = new AppLovinManager();
        }
        return instance;
    }

    // Private
    private MaxInterstitialAd interstitialAd = null;
    private MaxRewardedAd rewardedAd = null;
    /**
     * Unit ids are read only when an ad object is first built; changing one after that does not
     * replace the existing ad.
     */
    private String interstitialAdUnitId = null;
    private String rewardedAdUnitId = null;
    /**
     * Set only from the SDK initialization callback; until then no ad object can be created.
     */
    private boolean initialized = false;
    private Context context() { return AppActivity.getContext(); }
    private void initializeSdk()
    {
        // The mediation provider is set on the SDK instance before initialization starts.
        AppLovinSdk.getInstance(AppActivity.mainActivity).setMediationProvider("max");

        // Initialization completes asynchronously, so the flag and the native callback are set in
        // the completion handler, not when this method returns.
        AppLovinSdk.initializeSdk(context(), configuration -> {
            initialized = true;

            // Native code learns only whether the consent dialog state is APPLIES; any other state
            // reports false.
            boolean consentDialogApplies = configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES;
            callbackAlSdkXDidInitialize(consentDialogApplies);
            Log.d("AppLovinManager", "onSdkInitialized");
        });
    }

    private void setUserConsent(boolean value)
    {
        Log.d("AppLovinManager", "setUserConsent");
        // Hands the consent flag to the AppLovin privacy settings; it is not stored here.
        AppLovinPrivacySettings.setHasUserConsent(value, context());
    }

    private void setAdInterstitialUnitId(String value)
    {
        Log.d("AppLovinManager", "setAdInterstitialUnitId: " + value);
        this.interstitialAdUnitId = value;
    }

    private void setAdRewardedUnitId(String value)
    {
        Log.d("AppLovinManager", "setAdRewardedUnitId: " + value);
        this.rewardedAdUnitId = value;
    }

    private boolean isAdInterstitialReady()
    {
        Log.d("AppLovinManager", "isAdInterstitialReady");
        // Calling the accessor may create the ad object as a side effect; before initialization or
        // without a unit id it returns null, and this reports false.
        return this.interstitialAd() != null && this.interstitialAd().isReady();
    }

    private boolean isAdRewardedReady()
    {
        Log.d("AppLovinManager", "isAdRewardedReady");
        return this.rewardedAd() != null && this.rewardedAd().isReady();
    }

    private void loadAdInterstitial()
    {
        Log.d("AppLovinManager", "loadAdInterstitial");
        // Load results arrive later through the listener as load or load-failed callbacks.
        if (this.interstitialAd() != null) this.interstitialAd().loadAd();
    }

    private void loadAdRewarded()
    {
        Log.d("AppLovinManager", "loadAdRewarded");
        if (this.rewardedAd() != null) this.rewardedAd().loadAd();
    }

    private void showAdInterstitial()
    {
        Log.d("AppLovinManager", "showAdInterstitial");
        // Show is skipped silently unless an ad is loaded, and native code gets no callback in
        // that case.
        if (this.interstitialAd() != null && this.interstitialAd().isReady()) this.interstitialAd().showAd();
    }

    private void showAdRewarded()
    {
        Log.d("AppLovinManager", "showAdRewarded");
        if (this.rewardedAd() != null && this.rewardedAd().isReady()) this.rewardedAd().showAd();
    }

    private MaxInterstitialAd interstitialAd() {
        // All three conditions must hold: the SDK is initialized, the unit id is set and no ad
        // exists yet. Because of this, the ad and its listener are created at most once.
        if (this.initialized && this.interstitialAd == null && this.interstitialAdUnitId != null) {
            this.interstitialAd = new MaxInterstitialAd(this.interstitialAdUnitId, AppActivity.mainActivity);
            // The listener is attached right after construction, before any load the callers
            // start.
            this.interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Interstitial: onAdLoaded");
                    // The unit id comes from the ad the SDK reports, not from the stored field.
                    callbackAlSdkXDidLoadAd(maxAd.getAdUnitId(), true);
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final int errorCode) {
                    Log.d("AppLovinManager", "Interstitial: onAdLoadFailed");
                    callbackAlSdkXDidFailToLoadAd(adUnitId, errorCode);
                }

                @Override
                public void onAdDisplayFailed(final MaxAd maxAd, final int errorCode) {
                    Log.d("AppLovinManager", "Interstitial: onAdDisplayFailed");
                    callbackAlSdkXDidFailToDisplayAd(maxAd.getAdUnitId(), true, errorCode);
                }

                @Override
                public void onAdDisplayed(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Interstitial: onAdDisplayed");
                    callbackAlSdkXDidDisplayAd(maxAd.getAdUnitId(), true);
                }

                @Override
                public void onAdClicked(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Interstitial: onAdClicked");
                    callbackAlSdkXDidClickAd(maxAd.getAdUnitId(), true);
                }

                @Override
                public void onAdHidden(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Interstitial: onAdHidden");
                    callbackAlSdkXDidHideAd(maxAd.getAdUnitId(), true);
                }
            });
        }

        return this.interstitialAd;
    }

    private MaxRewardedAd rewardedAd() {
        // Logs the flag, whether an ad exists and the unit id each time the accessor runs,
        // including from the ready, load and show calls.
        Log.d("AppLovinManager", "rewardedAd() " + this.initialized + " / " + (this.rewardedAd != null) + " / " + this.rewardedAdUnitId);
        if (this.initialized && this.rewardedAd == null && this.rewardedAdUnitId != null) {
            // Rewarded ads come from the SDK's getInstance factory rather than a constructor,
            // under the same gating as interstitials.
            this.rewardedAd = MaxRewardedAd.getInstance(this.rewardedAdUnitId, AppActivity.mainActivity);
            this.rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Rewarded: onAdLoaded");
                    callbackAlSdkXDidLoadAd(maxAd.getAdUnitId(), false);
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final int errorCode) {
                    Log.d("AppLovinManager", "Rewarded: onAdLoadFailed");
                    callbackAlSdkXDidFailToLoadAd(adUnitId, errorCode);
                }

                @Override
                public void onAdDisplayFailed(final MaxAd maxAd, final int errorCode) {
                    Log.d("AppLovinManager", "Rewarded: onAdDisplayFailed");
                    callbackAlSdkXDidFailToDisplayAd(maxAd.getAdUnitId(), false, errorCode);
                }

                @Override
                public void onAdDisplayed(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Rewarded: onAdDisplayed");
                    callbackAlSdkXDidDisplayAd(maxAd.getAdUnitId(), false);
                }

                @Override
                public void onAdClicked(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Rewarded: onAdClicked");
                    callbackAlSdkXDidClickAd(maxAd.getAdUnitId(), false);
                }

                @Override
                public void onAdHidden(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Rewarded: onAdHidden");
                    callbackAlSdkXDidHideAd(maxAd.getAdUnitId(), false);
                }

                @Override
                public void onRewardedVideoStarted(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Rewarded: onRewardedVideoStarted");
                    // Rewarded-only events take no interstitial flag, since only the rewarded ad
                    // can raise them.
                    callbackAlSdkXDidStartRewardedVideoForAd(maxAd.getAdUnitId());
                }

                @Override
                public void onRewardedVideoCompleted(final MaxAd maxAd) {
                    Log.d("AppLovinManager", "Rewarded: onRewardedVideoCompleted");
                    callbackAlSdkXDidCompleteRewardedVideoForAd(maxAd.getAdUnitId());
                }

                @Override
                public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
                    Log.d("AppLovinManager", "Rewarded: onUserRewarded");
                    // The reward details in maxReward are not forwarded; native code receives only
                    // the unit id.
                    callbackAlSdkXDidRewardUserForAd(maxAd.getAdUnitId());
                }
            });
        }

        return this.rewardedAd;
    }

    // Public
    public static void cpp_initialize() { AppLovinManager.getInstance().initializeSdk(); }
    /**
     * Each static wrapper forwards to the singleton, creating it on first use.
     */
    public static void cpp_setUserConsent(boolean value) { AppLovinManager.getInstance().setUserConsent(value); }
    public static void cpp_setAdInterstitialUnitId(String value) { AppLovinManager.getInstance().setAdInterstitialUnitId(value); }
    public static void cpp_setAdRewardedUnitId(String value) { AppLovinManager.getInstance().setAdRewardedUnitId(value); }
    public static boolean cpp_isAdInterstitialReady() { return AppLovinManager.getInstance().isAdInterstitialReady(); }
    public static boolean cpp_isAdRewardedReady() { return AppLovinManager.getInstance().isAdRewardedReady(); }
    public static void cpp_loadAdInterstitial() { AppLovinManager.getInstance().loadAdInterstitial(); }
    public static void cpp_loadAdRewarded() { AppLovinManager.getInstance().loadAdRewarded(); }
    public static void cpp_showAdInterstitial() { AppLovinManager.getInstance().showAdInterstitial(); }
    public static void cpp_showAdRewarded() { AppLovinManager.getInstance().showAdRewarded(); }
    /**
     * The mediation debugger and the variable service go straight to the SDK instance without
     * checking the initialized flag.
     */
    public static void cpp_showMediationDebugger() { AppLovinSdk.getInstance(AppActivity.mainActivity).showMediationDebugger(); }

    /**
     * Returns an empty string when the variable service has no value for the key, since that is
     * the default passed to getString.
     */
    public static String cpp_variableServiceStringForKey(String key) { return AppLovinSdk.getInstance(AppActivity.mainActivity).getVariableService().getString(key, ""); }
}
