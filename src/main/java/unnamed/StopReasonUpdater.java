/*
 * A one-argument function whose kind selects its job. Kind 0 tests whether a file entry's id is in
 * a set. Other kinds mark one work spec row as stopped through an SQL update and return the number
 * of changed rows. Any throwable is rethrown unchanged.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashSet;

public final class StopReasonUpdater implements Function1 {
    public final int kind;
    public final Serializable value;

    public StopReasonUpdater(int i, Serializable serializable) {
        this.kind = i;
        this.value = serializable;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.kind;
            Serializable value = this.value;
            switch (i) {
                case 0:
                    return Boolean.valueOf(((LinkedHashSet) value).contains(((FileEntry) obj).id));
                default:
                    String workSpecId = (String) value;
                    SqlConnection _connection = (SqlConnection) obj;
                    // Sets state to 5 for the matching id. stop_reason becomes 1 if the row's old
                    // state was 1 and -256 otherwise, because the CASE reads the value from before
                    // the update.
                    String _sql = "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
                    DbStatement _stmt = _connection.prepare(_sql);
                    int changes;
                    try {
                        _stmt.bindString(1, workSpecId);
                        _stmt.execute();
                        changes = WorkSpecQueries.countChanges(_connection);
                    } finally {
                        // The statement is closed even when binding or execution throws.
                        _stmt.close();
                    }
                    return Integer.valueOf(changes);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
