/*
 * One Function1 whose branch is chosen by the int given at construction, with target cast to a
 * different type in each branch. Type 0 cancels an operation when handed a throwable, type 1 reads
 * a stored long for a key through a SQL connection, and any other type rebuilds a fragment's scan
 * result when handed a different list. Every exception, checked or not, leaves invoke unwrapped
 * through sneakyThrow.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class CallbackDispatcher implements Function1 {
    public final int type;
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int type = this.type;
            Object none = null;
            Object target = this.target;
            switch (type) {
                case 0: {
                    CancellableOperation operation = (CancellableOperation) target;
                    Throwable th = (Throwable) obj;
                    // Cancels only when a throwable is present and isActive() reports false; a
                    // null argument leaves the operation alone.
                    if (th != null && !operation.isActive()) {
                        operation.cancel(th);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    String key = (String) target;
                    SqlConnection connection = (SqlConnection) obj;
                    DbStatement prepare = connection.prepare("SELECT long_value FROM Preference where `key`=?");
                    try {
                        prepare.bindString(1, key);
                        // Yields null when no row comes back or the column is NULL; the finally
                        // block closes the statement on every path, including a throw from bind or
                        // step.
                        return prepare.step() && !prepare.isNull(0) ? Long.valueOf(prepare.getLong(0)) : none;
                    } finally {
                        prepare.close();
                    }
                }
                default: {
                    ScreenShotsFragment fragment = (ScreenShotsFragment) target;
                    List it = (List) obj;
                    CleanupStats cleanupStats = fragment.scanResult;
                    // Compares by identity, so an equal but distinct list still triggers a
                    // rebuild; a null list with no prior scan result is skipped, while a null list
                    // after one reaches requireNonNull and throws.
                    if ((cleanupStats != null ? cleanupStats.items : none) != it) {
                        fragment.scanResult = new CleanupStats(Objects.requireNonNull(it), new ScreenShotsListener(fragment, 2), new ScreenShotsCallback(fragment));
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
