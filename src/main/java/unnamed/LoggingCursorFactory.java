/*
 * Cursor factory that hands each query, wrapped in a statement binder, to the owner and then
 * builds a standard SQLiteCursor. A null query throws NullPointerException before any cursor is
 * created, so the owner never receives it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {

    public final DatabaseOwner owner;

    public LoggingCursorFactory(DatabaseOwner databaseOwner) {
        this.owner = databaseOwner;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        this.owner.bindTo(new SqliteStatementBinder(Objects.requireNonNull(query)));
        return new SQLiteCursor(driver, editTable, query);
    }
}
