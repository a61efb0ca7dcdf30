/*
 * Returns the StringBuilder that Utils.newBuilder builds from the two strings.
 */
package com.kwai.network.core;

import unnamed.Utils;

public final class StringBuilderUtil {

    public static StringBuilder concat(String a, String b) {
        return Utils.newBuilder(a, b);
    }
}
