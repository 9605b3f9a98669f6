/* Stand-in for AppLovin's cross-promotion (see AppLovinSdk): the MREC is a plain solid view at its frame. */
package com.applovin.sdk.unity.crosspromo;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AppLovinCrossPromo {

    private final Activity activity;
    private View mrec;

    public AppLovinCrossPromo(Activity activity) { this.activity = activity; }

    public void showCrossPromoMRec(int x, int y, int width, int height, int rotation) {
        hideCrossPromoMRec();
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(width, height);
        frame.leftMargin = x;
        frame.topMargin = y;
        mrec = new View(activity);
        mrec.setBackgroundColor(Color.rgb(0, 120, 215));
        mrec.setRotation(rotation);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mrec, frame);
    }

    public void hideCrossPromoMRec() {
        if (mrec != null) {
            ((ViewGroup) mrec.getParent()).removeView(mrec);
            mrec = null;
        }
    }
}
