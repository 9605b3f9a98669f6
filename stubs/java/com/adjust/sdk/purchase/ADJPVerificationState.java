/* Stand-in for Adjust's purchase verification (see AdjustPurchase): a verification's outcome. */
package com.adjust.sdk.purchase;

public enum ADJPVerificationState { ADJPVerificationStatePassed, ADJPVerificationStateFailed }
