/*
 * Shows and hides an AppLovin cross-promotion MREC at a frame that native code sets beforehand.
 * cpp_initialize must run first; until then show and hide do nothing. setFrame only stores the
 * position and size, which showAd reads when called, so a frame change takes effect on the next
 * show.
 */
package com.elrador.cpp;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.unity.crosspromo.AppLovinCrossPromo;

public class LSCrossPromoAdManager {

    private static LSCrossPromoAdManager instance = null;
    private LSCrossPromoAdManager() {}
    public static LSCrossPromoAdManager getInstance() {
        if (instance == null) {
            instance = new LSCrossPromoAdManager();
        }
        return instance;
    }

    // Private
    private AppLovinCrossPromo crossPromo = null;

    /**
     * The frame fields stay 0 until setFrame runs, and their values are passed to the cross-promo
     * view unchanged.
     */
    int width;
    int height;
    int x;
    int y;

    // Public
    public int getAdWidth() {
        // Converts the standard MREC width in dp to pixels for the current display; the height
        // method below does the same.
        return AppLovinSdkUtils.dpToPx(AppActivity.getContext(), AppLovinAdSize.MREC.getWidth());
    }

    public int getAdHeight() {
        return AppLovinSdkUtils.dpToPx(AppActivity.getContext(), AppLovinAdSize.MREC.getHeight());
    }

    public void initialize() {
        // Each call replaces any existing cross-promo object.
        this.crossPromo = new AppLovinCrossPromo(AppActivity.mainActivity);
    }

    public void setFrame(int x, int y, int width, int height) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public void showAd() {
        if (this.crossPromo != null) {
            this.crossPromo.showCrossPromoMRec(x, y, width, height, 0);
        }
    }

    public void hideAd() {
        if (this.crossPromo != null) {
            this.crossPromo.hideCrossPromoMRec();
        }
    }

    // Public
    public static void cpp_initialize() { LSCrossPromoAdManager.getInstance().initialize(); };
    public static void cpp_setFrame(int x, int y, int width, int height) { LSCrossPromoAdManager.getInstance().setFrame(x, y, width, height); };
    public static void cpp_showAd() { LSCrossPromoAdManager.getInstance().showAd(); };
    public static void cpp_hideAd() { LSCrossPromoAdManager.getInstance().hideAd(); };

    public static int cpp_getAdWidth() { return LSCrossPromoAdManager.getInstance().getAdWidth(); };
    public static int cpp_getAdHeight() { return LSCrossPromoAdManager.getInstance().getAdHeight(); };
}
