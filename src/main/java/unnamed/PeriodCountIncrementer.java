/*
 * For kind 0, runs one SQL UPDATE on the connection passed in, adding 1 to period_count of the
 * workspec row whose id is the stored string. Other kinds hand target and argument to a static
 * method. Any throwable from either branch propagates unchanged.
 */
package unnamed;

/**
 * Kind 0 increments the period count of the work spec whose id it holds; other kinds delegate.
 */
public final class PeriodCountIncrementer implements Function1 {
    public final int kind;
    public final Object target;

    public PeriodCountIncrementer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p) {
        try {
            switch (kind) {
                case 0: {
                    String self = (String) target;
                    DbConnection connection = (DbConnection) p;
                    DbStatement statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                    try {
                        // Binds the id to the first placeholder, since indexes start at 1, and
                        // step runs the update once. The statement is closed in finally even if
                        // the update fails, and an id with no matching row changes nothing.
                        statement.bindText(1, self);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    return yads.dm2.a((yads.dm2) this.target, (yads.sm3) p);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
