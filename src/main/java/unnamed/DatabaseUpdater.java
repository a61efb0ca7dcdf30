/*
 * Writes enqueueTime into the last_enqueue_time column of the workspec row whose id equals
 * workSpecId, using the SqlConnection passed to invoke. The update runs through a prepared
 * statement that is closed on every path, and any failure is rethrown unchanged.
 */
package unnamed;

public final class DatabaseUpdater implements Function1 {
    public final long enqueueTime;
    public final String workSpecId;

    public DatabaseUpdater(long enqueueTime, String workSpecId) {
        this.enqueueTime = enqueueTime;
        this.workSpecId = workSpecId;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        try {
            long j = this.enqueueTime;
            String str = this.workSpecId;
            SqlConnection _connection = (SqlConnection) obj;
            _connection.getClass();
            DbStatement dbStatementPrepare = _connection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
            try {
                // Bind indexes are 1-based and follow the order of the ? placeholders: 1 is the
                // time and 2 is the row id.
                dbStatementPrepare.bindLong(1, j);
                dbStatementPrepare.bindText(2, str);
                // A single step executes the UPDATE; an unknown id changes no rows and raises no
                // error.
                dbStatementPrepare.step();
                return Unit.a;
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                dbStatementPrepare.close();
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; the outer throw only satisfies Java's rule that the
            // method must end in a return or a throw.
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
