/*
 * One-argument function whose action is chosen by kind; every branch returns Unit. Kind 0 reads
 * the argument as a Boolean and, only when it is true, calls onProgressAdDone on the
 * BigFilesFragment payload. Kind 1 stores the argument as the StatisticsStore payload's current
 * event. Any other kind deletes the workspec row whose id is the payload string, using the
 * argument as the SQL connection.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

public final class DeleteAndSetAction implements Function1 {
    public final int kind;
    public final Object payload;

    public DeleteAndSetAction(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(final Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    if (((Boolean) obj).booleanValue()) {
                        ((BigFilesFragment) this.payload).onProgressAdDone();
                    }
                    return Unit.INSTANCE;
                case 1:
                    ((StatisticsStore) this.payload).currentEvent = (StatisticsEvent) obj;
                    return Unit.INSTANCE;
                default:
                    String id = (String) this.payload;
                    SqlConnection connection = (SqlConnection) obj;
                    SqlStatement statement = connection.prepare("DELETE FROM workspec WHERE id=?");
                    try {
                        statement.bindText(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves unwrapped instead of being wrapped in a
            // RuntimeException.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is and the declared
        // return value is never produced.
        throw (T) thrown;
    }
}
