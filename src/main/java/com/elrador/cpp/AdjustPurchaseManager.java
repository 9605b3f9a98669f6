/*
 * Bridges purchase verification between native code and the Adjust purchase SDK. Native code calls
 * cpp_initialize once to configure the SDK for the production or sandbox environment, then calls
 * cpp_validateInAppPurchase for each purchase. The result arrives asynchronously through the
 * native callback, together with every purchase field the caller passed in.
 */
package com.elrador.cpp;

import android.util.Log;

import com.adjust.sdk.purchase.ADJPConfig;
import com.adjust.sdk.purchase.ADJPVerificationState;
import com.adjust.sdk.purchase.AdjustPurchase;

public class AdjustPurchaseManager {

    // Native
    public static native void callbackAdapterAdjust2dxValidation(
            boolean success,
            String key,
            String productId,
            String transactionId,
            float revenue,
            String currency,
            String country,
            String receiptId,
            String purchaseToken
    );

    // Public
    public static void cpp_initialize(final String appToken, final boolean production)
    {
        // The boolean maps to one of two environment strings; false selects sandbox.
        String environment = production ? "production" : "sandbox";

        ADJPConfig config = new ADJPConfig(appToken, environment);

        AdjustPurchase.init(config);
    }

    public static void cpp_validateInAppPurchase(
            final String key,
            final String productId,
            final String transactionId,
            final float revenue,
            final String currency,
            final String country,
            final String receiptId,
            final String purchaseToken
    )
    {
        String developerPayload = "";

        // Only the product id and purchase token reach the verifier; the other arguments are
        // captured by the callback and echoed back unchanged.
        AdjustPurchase.verifyPurchase(
                productId,
                purchaseToken,
                developerPayload,
                verificationInfo -> {
                    Log.d("AdjustPurchaseManager", "verify purchase");

                    // Any verification state other than passed reports success as false.
                    boolean success = verificationInfo.getVerificationState() == ADJPVerificationState.ADJPVerificationStatePassed;
                    callbackAdapterAdjust2dxValidation(success, key, productId, transactionId, revenue, currency, country, receiptId, purchaseToken);
                }
        );
    }
}
