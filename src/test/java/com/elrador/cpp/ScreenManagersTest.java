/*
 * Each test starts the activity and keeps its content view, which the three bridges act on.
 * Haptics follow the view's own feedback setting. The interaction blocker and the waiting layer
 * are views added to the content view and removed again. The waiting layer fades, so its test
 * advances the main looper's clock to let the animations finish.
 */
package com.elrador.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** HapticManager, InteractionsManager and NativeWaitingLayer, on the activity's content view. */
@RunWith(RobolectricTestRunner.class)
public class ScreenManagersTest {

    private ViewGroup content;

    @Before
    public void start() {
        GameHarness.start();
        content = GameHarness.content();
    }

    @Test
    public void hapticsFollowTheContentViewsSetting() {
        content.setHapticFeedbackEnabled(false);
        assertFalse(HapticManager.cpp_hapticIsAvailable());
        HapticManager.cpp_impactOccurred();
        // -1 means no feedback was performed: with the view's setting off, the bridge reports
        // unavailable and does nothing.
        assertEquals(-1, shadowOf(content).lastHapticFeedbackPerformed());

        content.setHapticFeedbackEnabled(true);
        assertTrue(HapticManager.cpp_hapticIsAvailable());
        HapticManager.cpp_impactOccurred();
        // With the setting on, an impact is performed as LONG_PRESS.
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(content).lastHapticFeedbackPerformed());
    }

    @Test
    public void ignoringInteractionsAddsOneClickableOverlayUntilTheEnd() {
        int before = content.getChildCount();

        InteractionsManager.cpp_beginIgnoringInteractionEvents();
        // Beginning twice adds a single overlay, because the calls aren't counted.
        InteractionsManager.cpp_beginIgnoringInteractionEvents();
        assertEquals(before + 1, content.getChildCount());
        View overlay = content.getChildAt(before);
        // The overlay is clickable and fills the content view, so it takes the touches.
        assertTrue(overlay.isClickable());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);

        InteractionsManager.cpp_endIgnoringInteractionEvents();
        // One end removes the overlay, despite the two begins.
        assertNull(overlay.getParent());

        InteractionsManager.cpp_beginIgnoringInteractionEvents();
        // The next begin puts the same overlay view back rather than making a new one.
        assertSame(content, overlay.getParent());
        InteractionsManager.cpp_endIgnoringInteractionEvents();
    }

    @Test
    public void waitingLayerFadesInOncePerIdAndFadesOutOnHide() {
        int before = content.getChildCount();

        NativeWaitingLayer.cpp_show("purchase");
        // A second show with the same id adds nothing.
        NativeWaitingLayer.cpp_show("purchase");
        assertEquals(before + 1, content.getChildCount());
        FrameLayout layer = (FrameLayout) content.getChildAt(before);
        assertTrue(layer.isClickable());
        // The layer starts fully transparent and fades in.
        assertEquals(0f, layer.getAlpha(), 0f);
        View background = layer.getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) background.getBackground()).getColor());
        // The layer's background is black at 70% opacity, under the spinner.
        assertEquals(0.7f, background.getAlpha(), 0f);
        assertTrue(((ProgressBar) layer.getChildAt(1)).isIndeterminate());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After 400 ms the fade-in has finished.
        assertEquals(1f, layer.getAlpha(), 0f);

        NativeWaitingLayer.cpp_hide("purchase");
        // Hide starts the fade-out, and the layer stays attached until the fade ends.
        assertSame(content, layer.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(layer.getParent());

        NativeWaitingLayer.cpp_show("purchase");
        // Once the layer has been removed, the next show builds a new one.
        assertNotSame(layer, content.getChildAt(before));
        NativeWaitingLayer.cpp_hide("purchase");
    }
}
