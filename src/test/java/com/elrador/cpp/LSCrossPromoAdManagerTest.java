/*
 * Checks the cross-promotion MREC bridge. After initialize, showing adds the ad to the content
 * view at the frame set beforehand, and hiding removes it. Show and hide before initialize do
 * nothing. The ad's size is reported in pixels, checked at xhdpi.
 */
package com.elrador.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LSCrossPromoAdManagerTest {

    @Before
    public void startWithANewManager() throws ReflectiveOperationException {
        // Drops the static instance so that each test begins uninitialized.
        GameHarness.forget(LSCrossPromoAdManager.class);
        GameHarness.start();
    }

    @Test
    public void mrecShowsAtItsFrameAndHides() {
        ViewGroup content = GameHarness.content();
        int before = content.getChildCount();

        LSCrossPromoAdManager.cpp_initialize();
        LSCrossPromoAdManager.cpp_setFrame(10, 20, 300, 250);
        LSCrossPromoAdManager.cpp_showAd();

        // The ad is added as the last child.
        assertEquals(before + 1, content.getChildCount());
        View mrec = content.getChildAt(before);
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) mrec.getLayoutParams();
        // The frame arrives as given: x and y become the left and top margins, and width and
        // height stay unchanged.
        assertEquals(10, frame.leftMargin);
        assertEquals(20, frame.topMargin);
        assertEquals(300, frame.width);
        assertEquals(250, frame.height);

        LSCrossPromoAdManager.cpp_hideAd();
        assertNull(mrec.getParent());
    }

    @Test
    public void showBeforeInitializeDoesNothing() {
        ViewGroup content = GameHarness.content();
        int before = content.getChildCount();

        LSCrossPromoAdManager.cpp_setFrame(10, 20, 300, 250);
        LSCrossPromoAdManager.cpp_showAd();
        LSCrossPromoAdManager.cpp_hideAd();

        // No view was added, so hide had nothing to remove.
        assertEquals(before, content.getChildCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adSizeIsTheMrecInPixels() {
        // At xhdpi the density is 2, so the 300 × 250 dp MREC is 600 × 500 pixels.
        assertEquals(600, LSCrossPromoAdManager.cpp_getAdWidth());
        assertEquals(500, LSCrossPromoAdManager.cpp_getAdHeight());
    }
}
