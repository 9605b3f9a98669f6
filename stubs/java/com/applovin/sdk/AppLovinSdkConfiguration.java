/* Stand-in for AppLovin's ad SDK (see AppLovinSdk): the configuration handed to initialization's listener. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    /**
     * Lacks AppLovin's DOES_NOT_APPLY state.
     */
    public enum ConsentDialogState { UNKNOWN, APPLIES }

    private final ConsentDialogState consentDialogState;

    AppLovinSdkConfiguration(ConsentDialogState consentDialogState) { this.consentDialogState = consentDialogState; }

    public ConsentDialogState getConsentDialogState() { return consentDialogState; }
}
