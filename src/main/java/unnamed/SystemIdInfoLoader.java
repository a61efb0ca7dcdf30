/*
 * Looks up one SystemIdInfo row by work spec id and generation on a given SqlConnection and
 * returns it, or null when no row matches. The statement is prepared, bound, stepped once and
 * always closed, and any failure is thrown on unwrapped.
 */
package unnamed;

public final class SystemIdInfoLoader implements Function1 {
    public final String workSpecId;
    public final int generation;

    public SystemIdInfoLoader(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.generation;
            String workSpecId = this.workSpecId;
            SqlConnection _connection = (SqlConnection) obj;
            // getClass acts as a null check, so a null connection fails here with
            // NullPointerException before any SQL is prepared.
            _connection.getClass();
            final String _sql = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?";
            final SqlStatement _stmt = _connection.prepare(_sql);
            try {
                // SQL parameters are numbered from 1: index 1 binds the work spec id and index 2
                // the generation, widened to long.
                int _argIndex = 1;
                _stmt.bindText(_argIndex, workSpecId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, (long) i);
                // Each column index is resolved from the statement's result columns and the call
                // throws if a column is missing, so a schema mismatch fails before any row is
                // read.
                final int _cursorIndexOfWorkSpecId = CursorUtil.getColumnIndexOrThrow(_stmt, "work_spec_id");
                final int _cursorIndexOfGeneration = CursorUtil.getColumnIndexOrThrow(_stmt, "generation");
                final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_stmt, "system_id");
                final SystemIdInfo _result;
                // step returns true when a row is available; only this first row is read, so
                // duplicate rows for the same id and generation are ignored.
                if (_stmt.step()) {
                    final String _tmpWorkSpecId;
                    _tmpWorkSpecId = _stmt.getText(_cursorIndexOfWorkSpecId);
                    final int _tmpGeneration;
                    // Generation and system id are stored as integers in SQL and narrowed to int;
                    // a value beyond int range would wrap silently.
                    _tmpGeneration = (int) (_stmt.getLong(_cursorIndexOfGeneration));
                    final int _tmpSystemId;
                    _tmpSystemId = (int)(_stmt.getLong(_cursorIndexOfSystemId));
                    _result = new SystemIdInfo(_tmpWorkSpecId,_tmpGeneration,_tmpSystemId);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // Runs on both return paths and on failure, so the statement never outlives this
                // call.
                _stmt.close();
            }
        } catch (Throwable thrown) {
            // rethrow is a generic throw whose erased cast lets a checked exception leave invoke
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
