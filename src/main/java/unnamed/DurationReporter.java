/*
 * Wraps the contacts fragment in a one-argument callback that unboxes a Long and passes it to
 * openContact, returning Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DurationReporter implements kotlin.jvm.functions.Function1 {
    public final DuplicateContactsFragment reporter;

    public DurationReporter(DuplicateContactsFragment duplicateContactsFragment) {
        this.reporter = duplicateContactsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DuplicateContactsFragment duplicateContactsFragment = this.reporter;
        // The argument must be a non-null Long; unboxing null throws NullPointerException.
        long longValue = ((Long)obj).longValue();
        duplicateContactsFragment.openContact(longValue);
        return Unit.INSTANCE;
    }
}
