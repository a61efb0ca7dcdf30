/*
 * Keeps objects in a static concurrent map keyed by the decimal string of their hashCode, so each
 * can be taken out once by that key; for example, hashCode 42 is stored under "42".
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectCache {
    public final static Map<String, Object> objects = new ConcurrentHashMap<>();

    public static <T> void cacheObject(@Nullable T obj) {
        if (obj != null) {
            String key = "" + obj.hashCode();
            // If an entry already uses this hash, the new object is not stored, so of two objects
            // with equal hash codes only the first is kept.
            if (!objects.containsKey(key)) {
                synchronized (ObjectCache.class) {
                    objects.put(key, obj);
                }
            }
        }
    }

    @Nullable
    public static <T> T takeObject(@Nullable String hashcode, @Nullable Class<T> clazz) {
        if (hashcode != null) {
            if (objects.containsKey(hashcode)) {
                synchronized (ObjectCache.class) {
                    // The entry is removed even when its class differs from clazz. It is returned
                    // only on an exact class match, not for a subclass.
                    Object object = objects.remove(hashcode);
                    if (object != null && object.getClass() == clazz) {
                        return (T) object;
                    }
                }
            }
        }
        return null;
    }
}
