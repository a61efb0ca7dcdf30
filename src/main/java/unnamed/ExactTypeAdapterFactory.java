/*
 * Gson adapter factory that hands out one fixed adapter for exactly a primitive class or its
 * wrapper. It declines every other type by returning null, so Gson moves on to other factories.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ExactTypeAdapterFactory implements TypeAdapterFactory {

    public final Class<?> primitiveClass;

    public final Class<?> wrapperClass;

    public final TypeAdapter<?> adapter;

    public ExactTypeAdapterFactory(Class<?> typePrimitive, Class<?> typeWrapper,
                                   TypeAdapter<?> typeAdapter) {
        this.primitiveClass = typePrimitive;
        this.wrapperClass = typeWrapper;
        this.adapter = typeAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson,
                                     TypeToken<T> type) {

        Class<? super T> rawType = type.rawType;
        // Identity comparison means subclasses never match; the unchecked cast relies on the
        // adapter fitting both classes.
        return (rawType == primitiveClass || rawType == wrapperClass) ? (TypeAdapter<T>) adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + wrapperClass.getName() + "+" + primitiveClass.getName() + ",adapter=" + adapter + "]";
    }
}
