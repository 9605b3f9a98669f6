/* Stand-in for AppLovin's ad SDK (see com.applovin.sdk.AppLovinSdk): an ad of one unit. */
package com.applovin.mediation;

/**
 * A class made from a unit id alone, whereas AppLovin's MaxAd is an interface that the SDK
 * implements.
 */
public class MaxAd {

    private final String adUnitId;

    public MaxAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
}
