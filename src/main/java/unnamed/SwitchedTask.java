/*
 * Produces a result on demand for a type fixed at construction. Type 1 refreshes a system screen:
 * it hands the fragment and an action to runIfAttached, then picks the empty state or the list
 * from the adapter's item count. Type 2 delegates to a static call, and any other type reads a
 * nested field of the target.
 */
package unnamed;

// Runs one of several deferred tasks, chosen by type; type 0 just returns the target.
public final class SwitchedTask implements bq2 {
    public final int type;
    public final Object target;

    public SwitchedTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // The break is the only path that reaches the final return of target below.
                break;
            case 1:
                SystemFragment systemFragment = (SystemFragment) target;
                SpannableUtilsKt.runIfAttached(systemFragment, new ActionLambda(systemFragment, 2));
                SystemItemAdapter systemItemAdapter = systemFragment.adapter;
                // A null adapter counts as non-empty here. An adapter with 0 items shows nothing
                // found, while a missing adapter or one with 3 items shows the clean list.
                if (systemItemAdapter != null && systemItemAdapter.items.size() == 0) {
                    systemFragment.showNothingFound();
                } else {
                    systemFragment.showCleanList();
                }
                return e67.a;
            case 2:
                return yads.bx2.Y((yads.bx2) target);
            default:
                // Reached by negative types and any type above 2. The result is field c of the
                // target's field i.
                return ((com.moloco.sdk.internal.publisher.m1) target).i.c;
        }
        return target;
    }
}
