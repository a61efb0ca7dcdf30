/*
 * Base holder for a list of AnimatableValue entries. It is built either from a given list or from
 * a single value wrapped in a one-element list.
 */
package com.kwai.network.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ValueListHolder<V, O> implements CpuInfo<V, O> {
    public final List<AnimatableValue<V>> values;

    public ValueListHolder(V value) {
        this(Collections.singletonList(new AnimatableValue<>(value)));
    }

    public ValueListHolder(List<AnimatableValue<V>> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list prints as an empty string rather than values=[].
        if (!this.values.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.values.toArray()));
        }

        return sb.toString();
    }
}
