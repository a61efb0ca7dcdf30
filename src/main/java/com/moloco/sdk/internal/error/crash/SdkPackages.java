/*
 * Decides whether a class name belongs to the SDK or its mediation adapters by a case-sensitive
 * prefix match against four fixed package prefixes; ReportBuilder uses it to flag in-app stack
 * frames.
 */
package com.moloco.sdk.internal.error.crash;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SdkPackages {
    @NotNull
    public static final List<String> PREFIXES = CollectionsKt.listOf(new String[]{"com.moloco.sdk.", "com.google.ads.mediation.moloco", "com.ironsource.adapters.moloco", "com.applovin.mediation.adapters.Moloco"});

    public static boolean isSdkClass(@NotNull String str) {
        List<String> list = PREFIXES;
        if ((list instanceof Collection) && list.isEmpty()) {
            return false;
        }
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            // Only the first prefix ends with a dot, so the other three also match longer names
            // that merely begin with them.
            if (StringsKt.startsWith(str, it.next(), false)) {
                return true;
            }
        }
        return false;
    }
}
