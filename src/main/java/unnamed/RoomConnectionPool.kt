/*
 * Adapts an open helper to Room's ConnectionPool. Every useConnection call wraps the helper's
 * writable database, even when isReadOnly is true, and close closes the helper.
 */
package unnamed

import androidx.room.coroutines.ConnectionPool
import java.io.IOException

class RoomConnectionPool(
    private val holder: OpenHelperDriver,
) : ConnectionPool {

    override suspend fun <R> useConnection(isReadOnly: Boolean, block: suspend (ConnectionTransactor) -> R): R {
        val openHelper = holder.supportSQLiteOpenHelper
        // The name is read, its value is not used
        openHelper.databaseName

        // No pooling happens here: each call builds a new connection wrapper.
        val connection = DatabaseConnection(openHelper.writableDatabase)
        return block(PooledDatabaseConnection(connection))
    }

    @Throws(IOException::class)
    override fun close() {
        holder.supportSQLiteOpenHelper.close()
    }
}
