/* Stand-in for AppLovin's ad SDK (see AppLovinSdk): remote variables, here a map that only tests fill. */
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinVariableService {

    public static final Map<String, String> variables = new HashMap<>();

    public String getString(String key, String defaultValue) { return variables.getOrDefault(key, defaultValue); }
}
