/* Stand-in for Adjust's purchase verification (see AdjustPurchase): the app's token and environment. */
package com.adjust.sdk.purchase;

public class ADJPConfig {

    public final String appToken;
    public final String environment;

    public ADJPConfig(String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }
}
