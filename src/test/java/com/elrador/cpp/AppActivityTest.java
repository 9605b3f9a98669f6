/*
 * Starts the activity at xhdpi and checks that creation publishes it through mainActivity and
 * getContext() and sets the banner height.
 */
package com.elrador.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void startsAsTheGameActivityWithTheBannerHeightSet() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity.mainActivity);
        assertSame(activity, AppActivity.getContext());
        // xhdpi has a density of 2, so the banner's 50 at the default density becomes 100 here.
        assertEquals(100f, MaxAdsBannerManager.cpp_getBannerHeight(), 0f);
    }
}
