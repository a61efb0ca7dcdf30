/*
 * Queues analytics events in a local SQLite store and sends them as signed JSON batches over HTTP,
 * with retries, batch splitting and background rescheduling. enqueueLazy captures the profile id,
 * user properties and time on the caller's thread. On an IO coroutine it then loads the
 * installation state once, builds a size-limited event, inserts it and schedules a drain 1 or 30
 * seconds later. drainEvents reserves a batch inside a transaction, sends it outside the
 * transaction through sendBatch, and turns the HTTP status into deleting, quarantining, splitting
 * or backing off those rows. Each background step carries the generation value read when it
 * started and stops once isActive reports the adapter disabled or the generation changed.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garneno.sdk.internal.analytics.SelfHostedAnalyticsWorker
import com.garneno.sdk.internal.nativebridge.GarneNoNativeBridge
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The enabled argument only seeds the enabled flag; the event store is opened with context itself,
 * while system services go through its application context.
 */
class SelfHostedAnalyticsAdapter(
    private val context: Context,
    private val publisherId: String,
    private val appVersion: String,
    private val scope: CoroutineScope,
    private val httpClient: OkHttpClient,
    private val debug: Boolean,
    enabled: Boolean,
    private val endpointBaseUrl: String? = null,
) {
    companion object {
        /**
         * Lets the background drain work run only while a network connection is available.
         */
        private val DEFAULT_CONFIG =
            Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        /**
         * Content type of every batch POST body.
         */
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        private const val MAX_EVENT_NAME_BYTES = 128
        private const val LOG_TAG = "SdkSelfHosted"
        /**
         * Metadata keys for installation facts that are written once and read back on every later
         * load.
         */
        private const val INSTALLATION_ID_KEY = "installation_id"
        private const val INITIAL_PROFILE_ID_KEY = "initial_profile_id"
        private const val FIRST_APP_LAUNCH_TIME_MS_KEY = "first_app_launch_time_ms"
        private const val FIRST_TOUCH_TIME_MS_KEY = "first_touch_time_ms"
        private const val APP_INSTALL_VERSION_KEY = "app_install_version"
        private const val INSTALLATION_CONTEXT_KEY = "installation_context"

        val ALLOWED_EVENTS =
            setOf(
                "first_app_launch",
                "install_ref_flow_started",
                "install_ref_parsed_raw",
                "install_ref_parsed_map",
                "install_ref_empty",
                "install_ref_is_not_empty",
                "install_ref_click_exists",
                "install_ref_click_empty",
                "install_ref_error",
                "install_ref_on_send",
                "install_ref_send_success",
                "install_ref_send_fail",
                "mmp_attr_success",
                "sign_in_success",
            )

        // Cuts the string at a code point boundary so that its UTF-8 form fits in maxBytes.
        fun truncateUtf8(maxBytes: Int, value: String): String {
            // A zero or negative budget gives the empty string.
            if (maxBytes <= 0) return ""
            // Fast path: each UTF-16 char encodes to at least one byte, so the byte count is
            // computed only for strings of at most maxBytes chars.
            if (value.length <= maxBytes && value.toByteArray(Charsets.UTF_8).size <= maxBytes) {
                return value
            }
            var index = 0
            var byteCount = 0
            // Adds whole code points until the next one would overflow; for maxBytes 5 and
            // "héllo", h(1)+é(2)+l+l reach 5 bytes, o would make 6, so "héll" is returned.
            while (index < value.length) {
                val codePoint = value.codePointAt(index)
                byteCount += String(Character.toChars(codePoint)).toByteArray(Charsets.UTF_8).size
                if (byteCount > maxBytes) break
                index += Character.charCount(codePoint)
            }
            return value.substring(0, index)
        }
    }

    private val applicationContext = context.applicationContext
    /**
     * The event store is opened on first use, once, even when several threads ask at the same
     * time.
     */
    private val databaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventQueueDatabase(context) }
    /**
     * Unknown fields are ignored when decoding, so a stored installation context with extra fields
     * still loads.
     */
    private val json =
        Json {
            ignoreUnknownKeys = true
            classDiscriminator = "type"
        }
    /**
     * Guards userProperties and the stateLoaded flip, so a snapshot sees either the pre-load map
     * or the merged one, never a mix.
     */
    private val propertiesLock = Any()
    private val userProperties = linkedMapOf<String, String>()
    /**
     * Serialises the one-time state load in ensureStateLoaded.
     */
    private val drainMutex = Mutex()
    /**
     * True while a triggerDrain coroutine runs, so overlapping triggers are dropped instead of
     * starting parallel drains.
     */
    internal val drainScheduled = AtomicBoolean(false)
    internal val enabled = AtomicBoolean(enabled)
    /**
     * When true and no endpointBaseUrl is given, sendBatch posts to the second built-in host.
     */
    internal val useRuEndpoint = AtomicBoolean(false)
    /**
     * Value captured by each queued task; isActive compares against it, so work started under an
     * older value stops at its next check.
     */
    internal val generation = AtomicLong(0L)
    /**
     * Holds the HTTP call in progress; sendBatch clears it only while it still points to its own
     * call.
     */
    private val activeRequest = AtomicReference<Call?>(null)
    private val workerLock = Any()
    private var drainWorker: Job? = null
    private val scheduleLock = Any()
    /**
     * The pending delayed drain and its due time are set and cleared together under scheduleLock.
     */
    private var scheduledDrainJob: Job? = null
    private var scheduledDrainAtMs: Long? = null
    /**
     * WorkManager is looked up only when drain work is first enqueued.
     */
    private val workManagerLazy = lazy { WorkManager.getInstance(applicationContext) }
    /**
     * Set by ensureStateLoaded only after the installation state, context and merged properties
     * are in place.
     */
    @Volatile
    private var stateLoaded = false
    @Volatile
    internal var profileId = ""
    @Volatile
    private var installationState: InstallationState? = null
    @Volatile
    private var installationContext: SelfHostedInstallationContext? = null
    @Volatile
    private var cachedUserProperties: Map<String, String> = emptyMap()
    /**
     * Country from setInstallationCountry, used when the stored context has no valid two-letter
     * code.
     */
    @Volatile
    private var installationCountry: String = ""

    internal val database: EventQueueDatabase
        get() = databaseLazy.value

    /**
     * Waits for the job held in drainWorker, if any, so an enqueue does not run alongside it.
     */
    internal suspend fun awaitDrainWorker() {
        val worker = synchronized(workerLock) { drainWorker }
        worker?.join()
    }

    private fun triggerDrain() {
        // Captured before the check, so the drain it starts stops if the generation changes later.
        val accepted = generation.get()
        // compareAndSet lets only one caller launch a drain; the flag is reset in finally even
        // when the drain throws.
        if (!isActive(accepted) || !drainScheduled.compareAndSet(false, true)) return
        launchIO("async_drain") {
            try {
                // Int.MAX_VALUE puts no cap on batches: the run ends when nothing is due, a send
                // asks to stop, or the adapter goes inactive. A failed outcome (Retry) hands the
                // remaining rows to WorkManager.
                val outcome = drainEvents(Int.MAX_VALUE, accepted)
                if (!outcome.success) enqueueDrainWork()
            } finally {
                drainScheduled.set(false)
            }
        }
    }

    /**
     * Repeats reserve, send and apply until maxBatches batches are sent. success is false only
     * after a Retry, and exhaustedBudget is true only when the count reaches maxBatches; an empty
     * queue, an inactive adapter or a Disabled send give (true, false).
     */
    internal fun drainEvents(maxBatches: Int, accepted: Long): DrainOutcome {
        if (!isActive(accepted)) return DrainOutcome(true, false)
        database.resetInFlightEvents()
        // Cap on rows read for a new batch; halved after each Split of a multi-event batch.
        var batchLimit = 50
        var sentBatches = 0
        while (sentBatches < maxBatches) {
            if (!isActive(accepted)) return DrainOutcome(true, false)
            // Requires ensureStateLoaded to have run, or checkNotNull throws; the copy carries the
            // profile id current at send time rather than the one captured at load.
            val installation =
                checkNotNull(installationContext).copy(profileId = truncateUtf8(256, profileId))
            val nowMs = System.currentTimeMillis()
            val db = database.writableDatabase
            // Expiry cleanup, batch selection and in-flight marking commit in one transaction; the
            // network call happens only after it ends.
            db.beginTransaction()
            var batch: ReservedBatch? = null
            try {
                EventQueueDatabase.deleteExpiredEvents(db, nowMs)
                // Loops until a batch is reserved or nothing is due; a pass that only deleted rows
                // runs again on the smaller queue.
                while (true) {
                    // Events that already belong to a batch are resent with the same batch id.
                    val existingBatchId =
                        db
                            .rawQuery(
                                "SELECT batch_id\nFROM events\nWHERE state = ? AND next_attempt_at_ms <= ? AND batch_id IS NOT NULL\nORDER BY priority DESC, local_id ASC\nLIMIT 1",
                                arrayOf("PENDING", nowMs.toString()),
                            ).use { cursor ->
                                if (cursor.moveToFirst()) cursor.getString(0) else null
                            }
                    // A fresh id is drawn only for rows not yet in any batch.
                    val batchId = existingBatchId ?: UUID.randomUUID().toString()
                    val read =
                        if (existingBatchId != null) {
                            // Rows of an existing batch keep their stored order, and up to 100 of
                            // them are resent together.
                            db
                                .rawQuery(
                                    "SELECT * FROM events\nWHERE state = ? AND next_attempt_at_ms <= ? AND batch_id = ?\nORDER BY event_index ASC\nLIMIT ?",
                                    arrayOf("PENDING", nowMs.toString(), existingBatchId, 100.toString()),
                                ).use { cursor -> database.readQueueRows(cursor) }
                        } else {
                            // New rows are taken highest priority first and oldest first within a
                            // priority; batchLimit is clamped to 1..100.
                            db
                                .rawQuery(
                                    "SELECT * FROM events\nWHERE state = ? AND next_attempt_at_ms <= ? AND batch_id IS NULL\nORDER BY priority DESC, local_id ASC\nLIMIT ?",
                                    arrayOf("PENDING", nowMs.toString(), batchLimit.coerceIn(1, 100).toString()),
                                ).use { cursor -> database.readQueueRows(cursor) }
                        }
                    // Rows the store could not read back are deleted and the queue limits
                    // reapplied before the selection is tried again.
                    val invalidIds = read.invalidLocalIds
                    if (invalidIds.isNotEmpty()) {
                        EventQueueDatabase.deleteByIds(db, invalidIds)
                        EventQueueDatabase.enforceQueueLimits(db)
                    }
                    val rows = read.rows
                    // Empty with no deletions means nothing is due, so the transaction commits
                    // with no batch; empty after deletions reads again.
                    if (rows.isEmpty()) {
                        if (invalidIds.isEmpty()) {
                            db.setTransactionSuccessful()
                            break
                        }
                        continue
                    }
                    val selected = ArrayList<QueuedEvent>()
                    // Adds rows one by one and re-encodes the whole batch each time; the first row
                    // that takes the body over 262144 bytes is dropped with every row after it. If
                    // two rows encode to 200000 bytes and the third brings it to 300000, two rows
                    // are sent.
                    for ((index, row) in rows.withIndex()) {
                        val event =
                            if (existingBatchId == null) {
                                QueuedEvent(row.localId, batchId, index, row.serializedEvent, row.attemptCount, row.event)
                            } else {
                                row
                            }
                        selected.add(event)
                        val bodySize =
                            database
                                .encodeBatch(installation, batchId, selected)
                                .toByteArray(Charsets.UTF_8)
                                .size
                        if (bodySize > 262144) {
                            selected.removeAt(selected.size - 1)
                            break
                        }
                    }
                    if (selected.isEmpty()) {
                        // The first event alone is too large to be sent.
                        EventQueueDatabase.deleteByIds(db, rows.take(1).map { it.localId })
                        EventQueueDatabase.enforceQueueLimits(db)
                        // Only that one row is dropped; the loop then reselects from the rest.
                        continue
                    }
                    // Marking runs in the same transaction as the selection, and the body is
                    // encoded from exactly the marked rows.
                    EventQueueDatabase.markInFlight(db, selected, nowMs)
                    val body = database.encodeBatch(installation, batchId, selected)
                    db.setTransactionSuccessful()
                    batch = ReservedBatch(batchId, body, selected)
                    break
                }
            } finally {
                db.endTransaction()
            }
            // Nothing due: the run ends as a success without counting a batch.
            if (batch == null) return DrainOutcome(true, false)

            // Sent outside any transaction, so the store is not held across the network call.
            val result = sendBatch(batch, accepted)
            when (result) {
                // The rows are left as marked and the run stops.
                SendResult.Disabled -> Unit
                // Accepted rows are deleted in one transaction; if the batch held
                // first_app_launch, the accepted flag is set and the enqueued marker removed in
                // that same transaction, so all three changes commit together.
                SendResult.Accepted -> {
                    val events = batch.events
                    if (events.isNotEmpty()) {
                        val acceptedDb = database.writableDatabase
                        acceptedDb.beginTransaction()
                        try {
                            if (events.any { it.event.name == "first_app_launch" }) {
                                val values = ContentValues()
                                values.put("key", "first_app_launch_accepted")
                                values.put("value", "true")
                                acceptedDb.insertWithOnConflict(
                                    "metadata",
                                    null,
                                    values,
                                    SQLiteDatabase.CONFLICT_REPLACE,
                                )
                                acceptedDb.delete("metadata", "key = ?", arrayOf("first_app_launch_enqueued"))
                            }
                            // The IN clause is sized to the number of ids, which are bound as
                            // strings.
                            val whereClause = EventQueueDatabase.buildLocalIdInClause(events.map { it.localId })
                            acceptedDb.delete(
                                "events",
                                whereClause,
                                events.map { it.localId.toString() }.toTypedArray(),
                            )
                            acceptedDb.setTransactionSuccessful()
                        } finally {
                            acceptedDb.endTransaction()
                        }
                    }
                }
                // A 400 or any unlisted status quarantines every row of the batch.
                SendResult.Invalid ->
                    database.quarantineAndTrim(batch.events.map { it.localId })
                // A 413 on a single event cannot be split further, so it is quarantined; a larger
                // batch goes back to pending with its attempt count raised and due at once.
                SendResult.Split ->
                    if (batch.events.size == 1) {
                        database.quarantineAndTrim(listOf(batch.events.single().localId))
                    } else {
                        database.markPending(
                            batch.events.map { it.localId },
                            batch.events.maxOf { it.attemptCount + 1 },
                            System.currentTimeMillis(),
                            true,
                        )
                    }
                // Retry keeps the rows but delays them; the run then stops, and triggerDrain hands
                // over to WorkManager.
                SendResult.Retry -> {
                    val localIds = batch.events.map { it.localId }
                    val attemptCount = batch.events.maxOf { it.attemptCount + 1 }
                    val currentTimeMs = System.currentTimeMillis()
                    // Exponential backoff starting at one second, capped at 15 minutes.
                    val backoffMs =
                        (1000L shl (batch.events.maxOf { it.attemptCount + 1 }.coerceIn(1, 8) - 1))
                            .coerceAtMost(900000L)
                    // The exponent uses the new attempt count clamped to 1..8: attempt 1 waits
                    // 1000 ms, attempt 3 waits 4000 ms, attempt 8 and later wait 128000 ms.
                    database.markPending(localIds, attemptCount, currentTimeMs + backoffMs, false)
                }
            }
            // Only the new-batch read uses batchLimit; with batchLimit 50 and a 40-event batch,
            // the next limit is min(50, 40) / 2 = 20, and repeated splits stop at 1.
            if (result == SendResult.Split && batch.events.size > 1) {
                batchLimit = (minOf(batchLimit, batch.events.size) / 2).coerceAtLeast(1)
            }
            // Accepted, Invalid and Split keep draining; Disabled and Retry end the run with their
            // success value.
            if (!result.continueDraining) return DrainOutcome(result.success, false)
            sentBatches++
        }
        // Reached only when sentBatches has reached maxBatches.
        return DrainOutcome(true, true)
    }

    /**
     * Every outcome, thrown exceptions included, becomes a SendResult; errors give Retry unless
     * the adapter went inactive meanwhile, which gives Disabled.
     */
    private fun sendBatch(batch: ReservedBatch, accepted: Long): SendResult {
        val result: Result<SendResult> =
            runCatching {
                if (!isActive(accepted)) return@runCatching SendResult.Disabled
                // The same seconds value and profile id are signed and also sent as headers, so
                // the headers match what was signed.
                val timestampSeconds = System.currentTimeMillis() / 1000L
                val currentProfileId = profileId
                val signature =
                    GarneNoNativeBridge.signEventsRequest(
                        currentProfileId,
                        timestampSeconds,
                        batch.body,
                    )
                // A blank signature sends nothing and counts as a retryable failure.
                if (signature.isBlank()) return@runCatching SendResult.Retry
                // The environment's backend, when set, takes the place of both hosts.
                val baseUrl =
                    endpointBaseUrl?.trimEnd('/') ?: if (useRuEndpoint.get()) {
                        "https://analytics-ru.telemetry.example"
                    } else {
                        "https://analytics.telemetry.example"
                    }
                // A custom base ending in '/' is trimmed so the path gets a single slash; the
                // model name is URL-encoded because OkHttp rejects non-ASCII header values.
                val request =
                    Request
                        .Builder()
                        .url("$baseUrl/v1/analytics/events")
                        .addHeader("API-VER", "0.0.1")
                        .addHeader("API-PACKAGE", applicationContext.packageName)
                        .addHeader(
                            "API-DEVICE-MODEL",
                            URLEncoder.encode(
                                Build.MODEL ?: "unknown",
                                Charsets.UTF_8.name(),
                            ),
                        ).addHeader("API-APP-VERSION", appVersion)
                        .addHeader("API-LANG", Locale.getDefault().language)
                        .addHeader("API-USER-ID", currentProfileId)
                        .addHeader("API-TIME", timestampSeconds.toString())
                        .addHeader("API-PUB", publisherId)
                        .addHeader("API-CHECK", signature)
                        .post(batch.body.toRequestBody(JSON_MEDIA_TYPE))
                        .build()
                val call = httpClient.newCall(request)
                // Published before the second check; if the adapter went inactive meanwhile, the
                // call is cancelled without being executed.
                activeRequest.set(call)
                if (!isActive(accepted)) {
                    activeRequest.compareAndSet(call, null)
                    call.cancel()
                    return@runCatching SendResult.Disabled
                }
                try {
                    // use closes the response; the state is checked again after it arrives, so a
                    // reply under an older generation changes nothing.
                    call.execute().use { response ->
                        if (!isActive(accepted)) {
                            SendResult.Disabled
                        } else {
                            // 202 is the only success; 401, 403, 408, 429, 503 and other 5xx
                            // retry, 413 splits, and 400 and every other code, such as 200 or 404,
                            // count as invalid.
                            when (response.code) {
                                202 -> SendResult.Accepted
                                400 -> SendResult.Invalid
                                401, 403, 408, 429, 503 -> SendResult.Retry
                                413 -> SendResult.Split
                                in 500..599 -> SendResult.Retry
                                else -> SendResult.Invalid
                            }
                        }
                    }
                } finally {
                    // compareAndSet leaves in place any newer call set meanwhile.
                    activeRequest.compareAndSet(call, null)
                }
            }
        // Errors are logged only when debug is true.
        return result.getOrElse { error ->
            if (!isActive(accepted)) {
                SendResult.Disabled
            } else {
                if (debug) {
                    Log.w(LOG_TAG, "Self-hosted analytics send failed", error)
                }
                SendResult.Retry
            }
        }
    }

    /**
     * Double-checked: the volatile flag skips the mutex after the first load, and the check inside
     * the mutex keeps a concurrent caller from loading twice.
     */
    private suspend fun ensureStateLoaded() {
        if (stateLoaded) return
        drainMutex.withLock {
            if (stateLoaded) return
            // Store reads and context building run outside propertiesLock; only the swap into
            // memory holds it.
            val storedProperties = database.getProperties()
            val state = buildInstallationState()
            val installation = buildInstallationContext(state)
            database.resetInFlightEvents()
            synchronized(propertiesLock) {
                // The stored map before merging is kept for snapshots taken before the load.
                cachedUserProperties = storedProperties.toMap()
                // Values set before the load override stored ones, but a new key is dropped once
                // the map holds 32; with 32 stored keys, an early value for an existing key
                // replaces it while a new key is lost.
                for ((key, value) in userProperties) {
                    if (!storedProperties.containsKey(key) && storedProperties.size >= 32) continue
                    storedProperties[key] = value
                }
                userProperties.clear()
                userProperties.putAll(storedProperties)
                installationState = state
                installationContext = installation
                // Set last, inside the lock, so a reader that sees it also sees the merged
                // properties and the context.
                stateLoaded = true
            }
        }
    }

    /**
     * Read-modify-write of a metadata counter; an absent or non-numeric value counts as 0.
     */
    private fun incrementPropertyRejectedCount() {
        val current = database.getMetadata("property_rejected_count")?.toLongOrNull() ?: 0L
        database.putMetadata("property_rejected_count", (current + 1L).toString())
    }

    /**
     * Priority 10 drains after 1 second, any other priority after 30; a call replaces the pending
     * drain only if it is due earlier. With a drain due in 30 s, a priority-10 event replaces it
     * with one due in 1 s, while another normal event leaves it alone.
     */
    private fun scheduleDrain(priority: Int) {
        val accepted = generation.get()
        if (!isActive(accepted)) return
        val delayMs = if (priority == 10) 1000L else 30000L
        val dueAtMs = System.currentTimeMillis() + delayMs
        synchronized(scheduleLock) {
            val currentDueAtMs = scheduledDrainAtMs
            // Only an earlier deadline replaces the pending drain.
            if (currentDueAtMs == null || dueAtMs < currentDueAtMs) {
                scheduledDrainJob?.cancel()
                val job =
                    scope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
                        drainAfterDelay(delayMs, accepted)
                    }
                scheduledDrainJob = job
                scheduledDrainAtMs = dueAtMs
                job.start()
            }
        }
    }

    private suspend fun drainAfterDelay(delayMs: Long, startedGeneration: Long) {
        // A replaced job is cancelled here and never reaches triggerDrain.
        delay(delayMs)
        // Cleared before draining, so events enqueued during the drain can schedule a new one.
        synchronized(scheduleLock) {
            scheduledDrainJob = null
            scheduledDrainAtMs = null
        }
        if (isActive(startedGeneration)) {
            triggerDrain()
        }
    }

    /**
     * KEEP leaves already enqueued drain work in place instead of adding a second; the worker runs
     * with a 10-second linear backoff and only while connected.
     */
    private fun enqueueDrainWork() {
        if (!enabled.get()) return
        try {
            val request =
                OneTimeWorkRequest
                    .Builder(SelfHostedAnalyticsWorker::class.java)
                    .setConstraints(DEFAULT_CONFIG)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                    .build()
            workManagerLazy.value.enqueueUniqueWork(
                "garneno_self_hosted_analytics_drain",
                ExistingWorkPolicy.KEEP,
                request,
            )
        } catch (_: Throwable) {
            // Background scheduling is best effort.
        }
    }

    private fun buildEvent(
        eventName: String,
        parameters: Map<String, Any?>,
        currentProfileId: String,
        propertiesSnapshot: Map<String, String>,
        eventTimeMs: Long,
    ): SelfHostedStoredEvent {
        // Precondition: ensureStateLoaded has run.
        checkNotNull(installationState) { "analytics store is not initialized" }
        val source = parameters.toMap()
        // Keeps at most 64 parameters; blank keys, keys over 128 chars or 128 UTF-8 bytes, and
        // ByteArray values are skipped without using a slot, and null becomes "".
        val limitedParameters: Map<String, String> =
            if (source.isNotEmpty()) {
                val limited = LinkedHashMap<String, String>()
                for ((key, value) in source) {
                    if (limited.size >= 64) break
                    if (key.isBlank() || key.length > 128) continue
                    if (key.toByteArray(Charsets.UTF_8).size > 128 || value is ByteArray) continue
                    val text = value?.toString() ?: ""
                    val lowerKey = key.lowercase(Locale.US)
                    // Raw payload keys keep up to 16384 bytes of value, all others 4096.
                    val isRawPayload =
                        lowerKey == "kochava_raw" ||
                            lowerKey == "provider_raw_json" ||
                            lowerKey == "install_referrer_raw" ||
                            lowerKey.endsWith("_raw") ||
                            lowerKey.endsWith("_raw_json")
                    limited[key] = truncateUtf8(if (isRawPayload) 16384 else 4096, text)
                }
                // Drop the first parameters until the encoded map fits.
                while (limited.isNotEmpty()) {
                    // The limit is 32768 bytes of encoded JSON; with three raw parameters of 16384
                    // bytes each, even two exceed it once keys and quotes are added, so only the
                    // last one stays.
                    val encoded =
                        json.encodeToString(
                            MapSerializer(String.serializer(), String.serializer()),
                            limited,
                        )
                    if (encoded.toByteArray(Charsets.UTF_8).size <= 32768) break
                    limited.remove(limited.keys.first())
                }
                limited.toMap()
            } else {
                emptyMap()
            }
        // Name, profile id, versions and language are cut to fixed byte budgets; userProperties is
        // the snapshot chosen by enqueueLazy.
        return SelfHostedStoredEvent(
            clientTimeMs = eventTimeMs,
            name = truncateUtf8(MAX_EVENT_NAME_BYTES, eventName),
            params = limitedParameters,
            profileId = truncateUtf8(256, currentProfileId),
            userProperties = propertiesSnapshot,
            appVersion = truncateUtf8(64, appVersion),
            sdkVersion = truncateUtf8(64, "0.3.7"),
            lang =
                truncateUtf8(
                    32,
                    Locale
                        .getDefault()
                        .language,
                ),
        )
    }

    /**
     * Builds the device context from live sources, falling back field by field to the last stored
     * context, then writes the result back as the new stored context.
     */
    @SuppressLint("HardwareIds")
    private fun buildInstallationContext(state: InstallationState): SelfHostedInstallationContext {
        // A stored context that fails to decode counts as absent.
        val stored =
            database
                .getMetadata(INSTALLATION_CONTEXT_KEY)
                ?.let {
                    runCatching {
                        json.decodeFromString(SelfHostedInstallationContext.serializer(), it)
                    }.getOrNull()
                }
        val androidId =
            Settings.Secure
                .getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                ?.takeIf { it.isNotBlank() }
        // Reached through reflection; any failure, such as the class being absent at runtime,
        // gives null and the stored values are used. The advertising id lookup blocks, and this
        // runs only inside IO coroutines through ensureStateLoaded.
        val advertisingId =
            runCatching {
                val infoMethod =
                    AdvertisingIdClient::class.java.getMethod("getAdvertisingIdInfo", Context::class.java)
                val info = infoMethod.invoke(null, applicationContext) ?: return@runCatching null
                val id = info.javaClass.getMethod("getId").invoke(info) as? String
                val limited =
                    info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) as? Boolean
                        ?: false
                AdvertisingIdSnapshot(
                    gaid = id?.takeIf { it.isNotBlank() },
                    limitAdTracking = limited,
                )
            }.getOrNull()
        // With limit ad tracking on, the id is blank and the stored one is not used; otherwise a
        // blank id or one equal to the constant below falls back to the stored gaid, then to "".
        val gaid =
            if (advertisingId?.limitAdTracking == true) {
                ""
            } else {
                advertisingId
                    ?.gaid
                    ?.takeUnless { it.equals("00000000-0000-0000-0000-000000000000", ignoreCase = true) }
                    ?: stored?.gaid.orEmpty()
            }
        // 64 lowercase hex chars of a SHA-256 over a fixed prefix, a NUL and the Android id;
        // without an Android id the stored value or "" is used.
        val deviceCorrelationId =
            androidId?.let {
                MessageDigest
                    .getInstance("SHA-256")
                    .digest("sampleapps-fraud-v1\u0000$it".toByteArray(Charsets.UTF_8))
                    .joinToString("") { byte -> "%02x".format(byte) }
            } ?: stored?.deviceCorrelationId.orEmpty()
        // null only when neither the live query nor the stored context has a value.
        val limitAdTracking = advertisingId?.limitAdTracking ?: stored?.limitAdTracking
        // Waits at most 2 seconds for the App Set task; a timeout or error keeps the stored id.
        val appSetId =
            runCatching {
                val client =
                    AppSet::class.java
                        .getMethod("getClient", Context::class.java)
                        .invoke(null, applicationContext) ?: return@runCatching null
                val task = client.javaClass.getMethod("getAppSetIdInfo").invoke(client)
                val info =
                    Tasks::class.java
                        .getMethod("await", Task::class.java, java.lang.Long.TYPE, TimeUnit::class.java)
                        .invoke(null, task, 2L, TimeUnit.SECONDS)
                info?.javaClass?.getMethod("getId")?.invoke(info) as? String
            }.getOrNull()?.takeIf { it.isNotBlank() } ?: stored?.appSetId
        val sdkInt = Build.VERSION.SDK_INT
        // API 30 and up use getInstallSourceInfo, older levels the deprecated
        // getInstallerPackageName; errors and blank names give "".
        val installerPackage =
            runCatching {
                if (sdkInt >= Build.VERSION_CODES.R) {
                    applicationContext.packageManager
                        .getInstallSourceInfo(applicationContext.packageName)
                        .installingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    applicationContext.packageManager.getInstallerPackageName(applicationContext.packageName)
                }
            }.getOrNull()?.takeIf { it.isNotBlank() }
        // Most text fields are cut to 4096 bytes; a valid stored country wins over
        // installationCountry, which may still be "". The offset is in whole minutes, so UTC+3
        // gives 10800000 / 60000 = 180.
        val installation =
            SelfHostedInstallationContext(
                installationId = state.installationId,
                initialProfileId = truncateUtf8(256, state.initialProfileId),
                profileId = truncateUtf8(256, profileId),
                firstAppLaunchTimeMs = state.firstAppLaunchTimeMs,
                firstTouchTimeMs = state.firstTouchTimeMs,
                appFirstSeenVersion = truncateUtf8(64, state.appFirstSeenVersion),
                deviceCorrelationId = deviceCorrelationId,
                gaid = gaid,
                limitAdTracking = limitAdTracking,
                appSetId = truncateUtf8(4096, appSetId.orEmpty()),
                deviceManufacturer = truncateUtf8(4096, Build.MANUFACTURER.orEmpty()),
                deviceBrand = truncateUtf8(4096, Build.BRAND.orEmpty()),
                deviceModel = truncateUtf8(4096, Build.MODEL.orEmpty()),
                osVersion = truncateUtf8(4096, Build.VERSION.RELEASE.orEmpty()),
                apiLevel = sdkInt,
                installerPackage = truncateUtf8(4096, installerPackage.orEmpty()),
                country =
                    normalizeCountryCode(stored?.country ?: "")
                        ?: installationCountry,
                lang = truncateUtf8(32, Locale.getDefault().language),
                timezoneOffsetMinutes =
                    TimeZone
                        .getDefault()
                        .getOffset(System.currentTimeMillis()) / 60000,
            )
        database.putMetadata(
            INSTALLATION_CONTEXT_KEY,
            json.encodeToString(
                SelfHostedInstallationContext.serializer(),
                installation,
            ),
        )
        return installation
    }

    /**
     * Returns at once: profile id, property snapshot and time come from the calling thread, while
     * parameters() runs later on an IO thread after the state load. A blank name or an inactive
     * adapter enqueues nothing.
     */
    fun enqueueLazy(
        eventName: String,
        priority: Int,
        parameters: () -> Map<String, Any?>,
    ) {
        val accepted = generation.get()
        if (!isActive(accepted)) return
        val name = eventName.trim().takeIf { it.isNotEmpty() } ?: return
        val currentProfileId = profileId
        val propertiesSnapshot =
            synchronized(propertiesLock) {
                // storeWasReady tells the IO step whether these values already include the stored
                // properties.
                UserPropertiesSnapshot(stateLoaded, userProperties.toMap())
            }
        val eventTimeMs = System.currentTimeMillis()
        launchIO("enqueue") {
            // The generation is checked again after each suspension, since a reset may happen
            // while waiting.
            awaitDrainWorker()
            if (!isActive(accepted)) return@launchIO
            ensureStateLoaded()
            if (!isActive(accepted)) return@launchIO
            // For a pre-load snapshot the stored properties are the base and snapshot values
            // override them, with the same 32-key cap as setUserProperty.
            val properties =
                if (propertiesSnapshot.storeWasReady) {
                    propertiesSnapshot.values
                } else {
                    val merged = LinkedHashMap(cachedUserProperties)
                    for ((key, value) in propertiesSnapshot.values) {
                        if (!merged.containsKey(key) && merged.size >= 32) continue
                        merged[key] = value
                    }
                    merged
                }
            val event = buildEvent(name, parameters(), currentProfileId, properties, eventTimeMs)
            val queue = database
            val nowMs = System.currentTimeMillis()
            val payload = queue.json.encodeToString(SelfHostedStoredEvent.serializer(), event)
            val db = queue.writableDatabase
            db.beginTransaction()
            // Insert, expiry cleanup and queue limits commit together.
            try {
                EventQueueDatabase.insertEvent(db, payload, priority, nowMs)
                EventQueueDatabase.deleteExpiredEvents(db, nowMs)
                EventQueueDatabase.enforceQueueLimits(db)
                EventQueueDatabase.enforceQueueLimits(db)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // Scheduled only after the commit, so the drain sees the new row.
            scheduleDrain(priority)
        }
    }

    /**
     * False once disabled or once generation differs from the captured value.
     */
    internal fun isActive(accepted: Long): Boolean = enabled.get() && generation.get() == accepted

    /**
     * Failures other than cancellation are logged only when debug is true; cancellation is
     * rethrown so the scope can cancel its children.
     */
    private fun launchIO(operation: String, block: suspend () -> Unit) {
        scope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logFailure(operation, e)
            }
        }
    }

    /**
     * Each value is read from metadata if present, else derived and written, so later loads reuse
     * the first-run values.
     */
    private fun buildInstallationState(): InstallationState {
        // A zero first install time becomes now, a zero last update time becomes the first install
        // time, and an error sets both to now.
        val packageTimes =
            runCatching {
                val packageInfo =
                    applicationContext.packageManager.getPackageInfo(
                        applicationContext.packageName,
                        0,
                    )
                PackageInstallTimes(
                    firstInstallTimeMs =
                        packageInfo
                            .firstInstallTime
                            .takeIf { it > 0L }
                            ?: System
                                .currentTimeMillis(),
                    lastUpdateTimeMs =
                        packageInfo
                            .lastUpdateTime
                            .takeIf { it > 0L }
                            ?: packageInfo
                                .firstInstallTime,
                )
            }.getOrElse {
                val now = System.currentTimeMillis()
                PackageInstallTimes(now, now)
            }

        val installationId =
            database.getMetadata(INSTALLATION_ID_KEY)
                ?: UUID
                    .randomUUID()
                    .toString()
                    .also {
                        database.putMetadata(INSTALLATION_ID_KEY, it)
                    }
        // The first load records whatever profileId holds at that moment, possibly "".
        val initialProfileId =
            database.getMetadata(INITIAL_PROFILE_ID_KEY)
                ?: profileId
                    .also {
                        database.putMetadata(INITIAL_PROFILE_ID_KEY, it)
                    }

        // Equal install and update times mean the package has not been updated since install.
        val shouldEmitFirstAppLaunch =
            packageTimes.firstInstallTimeMs == packageTimes.lastUpdateTimeMs
        // A not-updated install takes now as first launch, otherwise the install time; first
        // install 1000 with last update 1000 gives now, with last update 5000 it gives 1000.
        val firstAppLaunchTimeMs =
            database
                .getMetadata(FIRST_APP_LAUNCH_TIME_MS_KEY)
                ?.toLongOrNull()
                ?: (if (shouldEmitFirstAppLaunch) System.currentTimeMillis()
                else packageTimes.firstInstallTimeMs)
                    .also {
                        database.putMetadata(FIRST_APP_LAUNCH_TIME_MS_KEY, it.toString())
                    }
        val firstTouchTimeMs =
            database
                .getMetadata(FIRST_TOUCH_TIME_MS_KEY)
                ?.toLongOrNull()
                ?: packageTimes
                    .firstInstallTimeMs
                    .also {
                        database.putMetadata(FIRST_TOUCH_TIME_MS_KEY, it.toString())
                    }
        // The app version seen on the first load stays the recorded install version across
        // updates.
        val appFirstSeenVersion =
            database.getMetadata(APP_INSTALL_VERSION_KEY)
                ?: appVersion.also {
                    database.putMetadata(APP_INSTALL_VERSION_KEY, it)
                }

        return InstallationState(
            installationId = installationId,
            initialProfileId = initialProfileId,
            firstAppLaunchTimeMs = firstAppLaunchTimeMs,
            firstTouchTimeMs = firstTouchTimeMs,
            appFirstSeenVersion = appFirstSeenVersion,
            shouldEmitFirstAppLaunch = shouldEmitFirstAppLaunch,
        )
    }

    /**
     * Host callback that fans provider-side events out (set by the analytics logger); the queue
     * itself never calls back into the providers for its own events.
     */
    @Volatile
    var pendingJob: ((String, Map<String, Any?>) -> Unit)? = null

    /**
     * Keeps the property for the next events (at most 32 keys, values cut to 256 bytes) and stores
     * it; a new key past the cap is counted as rejected.
     */
    fun setUserProperty(key: String, value: String) {
        // Blank keys are ignored; the generation read here lets the stored write be skipped if the
        // adapter is disabled or reset first.
        val name = key.trim().takeIf { it.isNotEmpty() } ?: return
        val accepted = generation.get()
        val added =
            synchronized(propertiesLock) {
                // Replacing an existing key is allowed even at 32 keys.
                if (!userProperties.containsKey(name) && userProperties.size >= 32) {
                    false
                } else {
                    userProperties[name] = truncateUtf8(256, value)
                    true
                }
            }
        launchIO("set_user_property") {
            if (!isActive(accepted)) return@launchIO
            ensureStateLoaded()
            // The write waits for the state load, so flushUserProperties stores the merged map.
            if (added) flushUserProperties() else incrementPropertyRejectedCount()
        }
    }

    /** Writes the properties held in memory to the store. */
    internal fun flushUserProperties() {
        // Copied under the lock, so the write uses one consistent map.
        val snapshot = synchronized(propertiesLock) { userProperties.toMap() }
        database.putProperties(snapshot, System.currentTimeMillis())
    }

    /** The id the events and the API-USER-ID header carry from now on. */
    fun setLoginOrProfileId(id: String?) {
        // null becomes "", cut to 256 bytes; every later enqueue and send reads it.
        profileId = truncateUtf8(256, id.orEmpty())
        // Triggers the state load, so on a first load this id is recorded as the initial profile
        // id.
        launchIO("set_profile_id") { ensureStateLoaded() }
    }

    /**
     * Accepts exactly two ASCII letters after trimming and uppercasing: " us " gives "US", while
     * "USA" and "U1" give null.
     */
    private fun normalizeCountryCode(value: String): String? =
        value.trim().uppercase(Locale.US).takeIf { it.length == 2 && it.all { c -> c in 'A'..'Z' } }

    internal fun logFailure(operation: String, error: Throwable) {
        if (debug) {
            Log.w(LOG_TAG, "Self-hosted analytics $operation failed", error)
        }
    }

    /**
     * The first valid code wins and later ones are ignored. Before the state load only the field
     * is set for buildInstallationContext to use; after it, the context is updated and stored
     * unless it already holds a valid country.
     */
    @Synchronized
    fun setInstallationCountry(countryCode: String) {
        val normalized = normalizeCountryCode(countryCode) ?: return
        if (normalizeCountryCode(installationCountry) != null) return
        installationCountry = normalized
        if (!stateLoaded) return
        launchIO("set_installation_country") {
            val current = checkNotNull(installationContext)
            if (normalizeCountryCode(current.country) != null) return@launchIO
            val updated = current.copy(country = normalized)
            installationContext = updated
            database.putMetadata(
                INSTALLATION_CONTEXT_KEY,
                json.encodeToString(SelfHostedInstallationContext.serializer(), updated),
            )
        }
    }

    /**
     * continueDraining tells drainEvents whether to take another batch; success becomes the
     * DrainOutcome when it stops.
     */
    private sealed class SendResult(
        val continueDraining: Boolean,
        val success: Boolean,
    ) {
        data object Accepted : SendResult(true, true)

        data object Disabled : SendResult(false, true)

        data object Invalid : SendResult(true, true)

        data object Retry : SendResult(false, false)

        data object Split : SendResult(true, true)
    }

    /**
     * shouldEmitFirstAppLaunch is true when install and update times matched at load.
     */
    private data class InstallationState(
        val installationId: String,
        val initialProfileId: String,
        val firstAppLaunchTimeMs: Long,
        val firstTouchTimeMs: Long,
        val appFirstSeenVersion: String,
        val shouldEmitFirstAppLaunch: Boolean,
    )

    private data class PackageInstallTimes(
        val firstInstallTimeMs: Long,
        val lastUpdateTimeMs: Long,
    )

    private data class AdvertisingIdSnapshot(
        val gaid: String?,
        val limitAdTracking: Boolean,
    )

    /**
     * exhaustedBudget is true only when the batch budget, not an empty queue, ended the drain.
     */
    internal data class DrainOutcome(
        val success: Boolean,
        val exhaustedBudget: Boolean,
    )

    /**
     * storeWasReady records whether the state load had finished when the snapshot was taken.
     */
    private data class UserPropertiesSnapshot(
        val storeWasReady: Boolean,
        val values: Map<String, String>,
    )
}
