/*
 * Wraps SharedPreferences obtained from the ServiceManager context, and falls back to the caller's
 * default or skips the write when preferences can't be obtained. String values pass through
 * LogHelper: putSpString encodes on request, and getSpString decodes any value LogHelper reports
 * as encoded.
 */
package com.kwai.network.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

public class SpUtils {

    public static String getSpString(String spPrefName, String key, String defaultValue) {
        SharedPreferences prefs = getPrefs(spPrefName);
        if (prefs != null) {
            String valueStr = prefs.getString(key, defaultValue);
            // An empty stored string is treated like a missing one and yields defaultValue.
            if (valueStr == null || TextUtils.isEmpty(valueStr)) {
                return defaultValue;
            }
            // A value equal to the default is returned without the decode check.
            boolean isDefaultValueSame = TextUtils.equals(valueStr, defaultValue);
            if (!isDefaultValueSame) {
                if (LogHelper.isEncoded(valueStr)) {
                    valueStr = LogHelper.decode(valueStr);
                }
            }
            return valueStr;
        } else {
            return defaultValue;
        }
    }

    public static boolean getSpBoolean(String spPrefName, final String key, boolean defaultValue) {
        SharedPreferences prefs = getPrefs(spPrefName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getBoolean(key, defaultValue);
    }

    @Nullable
    public static SharedPreferences getPrefs(final String spPrefName) {
        try {
            // Any failure, including a null context, is logged and turns into null. Each caller
            // treats null as "use the default" or "skip the write".
            return ServiceManager.getContext().getSharedPreferences(spPrefName, Context.MODE_PRIVATE);
        } catch (Throwable e) {
            Logger2.printError(e);
        }
        return null;
    }

    public static void putSpString(String spPrefName, String key, String value, boolean isEncrypt) {
        SharedPreferences prefs = getPrefs(spPrefName);
        if (prefs == null) {
            return;
        }

        String realValue = value;
        // Values already reported as encoded are not encoded again, so repeated writes don't stack
        // encodings. apply() commits the write asynchronously.
        if (isEncrypt && !LogHelper.isEncoded(value)) {
            realValue = LogHelper.encode(value);
        }

        prefs.edit().putString(key, realValue).apply();
    }
}
