package unnamed

import android.app.Activity
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.lang.ref.WeakReference

/**
 * State of one timed scan or clean run of a cleaning screen, kept in its view model so it survives
 * view recreation: IDLE -> PROGRESS (25 s progress timer) -> AD -> RESULT.
 */
class ScanFlowState {
    enum class ScanPhase { IDLE, PROGRESS, AD, RESULT }

    var phase: ScanPhase = ScanPhase.IDLE
        private set

    /** Lottie raw of the run: search_cleaner for a scan, trash for a clean. */
    var animationRes: Int = 0

    /** Progress timer position, so a recreated view continues where the old one stopped. */
    var elapsedMs: Long = 0L
    var timerPaused: Boolean = false

    /** True once the progress timer has run its full length. */
    var timerFinished: Boolean = false

    /** Minimum time a run stays in PROGRESS before its result may show. */
    var minDurationMs: Long = 0L
    var scanStartedAt: Long = 0L

    /** Set while the screen was left (exit dialog of MainActivity); the run waits meanwhile. */
    var blocked: Boolean = false
    var exitReason: ExitReason = ExitReason.ON_BACK_PRESSED
    var activityRef: WeakReference<out Activity>? = null

    /** Which result was shown last: search_result, clean_result, scan_failed... */
    var resultKey: String? = null

    /** Counts the runs; work finished for an older run no longer counts. */
    var generation: Long = 0L

    /** Posts each phase change. */
    val phaseLive = MutableLiveData<ScanPhase>(ScanPhase.IDLE)

    val adObserver = InterstitialObserver()

    fun beginScan(animationRes: Int) {
        this.animationRes = animationRes
        elapsedMs = 0L
        timerPaused = false
        timerFinished = false
        resultKey = null
        scanStartedAt = SystemClock.elapsedRealtime()
        generation++
        setPhase(ScanPhase.PROGRESS)
    }

    fun setPhase(newPhase: ScanPhase) {
        phase = newPhase
        phaseLive.postValue(newPhase)
    }

    /** A run may show its result once its work is ready and its minimum duration has passed. */
    fun canShow(ready: Boolean): Boolean =
        ready && SystemClock.elapsedRealtime() - scanStartedAt >= minDurationMs

    fun reset() {
        animationRes = 0
        elapsedMs = 0L
        timerPaused = false
        timerFinished = false
        blocked = false
        activityRef = null
        resultKey = null
        setPhase(ScanPhase.IDLE)
    }

    /**
     * The screen's callbacks around the interstitial shown after a run: result ready, ad closed,
     * ad failed, ad shown, ad paused, result after ad. Held for the owner's lifetime only.
     */
    class InterstitialObserver {
        private var owner: LifecycleOwner? = null
        var tag: String = ""
            private set
        private var callbacks: List<() -> Unit> = emptyList()
        var active = false
            private set

        fun attach(owner: LifecycleOwner, tag: String, vararg callbacks: () -> Unit) {
            this.owner = owner
            this.tag = tag
            this.callbacks = callbacks.toList()
        }

        fun start() {
            active = true
        }

        fun cancel() {
            active = false
            owner = null
            callbacks = emptyList()
        }

        /** Runs callback [index] while attached and the owner is not destroyed. */
        fun dispatch(index: Int) {
            val o = owner ?: return
            if (!active || o.lifecycle.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) return
            callbacks.getOrNull(index)?.invoke()
        }
    }
}
