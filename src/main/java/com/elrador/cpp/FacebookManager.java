/*
 * Forwards app-event logging from native code to the Facebook SDK through static cpp_ methods that
 * call a lazily created singleton. Event, purchase and user-property calls convert their parameter
 * maps to a Bundle with hashMapToBundle. Events and purchases share one AppEventsLogger, created
 * from the main activity on first use. The user id and SDK flags are set through static SDK calls
 * and keep no state here.
 */
package com.elrador.cpp;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public class FacebookManager {

    private static FacebookManager instance = null;
    private FacebookManager() {}
    public static FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        return instance;
    }

    // Private
    private AppEventsLogger logger = null;
    /**
     * Builds the logger on first use and reuses it, so the main activity must exist before the
     * first event is logged.
     */
    private AppEventsLogger getLogger() {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(AppActivity.mainActivity);
        }
        return logger;
    }

    /**
     * Copies each entry by its runtime type. Booleans become 1 or 0 ints, and values of any other
     * type, or null, are dropped without notice. For example, level 3, vip true and name x yield
     * ints 3 and 1 and one string.
     */
    private Bundle hashMapToBundle(Map<String, Object> parameters) {
        Bundle bundle = new Bundle();
        for ( Map.Entry<String, Object> entry : parameters.entrySet() ) {
            if (entry.getValue() instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer)entry.getValue());
            }
            else  if (entry.getValue() instanceof Boolean) {
                bundle.putInt(entry.getKey(),  ((Boolean)entry.getValue())? 1 : 0);
            }
            else  if (entry.getValue() instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double)entry.getValue());
            }
            else  if (entry.getValue() instanceof Float) {
                bundle.putFloat(entry.getKey(), (Float)entry.getValue());
            }
            else  if (entry.getValue() instanceof Long) {
                bundle.putLong(entry.getKey(), (Long)entry.getValue());
            }
            else  if (entry.getValue() instanceof Character) {
                bundle.putChar(entry.getKey(), (Character)entry.getValue());
            }
            else  if (entry.getValue() instanceof String) {
                bundle.putString(entry.getKey(), (String)entry.getValue());
            }
        }
        return bundle;
    }

    private void activateApp() {
        AppEventsLogger.activateApp(AppActivity.mainActivity.getApplication());
    }

    private void setAutoLogAppEventsEnabled(boolean enabled) {
        FacebookSdk.setAutoLogAppEventsEnabled(enabled);
    }

    private void setAdvertiserIDCollectionEnabled(boolean enabled) {
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled);
    }

    private String getUserId() {
        return AppEventsLogger.getUserID();
    }

    private void setUserId(String userId) {
        // An empty string clears the stored user id instead of setting it; a null argument throws
        // here.
        if (userId.isEmpty()) {
            AppEventsLogger.clearUserID();
        }
        else {
            AppEventsLogger.setUserID(userId);
        }
    }

    private void updateUserProperties(Map<String, Object> properties) {
        Bundle bundle = hashMapToBundle(properties);

        // Uses the same conversion as events, so unsupported value types are left out of the
        // properties; no completion callback is passed.
        AppEventsLogger.updateUserProperties(bundle, null);
    }

    private void logEvent(String eventName) {
        getLogger().logEvent(eventName);
    }

    private void logEvent(String eventName, Map<String, Object> parameters) {
        Bundle bundle = hashMapToBundle(parameters);

        getLogger().logEvent(eventName, bundle);
    }

    private void logPurchase(double amount, String currency, Map<String, Object> parameters) {
        Bundle bundle = hashMapToBundle(parameters);

        // BigDecimal.valueOf goes through the double's string form, so 9.99 becomes exactly 9.99
        // rather than its binary expansion.
        BigDecimal purchaseAmount = BigDecimal.valueOf(amount);
        // Currency.getInstance throws for a code that is not an ISO 4217 currency, so an unknown
        // code stops the purchase from being logged.
        Currency currencyType = Currency.getInstance(currency);

        getLogger().logPurchase(purchaseAmount, currencyType, bundle);
    }

    // Public
    public static void cpp_activateApp() { FacebookManager.getInstance().activateApp(); };
    public static void cpp_setAutoLogAppEventsEnabled(boolean enabled) { FacebookManager.getInstance().setAutoLogAppEventsEnabled(enabled); };
    public static void cpp_setAdvertiserIDCollectionEnabled(boolean enabled) { FacebookManager.getInstance().setAdvertiserIDCollectionEnabled(enabled); };
    public static String cpp_getUserId() {
        return FacebookManager.getInstance().getUserId();
    }
    public static void cpp_setUserId(String userId) {
        FacebookManager.getInstance().setUserId(userId);
    }

    public static void cpp_updateUserProperties(Map<String, Object> properties) {
        FacebookManager.getInstance().updateUserProperties(properties);
    }
    public static void cpp_logEvent(String eventName) {
        FacebookManager.getInstance().logEvent(eventName);
    }
    public static void cpp_logEvent(String eventName, Map<String, Object> parameters) {
        FacebookManager.getInstance().logEvent(eventName, parameters);
    }
    public static void cpp_logPurchase(double amount, String currency, Map<String, Object> parameters) {
        FacebookManager.getInstance().logPurchase(amount, currency, parameters);
    }
}
