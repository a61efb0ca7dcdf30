package unnamed

import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The quick scan the start screen opens once consent is given: it walks the steps of the view
 * model (threats, then junk, then preparing), counting big files on the shared storage, and shows
 * the percent of the steps done.
 */
class QuickScanFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: QuickScanViewModel
    var binding: QuickScanBinding? = null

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
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.isCompleted) {
            showProgress(100, viewModel.junkStepTitles.last())
        } else if (!viewModel.isRunning) {
            startScan()
        }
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
        val steps = viewModel.stepTitles + viewModel.junkStepTitles
        viewModel.viewModelScope.launch {
            steps.forEachIndexed { index, title ->
                showProgress(index * 100 / steps.size, title)
                withContext(Dispatchers.IO) {
                    when (title) {
                        com.zenbevex.superapp.light.R.string.searching_big_files ->
                            viewModel.scanFilesRecursively(Environment.getExternalStorageDirectory())
                        else -> viewModel.runQuickScanPhase(appContext, scanId)
                    }
                }
            }
            viewModel.launchScan(scanId) {
                viewModel.isRunning = false
                viewModel.isCompleted = true
                viewModel.isScanningState.value = false
                viewModel.progressTracker.phase = ProgressTracker.ScanPhase.RESULT
                showProgress(100, steps.last())
            }
        }
    }

    fun showProgress(percent: Int, titleRes: Int) {
        val b = binding ?: return
        if (view == null) return
        b.progressBar.progress = percent
        b.percentText.text = "$percent%"
        b.description.setText(titleRes)
    }

    override fun onBackPressed(): Boolean {
        BaseViewModel.handleBackPress(viewModel)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
