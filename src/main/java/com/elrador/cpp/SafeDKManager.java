/*
 * Gives native code the SafeDK user id through a lazily created single instance, and returns a
 * fixed placeholder when SafeDK has no instance.
 */
package com.elrador.cpp;

import com.safedk.android.SafeDK;

//------------------------------------------------------------------------------
public class SafeDKManager {
    //--------------------------------------------------------------------------
    private static SafeDKManager instance = null;

    //--------------------------------------------------------------------------
    private SafeDKManager() {
    }

    //--------------------------------------------------------------------------
    public static SafeDKManager getInstance() {
        // The instance is created on the first call with no locking and is reused afterwards.
        if (instance == null) {
            instance = new SafeDKManager();
        }
        return instance;
    }

    //--------------------------------------------------------------------------
    public static String cpp_getUserId() {
        return SafeDKManager.getInstance().getUserId();
    }

    //--------------------------------------------------------------------------
    private String getUserId() {
        // When SafeDK.getInstance() returns null, the literal "<debug>" is returned in place of a
        // user id.
        if(SafeDK.getInstance() != null) {
            return SafeDK.getInstance().getUserId();
        }

        return "<debug>";
    }
}

//------------------------------------------------------------------------------
