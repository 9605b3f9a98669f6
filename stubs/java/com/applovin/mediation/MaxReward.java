/* Stand-in for AppLovin's ad SDK (see com.applovin.sdk.AppLovinSdk): the reward a rewarded ad grants. */
package com.applovin.mediation;

/**
 * Has no members, unlike AppLovin's MaxReward, which gives the reward's label and amount.
 */
public class MaxReward {
}
