/* Stand-in for AppLovin's ad SDK (see AppLovinSdk): keeps the user's consent. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    public static Boolean hasUserConsent = null;

    /**
     * Kept in memory only; AppLovin persists it.
     */
    public static void setHasUserConsent(boolean value, Context context) { hasUserConsent = value; }
}
