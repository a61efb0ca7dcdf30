package unnamed

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A pausable countdown bound to a lifecycle owner's scope: every tick gets the milliseconds run so
 * far (counted from startElapsed, paused time left out), and onFinish runs once totalMs is reached.
 * Cancelled with the owner's lifecycle.
 */
class CountDownTimer2(
    private val owner: LifecycleOwner,
    private val totalMs: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
    startElapsed: Long
) {
    private var elapsed = startElapsed
    private var job: Job? = null
    private var finished = false
    private var cancelled = false

    /**
     * True once the countdown has run to its end (onFinish was called) and was not cancelled: its
     * owner may still be waiting to act on it.
     */
    val isFinished: Boolean
        get() = finished && !cancelled

    fun start() {
        if (job?.isActive == true || finished || cancelled) return
        job = owner.lifecycleScope.launch {
            var last = SystemClock.elapsedRealtime()
            while (elapsed < totalMs) {
                delay(TICK_MS)
                val now = SystemClock.elapsedRealtime()
                elapsed = (elapsed + (now - last)).coerceAtMost(totalMs)
                last = now
                onTick(elapsed)
            }
            finished = true
            onFinish()
        }
    }

    /** Stops ticking and keeps the time run so far; resume carries on from there. */
    fun pause() {
        job?.cancel()
        job = null
    }

    fun resume() {
        start()
    }

    fun stop() {
        pause()
    }

    fun cancel() {
        pause()
        cancelled = true
    }

    companion object {
        const val TICK_MS = 100L
    }
}
