/*
 * Helpers that put typed values into a JSONObject and swallow any exception, plus optString,
 * putList and map conversion. Their guards differ: putString and putInt skip a null target,
 * putBoolean, putJsonArray and putJsonObject skip an empty key, and some skip empty values. No
 * failure ever reaches the caller. putList converts DataRule elements with toJson and writes only
 * when at least one element was collected.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static void putString(JSONObject jSONObject, String str, String str2) {
        // A null target is ignored. A null value still reaches put, which in org.json removes the
        // key.
        if (jSONObject == null) {
            return;
        }
        try {
            jSONObject.put(str, str2);
        } catch (Throwable unused) {
        }
    }

    public static void putInt(JSONObject jSONObject, String str, int i2) {
        if (jSONObject == null) {
            return;
        }
        try {
            jSONObject.put(str, i2);
        } catch (Throwable unused) {
        }
    }

    /**
     * There is no null check here, so a null object throws a NullPointerException, which the
     * Throwable catch swallows.
     */
    public static void putLong(JSONObject jSONObject, String str, long j2) {
        try {
            jSONObject.put(str, j2);
        } catch (Throwable unused) {
        }
    }

    public static void putDouble(JSONObject jSONObject, String str, double d2) {
        try {
            jSONObject.put(str, d2);
        } catch (Throwable unused) {
        }
    }

    public static void putBoolean(JSONObject jSONObject, String str, boolean z) {
        // A null or empty key is skipped. A null target throws inside the try and is swallowed.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            jSONObject.put(str, z);
        } catch (Throwable unused) {
        }
    }

    public static void putJsonArray(JSONObject jSONObject, String str, JSONArray jSONArray) {
        // Null or empty arrays and empty keys are not written, so this never stores an empty
        // array.
        if (jSONArray == null || jSONArray.length() == 0 || TextUtils.isEmpty(str)) {
            return;
        }
        try {
            jSONObject.put(str, jSONArray);
        } catch (Throwable unused) {
        }
    }

    public static void putJsonObject(JSONObject jSONObject, String str, JSONObject jSONObject2) {
        if (jSONObject2 == null || TextUtils.isEmpty(str)) {
            return;
        }
        try {
            jSONObject.put(str, jSONObject2);
        } catch (Throwable unused) {
        }
    }

    public static String optString(JSONObject jSONObject, String str, String str2) {
        try {
            // A missing key gives the default. getString turns non-string values into text. A
            // JSONException or a null object is logged through AppItem.logException and also gives
            // the default.
            return jSONObject.has(str) ? jSONObject.getString(str) : str2;
        } catch (Exception e) {
            AppItem.logException(e);
            return str2;
        }
    }

    public static void putObject(JSONObject jSONObject, String str, Object obj) {
        try {
            jSONObject.put(str, obj);
        } catch (Throwable unused) {
        }
    }

    public static void putList(JSONObject jSONObject, String str, List<?> list) {
        if (list == null) {
            return;
        }
        JSONArray jSONArray = new JSONArray();
        boolean z = false;
        // Element types are tested in order. A Float is widened to double first, and
        // JSONArray.put(double) rejects NaN and infinity with a JSONException, so such an element
        // is skipped.
        for (Object obj : list) {
            if (obj instanceof DataRule) {
                jSONArray.put(((DataRule) obj).toJson());
                z = true;
            } else if (obj instanceof String) {
                jSONArray.put(obj);
                z = true;
            } else if (obj instanceof Integer) {
                jSONArray.put(obj);
                z = true;
            } else if (obj instanceof Long) {
                jSONArray.put(obj);
                z = true;
            } else if (obj instanceof JSONObject) {
                jSONArray.put(obj);
                z = true;
            } else if (obj instanceof JSONArray) {
                jSONArray.put(obj);
                z = true;
            } else if (obj instanceof Double) {
                jSONArray.put(obj);
                z = true;
            } else if (obj instanceof Boolean) {
                jSONArray.put(obj);
                z = true;
            } else if (obj instanceof Float) {
                try {
                    jSONArray.put((double) ((Float) obj).floatValue());
                    z = true;
                } catch (JSONException unused) {
                }
            } else {
                // An unsupported element ends the list; the elements collected so far are still written.
                break;
            }
        }
        // z records whether any element was added; putJsonArray would also skip an empty array.
        if (z) {
            putJsonArray(jSONObject, str, jSONArray);
        }
    }

    public static <T> void putMap(JSONObject jSONObject, String str, Map<String, T> map) {
        if (map == null) {
            return;
        }
        try {
            // Map values are stored as they are. A JSONException from put is ignored.
            jSONObject.put(str, toJsonObject(map));
        } catch (JSONException unused) {
        }
    }

    public static void putSerializable(JSONObject jSONObject, String str, DataRule dataRule) {
        if (dataRule == null) {
            return;
        }
        try {
            jSONObject.put(str, dataRule.toJson());
        } catch (JSONException unused) {
        }
    }

    public static <T> JSONObject toJsonObject(Map<String, T> map) {
        JSONObject jSONObject = new JSONObject();
        // Entries are copied in map iteration order. The try wraps the whole loop, so the first
        // failing put stops the copy and keeps the entries already added.
        if (!map.isEmpty()) {
            try {
                for (Map.Entry<String, T> entry : map.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception unused) {
            }
        }
        return jSONObject;
    }
}
