/* Stand-in for Facebook's App Events SDK, whose ad measurement service can't be had here: keeps the SDK's flags. */
package com.facebook;

public class FacebookSdk {

    public static boolean autoLogAppEventsEnabled = false;
    public static boolean advertiserIDCollectionEnabled = false;

    public static void setAutoLogAppEventsEnabled(boolean enabled) { autoLogAppEventsEnabled = enabled; }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) { advertiserIDCollectionEnabled = enabled; }
}
