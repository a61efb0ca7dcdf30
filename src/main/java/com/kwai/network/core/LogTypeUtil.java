/*
 * Converts between the type names "Product" and "unknown" and the codes 1 and 2.
 */
package com.kwai.network.core;

import unnamed.ErrorThrower;
import unnamed.ReleaseHandler;

public final class LogTypeUtil {
    public static int fromName(String name) {
        if (name != null) {
            if (name.equals("Product")) {
                return 1;
            }
            if (name.equals("unknown")) {
                return 2;
            }
            // Other names and null go to the failure helpers; 0 is returned only if those helpers
            // return.
            ErrorThrower.fail("No enum constant com.kwai.network.sdk.core.funnel.collector.registers.KLogRegister.Type.".concat(name));
            return 0;
        }
        ReleaseHandler.failWithNullPointer("Name is null");
        return 0;
    }

    public static String toName(int type) {
        if (type == 1) {
            return "Product";
        }
        if (type == 2) {
            return "unknown";
        }
        // Unknown codes give the text "null", not a null reference.
        return "null";
    }
}
