/* Stand-in for SafeDK, AppLovin's ad monitoring SDK, which can't be had here: one instance with an id made once. */
package com.safedk.android;

import java.util.UUID;

public class SafeDK {

    private static final SafeDK instance = new SafeDK();
    private final String userId = UUID.randomUUID().toString();

    public static SafeDK getInstance() { return instance; }

    public String getUserId() { return userId; }
}
