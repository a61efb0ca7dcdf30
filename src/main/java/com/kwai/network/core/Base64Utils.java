/*
 * Decodes Base64 text with Android's default flags and passes null through as null.
 */
package com.kwai.network.core;

import android.util.Base64;

public final class Base64Utils {

    public static byte[] decodeBase64(String base64String) {
        if (base64String == null) {
            return null;
        }
        return Base64.decode(base64String, Base64.DEFAULT);
    }
}
