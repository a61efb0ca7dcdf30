/*
 * Function that maps a Display argument through a static helper, plus a shared helper that throws
 * NoWhenBranchMatchedException for an unmatched branch.
 */
package unnamed;

import android.view.Display;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import kotlin.NoWhenBranchMatchedException;

public final class DisplayInfoFunction implements FunctionWithThrowable {
    @Override
    public Object apply(Object o) {
        return io.appmetrica.analytics.impl.tj.a((Display) o);

    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
