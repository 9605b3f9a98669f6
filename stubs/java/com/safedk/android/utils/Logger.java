/* Stand-in for SafeDK (see com.safedk.android.SafeDK): its log, through android.util.Log (tag "SafeDK"). */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) { Log.d("SafeDK", message); }
}
