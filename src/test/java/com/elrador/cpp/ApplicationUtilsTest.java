/*
 * Checks the bridge's device and app helpers: locale and country, timezone offset, unique ids,
 * system version, flag emoji, screen padding, text case, store review, email and clipboard. Locale
 * and time zone are process-wide defaults, so tests change them directly and both are restored
 * after each test. The review and email tests read Robolectric's record of started activities, and
 * turn activity checking on so that an intent nothing resolves cannot start.
 */
package com.elrador.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ApplicationUtilsTest {

    /**
     * Captured when the test instance is made, before any test changes the defaults.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone timeZone = TimeZone.getDefault();

    @Before
    public void start() { GameHarness.start(); }

    @After
    public void restoreLocaleAndZone() {
        Locale.setDefault(locale);
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void localeCodeAndCountry() {
        Locale.setDefault(Locale.FRANCE);
        // Language and country are joined with an underscore.
        assertEquals("fr_FR", ApplicationUtils.cpp_getCurrentLocaleCode());
        assertEquals("FR", ApplicationUtils.cpp_getCurrentCountry());
    }

    @Test
    public void timezoneOffsetIsInSeconds() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        // The offset is in seconds: 5.5 hours × 3600 = 19800.
        assertEquals(19800, ApplicationUtils.cpp_getTimezoneOffset());
    }

    @Test
    public void uniqueIdentifierIsANewUuidEachCall() {
        String first = ApplicationUtils.cpp_generateUniqueIdentifier();
        // Parsing and printing back gives the same text only for a UUID in its standard lowercase
        // form.
        assertEquals(first, UUID.fromString(first).toString());
        // A second call gives a different id, so nothing is cached.
        assertNotEquals(first, ApplicationUtils.cpp_generateUniqueIdentifier());
    }

    @Test
    public void systemVersionIsAndroidsRelease() {
        assertEquals("15", ApplicationUtils.cpp_getSystemVersion());
    }

    @Test
    public void countryEmojiIsTheFlagOfTwoLetters() {
        Locale.setDefault(Locale.FRANCE);
        assertEquals("\uD83C\uDDFA\uD83C\uDDF8", ApplicationUtils.cpp_getCountryEmoji("US"));
        // Lower case is accepted: fr gives the same pair as the French default does for empty
        // input below.
        assertEquals("\uD83C\uDDEB\uD83C\uDDF7", ApplicationUtils.cpp_getCountryEmoji("fr"));
        // Empty input falls back to the default locale's country, FR here.
        assertEquals("\uD83C\uDDEB\uD83C\uDDF7", ApplicationUtils.cpp_getCountryEmoji(""));
        // Anything other than exactly two letters gives an empty string; both a digit and a single
        // letter do.
        assertEquals("", ApplicationUtils.cpp_getCountryEmoji("U1"));
        assertEquals("", ApplicationUtils.cpp_getCountryEmoji("U"));
        Locale.setDefault(Locale.ENGLISH);
        // Locale.ENGLISH has no country, so the fallback is empty and so is the result.
        assertEquals("", ApplicationUtils.cpp_getCountryEmoji(""));
    }

    @Test
    public void paddingIsTheStatusBarBeyond24dp() {
        Resources resources = AppActivity.mainActivity.getResources();
        float density = resources.getDisplayMetrics().density;
        // The status bar height in dp, truncated: its pixels divided by the density.
        int statusBarDp = (int) (resources.getDimension(resources.getIdentifier("status_bar_height", "dimen", "android")) / density);

        // The top padding is the bar's height beyond 24 dp, in pixels and rounded: a 25 dp bar at
        // density 2 gives round(1 × 2) = 2, and a bar of 24 dp or less gives 0.
        assertEquals(Math.round(Math.max(0, statusBarDp - 24) * density), ApplicationUtils.cpp_getTopPadding(), 0f);
        assertEquals(0f, ApplicationUtils.cpp_getBottomPadding(), 0f);
    }

    @Test
    public void textCase() {
        // Accented letters change case too, and the digit stays as it is.
        assertEquals("ÉPÉE 2", ApplicationUtils.cpp_toUppercase("épée 2"));
        assertEquals("épée 2", ApplicationUtils.cpp_toLowercase("ÉPÉE 2"));
    }

    @Test
    public void reviewOpensTheStoreOrElseItsWebPage() {
        Application application = RuntimeEnvironment.getApplication();
        ApplicationUtils.cpp_askReview("com.example.game");
        // Without activity checking every intent starts, so the first try, the store's market URI,
        // is the one recorded.
        assertEquals(Uri.parse("market://details?id=com.example.game"), shadowOf(application).getNextStartedActivity().getData());

        // With checking on, an intent starts only if something resolves it; only the web page is
        // registered below, so the market intent fails and the store's web page is started
        // instead.
        shadowOf(application).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(web, browser);

        ApplicationUtils.cpp_askReview("com.example.game");
        assertEquals(web.getData(), shadowOf(application).getNextStartedActivity().getData());
    }

    @Test
    public void emailOpensAMailAppOrIsDropped() {
        Application application = RuntimeEnvironment.getApplication();
        ApplicationUtils.cpp_openEmail("support@example.com", "Level 3 & more");
        Intent mail = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is percent-encoded: spaces become %20 and & becomes %26.
        assertEquals("mailto:support@example.com?subject=Level%203%20%26%20more", mail.getData().toString());

        // With checking on, nothing resolves the mailto intent, so nothing starts and no exception
        // reaches the caller.
        shadowOf(application).checkActivities(true);
        ApplicationUtils.cpp_openEmail("support@example.com", "Hello");
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void textIsCopiedToTheClipboard() {
        ApplicationUtils.cpp_copyToClipboard("ABCD-1234");
        ClipboardManager clipboard = (ClipboardManager) AppActivity.mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip holds the text.
        assertEquals("ABCD-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
