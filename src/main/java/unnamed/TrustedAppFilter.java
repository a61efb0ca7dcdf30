/*
 * Function object with two modes picked by kind. Kind 0 checks whether an app, as a TrustedEntry
 * of its name and package tagged TRUSTED_APP, is in the held trusted list. Any other kind resets
 * run_attempt_count to 0 for the held work spec id and returns the number of changed rows.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class TrustedAppFilter implements Function1 {
    public final int kind;
    public final Serializable data;

    public TrustedAppFilter(int kind, Serializable data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        switch (this.kind) {
            case 0:
                ArrayList trustedList = (ArrayList) this.data;
                AppEntry appEntry = (AppEntry) obj;
                String name = appEntry.name;
                String packageName = appEntry.packageName;
                AppPrefKey.INSTANCE.getClass();
                // contains compares with TrustedEntry.equals against each stored entry, so the
                // result depends on how that equality treats the three fields.
                return Boolean.valueOf(trustedList.contains(new TrustedEntry(name, packageName, "TRUSTED_APP")));
            default:
                String workSpecId = (String) this.data;
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                SQLiteStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                try {
                    statement.bindText(1, workSpecId);
                    statement.step();
                    intValue = SQLiteConnectionUtil.getTotalChangedRows(connection);
                    return Integer.valueOf(intValue);
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close();
                }
        }
    }
}
