/*
 * Shows and hides full-screen dimming overlays, each with a centred spinner and keyed by a string
 * id that the caller supplies. cpp_show builds an overlay, records it in the static map and posts
 * a 300 ms fade-in on the UI thread. cpp_hide drops the map entry and posts a 300 ms fade-out that
 * removes the view when the fade ends. The map alone decides whether an id counts as shown, so a
 * repeated show, or a hide of an unknown id, does nothing.
 */
package com.elrador.cpp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.HashMap;

//------------------------------------------------------------------------------
public class NativeWaitingLayer {
    //--------------------------------------------------------------------------
    private static HashMap<String, FrameLayout> waitingLayers = new HashMap<String, FrameLayout>();

    //--------------------------------------------------------------------------
    public static void cpp_show(String waitingLayerId) {
        // An id already in the map is left as it is, so showing it twice adds no second overlay.
        if(!waitingLayers.containsKey(waitingLayerId)) {
            // create waiting layer
            final ViewGroup rootView = AppActivity.mainActivity.findViewById(android.R.id.content);
            FrameLayout layer = new FrameLayout(AppActivity.getContext());
            layer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // A clickable layer consumes touches, so taps on the overlay do not reach the views
            // beneath it.
            layer.setClickable(true);

            FrameLayout background = new FrameLayout(AppActivity.getContext());
            background.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            background.setBackgroundColor(Color.BLACK);
            // The alpha is set on the background child only, so the screen is dimmed to 0.7 black
            // while the spinner stays fully opaque.
            background.setAlpha(0.7f);

            ProgressBar progress = new ProgressBar(AppActivity.getContext(), null, android.R.attr.progressBarStyleLarge);
            progress.setIndeterminate(true);
            progress.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.gravity = Gravity.CENTER;
            progress.setLayoutParams(progressParams);

            layer.addView(background);
            layer.addView(progress);

            // The layer is recorded before the UI task runs, so a hide called right after show
            // still finds it.
            waitingLayers.put(waitingLayerId, layer);

            AppActivity.mainActivity.runOnUiThread(() -> {
                rootView.addView(layer);

                // The alpha starts at 0 after the view is added, so the fade runs from invisible
                // to 1.0 over 300 ms.
                layer.setAlpha(0);
                layer.setVisibility(View.VISIBLE);

                layer
                .animate()
                .setDuration(300)
                .alpha(1.0f);
            });
        }
    }

    //--------------------------------------------------------------------------
    public static void cpp_hide(String waitingLayerId) {
        if(waitingLayers.containsKey(waitingLayerId)) {
            final ViewGroup rootView = AppActivity.mainActivity.findViewById(android.R.id.content);
            final FrameLayout layer = waitingLayers.get(waitingLayerId);
            // The entry is removed at once, so a show with the same id during the fade-out builds
            // a fresh layer.
            waitingLayers.remove(waitingLayerId);

            AppActivity.mainActivity.runOnUiThread(() -> {
                layer
                .animate()
                .setDuration(300)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view leaves the hierarchy only once the fade-out has finished.
                        rootView.removeView(layer);
                    }
                });
            });
        }
    }
}

//------------------------------------------------------------------------------
