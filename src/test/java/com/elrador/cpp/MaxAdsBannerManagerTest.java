/*
 * Checks the banner bridge. Creating a banner adds a MaxAdView at the bottom of the content view
 * in the given colour and reports its load to the native side, and clearing removes it. A second
 * test calls clear and create from a background thread and checks that, once the main looper has
 * run, only the last banner remains.
 */
package com.elrador.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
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

        // The banner is the content view's last child.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof MaxAdView);
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.width);
        // At the default density the height is 50 and matches cpp_getBannerHeight().
        assertEquals(50, frame.height);
        assertEquals(MaxAdsBannerManager.cpp_getBannerHeight(), frame.height, 0f);
        assertEquals(Gravity.BOTTOM, frame.gravity);
        assertEquals(Color.RED, ((ColorDrawable) banner.getBackground()).getColor());
        // MaxAdView reports loaded during create, so the callback is already logged.
        assertEquals(List.of("callbackDidLoadAd()"), GameHarness.lines("NativeGame"));

        MaxAdsBannerManager.cpp_clearBanner();
        assertNull(banner.getParent());
    }

    @Test
    public void bannerMadeAgainFromTheGameThreadReplacesTheOldOne() throws InterruptedException {
        GameHarness.start();
        ViewGroup content = GameHarness.content();
        MaxAdsBannerManager.cpp_createBanner("banner-1", Color.RED);
        // The count with one banner; after the banner is replaced twice it must stay the same.
        int children = content.getChildCount();
        View first = content.getChildAt(children - 1);

        Thread game = new Thread(() -> {
            MaxAdsBannerManager.cpp_clearBanner();
            MaxAdsBannerManager.cpp_createBanner("banner-2", Color.BLUE);
            MaxAdsBannerManager.cpp_createBanner("banner-3", Color.GREEN);
        });
        game.start();
        game.join();
        // Runs whatever the other thread's calls queued on the main looper before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(first.getParent());
        // Clear followed by two creates leaves one banner: banner-2 has been replaced by banner-3,
        // which is last and green.
        assertEquals(children, content.getChildCount());
        assertEquals(Color.GREEN, ((ColorDrawable) content.getChildAt(children - 1).getBackground()).getColor());
    }
}
