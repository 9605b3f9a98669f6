/* Stand-in for Adjust's purchase verification (see AdjustPurchase): receives a verification's answer. */
package com.adjust.sdk.purchase;

public interface ADJPVerificationListener {
    void onVerificationFinished(ADJPVerificationInfo info);
}
