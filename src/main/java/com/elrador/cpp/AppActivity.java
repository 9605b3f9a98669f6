/*
 * Records the created activity in mainActivity before it loads the native library and initializes
 * the banner manager, so whatever those two steps run already finds the activity through
 * getContext(); each later onCreate replaces the recorded one.
 */
package com.elrador.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The game's activity: loads the native game and hands itself to the bridges, which reach it
 * through mainActivity and getContext().
 */
public class AppActivity extends Activity {

    public static AppActivity mainActivity = null;

    /**
     * Gives null until onCreate has run once.
     */
    public static Context getContext() { return mainActivity; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        System.loadLibrary("MyGame");
        // Sets the banner height that cpp_getBannerHeight and the banner's layout read.
        MaxAdsBannerManager.getInstance().initialize();
    }
}
