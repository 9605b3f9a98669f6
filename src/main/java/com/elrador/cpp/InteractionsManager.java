/*
 * Blocks touch input for native code by laying a full-screen clickable FrameLayout over the
 * activity's content view, then removing it again.
 */
package com.elrador.cpp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InteractionsManager {

    // Private
    private static FrameLayout layout;

    // Public
    public static void cpp_beginIgnoringInteractionEvents() {
        final ViewGroup rootView = AppActivity.mainActivity.findViewById(android.R.id.content);

        // The overlay is built once and reused; its clickable flag makes it consume touches, so
        // views beneath never receive them.
        if (layout == null) {
            layout = new FrameLayout(AppActivity.getContext());

            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT
            );
            layout.setLayoutParams(layoutParams);
            layout.setClickable(true);
        }

        Runnable action = () -> {
            // Skips the add when the overlay is still attached, since adding a view that already
            // has a parent throws.
            if (layout.getParent() == null)
                rootView.addView(layout);

            layout.setVisibility(View.VISIBLE);
        };
        AppActivity.mainActivity.runOnUiThread(action);
    }

    public static void cpp_endIgnoringInteractionEvents() {
        final ViewGroup rootView = AppActivity.mainActivity.findViewById(android.R.id.content);

        // Removal is posted to the UI thread like the add, so it runs after any add posted
        // earlier.
        Runnable action = () -> rootView.removeView(layout);
        AppActivity.mainActivity.runOnUiThread(action);
    }
}
