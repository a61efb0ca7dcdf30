/*
 * Registers property getters with ReflectAccessor, keyed by type and property name: "name" and
 * "simpleName" for Class, "key" and "value" for KeyValuePair. The static helpers read the same
 * four properties from an untyped base.
 */
package com.kwai.network.core;

import com.kwai.network.library.neo2.rpn.util.KeyValuePair;

import unnamed.ClassNameGetter;
import unnamed.LookupGetter;
import unnamed.ValueGetter;
import unnamed.ProviderAdapter;

public class ReflectionBindings {
    public static void registerBindings() {
        ReflectAccessor.putAccessor(Class.class, "name", new ClassNameGetter());
        ReflectAccessor.putAccessor(Class.class, "simpleName", new LookupGetter());
        ReflectAccessor.putAccessor(KeyValuePair.class, "key", new ValueGetter());
        ReflectAccessor.putAccessor(KeyValuePair.class, "value", new ProviderAdapter());

    }

    /**
     * Each helper casts base, so passing another type throws ClassCastException.
     */
    public static Object getClassName(Object base) {
        return ((Class) base).getName();
    }

    public static Object getSimpleClassName(Object base) {
        return ((Class) base).getSimpleName();
    }

    public static Object getKeyValueKey(Object base) {
        return ((KeyValuePair) base).key;
    }

    public static Object getKeyValueValue(Object base) {
        return ((KeyValuePair) base).value;
    }
}
