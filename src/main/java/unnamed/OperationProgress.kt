/*
 * Tracks one scan operation's timing and logs its stages as analytics events, and the shared
 * stages set lets each stage be logged only once. observe launches a 250 ms polling loop in the
 * owner's lifecycle scope that runs while the owner is resumed. Until markProgressStarted runs,
 * that loop emits started, a detached work_finished and long-running thresholds, and it pushes
 * snapshots while isVisible is false. setPaused adds the span between pausing and unpausing to
 * activeMs.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OperationProgress {
    var operationId = ""
    var startedAt = 0L
    var progressStartedAt: Long? = null
    var activeMs = 0L
    var pausedAt: Long? = null
    /**
     * linkedSetOf keeps insertion order and rejects repeats, and emit relies on that for
     * deduplication.
     */
    val stages = linkedSetOf<String>()
    var observeJob: Job? = null
    var owner: WeakReference<LifecycleOwner>? = null
    var flow: String = "unknown"
        private set
    var kind: String = "scan"
        private set
    var processedUnits: Int = 0
        set(value) {
            field = value
        }
    var totalUnits: Int = 0
        set(value) {
            field = value
        }
    var currentItem: String = ""
        set(value) {
            field = value
        }

    fun observe(
        lifecycleOwner: LifecycleOwner,
        flowName: String,
        kindProvider: () -> String,
        shouldStart: () -> Boolean,
        isVisible: () -> Boolean,
        isDetached: () -> Boolean,
        isCanceled: () -> Boolean,
        onSnapshot: (Snapshot) -> Unit,
    ) {
        flow = flowName
        kind = kindProvider()
        // Re-observing the same live owner with an active job only refreshes flow and kind.
        // Otherwise the old job is cancelled and any open pause is folded into activeMs before
        // restarting.
        if (owner?.get() === lifecycleOwner && observeJob?.isActive == true) return
        observeJob?.cancel(null)
        setPaused(false)
        owner = WeakReference(lifecycleOwner)
        observeJob = lifecycleOwner.lifecycleScope.launch {
            // The body runs only while the lifecycle is at least RESUMED, and whenStateAtLeast
            // suspends it when the lifecycle drops below that state.
            lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
                try {
                    while (isActive) {
                        // Counts as running only before markProgressStarted sets
                        // progressStartedAt, so the loop does nothing once progress begins.
                        val running = operationId.isNotEmpty() && shouldStart() && progressStartedAt == null
                        setPaused(running && !isVisible())
                        if (running) {
                            kind = kindProvider()
                            emit("started")
                            if (isDetached()) finish(outcome = null, errorClass = null, detached = true)
                            // The thresholds compare activeMs plus any open pause. For example, at
                            // 70,000 ms only long_60000 fires, and at 130,000 ms long_120000
                            // follows. Deduplication keeps each of these from repeating every 250
                            // ms.
                            longArrayOf(60_000L, 120_000L, 300_000L).forEach { threshold ->
                                val activeElapsedMs = activeMs + (pausedAt?.let { SystemClock.elapsedRealtime() - it } ?: 0L)
                                if (activeElapsedMs >= threshold) {
                                    emit(stage = "long_$threshold", eventType = "long_running", extra = mapOf("threshold_ms" to threshold))
                                }
                            }
                            // waiting is true only when the operation is cancelled and not
                            // detached.
                            if (!isVisible()) onSnapshot(
                                Snapshot(processedUnits, totalUnits, currentItem, SystemClock.elapsedRealtime() - startedAt, isCanceled() && !isDetached()),
                            )
                        }
                        delay(250)
                    }
                } finally {
                    // The pause is closed only if owner still refers to this lifecycleOwner, so a
                    // different owner's observer keeps its own pause.
                    if (owner?.get() === lifecycleOwner) setPaused(false)
                }
            }
        }
    }

    fun markProgressStarted() {
        setPaused(false)
        // Keeps the first start time, so later calls only close any open pause.
        progressStartedAt = progressStartedAt ?: SystemClock.elapsedRealtime()
    }

    fun emit(stage: String, eventType: String = stage, extra: Map<String, Any?> = emptyMap()) {
        if (operationId.isEmpty()) return
        // Any other stage first forces started, so started precedes it in the log.
        if (stage != "started" && !stages.contains("started")) emit("started")
        // A stage is recorded before logging, so a logging failure swallowed by runCatching is
        // never retried.
        if (!stages.add(stage)) return
        runCatching {
            val now = SystemClock.elapsedRealtime()
            // Entries from extra are added last and override fixed keys with the same name. stage
            // carries eventType, so long_* stages all report long_running.
            Analytics.getInstance().logEvent(
                "scan_operation",
                mapOf(
                    "operation_id" to operationId,
                    "flow" to flow,
                    "kind" to kind,
                    "stage" to eventType,
                    "elapsed_ms" to now - startedAt,
                    "progress_elapsed_ms" to (progressStartedAt ?: now) - startedAt,
                    "active_progress_ms" to activeMs + (pausedAt?.let { SystemClock.elapsedRealtime() - it } ?: 0L),
                    "processed_units" to processedUnits,
                    "total_units" to totalUnits,
                    "telemetry_epoch" to "scan_operation_v1",
                ) + extra,
            )
        }
    }

    fun finish(outcome: String?, errorClass: String?, detached: Boolean = false) {
        // Because work_finished is deduplicated, a second finish logs nothing, and a null outcome
        // or errorClass just omits that key.
        emit(
            stage = "work_finished",
            extra = buildMap {
                put("detached", detached)
                outcome?.let { put("outcome", it) }
                errorClass?.let { put("error_class", it) }
            },
        )
    }

    /**
     * Opening a pause is idempotent. Closing one adds its length, so pausedAt 1,000 with now 4,500
     * adds 3,500 to activeMs.
     */
    fun setPaused(value: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (value && pausedAt == null) pausedAt = now
        if (!value) {
            pausedAt?.let { activeMs += now - it }
            pausedAt = null
        }
    }

    companion object {
        /**
         * Marks progress started, which closes any pause, before logging ad_requested, and emit
         * forces started first if it is missing.
         */
        fun reportAdRequested(progress: OperationProgress) {
            progress.markProgressStarted()
            progress.emit("ad_requested")
        }
    }

    data class Snapshot(val completed: Int, val total: Int, val currentItem: String, val elapsedMs: Long, val waiting: Boolean)
}
