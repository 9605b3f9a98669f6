/*
 * Checks the Facebook bridge: app activation, the SDK's event settings, the user id and
 * properties, and events and purchases with their parameters. What the bridge hands to app events
 * is read back from the AppEvents log, one line per call, with parameters printed in key order.
 */
package com.elrador.cpp;

import static com.elrador.cpp.GameHarness.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {

    @Before
    public void start() { GameHarness.start(); }

    @Test
    public void activationReachesAppEvents() {
        FacebookManager.cpp_activateApp();
        // Activation passes the package name of the activity's application.
        assertEquals(List.of("activateApp " + AppActivity.mainActivity.getApplication().getPackageName()), lines("AppEvents"));
    }

    @Test
    public void eventSettingsReachTheSdk() {
        FacebookManager.cpp_setAutoLogAppEventsEnabled(true);
        FacebookManager.cpp_setAdvertiserIDCollectionEnabled(true);
        assertTrue(FacebookSdk.autoLogAppEventsEnabled);
        assertTrue(FacebookSdk.advertiserIDCollectionEnabled);

        FacebookManager.cpp_setAutoLogAppEventsEnabled(false);
        FacebookManager.cpp_setAdvertiserIDCollectionEnabled(false);
        assertFalse(FacebookSdk.autoLogAppEventsEnabled);
        assertFalse(FacebookSdk.advertiserIDCollectionEnabled);
    }

    @Test
    public void userIdIsSetReadBackAndClearedByEmpty() {
        FacebookManager.cpp_setUserId("player-7");
        assertEquals("player-7", FacebookManager.cpp_getUserId());
        // An empty id clears it: reading back gives null, not an empty string.
        FacebookManager.cpp_setUserId("");
        assertNull(FacebookManager.cpp_getUserId());
    }

    @Test
    public void userPropertiesAreHandedOnAsABundle() {
        FacebookManager.cpp_updateUserProperties(Map.of("vip", true, "level", 12, "name", "Ana"));
        // The whole map goes in one updateUserProperties call, and true arrives as 1.
        assertEquals(List.of("updateUserProperties {level=12, name=Ana, vip=1}"), lines("AppEvents"));
    }

    @Test
    public void eventsCarryTheParametersOfKnownTypes() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("int", 3);
        parameters.put("won", false);
        parameters.put("double", 1.5);
        parameters.put("float", 2.5f);
        parameters.put("long", 4L);
        parameters.put("char", 'z');
        parameters.put("string", "text");
        // Null and list values are not of a type the bridge hands on, so the expected line leaves
        // them out.
        parameters.put("null", null);
        parameters.put("list", List.of(1));

        FacebookManager.cpp_logEvent("level_start");
        FacebookManager.cpp_logEvent("level_end", parameters);

        assertEquals(List.of("logEvent level_start {}",
                "logEvent level_end {char=z, double=1.5, float=2.5, int=3, long=4, string=text, won=0}"), lines("AppEvents"));
    }

    @Test
    public void purchaseCarriesAmountAndCurrency() {
        FacebookManager.cpp_logPurchase(0.99, "EUR", Map.of("item", "sword"));
        assertEquals(List.of("logPurchase 0.99 EUR {item=sword}"), lines("AppEvents"));

        // An unknown currency code is not caught: IllegalArgumentException reaches the caller. The
        // int amount 1 is taken as well.
        assertThrows(IllegalArgumentException.class, () -> FacebookManager.cpp_logPurchase(1, "NOT", Map.of()));
    }
}
