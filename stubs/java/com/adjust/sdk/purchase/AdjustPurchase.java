/*
 * Stand-in for Adjust's purchase verification, a billing server that can't be had here. It keeps
 * the config and answers every verification unpaid: only a test's own call sets verificationState
 * to passed.
 */
package com.adjust.sdk.purchase;

public class AdjustPurchase {

    public static ADJPConfig config = null;
    public static ADJPVerificationState verificationState = ADJPVerificationState.ADJPVerificationStateFailed;

    public static void init(ADJPConfig adjpConfig) { config = adjpConfig; }

    /**
     * Ignores productId, purchaseToken and developerPayload and calls the listener at once, on the
     * calling thread, with verificationState. Adjust's SDK instead sends the purchase to its
     * server for checking and answers later.
     */
    public static void verifyPurchase(String productId, String purchaseToken, String developerPayload,
                                      ADJPVerificationListener listener) {
        listener.onVerificationFinished(new ADJPVerificationInfo(verificationState));
    }
}
