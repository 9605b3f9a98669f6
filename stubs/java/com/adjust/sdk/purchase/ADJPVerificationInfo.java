/* Stand-in for Adjust's purchase verification (see AdjustPurchase): what a verification answers. */
package com.adjust.sdk.purchase;

public class ADJPVerificationInfo {

    private final ADJPVerificationState verificationState;

    ADJPVerificationInfo(ADJPVerificationState verificationState) { this.verificationState = verificationState; }

    public ADJPVerificationState getVerificationState() { return verificationState; }
}
