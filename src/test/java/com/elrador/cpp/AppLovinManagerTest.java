/*
 * Checks the AppLovin bridge through its cpp_ entry points: initialization, consent, interstitial
 * and rewarded ads, the mediation debugger and the variable service. Every test first drops the
 * manager's static instance, so it starts uninitialized whatever earlier tests did, and then reads
 * what reached the native side from the NativeGame log. Ads here load at once, so a load is
 * followed by ready with no waiting.
 */
package com.elrador.cpp;

import static com.elrador.cpp.GameHarness.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration.ConsentDialogState;
import com.applovin.sdk.AppLovinVariableService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLovinManagerTest {

    @Before
    public void startWithANewManager() throws ReflectiveOperationException {
        GameHarness.forget(AppLovinManager.class);
        GameHarness.start();
    }

    @Test
    public void initializeReportsWhetherTheConsentDialogApplies() {
        // Initializing twice sends the callback twice: first with the default dialog state, which
        // reports false, then with APPLIES, which reports true.
        AppLovinManager.cpp_initialize();
        AppLovinSdk.consentDialogState = ConsentDialogState.APPLIES;
        try {
            AppLovinManager.cpp_initialize();
        } finally {
            // Puts back the default, so later tests initialize with the dialog not applying.
            AppLovinSdk.consentDialogState = ConsentDialogState.UNKNOWN;
        }

        assertEquals(List.of("callbackAlSdkXDidInitialize(false)", "callbackAlSdkXDidInitialize(true)"), lines("NativeGame"));
    }

    @Test
    public void userConsentReachesTheSdk() {
        AppLovinManager.cpp_setUserConsent(true);
        assertEquals(true, AppLovinPrivacySettings.hasUserConsent);
        AppLovinManager.cpp_setUserConsent(false);
        assertEquals(false, AppLovinPrivacySettings.hasUserConsent);
    }

    @Test
    public void interstitialLoadsShowsAndHides() {
        AppLovinManager.cpp_initialize();
        AppLovinManager.cpp_setAdInterstitialUnitId("interstitial-1");
        AppLovinManager.cpp_loadAdInterstitial();
        // Ready straight after the load, since the load has already reported success.
        assertTrue(AppLovinManager.cpp_isAdInterstitialReady());
        AppLovinManager.cpp_showAdInterstitial();
        // Showing uses the ad up: it is not ready again until it is loaded again.
        assertFalse(AppLovinManager.cpp_isAdInterstitialReady());

        // The flag after the unit id is true for the interstitial; the rewarded test below gets
        // false in the same callbacks.
        assertEquals(List.of("callbackAlSdkXDidInitialize(false)",
                "callbackAlSdkXDidLoadAd(interstitial-1, true)",
                "callbackAlSdkXDidDisplayAd(interstitial-1, true)",
                "callbackAlSdkXDidHideAd(interstitial-1, true)"), lines("NativeGame"));
    }

    @Test
    public void adsDoNothingBeforeInitializationOrWithoutAUnitId() throws ReflectiveOperationException {
        // Before cpp_initialize, setting ids, loading and showing change nothing and send no
        // callback.
        AppLovinManager.cpp_setAdInterstitialUnitId("interstitial-early");
        AppLovinManager.cpp_setAdRewardedUnitId("rewarded-early");
        AppLovinManager.cpp_loadAdInterstitial();
        AppLovinManager.cpp_loadAdRewarded();
        AppLovinManager.cpp_showAdInterstitial();
        AppLovinManager.cpp_showAdRewarded();
        assertFalse(AppLovinManager.cpp_isAdInterstitialReady());
        assertFalse(AppLovinManager.cpp_isAdRewardedReady());

        // Drops the instance again and initializes a new one, so the loads below run initialized
        // but with no unit id set on it.
        GameHarness.forget(AppLovinManager.class);
        AppLovinManager.cpp_initialize();
        AppLovinManager.cpp_loadAdInterstitial();
        AppLovinManager.cpp_loadAdRewarded();
        assertFalse(AppLovinManager.cpp_isAdInterstitialReady());
        assertFalse(AppLovinManager.cpp_isAdRewardedReady());

        // Only the initialize callback arrives; none of the other calls reached the native side.
        assertEquals(List.of("callbackAlSdkXDidInitialize(false)"), lines("NativeGame"));
    }

    @Test
    public void rewardedAdRewardsTheUser() {
        AppLovinManager.cpp_initialize();
        AppLovinManager.cpp_setAdRewardedUnitId("rewarded-1");
        AppLovinManager.cpp_loadAdRewarded();
        assertTrue(AppLovinManager.cpp_isAdRewardedReady());
        AppLovinManager.cpp_showAdRewarded();
        assertFalse(AppLovinManager.cpp_isAdRewardedReady());

        // A shown rewarded ad reports in this order: display, video start, video completion,
        // reward, then hide.
        assertEquals(List.of("callbackAlSdkXDidInitialize(false)",
                "callbackAlSdkXDidLoadAd(rewarded-1, false)",
                "callbackAlSdkXDidDisplayAd(rewarded-1, false)",
                "callbackAlSdkXDidStartRewardedVideoForAd(rewarded-1)",
                "callbackAlSdkXDidCompleteRewardedVideoForAd(rewarded-1)",
                "callbackAlSdkXDidRewardUserForAd(rewarded-1)",
                "callbackAlSdkXDidHideAd(rewarded-1, false)"), lines("NativeGame"));
    }

    @Test
    public void mediationDebuggerShows() {
        AppLovinManager.cpp_showMediationDebugger();

        // The debugger appears as a dialog, found as the latest one shown.
        Dialog debugger = ShadowDialog.getLatestDialog();
        assertTrue(debugger.isShowing());
    }

    @Test
    public void variableServiceAnswersTheValueOrEmpty() {
        // Gives the variable service a value to answer; the finally block removes it, so the
        // static map doesn't carry it into other tests.
        AppLovinVariableService.variables.put("level_cap", "12");
        try {
            assertEquals("12", AppLovinManager.cpp_variableServiceStringForKey("level_cap"));
            // A key with no value gives an empty string rather than null.
            assertEquals("", AppLovinManager.cpp_variableServiceStringForKey("no_such_variable"));
        } finally {
            AppLovinVariableService.variables.remove("level_cap");
        }
    }
}
