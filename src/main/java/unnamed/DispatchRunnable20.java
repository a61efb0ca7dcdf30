/*
 * Runnable that defers one of two three-argument static calls, chosen by variant. Variant 0 runs
 * Ae$a.c on the ironsource objects, and every other value runs i0.g on the tracker objects. The
 * arguments are cast only when run, so a wrong type fails on the executing thread.
 */
package unnamed;

import com.ironsource.Ae$a;
import com.ironsource.d9;

import java.util.List;

public final class DispatchRunnable20 implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable20(int variant, Object obj, Object obj2, Object obj3) {
        this.variant = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                Ae$a.c((com.ironsource.re) first, (com.ironsource.ne) second, (d9) third);
                return;
            default:
                com.my.tracker.obfuscated.i0.g((com.my.tracker.obfuscated.i0) first, (com.my.tracker.obfuscated.i0.a) second, (List) third);
                return;
        }
    }
}
