/*
 * Stand-in for Facebook's App Events SDK (see com.facebook.FacebookSdk): keeps the user id, and
 * writes each activation, event, purchase and user-properties update it would queue for sending
 * through android.util.Log (tag "AppEvents"), parameters sorted by name.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {

    private static final String TAG = "AppEvents";
    private static String userId = null;

    public interface Callback {
        void onCompleted();
    }

    private AppEventsLogger() {}

    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }

    public static void activateApp(Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName());
    }

    public static String getUserID() { return userId; }

    /**
     * Kept only in memory; Facebook's SDK stores the user id across launches.
     */
    public static void setUserID(String id) { userId = id; }

    public static void clearUserID() { userId = null; }

    /**
     * The callback runs at once with no response, whereas Facebook's takes a GraphRequest.Callback
     * called with the server's reply.
     */
    public static void updateUserProperties(Bundle properties, Callback callback) {
        Log.d(TAG, "updateUserProperties " + describe(properties));
        if (callback != null) callback.onCompleted();
    }

    public void logEvent(String name) { logEvent(name, new Bundle()); }

    public void logEvent(String name, Bundle parameters) {
        Log.d(TAG, "logEvent " + name + " " + describe(parameters));
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        Log.d(TAG, "logPurchase " + amount.toPlainString() + " " + currency.getCurrencyCode() + " " + describe(parameters));
    }

    private static String describe(Bundle bundle) {
        Map<String, Object> sorted = new TreeMap<>();
        for (String key : bundle.keySet()) sorted.put(key, bundle.get(key));
        return sorted.toString();
    }
}
