/* Stand-in for AppLovin's ad SDK (see AppLovinSdk): ad sizes in dp. */
package com.applovin.sdk;

public class AppLovinAdSize {

    /**
     * Only MREC here; AppLovin also defines BANNER and LEADER.
     */
    public static final AppLovinAdSize MREC = new AppLovinAdSize(300, 250);

    private final int width;
    private final int height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
