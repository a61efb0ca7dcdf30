/*
 * Turns a property name into a cached Getter that reads that property from objects of a class by
 * reflection. getAccessor handles "class" specially, then searches declared fields up the
 * superclass chain, and only if none exists looks for a no-argument method whose name is derived
 * from the property. Every lookup result is cached per class and name, including one that found
 * nothing. putAccessor lets callers install their own Getter under the same cache.
 */
package com.kwai.network.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ErrorParams;

/**
 * 处理属性访问, 支持 java 语法
 */
public class ReflectAccessor {

    /**
     * Maps class to property name to Getter; a miss is stored as a getter with neither method nor
     * field set.
     */
    public static final HashMap<Class, HashMap<String, Getter>> cache = new HashMap<Class, HashMap<String, Getter>>();

    public static interface Getter {
        Object get(Object object);
    }

    public static class FieldOrMethodGetter implements Getter {

        public Method method;
        public Field field;

        public FieldOrMethodGetter() {}

        @Override
        public Object get(Object object) {
            // A method wins over a field; any reflection exception is swallowed and null is
            // returned.
            if (method != null) try {
                return method.invoke(object);
            } catch (Exception e) {
                // Ignore.
            }
            else if (field != null) try {
                return field.get(object);
            } catch (Exception e) {
                // Ignore
            }
            return null;
        }
    }

    /**
     * Returns the runtime class of the object passed in, for the "class" property.
     */
    public static final Getter classGetter = new FieldOrMethodGetter() {
        @Override
        public Object get(Object object) {
            return object.getClass();
        }
    };

    public static Getter getAccessor(Class clazz, String property) {
        HashMap<String, Getter> getterMap = cache.get(clazz);
        Getter getter = null;
        if (getterMap == null) {
            getterMap = new HashMap<String, Getter>();
            cache.put(clazz, getterMap);
        } else {
            getter = getterMap.get(property);
        }
        if (getter != null) return getter;
        if ("class".equals(property)) {
            getterMap.put(property, getter = classGetter);
            return getter;
        }
        FieldOrMethodGetter getter1 = new FieldOrMethodGetter();
        Class tmpClazz = clazz;
        Field field = null;
        // getDeclaredField also finds private fields, which is why setAccessible is called on the
        // result.
        while (true) {
            if (tmpClazz == null) break;
            try {
                field = tmpClazz.getDeclaredField(property);
                break;
            } catch (NoSuchFieldException e) {
                tmpClazz = tmpClazz.getSuperclass();
            }
        }
        if (field == null) {
            String methodName = property;
            // Names like "isReady" or "hasItems" are used unchanged as method names. The length
            // check sends a three-character "isA" to the get branch, which gives "getIsA".
            if (property.startsWith("is") && property.length() > 3 && property.charAt(2) >= 'A' && property.charAt(2) <= 'Z') {
                methodName = property;
            } else if (property.startsWith("has") && property.length() > 4 && property.charAt(3) >= 'A' && property.charAt(3) <= 'Z') {
                methodName = property;
            } else if (property.startsWith("__") && property.length() > 4 && property.endsWith("__")) { // 最外层类属性
                methodName = ErrorParams.strip(2, 2, property);
            } else {
                // Otherwise an ASCII lowercase first letter is uppercased and "get" is prefixed,
                // so "name" becomes "getName".
                char first = property.charAt(0);
                first = first >= 'a' && first <= 'z' ? (char) (first - ('a' - 'A')) : first;
                methodName = "get" + first + property.substring(1);
            }
            Method method = null;
            tmpClazz = clazz;
            while (tmpClazz != null) {
                try {
                    method = tmpClazz.getDeclaredMethod(methodName);
                    if (method.getParameterTypes().length == 0) {
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // Ignore
                }
                tmpClazz = tmpClazz.getSuperclass();
                // A level with no usable method moves up and clears method, so the loop ends with
                // null when no class matches.
                method = null;
            }
            if (method != null) {
                method.setAccessible(true);
                getter1.method = method;
            }
        } else {
            field.setAccessible(true);
            getter1.field = field;
        }
        // Cached even when nothing matched; that getter then always returns null.
        getterMap.put(property, getter1);
        return getter1;
    }

    /**
     * Installs or replaces a getter directly, bypassing the field and method search.
     */
    public static void putAccessor(Class clazz, String property, Getter getter) {
        HashMap<String, Getter> getterMap = cache.get(clazz);
        if (getterMap == null) {
            getterMap = new HashMap<String, Getter>();
            cache.put(clazz, getterMap);
        }
        getterMap.put(property, getter);
    }

}
