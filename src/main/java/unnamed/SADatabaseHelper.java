/*
 * SQLite helper that creates nothing and ignores upgrades. On a downgrade it drops every schema
 * object listed in sqlite_master except sqlite_sequence, leaving the database without that schema
 * at the lower version.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SADatabaseHelper extends SQLiteOpenHelper {

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Reads the type and name of each schema entry, for example table or index.
        Cursor query = sQLiteDatabase.query("sqlite_master", new String[]{"type", "name"}, null, null, null, null, null);
        try {
            while (query.moveToNext()) {
                String string = query.getString(0);
                String string2 = query.getString(1);
                // sqlite_sequence is skipped because SQLite manages it and refuses to drop it.
                if (!"sqlite_sequence".equals(string2)) {
                    // Builds statements such as "DROP table IF EXISTS" plus the name; IF EXISTS
                    // stops an index that was already removed with its table from failing.
                    String str = "DROP " + string + " IF EXISTS " + string2;
                    try {
                        sQLiteDatabase.execSQL(str);
                    } catch (SQLException e) {
                        // A failed drop is logged, and the loop moves on to the next object.
                        Logger3.error("SADatabaseProvider", "Error executing " + str, e);
                    }
                }
            }
        } catch (Throwable th) {
            // Closes the cursor when something fails, attaches any close error as suppressed, and
            // then rethrows the original error.
            if (query != null) {
                try {
                    query.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        query.close();
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    /**
     * Context, name, factory and version go straight to SQLiteOpenHelper; a stored version higher
     * than the given one triggers onDowngrade.
     */
    public SADatabaseHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }
}
