/*
 * Static helpers that native code calls for locale, time zone, identifiers, display padding, text
 * case, store and email intents and the clipboard. Several of them need AppActivity's main
 * activity or context to exist before they are called. Intent launches go through startActivity at
 * the bottom.
 */
package com.elrador.cpp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.applovin.sdk.AppLovinSdkUtils;
import com.safedk.android.utils.Logger;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class ApplicationUtils {

    // Public
    public static String cpp_getCurrentLocaleCode() {
        return Locale.getDefault().toString();
    }

    public static String cpp_getCurrentCountry() {
        // Empty when the default locale has no country, which cpp_getCountryEmoji then turns into
        // an empty result.
        return Locale.getDefault().getCountry();
    }

    public static int cpp_getTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        // getOffset returns milliseconds, including daylight saving at this instant, so dividing
        // by 1000 gives seconds; UTC+2 yields 7200000 / 1000 = 7200, and zones west of UTC give
        // negative values.
        int offsetFromUtc = tz.getOffset(now.getTime()) / 1000;

        return offsetFromUtc;
    }

    public static String cpp_generateUniqueIdentifier() {
        return UUID.randomUUID().toString();
    }

    public static String cpp_getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String cpp_getCountryEmoji(String countryCode) {
        // An empty argument falls back to the device country, and upper-casing lets lower-case
        // codes map to the same flag.
        countryCode = countryCode.isEmpty() ? cpp_getCurrentCountry() : countryCode;
        countryCode = countryCode.toUpperCase();

        final int A = 65;
        final int RIS = 127462; // region indicator symbol
        // A code shorter than two characters, such as a locale with no country, gives no flag.
        if (countryCode.length() < 2) {
            return "";
        }
        int one = Character.codePointAt(countryCode, 0);
        int two = Character.codePointAt(countryCode, 1);
        if(!Character.isLetter(countryCode.charAt(0)) || !Character.isLetter(countryCode.charAt(1)))
        {
            return "";
        }
        // Each letter is shifted into the Unicode regional indicator range, whose first symbol
        // matches A. For FR, F is 70 and 70 + 127462 - 65 = 127467, and the two symbols together
        // render as a flag.
        String result = new String(Character.toChars(one + RIS - A));
        result += new String(Character.toChars(two + RIS - A));
        return result;
    }

    public static float cpp_getTopPadding() {
        float topPadding = 0;
        int resourceId = AppActivity.mainActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Converts the status bar height from pixels to dp, dropping any fraction. Only the
            // part above 24 dp becomes padding, so a 32 dp bar gives dpToPx of 8 and a 24 dp bar
            // gives 0.
            int statusBarHeightDp = (int)(AppActivity.mainActivity.getResources().getDimension(resourceId) / AppActivity.mainActivity.getResources().getDisplayMetrics().density);
            if (statusBarHeightDp > 24) {
                topPadding = AppLovinSdkUtils.dpToPx(AppActivity.getContext(), statusBarHeightDp - 24);
            }
        }

        return topPadding;
    }

    public static float cpp_getBottomPadding() {
        return 0;
    }

    public static String cpp_toUppercase(String value) {
        return value.toUpperCase();
    }

    public static String cpp_toLowercase(String value) {
        return value.toLowerCase();
    }

    public static void cpp_askReview(final String androidBundleId) {
        Context context = AppActivity.getContext();

        try {
            // Tries the store app through the market scheme first; if no activity handles it, the
            // same listing opens as a web page.
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + androidBundleId)));
        } catch (ActivityNotFoundException ex) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + androidBundleId)));
        }
    }

    public static void cpp_openEmail(String to, String subject) {
        // Only the subject is encoded; the address is inserted as given.
        String uriText = "mailto:" + to + "?subject=" + Uri.encode(subject);

        Intent emailIntent = new Intent( Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(uriText));

        // When no app handles mailto, the exception is caught and the call does nothing.
        try {
            startActivity(AppActivity.getContext(), emailIntent);
        } catch (android.content.ActivityNotFoundException e) {

        }
    }

    public static void cpp_copyToClipboard(String text) {
        // Devices before Honeycomb only offer the older text clipboard manager; newer ones take a
        // plain-text ClipData labelled Copied Text.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) AppActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) AppActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
