/*
 * Adapter whose behaviour is chosen by kind. As a predicate, kind 3 unboxes a Long for yads.d71.e
 * and every other kind unboxes a Double for yads.fb1.a, so the argument must have the matching
 * boxed type. apply casts its argument to UiModeManager and delegates. The static helpers append
 * to a builder, throw a RuntimeException, and add a Pair to a list.
 */
package unnamed;

import android.app.UiModeManager;
import android.util.Pair;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.util.ArrayList;

public final class NumericPredicate implements FunctionWithThrowable, yads.z95 {

    public final int kind;

    public NumericPredicate(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the builder's whole content, not just the two appended parts.
     */
    public static String appendToString(StringBuilder extras, boolean b, String str) {
        extras.append(b);
        extras.append(str);
        return extras.toString();    }

    public static void fail(String str) {
        throw new RuntimeException(str);
    }

    public static void addPair(String str, String str2, ArrayList arrayList) {
        arrayList.add(new Pair(str, str2));
    }

    @Override
    public boolean a_5(Object obj) {
        switch (kind) {
            case 3:
                return yads.d71.e(((Long) obj).longValue());
            default:
                return yads.fb1.a(((Double) obj).doubleValue());
        }
    }

    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public Object apply(Object obj) {
        return io.appmetrica.analytics.impl.a8.a((UiModeManager) obj);
    }
}
