/*
 * Stand-in for AppLovin's ad SDK, whose service can't be had here: it answers at once, with no
 * network, so the project's code can run.
 */
package com.applovin.sdk;

import android.app.AlertDialog;
import android.content.Context;

public class AppLovinSdk {

    /** Answered at initialization; only tests set another state. */
    public static AppLovinSdkConfiguration.ConsentDialogState consentDialogState =
            AppLovinSdkConfiguration.ConsentDialogState.UNKNOWN;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static final AppLovinSdk instance = new AppLovinSdk();
    private Context context;
    private String mediationProvider;
    private final AppLovinVariableService variableService = new AppLovinVariableService();

    /** One instance; the debugger shows on the context given last. */
    public static AppLovinSdk getInstance(Context context) {
        instance.context = context;
        return instance;
    }

    public void setMediationProvider(String name) { mediationProvider = name; }

    /**
     * Calls back before returning, with no network, unlike AppLovin, which initializes
     * asynchronously.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration(consentDialogState));
    }

    /**
     * A plain dialog naming the provider, not AppLovin's full debugger screen.
     */
    public void showMediationDebugger() {
        new AlertDialog.Builder(context).setTitle("Mediation Debugger").setMessage("Mediation: " + mediationProvider).show();
    }

    public AppLovinVariableService getVariableService() { return variableService; }
}
