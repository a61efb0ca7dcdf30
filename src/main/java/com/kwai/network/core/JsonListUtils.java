/*
 * Adapts list-like values to java.util.List. asList returns a List as it is, wraps a Java array
 * (primitive arrays too) in ObjectArrayList through reflection, and wraps a JSONArray in
 * JsonArrayList. isListLike tests for the same three kinds. The wrappers read and write the
 * underlying array directly, so changes show up on both sides.
 */
package com.kwai.network.core;

import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonListUtils {

    /**
     * Elements are converted with JsonValues.toJsonValue when written and JsonValues.fromJsonValue
     * when read.
     */
    public static class JsonArrayList extends AbstractList<Object> {
        public final JSONArray jsonArray;

        public JsonArrayList(JSONArray jSONArray) {
            this.jsonArray = jSONArray;
        }

        @Override // java.util.AbstractList, java.util.List
        public void add(int i2, Object obj) {
            JSONArray jSONArray = this.jsonArray;
            // An index equal to the length is allowed and appends.
            if (i2 < 0 || i2 > jSONArray.length()) {
                throw new ArrayIndexOutOfBoundsException();
            }
            // Move the tail out, append the new element, then put the tail back.
            ArrayList arrayList = new ArrayList();
            // For add(1, x) on [a, b, c], c and then b are removed, x is appended, and b and c are
            // put back, giving [a, x, b, c].
            for (int length = jSONArray.length(); length > i2; length--) {
                arrayList.add(jSONArray.remove(length - 1));
            }
            jSONArray.put(JsonValues.toJsonValue(obj));
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                jSONArray.put(arrayList.get(size));
            }
        }

        @Override // java.util.List
        public Object get(int i2) {
            JSONArray jSONArray = this.jsonArray;
            // An out-of-range index returns null instead of throwing.
            if (i2 < 0 || i2 >= jSONArray.length()) {
                return null;
            }
            return JsonValues.fromJsonValue(jSONArray.opt(i2));
        }

        @Override // java.util.AbstractList, java.util.List
        public Object remove(int i2) {
            // The old value is read first. An exception from JSONArray.remove is swallowed, and
            // the value read is still returned.
            Object obj = get(i2);
            try {
                this.jsonArray.remove(i2);
            } catch (Exception unused) {
            }
            return obj;
        }

        @Override // java.util.AbstractList, java.util.List
        public Object set(int i2, Object obj) {
            Object obj2 = get(i2);
            JSONArray jSONArray = this.jsonArray;
            try {
                // JSONArray.put at an index past the end pads the gap with nulls. A JSONException
                // is ignored, and the old value is still returned.
                jSONArray.put(i2, JsonValues.toJsonValue(obj));
            } catch (JSONException unused) {
            }
            return obj2;
        }

        @Override // java.util.List, java.util.Collection
        public int size() {
            return this.jsonArray.length();
        }

        @Override // java.util.List, java.util.Collection
        public boolean add(Object obj) {
            this.jsonArray.put(JsonValues.toJsonValue(obj));
            return true;
        }
    }

    public static class ObjectArrayList extends AbstractList<Object> {
        public final Object array;

        public ObjectArrayList(Object obj) {
            this.array = obj;
        }

        @Override // java.util.List
        public Object get(int i2) {
            // Array.get and Array.set box and unbox primitives, so elements of an int[] come back
            // as Integer. The size is fixed: add and remove fall back to AbstractList, which
            // throws UnsupportedOperationException.
            return Array.get(this.array, i2);
        }

        @Override // java.util.AbstractList, java.util.List
        public Object set(int i2, Object obj) {
            Object obj2 = Array.get(this.array, i2);
            Array.set(this.array, i2, obj);
            return obj2;
        }

        @Override // java.util.List, java.util.Collection
        public int size() {
            return Array.getLength(this.array);
        }
    }

    public static boolean isListLike(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean z = obj instanceof List;
        // Lists and arrays (objects with a component type) return true, and any other object
        // counts only if it is a JSONArray. Null returns false.
        if (!z && obj.getClass().getComponentType() == null) {
            return z || (obj instanceof JSONArray);
        }
        return true;
    }

    public static List<?> asList(Object obj) {
        // Null gives an empty immutable list. An unsupported type is passed to
        // ErrorMessages.report, and the method then returns null.
        if (obj == null) {
            return Collections.emptyList();
        }
        if (obj instanceof List) {
            return (List) obj;
        }
        if (obj.getClass().getComponentType() != null) {
            return new ObjectArrayList(obj);
        }
        if (obj instanceof JSONArray) {
            return new JsonArrayList((JSONArray) obj);
        }
        unnamed.ErrorMessages.report(Builders.create("Unsupported list type: "), obj.getClass());
        return null;
    }
}
