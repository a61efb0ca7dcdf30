/*
 * Shows a start screen that logs its opening, posts a delayed hint task, animates memory figures
 * and wires the start button. The binding exists only between onCreateView and onDestroyView. The
 * pending task is stored so onDestroyView can cancel it before the binding is cleared.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenbevex.superapp.light.R

class StartScreenFragment : BaseFragment() {

    @JvmField
    var binding: FragmentStartScreenBinding? = null
    val handler = Handler(Looper.getMainLooper())
    var pendingTask: PendingTask? = null

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStartScreenBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideLoading()

        Analytics.getInstance()
            .logEvent("start_screen_open")

        val hintMessage = getString(R.string.click_the_button_to_start_scanning)

        // The hint starts empty, and hintMessage is handed to the delayed PendingTask instead.
        withBinding(binding) {
            hintText.text = ""
        }

        val failureCounter = FailureCounter()

        // This task is kept in pendingTask so onDestroyView can remove it if the view goes before
        // the 300 ms delay ends.
        PendingTask(
            this@StartScreenFragment,
            failureCounter,
            hintMessage
        ).also {
            pendingTask = it
        }.let { handler.postDelayed(it, 300) }

        // This is used memory (total minus free) as a share of max, truncated to an int. For
        // example, total 200, free 50 and max 500 give 150/500*100 = 30.
        val energyPercent = (((MemoryStats.totalMemory() - MemoryStats.freeMemory()).toDouble() / MemoryStats.maxMemory()) * 100).toInt()
        // The free figure is divided by 10^9, so 1_500_000_000 gives 1.5f.
        val freeGB = (MemoryStats.freeMemory() / 1_000_000_000.0).toFloat()

        // Both animators count up from zero over 1.5 s after a 0.6 s delay and send each value to
        // a listener bound to this fragment.
        ValueAnimator.ofInt(0, energyPercent).apply {
            duration = 1500
            startDelay = 600
            addUpdateListener(FragmentProgressUpdater2(this@StartScreenFragment))
        }.start()

        ValueAnimator.ofFloat(0f, freeGB).apply {
            duration = 1500
            startDelay = 600
            addUpdateListener(StorageUsageUpdateListener(this@StartScreenFragment))
        }.start()

        withBinding(binding) {
            startBtn.setOnClickListener(
                DebouncedClickListener {
                    ActionDispatcher8(
                        this@StartScreenFragment,
                        1
                    ).invoke()
                }
            )
        }
    }

    override fun onDestroyView() {
        // Removing the callback stops the delayed task from running after the view is gone.
        pendingTask?.let { handler.removeCallbacks(it) }
        pendingTask = null
        binding = null
        super.onDestroyView()
    }
}
