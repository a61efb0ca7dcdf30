/*
 * Converts JSON arrays to Java arrays and back, for both plain array classes and generic array
 * types. The factory accepts only array types, gets the element adapter from the mapper and wraps
 * it in a new adapter. Reading collects the elements into a list and then copies them into an
 * array of the raw component type. Writing walks any array reflectively and hands each element to
 * the element adapter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E> extends JsonAdapter<Object> {

    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public final <T> JsonAdapter<T> create(JsonMapper jsonMapper, TypeToken<T> typeToken) {
            Type type = typeToken.type;
            boolean isGenericArray = type instanceof GenericArrayType;
            // Returning null lets the mapper try other factories for any type that is not an
            // array.
            if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
                return null;
            }
            Type componentType = isGenericArray ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
            return new ArrayTypeAdapter(jsonMapper, jsonMapper.getAdapter(TypeToken.get(componentType)), TypeUtils.getRawType(componentType));
        }
    };

    public final RuntimeTypeAdapter elementAdapter;
    public final Class<E> componentType;

    public ArrayTypeAdapter(JsonMapper jsonMapper, JsonAdapter<E> typeAdapter, Class<E> cls) {
        this.elementAdapter = new RuntimeTypeAdapter<>(jsonMapper, typeAdapter, cls);
        this.componentType = cls;
    }

    @Override
    public final Object read(JsonInput in) throws IOException {
        if (in.peek() == JsonTokenKind.NULL) {
            in.nextNull();
            return null;
        }
        ArrayList arrayList = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            // Elements are read through the bare delegate, not through the runtime-type wrapper
            // used when writing.
            arrayList.add(this.elementAdapter.delegate.read(in));
        }
        in.endArray();
        int size = arrayList.size();
        Class<E> cls = this.componentType;
        // Reference arrays can be filled by toArray, but a primitive array such as int[] cannot be
        // cast to Object[], so it is filled one slot at a time with Array.set, which unboxes each
        // value; a null element there makes Array.set throw.
        if (!cls.isPrimitive()) {
            return arrayList.toArray((Object[]) Array.newInstance(cls, size));
        }
        Object newInstance = Array.newInstance(cls, size);
        for (int i = 0; i < size; i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }

    @Override
    public final void write(JsonOutput out, Object obj) throws IOException {
        if (obj == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            // Each element goes through the wrapper built in the constructor, which was given the
            // component class, rather than through the bare delegate.
            this.elementAdapter.write(out, Array.get(obj, i));
        }
        out.endArray();
    }
}
