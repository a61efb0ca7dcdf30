/*
 * Builds an int table indexed by ErrorCategory ordinal in which ordinals 0 to 4 hold the values 1
 * to 5, so a lookup turns an ordinal into a small fixed number.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public final class ErrorCategorySwitchMap {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$ErrorCategory;

    static {
        // Sized by the current count of ErrorCategory constants; any slot past index 4 keeps
        // Java's default 0, a value no entry uses, so a sixth constant would read 0.
        int[] iArr = new int[ErrorCategory.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$ErrorCategory = iArr;
    }
}
