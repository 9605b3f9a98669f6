/*
 * Stand-in for the game's native (C++) side, which is not part of this project. It implements the
 * `native` callbacks of the Java bridges: each writes one line through android.util.Log (tag
 * "NativeGame"), the method's name and its arguments, e.g. "callbackAlSdkXDidLoadAd(unit, true)".
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define LINE 2048

static void begin(char *line, const char *function) {
    /* JNI names end in _<method>; the method names hold no underscore */
    snprintf(line, LINE, "%s(", strrchr(function, '_') + 1);
}

static void add(char *line, const char *text) {
    size_t used = strlen(line);
    snprintf(line + used, LINE - used, "%s%s", line[used - 1] == '(' ? "" : ", ", text);
}

static void addString(JNIEnv *env, char *line, jstring value) {
    if (value == NULL) {
        add(line, "null");
        return;
    }
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    add(line, text);
    (*env)->ReleaseStringUTFChars(env, value, text);
}

static void addBoolean(char *line, jboolean value) { add(line, value ? "true" : "false"); }

static void addNumber(char *line, double value) {
    char text[32];
    snprintf(text, sizeof text, "%g", value);
    add(line, text);
}

static void end(JNIEnv *env, char *line) {
    strncat(line, ")", LINE - strlen(line) - 1);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "NativeGame"), (*env)->NewStringUTF(env, line));
}

#define CALLBACK(class, method, ...) \
    JNIEXPORT void JNICALL Java_com_elrador_cpp_##class##_##method(JNIEnv *env, jobject self, ##__VA_ARGS__)
#define BEGIN char line[LINE]; begin(line, __func__)

/* AppLovinManager */

CALLBACK(AppLovinManager, callbackAlSdkXDidInitialize, jboolean consentDialogApplies) {
    BEGIN; addBoolean(line, consentDialogApplies); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidLoadAd, jstring unit, jboolean isInterstitial) {
    BEGIN; addString(env, line, unit); addBoolean(line, isInterstitial); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidFailToLoadAd, jstring unit, jint code) {
    BEGIN; addString(env, line, unit); addNumber(line, code); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidDisplayAd, jstring unit, jboolean isInterstitial) {
    BEGIN; addString(env, line, unit); addBoolean(line, isInterstitial); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidClickAd, jstring unit, jboolean isInterstitial) {
    BEGIN; addString(env, line, unit); addBoolean(line, isInterstitial); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidHideAd, jstring unit, jboolean isInterstitial) {
    BEGIN; addString(env, line, unit); addBoolean(line, isInterstitial); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidFailToDisplayAd, jstring unit, jboolean isInterstitial, jint code) {
    BEGIN; addString(env, line, unit); addBoolean(line, isInterstitial); addNumber(line, code); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidStartRewardedVideoForAd, jstring unit) {
    BEGIN; addString(env, line, unit); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidCompleteRewardedVideoForAd, jstring unit) {
    BEGIN; addString(env, line, unit); end(env, line);
}

CALLBACK(AppLovinManager, callbackAlSdkXDidRewardUserForAd, jstring unit) {
    BEGIN; addString(env, line, unit); end(env, line);
}

/* MaxAdsBannerManager */

CALLBACK(MaxAdsBannerManager, callbackDidLoadAd) { BEGIN; end(env, line); }
CALLBACK(MaxAdsBannerManager, callbackDidFailToLoadAd, jint code) { BEGIN; addNumber(line, code); end(env, line); }
CALLBACK(MaxAdsBannerManager, callbackDidHideAd) { BEGIN; end(env, line); }
CALLBACK(MaxAdsBannerManager, callbackDidFailToDisplayAd, jint code) { BEGIN; addNumber(line, code); end(env, line); }
CALLBACK(MaxAdsBannerManager, callbackDidDisplayAd) { BEGIN; end(env, line); }
CALLBACK(MaxAdsBannerManager, callbackDidClickAd) { BEGIN; end(env, line); }
CALLBACK(MaxAdsBannerManager, callbackDidExpandAd) { BEGIN; end(env, line); }
CALLBACK(MaxAdsBannerManager, callbackDidCollapseAd) { BEGIN; end(env, line); }

/* AdjustPurchaseManager (static: self is the class) */

CALLBACK(AdjustPurchaseManager, callbackAdapterAdjust2dxValidation, jboolean success, jstring key, jstring productId,
         jstring transactionId, jfloat revenue, jstring currency, jstring country, jstring receiptId,
         jstring purchaseToken) {
    BEGIN;
    addBoolean(line, success);
    addString(env, line, key);
    addString(env, line, productId);
    addString(env, line, transactionId);
    addNumber(line, revenue);
    addString(env, line, currency);
    addString(env, line, country);
    addString(env, line, receiptId);
    addString(env, line, purchaseToken);
    end(env, line);
}
