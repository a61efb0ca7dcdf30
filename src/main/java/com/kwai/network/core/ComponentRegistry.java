/*
 * Looks up presenter bindings by integer type in a map supplied by the caller. The map is kept by
 * reference and getAll returns that same object.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class ComponentRegistry implements ComponentLookup {

    @NonNull
    public final Map<Integer, PresenterBinding<?>> entries;

    public ComponentRegistry(@NonNull Map<Integer, PresenterBinding<?>> entries2) {
        this.entries = entries2;
    }

    @Override
    @Nullable
    public PresenterBinding<?> getByType(int type) {
        // Type 0 always gives null, even if the map holds a key 0.
        if (type == 0) {
            return null;
        }
        return this.entries.get(Integer.valueOf(type));
    }

    @Override
    @NonNull
    public Map<Integer, PresenterBinding<?>> getAll() {
        return this.entries;
    }
}
