/*
 * Drives the Adjust purchase bridge as the native game would and checks two things: the app token
 * and environment it passes to AdjustPurchase.init, and the callback it sends to the native side
 * after each verification, read back from the NativeGame log.
 */
package com.elrador.cpp;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.purchase.ADJPVerificationState;
import com.adjust.sdk.purchase.AdjustPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdjustPurchaseManagerTest {

    @Before
    public void start() { GameHarness.start(); }

    @Test
    public void initializeChoosesTheEnvironment() {
        // The flag picks the environment: true gives production, and false, in the next call,
        // gives sandbox.
        AdjustPurchaseManager.cpp_initialize("app-token", true);
        assertEquals("app-token", AdjustPurchase.config.appToken);
        assertEquals("production", AdjustPurchase.config.environment);

        AdjustPurchaseManager.cpp_initialize("app-token", false);
        assertEquals("sandbox", AdjustPurchase.config.environment);
    }

    @Test
    public void validationHandsBackEveryArgumentAndSucceedsOnlyWhenPassed() {
        AdjustPurchaseManager.cpp_initialize("app-token", false);
        AdjustPurchaseManager.cpp_validateInAppPurchase("key-1", "gems_100", "tx-1", 0.99f, "USD", "US", "receipt-1", "token-1");
        // AdjustPurchase answers every verification with this static state, so the first call
        // above is answered failed and only the second one passes.
        AdjustPurchase.verificationState = ADJPVerificationState.ADJPVerificationStatePassed;
        try {
            AdjustPurchaseManager.cpp_validateInAppPurchase("key-2", "gems_500", "tx-2", 4.5f, "EUR", "FR", "receipt-2", "token-2");
        } finally {
            // Puts back the failed default even if validation throws, since the static state
            // outlives this test.
            AdjustPurchase.verificationState = ADJPVerificationState.ADJPVerificationStateFailed;
        }

        // Each callback starts with whether verification passed and then repeats all eight
        // arguments in their order; the float prices print as 0.99 and 4.5.
        assertEquals(List.of(
                "callbackAdapterAdjust2dxValidation(false, key-1, gems_100, tx-1, 0.99, USD, US, receipt-1, token-1)",
                "callbackAdapterAdjust2dxValidation(true, key-2, gems_500, tx-2, 4.5, EUR, FR, receipt-2, token-2)"),
                GameHarness.lines("NativeGame"));
    }
}
