/*
 * Reads a float, multiplies it by scale and rounds to the nearest int: 1.3 with scale 2 gives 2.6,
 * then 3.
 */
package com.kwai.network.core;

import android.util.JsonReader;

import java.io.IOException;

public class RoundedNumberParser implements ValueParser<Integer> {
    public static final RoundedNumberParser instance = new RoundedNumberParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        float value = PointParser.readFloat(reader);
        return Math.round(value * scale);
    }
}
