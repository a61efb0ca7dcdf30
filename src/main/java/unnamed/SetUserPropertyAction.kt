/*
 * Stores one user property in the adapter's properties table, with a limit of 32 stored keys. It
 * flushes pending properties first, then checks inside one transaction whether the key already
 * exists. Existing keys are always overwritten, while a new key is refused once 32 rows exist. A
 * refusal also undoes the in-memory entry and increments the rejected count.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class SetUserPropertyAction(
    private val adapter: SelfHostedAnalyticsAdapter,
    private val key: String,
    private val value: String,
) {
    suspend fun run() {
        adapter.flushUserProperties()

        var rejected = false
        
        val db = adapter.getDatabase().writableDatabase
        db.beginTransaction()
        try {
            val existsCursor = db.rawQuery("SELECT 1 FROM properties WHERE key = ? LIMIT 1", arrayOf(key))
            // use closes the cursor, and moveToFirst is true only when a row for this key was
            // found.
            val exists = existsCursor.use { it.moveToFirst() }
            
            if (!exists) {
                // before insert, check count; at most 32 properties are stored
                val countCursor = db.rawQuery("SELECT COUNT(*) FROM properties", null)
                var count = 0
                countCursor.use { if (it.moveToFirst()) count = it.getInt(0) }
                // Only new keys reach this check, so with 32 rows an update to an existing key
                // still goes through, while a 33rd key is rejected.
                if (count >= 32) {
                    rejected = true
                    // The transaction is marked successful even though nothing was written, so
                    // endTransaction commits instead of rolling back.
                    db.setTransactionSuccessful()
                } 
            }

            if (!rejected) {
                val values = ContentValues()
                values.put("key", key)
                values.put("value", value)
                values.put("updated_at_ms", System.currentTimeMillis())
                // If the row conflicts with a table constraint, the old row is replaced instead of
                // the insert failing.
                db.insertWithOnConflict("properties", null, values, SQLiteDatabase.CONFLICT_REPLACE)
                db.setTransactionSuccessful()
            }
        } finally {
            // Runs even if a query throws, so the transaction is always ended.
            db.endTransaction()
        }

        if (rejected) {
            synchronized(adapter.propertiesLock) {
                // The entry is removed only if it still holds the rejected value and has no cached
                // counterpart, so a different value set in the meantime is kept.
                if (adapter.userProperties[key] == value && !adapter.cachedUserProperties.containsKey(key)) {
                    adapter.userProperties.remove(key)
                }
            }
            adapter.incrementRejectedCount()
        }
    }
}
