/*
 * Runs the main flows once in a row, with no assertions, and only prints: start, banner height, an
 * interstitial, the waiting layer, a Facebook event and a purchase check.
 */
package com.elrador.cpp;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * The README's start: runs the game's activity under Robolectric and calls a few entry points as
 * the native game does, printing what comes back (the native stand-in's lines are "D/NativeGame").
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() {
        // Sends Robolectric's log to standard output, so the lines logged by the bridges and the
        // native side appear beside the printed results.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("banner height: " + MaxAdsBannerManager.cpp_getBannerHeight());

        AppLovinManager.cpp_initialize();
        AppLovinManager.cpp_setAdInterstitialUnitId("interstitial-main");
        AppLovinManager.cpp_loadAdInterstitial();
        System.out.println("interstitial ready: " + AppLovinManager.cpp_isAdInterstitialReady());

        NativeWaitingLayer.cpp_show("store");
        ViewGroup content = AppActivity.mainActivity.findViewById(android.R.id.content);
        // The waiting layer shown above is one of the content view's children, so the count
        // includes it.
        System.out.println("views over the game (waiting layer): " + content.getChildCount());

        FacebookManager.cpp_logEvent("level_complete", Map.of("level", 3, "perfect", true));

        AdjustPurchaseManager.cpp_initialize("app-token", false);
        // AdjustPurchase answers failed unless a test sets it to passed, so the native side
        // receives false here.
        AdjustPurchaseManager.cpp_validateInAppPurchase("key", "gems_100", "transaction-1", 0.99f, "USD", "US", "receipt", "purchase-token");
    }
}
