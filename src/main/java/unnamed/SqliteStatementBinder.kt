/*
 * Adapts an Android SQLiteProgram to BindableStatement by forwarding each bind and close to it
 * unchanged, except that bindDouble's arguments are reordered to index-first.
 */
package unnamed

import android.database.sqlite.SQLiteProgram

internal open class SqliteStatementBinder(val program: SQLiteProgram) : BindableStatement {
    /**
     * Indexes pass straight to SQLiteProgram, which numbers parameters from 1.
     */
    final override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    final override fun bindDouble(value: Double, index: Int) {
        program.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    final override fun close() {
        program.close()
    }
}
