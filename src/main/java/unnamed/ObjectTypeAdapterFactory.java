/*
 * Gson factory that supplies an ObjectValueAdapter, built with the held ParseStrategy, only when
 * the requested raw type is exactly Object; subclasses do not match, and null is returned for
 * them.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeAdapterFactory implements TypeAdapterFactory {
    public final ParseStrategy registry;

    public ObjectTypeAdapterFactory(ParseStrategy parseStrategy) {
        this.registry = parseStrategy;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == Object.class) {
            return (TypeAdapter<T>) new ObjectValueAdapter(gson, this.registry);
        }
        return null;
    }
}
