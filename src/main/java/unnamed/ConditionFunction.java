/*
 * Runs one of two one-argument predicates chosen by kind. Kind 0 tests whether an entry's key is
 * in a captured set. Any other kind runs a SQL count for the captured work spec id against the
 * given connection.
 */
package unnamed;

import java.util.Set;

public final class ConditionFunction implements Function1 {
    public final int kind;
    public final Object arg;

    public ConditionFunction(Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            int kind = this.kind;
            Object arg = this.arg;
            switch (kind) {
                case 0: {
                    Set keys = (Set) arg;
                    KeyedEntry entry = (KeyedEntry) input;
                    return keys.contains(entry.key);
                }
                default: {
                    String workSpecId = (String) arg;
                    SqlConnection connection = (SqlConnection) input;
                    // The query yields one row, true when no dependency of this work spec has a
                    // prerequisite whose state is other than 2.
                    DbStatement statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    boolean result;
                    // The statement is closed in finally, so it is released even when binding or
                    // stepping throws.
                    try {
                        statement.bindText(1, workSpecId);
                        // If step finds no row, the result is false.
                        result = statement.step() && (int) statement.getLong(0) != 0;
                    } finally {
                        statement.close();
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged, since invoke cannot declare
            // checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }
}
