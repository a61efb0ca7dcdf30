/*
 * Gson factory that supplies the held number adapter only when the requested raw type is exactly
 * Number; subclasses such as Integer or Double get null, so Gson moves on to its other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.NumberTypeAdapter;

import com.google.gson.reflect.TypeToken;

public final class NumberAdapterFactory implements TypeAdapterFactory {
    public final NumberTypeAdapter numberAdapter;

    public NumberAdapterFactory(
            NumberTypeAdapter numberTypeAdapter) {
        this.numberAdapter = numberTypeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == Number.class) {
            return (TypeAdapter<T>) this.numberAdapter;
        }
        return null;
    }
}
