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

    /** True while the countdown is ticking (started, not paused, not finished or cancelled). */
    val isActive: Boolean
        get() = job?.isActive == true

    fun start() {
        if (job?.isActive == true || finished) return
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
        finished = true
    }

    companion object {
        const val TICK_MS = 100L
    }
}
