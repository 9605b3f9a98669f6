package com.elrador.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaxAdsBannerManagerTest {

    @Test
    public void bannerSitsAtTheBottomInItsColourUntilCleared() {
        GameHarness.start();
        ViewGroup content = GameHarness.content();

        MaxAdsBannerManager.cpp_createBanner("banner-1", Color.RED);

        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof MaxAdView);
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.width);
        assertEquals(50, frame.height);
        assertEquals(MaxAdsBannerManager.cpp_getBannerHeight(), frame.height, 0f);
        assertEquals(Gravity.BOTTOM, frame.gravity);
        assertEquals(Color.RED, ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(List.of("callbackDidLoadAd()"), GameHarness.lines("NativeGame"));

        MaxAdsBannerManager.cpp_clearBanner();
        assertNull(banner.getParent());
    }
}
