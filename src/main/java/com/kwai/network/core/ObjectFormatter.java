/*
 * Formats an object for debug output: null gives "", an Intent gives its text plus a line with its
 * extras formatted the same way, and anything else gives its String.valueOf.
 */
package com.kwai.network.core;

import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

public class ObjectFormatter {
    public static String toDebugString(Object o) {
        if (o == null) {
            return "";
        }

        if (o instanceof Bundle) {
            Bundle b = (Bundle) o;
            for (String s : b.keySet()) {
                Objects.toString(b.get(s));
            }
        }

        if (o instanceof Intent) {
            return o + "\nextras: " + toDebugString(((Intent) o).getExtras());
        } else {
            return String.valueOf(o);
        }
    }
}
