/*
 * Persists an analytics event queue in SQLite, alongside a properties table and a metadata
 * key-value table. Each event row holds a serialized payload, a priority, a creation time, an
 * attempt count, a next due time, an optional batch id and index, and a state of PENDING,
 * IN_FLIGHT or QUARANTINED. insertEvent adds PENDING rows, and markInFlight, markPending,
 * resetInFlightEvents and quarantineEvents move rows between states. deleteByIds,
 * deleteExpiredEvents, enforceQueueLimits and trimQuarantinedEvents remove rows. readQueueRows
 * decodes rows from a caller's cursor with the shared json instance, which encodeBatch reuses to
 * serialize a batch envelope; companion functions act on a SQLiteDatabase passed in, so they join
 * any transaction the caller holds open on it.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.serialization.json.Json

class EventQueueDatabase(
    context: Context,
) : SQLiteOpenHelper(
    context,
    DATABASE_NAME,
    null,
    DATABASE_VERSION,
) {
    /**
     * Created on first use and shared by readQueueRows and encodeBatch. With ignoreUnknownKeys, a
     * stored payload that carries fields the event class lacks still decodes instead of being
     * reported as invalid.
     */
    val json by lazy {
        Json {
            ignoreUnknownKeys = true
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has these
     * tables changes nothing, which is what lets onUpgrade call it again.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS events (
                local_id INTEGER PRIMARY KEY AUTOINCREMENT,
                batch_id TEXT NULL,
                event_index INTEGER NULL,
                serialized_event TEXT NOT NULL,
                priority INTEGER NOT NULL,
                created_at_ms INTEGER NOT NULL,
                attempt_count INTEGER NOT NULL DEFAULT 0,
                next_attempt_at_ms INTEGER NOT NULL DEFAULT 0,
                state TEXT NOT NULL
            )
            """.trimIndent(),
        )
        // The column order matches looking rows up by state and due time, then ordering by
        // priority and local_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_events_state_due ON events(state, next_attempt_at_ms, priority, local_id)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_events_batch ON events(batch_id, event_index)")
        // updated_at_ms lets getProperties return keys in the order they were last set.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS properties (
                key TEXT PRIMARY KEY,
                value TEXT NOT NULL,
                updated_at_ms INTEGER NOT NULL
            )
            """.trimIndent(),
        )
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS metadata (
                key TEXT PRIMARY KEY,
                value TEXT NOT NULL
            )
            """.trimIndent(),
        )
    }

    override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int,
    ) {
        // Only missing tables and indexes get created; existing tables keep their columns and rows
        // unchanged.
        onCreate(db)
    }

    /**
     * Keys come back oldest-set first, because the query sorts by updated_at_ms ascending and the
     * LinkedHashMap keeps that insertion order. Keys written in the same putProperties call share
     * one timestamp, so their relative order is whatever SQLite returns. An empty table gives an
     * empty map.
     */
    fun getProperties(): LinkedHashMap<String, String> {
        val properties = linkedMapOf<String, String>()
        readableDatabase.query(
            "properties",
            arrayOf(COLUMN_KEY, COLUMN_VALUE),
            null,
            null,
            null,
            null,
            "updated_at_ms ASC",
        ).use { cursor ->
            while (cursor.moveToNext()) {
                properties[cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY))] =
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_VALUE))
            }
        }
        return properties
    }

    /** Stores each property (replacing the old value) with the time it was set. */
    fun putProperties(properties: Map<String, String>, nowMs: Long) {
        // With nothing to write, the writable database is not opened.
        if (properties.isEmpty()) return
        val db = writableDatabase
        // All properties commit together: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every insert back.
        db.beginTransaction()
        try {
            for ((key, value) in properties) {
                val values =
                    ContentValues().apply {
                        put(COLUMN_KEY, key)
                        put(COLUMN_VALUE, value)
                        put("updated_at_ms", nowMs)
                    }
                // key is the primary key, so an existing row is replaced. This refreshes its
                // updated_at_ms and moves that key to the end of getProperties' order.
                db.insertWithOnConflict("properties", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Puts the given rows back to PENDING with the given attempt count and due time in a single
     * UPDATE. For ids [3, 7] the where clause is "local_id IN (?,?)" with arguments "3" and "7";
     * ids that match no row are ignored.
     */
    fun markPending(
        localIds: List<Long>,
        attemptCount: Int,
        nextAttemptAtMs: Long,
        clearBatchAssignment: Boolean,
    ) {
        if (localIds.isEmpty()) return
        val db = writableDatabase
        val values =
            ContentValues().apply {
                put(COLUMN_STATE, "PENDING")
                put(COLUMN_ATTEMPT_COUNT, attemptCount)
                put(COLUMN_NEXT_ATTEMPT_AT_MS, nextAttemptAtMs)
                // When false, the batch columns are absent from the ContentValues, so the UPDATE
                // leaves batch_id and event_index as they were.
                if (clearBatchAssignment) {
                    putNull(COLUMN_BATCH_ID)
                    putNull(COLUMN_EVENT_INDEX)
                }
            }
        db.update(TABLE_EVENTS, values, buildLocalIdInClause(localIds), localIds.map { it.toString() }.toTypedArray())
    }

    fun quarantineAndTrim(localIds: List<Long>) {
        if (localIds.isEmpty()) return
        val db = writableDatabase
        db.beginTransaction()
        // Quarantining and trimming share one transaction, so either both take effect or neither
        // does.
        try {
            quarantineEvents(db, localIds)
            trimQuarantinedEvents(db)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Every IN_FLIGHT row becomes PENDING and due at once (next_attempt_at_ms 0). attempt_count,
     * batch_id and event_index are kept.
     */
    fun resetInFlightEvents() {
        val db = writableDatabase
        val values =
            ContentValues().apply {
                put(COLUMN_STATE, "PENDING")
                put(COLUMN_NEXT_ATTEMPT_AT_MS, 0L)
            }
        db.update(TABLE_EVENTS, values, "$COLUMN_STATE = ?", arrayOf("IN_FLIGHT"))
    }

    fun putMetadata(
        key: String,
        value: String,
    ) {
        val values =
            ContentValues().apply {
                put(COLUMN_KEY, key)
                put(COLUMN_VALUE, value)
            }
        writableDatabase.insertWithOnConflict(TABLE_METADATA, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Runs the same lookup as readMetadata, on readableDatabase, and returns null when the key has
     * no row.
     */
    fun getMetadata(key: String): String? =
        readableDatabase
            .query(
                TABLE_METADATA,
                arrayOf(COLUMN_VALUE),
                "$COLUMN_KEY = ?",
                arrayOf(key),
                null,
                null,
                null,
                "1",
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_VALUE))
                } else {
                    null
                }
            }

    /** Reads the remaining rows of [cursor]; rows whose payload cannot be decoded are reported separately. */
    fun readQueueRows(cursor: Cursor): QueueReadResult {
        val rows = arrayListOf<QueuedEvent>()
        val invalidIds = arrayListOf<Long>()
        // Reads from the cursor's current position onward and leaves the cursor open for the
        // caller to close. The cursor must include local_id, serialized_event, batch_id,
        // event_index and attempt_count, or getColumnIndexOrThrow throws.
        while (cursor.moveToNext()) {
            val localId = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_LOCAL_ID))
            val payload = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERIALIZED_EVENT))
            // Any exception while decoding records the id in invalidIds and yields null. That row
            // is then left out of rows instead of stopping the read.
            val event =
                runCatching { json.decodeFromString(SelfHostedStoredEvent.serializer(), payload) }
                    .getOrElse {
                        invalidIds += localId
                        null
                    }
            if (event != null) {
                rows +=
                    QueuedEvent(
                        localId = localId,
                        batchId =
                            cursor.getColumnIndexOrThrow(COLUMN_BATCH_ID).let { index ->
                                if (cursor.isNull(index)) null else cursor.getString(index)
                            },
                        eventIndex = cursor.getIntOrNull(COLUMN_EVENT_INDEX),
                        serializedEvent = payload,
                        attemptCount = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTEMPT_COUNT)),
                        event = event,
                    )
            }
        }
        return QueueReadResult(rows, invalidIds)
    }

    /**
     * Each row read lands in exactly one of the two lists, either decoded in rows or by id in
     * invalidLocalIds.
     */
    data class QueueReadResult(
        val rows: ArrayList<QueuedEvent>,
        val invalidLocalIds: ArrayList<Long>,
    )

    /**
     * Serializes one envelope carrying the installation context, the batch id and one event per
     * row, in batch order. After the index, the first eight component values of each decoded event
     * are copied by position, so their order must match the parameter order of
     * SelfHostedEnvelope.Event.
     */
    fun encodeBatch(
        installationContext: SelfHostedInstallationContext,
        batchId: String,
        batch: ArrayList<QueuedEvent>,
    ): String =
        json.encodeToString(
            SelfHostedEnvelope.serializer(),
            SelfHostedEnvelope(
                installationContext,
                batchId,
                batch.mapTo(ArrayList()) { row ->
                    val event = row.event
                    // Events without an assigned index are sent with index 0.
                    SelfHostedEnvelope.Event(
                        row.eventIndex ?: 0,
                        event.component1(),
                        event.component2(),
                        event.component3(),
                        event.component4(),
                        event.component5(),
                        event.component6(),
                        event.component7(),
                        event.component8(),
                    )
                },
            ),
        )

    /**
     * Returns null for a SQL NULL, so a missing index stays distinct from a stored 0.
     */
    private fun Cursor.getIntOrNull(columnName: String): Int? =
        getColumnIndexOrThrow(columnName)
            .let { index ->
                if (isNull(index)) {
                    null
                } else {
                    getInt(index)
                }
            }

    companion object {
        private const val DATABASE_NAME = "garneno_self_hosted_analytics.db"
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade, which only re-runs onCreate.
         */
        private const val DATABASE_VERSION = 1
        private const val TABLE_EVENTS = "events"
        private const val TABLE_METADATA = "metadata"
        private const val COLUMN_LOCAL_ID = "local_id"
        private const val COLUMN_BATCH_ID = "batch_id"
        private const val COLUMN_EVENT_INDEX = "event_index"
        private const val COLUMN_SERIALIZED_EVENT = "serialized_event"
        private const val COLUMN_PRIORITY = "priority"
        private const val COLUMN_CREATED_AT_MS = "created_at_ms"
        private const val COLUMN_ATTEMPT_COUNT = "attempt_count"
        private const val COLUMN_NEXT_ATTEMPT_AT_MS = "next_attempt_at_ms"
        /**
         * The state values used here are PENDING, IN_FLIGHT and QUARANTINED.
         */
        private const val COLUMN_STATE = "state"
        private const val COLUMN_KEY = "key"
        private const val COLUMN_VALUE = "value"

        /**
         * Works like getMetadata but on a database passed in; null means the key has no row.
         */
        @JvmStatic
        fun readMetadata(
            db: SQLiteDatabase,
            key: String,
        ): String? =
            db
                .query(
                    TABLE_METADATA,
                    arrayOf(COLUMN_VALUE),
                    "$COLUMN_KEY = ?",
                    arrayOf(key),
                    null,
                    null,
                    null,
                    "1",
                ).use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_VALUE))
                    } else {
                        null
                    }
                }

        /**
         * New rows start PENDING, with no attempts, no batch and next_attempt_at_ms 0, so they are
         * due at once; local_id is assigned by AUTOINCREMENT. insertOrThrow raises an exception
         * instead of returning -1 when the insert fails.
         */
        @JvmStatic
        fun insertEvent(
            db: SQLiteDatabase,
            payload: String,
            priority: Int,
            nowMs: Long,
        ) {
            val values =
                ContentValues().apply {
                    put(COLUMN_SERIALIZED_EVENT, payload)
                    put(COLUMN_PRIORITY, priority)
                    put(COLUMN_CREATED_AT_MS, nowMs)
                    put(COLUMN_ATTEMPT_COUNT, 0)
                    put(COLUMN_NEXT_ATTEMPT_AT_MS, 0)
                    put(COLUMN_STATE, "PENDING")
                }
            db.insertOrThrow(TABLE_EVENTS, null, values)
        }

        /**
         * Writes each row's own batchId and eventIndex, so these must already be set on the
         * QueuedEvent, and stores nowMs as next_attempt_at_ms. attempt_count becomes the value
         * read into the row plus one, so 2 becomes 3. Each row is a separate UPDATE, and atomicity
         * depends on a transaction held by the caller.
         */
        @JvmStatic
        fun markInFlight(
            db: SQLiteDatabase,
            batch: ArrayList<QueuedEvent>,
            nowMs: Long,
        ) {
            batch.forEach { row ->
                val values =
                    ContentValues().apply {
                        put(COLUMN_BATCH_ID, row.batchId)
                        put(COLUMN_EVENT_INDEX, row.eventIndex)
                        put(COLUMN_STATE, "IN_FLIGHT")
                        put(COLUMN_ATTEMPT_COUNT, row.attemptCount + 1)
                        put(COLUMN_NEXT_ATTEMPT_AT_MS, nowMs)
                    }
                db.update(TABLE_EVENTS, values, "$COLUMN_LOCAL_ID = ?", arrayOf(row.localId.toString()))
            }
        }

        /**
         * QUARANTINED rows lose their batch assignment. countEvents and getPayloadBytes no longer
         * count them, and deleteOldestEventByPriority no longer picks them.
         */
        @JvmStatic
        fun quarantineEvents(db: SQLiteDatabase, localIds: List<Long>) {
            if (localIds.isEmpty()) return
            val values = ContentValues().apply {
                put(COLUMN_STATE, "QUARANTINED")
                putNull(COLUMN_BATCH_ID)
                putNull(COLUMN_EVENT_INDEX)
            }
            db.update(TABLE_EVENTS, values, buildLocalIdInClause(localIds), localIds.map { it.toString() }.toTypedArray())
        }

        /** Keeps only the 500 most recent quarantined events. */
        @JvmStatic
        fun trimQuarantinedEvents(db: SQLiteDatabase) {
            // Most recent means highest local_id: with 503 quarantined rows, the 3 with the lowest
            // ids are deleted. The same state is bound twice, once for the outer query and once
            // for the inner one.
            db.execSQL(
                """
                DELETE FROM events
                WHERE $COLUMN_STATE = ? AND $COLUMN_LOCAL_ID NOT IN (
                    SELECT $COLUMN_LOCAL_ID FROM events
                    WHERE $COLUMN_STATE = ?
                    ORDER BY $COLUMN_LOCAL_ID DESC
                    LIMIT 500
                )
                """.trimIndent(),
                arrayOf("QUARANTINED", "QUARANTINED"),
            )
        }

        /**
         * Deletes the oldest pending events, those with a priority below 10 first, while the queue
         * holds more than 20 000 events or more than 25 MiB of payload.
         */
        @JvmStatic
        fun enforceQueueLimits(db: SQLiteDatabase) {
            // Each pass deletes one row, then recounts rows and payload bytes, both excluding
            // QUARANTINED rows. The byte limit works out to 26,214,400. Only PENDING rows are ever
            // deleted, so once none remain the loop returns even while still over a limit.
            while (countEvents(db) > 20_000 || getPayloadBytes(db) > 25L * 1024L * 1024L) {
                // Rows with priority below 10 go first; a row with priority 10 or more is deleted
                // only when none of those is left.
                if (!deleteOldestEventByPriority(false, db)) {
                    if (!deleteOldestEventByPriority(true, db)) return
                }
            }
        }

        @JvmStatic
        fun deleteExpiredEvents(
            db: SQLiteDatabase,
            nowMs: Long,
        ) {
            // The cutoff is nowMs minus 1,209,600,000 ms (14 days). Rows of any state created
            // before it are deleted, including IN_FLIGHT and QUARANTINED rows.
            db.delete(TABLE_EVENTS, "$COLUMN_CREATED_AT_MS < ?", arrayOf((nowMs - 14 * 24 * 60 * 60 * 1000L).toString()))
        }

        /**
         * Deletes the PENDING row with the lowest local_id, among rows with priority >= 10 when
         * priorityMin is true or priority < 10 when false, and returns whether a row was deleted.
         * "10" is bound as text, but the column's INTEGER affinity makes SQLite compare it as a
         * number.
         */
        @JvmStatic
        fun deleteOldestEventByPriority(
            priorityMin: Boolean,
            db: SQLiteDatabase,
        ): Boolean {
            val comparator = if (priorityMin) ">=" else "<"
            val localId =
                db.rawQuery(
                    """
                    SELECT $COLUMN_LOCAL_ID FROM events
                    WHERE $COLUMN_STATE = ? AND $COLUMN_PRIORITY $comparator ?
                    ORDER BY $COLUMN_LOCAL_ID ASC
                    LIMIT 1
                    """.trimIndent(),
                    arrayOf("PENDING", "10"),
                ).use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(0) else null
                }
            if (localId != null) {
                db.delete(TABLE_EVENTS, "$COLUMN_LOCAL_ID = ?", arrayOf(localId.toString()))
                return true
            }
            return false
        }

        /**
         * Counts every row whose state is not QUARANTINED, which covers PENDING and IN_FLIGHT
         * rows.
         */
        @JvmStatic
        fun countEvents(db: SQLiteDatabase): Int =
            db
                .rawQuery(
                    "SELECT COUNT(*) FROM events WHERE state != ?",
                    arrayOf("QUARANTINED"),
                ).use { cursor ->
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                }

        /**
         * Casting to BLOB makes LENGTH count bytes in the database's text encoding rather than
         * characters. COALESCE turns the NULL sum over no rows into 0.
         */
        @JvmStatic
        fun getPayloadBytes(db: SQLiteDatabase): Long =
            db
                .rawQuery(
                    "SELECT COALESCE(SUM(LENGTH(CAST(serialized_event AS BLOB))), 0) FROM events WHERE state != ?",
                    arrayOf("QUARANTINED"),
                ).use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(0) else 0L
                }

        @JvmStatic
        fun deleteByIds(db: SQLiteDatabase, localIds: List<Long>) {
            // An empty list deletes nothing and skips the query.
            if (localIds.isEmpty()) return
            db.delete(TABLE_EVENTS, buildLocalIdInClause(localIds), localIds.map { it.toString() }.toTypedArray())
        }

        /** One placeholder per id; the ids are bound as arguments. */
        @JvmStatic
        fun buildLocalIdInClause(localIds: List<Long>): String = "$COLUMN_LOCAL_ID IN (${localIds.joinToString(",") { "?" }})"
    }
}
