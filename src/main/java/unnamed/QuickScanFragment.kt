package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The quick scan the start screen opens once consent is given (and Home's quick start): a 25 s bar
 * with three rows (threats, junk, then the tips being prepared) that BindingProgressCallback moves
 * on each tick, while the view model's scan phase counts the potential threats and the bytes that
 * can be freed into ScanTipType. At the end the tips screen shows what was found.
 */
class QuickScanFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: QuickScanViewModel
    @JvmField
    var binding: QuickScanBinding? = null
    private var timer: CountDownTimer2? = null

    fun isScanFinished(): Boolean = viewModel.isCompleted

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(this, viewModelFactory)[QuickScanViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = QuickScanBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.firstItem.title.setText(R.string.personalized_tips)
        binding.firstItem.icon.setImageResource(R.drawable.quick_scan_tips)
        binding.secondItem.title.setText(R.string.security)
        binding.secondItem.icon.setImageResource(R.drawable.quick_scan_security)
        binding.thirdItem.title.setText(R.string.cleaning)
        binding.thirdItem.icon.setImageResource(R.drawable.quick_scan_memory)
        binding.progressBar.max = SCAN_DURATION_MS.toInt()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.isCompleted) {
            binding?.progressBar?.progress = SCAN_DURATION_MS.toInt()
            binding?.percentText?.text = "100%"
            return
        }
        if (!viewModel.isRunning && viewModel.progressTracker.phase == ProgressTracker.ScanPhase.IDLE) {
            startScan()
        }
        // Each step shows for an equal share of the 25 s; the count starts before step 0, so the
        // first tick shows the first threat step.
        val steps = viewModel.stepTitles.size + viewModel.junkStepTitles.size + viewModel.preparingTitles.size
        val stepSize = ((SCAN_DURATION_MS + steps - 1) / steps).toInt()
        val progressState = FailureCounter().apply { count = -1 }
        val onTick = BindingProgressCallback(this, progressState, stepSize, arrayListOf(false))
        timer = CountDownTimer2(this, SCAN_DURATION_MS, { onTick.invoke(it) }, { finishScan() }, viewModel.progressTracker.elapsedMs)
            .apply { start() }
    }

    /**
     * One scan at a time: the scan id is the start time, so a stale run's results are dropped by
     * the view model's isScanCurrent.
     */
    fun startScan() {
        val appContext = getSafeContext().applicationContext
        val scanId = SystemClock.elapsedRealtime()
        viewModel.isRunning = true
        viewModel.isScanningState.value = true
        viewModel.progressTracker.scanId = scanId
        viewModel.progressTracker.phase = ProgressTracker.ScanPhase.PROGRESS
        viewModel.scanId = scanId
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.runQuickScanPhase(appContext, scanId)
            }
            viewModel.launchScan(scanId) {
                viewModel.isRunning = false
                viewModel.isScanningState.value = false
            }
        }
    }

    /**
     * The scan's work is done while the bar still runs (BindingProgressCallback): the interstitial
     * goes over the screen once, and the bar runs on to its end.
     */
    fun showInterstitialAd() {
        viewModel.progressTracker.phase = ProgressTracker.ScanPhase.AD
        MediationWaterfall.instance.showAd(AdType2.INTER, getMainActivity()) {}
    }

    /** The 25 s are over: the tips screen shows what the scan found. */
    private fun finishScan() {
        viewModel.progressTracker.phase = ProgressTracker.ScanPhase.RESULT
        viewModel.isCompleted = true
        viewModel.navigationEvents.postValue(NavigationCommand(TipsDestination(), true))
    }

    override fun onPause() {
        super.onPause()
        timer?.pause()
    }

    override fun onResume() {
        super.onResume()
        timer?.resume()
    }

    override fun onBackPressed(): Boolean {
        BaseViewModel.handleBackPress(viewModel)
        return true
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val SCAN_DURATION_MS = 25_000L
    }
}
