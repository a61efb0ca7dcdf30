/*
 * Reads one value of type V from JSON, applying a scale.
 */
package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
