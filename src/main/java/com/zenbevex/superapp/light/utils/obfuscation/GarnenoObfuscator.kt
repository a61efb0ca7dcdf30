/*
 * Loads native-lib when constructed and calls setupMode(false), then offers the native
 * decodeString, which takes a string and a Context.
 */
package com.zenbevex.superapp.light.utils.obfuscation

import android.content.Context

class GarnenoObfuscator {
    init {
        System.loadLibrary("native-lib")
        setupMode(false)
    }

    private external fun setupMode(mode: Boolean)
    external fun decodeString(encodedPart: String, context: Context): String

}
