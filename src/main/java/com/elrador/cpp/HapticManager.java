/*
 * Lets native code trigger a long-press haptic on the main activity's content view, but only when
 * that view has haptic feedback enabled; each call looks the view up again.
 */
package com.elrador.cpp;

import android.view.HapticFeedbackConstants;
import android.view.View;

public class HapticManager {

    // Public
    public static boolean cpp_hapticIsAvailable() {
        View rootView = AppActivity.mainActivity.findViewById(android.R.id.content);
        return rootView.isHapticFeedbackEnabled();
    }

    public static void cpp_impactOccurred() {
        if (! HapticManager.cpp_hapticIsAvailable()) return;

        View rootView = AppActivity.mainActivity.findViewById(android.R.id.content);
        rootView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
}
