/*
 * Runs a duplicate-video screen: it loads duplicate groups through the view model, plays a
 * 25-second scan or cleaning animation, and then renders a selection, cleaned, empty or
 * no-permission result. onCreateView binds the view model's LiveData to the texts, starts loading
 * on the IO dispatcher and calls startScan, which builds a list of labels that onScanTick shows in
 * turn as the timer advances. The fields hasStarted, isNavigating, scanMode, searchResult and
 * countDownTimer carry the scan state across view recreation, pause and back presses. viewModel is
 * lateinit, so onAttachReady must inject the factory and onFragmentCreated must build the view
 * model before onCreateView runs.
 */
package unnamed

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import java.io.File
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DuplicateVideosFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared last in onDestroyView, so it is null whenever no view
     * exists.
     */
    var binding: DuplicateVideosBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: DuplicateVideosViewModel

    /**
     * Set by startScan. Once true, back presses and onPause leave through finishWithReason, and a
     * recreated view replays the scan.
     */
    var hasStarted = false
    /**
     * Set by finishWithReason and cleared by a Loading event, so onPause does not trigger a second
     * exit while navigation is under way.
     */
    var isNavigating = false
    var searchResult: SearchResult? = null
    /**
     * Holds the last mode passed to startScan; a recreated view replays the scan only when this is
     * still the search mode.
     */
    var scanMode = R.raw.search_cleaner
    var pushData: PushNotificationData? = null
    var countDownTimer: CountDownTimer2? = null
    val releasable by lazy { LifecycleResources(this) }

    override fun setExtraParams(extraParams: Map<String, Any?>) {
        super.setExtraParams(extraParams)
        for ((key, value) in extraParams) {
            // Only this key is read. Its value must be a PushNotificationData, otherwise the cast
            // throws.
            if (key == "CLICKED_TRIGGER_NOTIFICATION" && value != null) {
                pushData = value as PushNotificationData
            }
        }
    }

    /**
     * Runs block only when binding and view both exist and the view lifecycle is not DESTROYED.
     * viewLifecycleOwner throws when there is no view, so that case becomes a null state and the
     * block is skipped. Exceptions from the getter or the block are logged and reported, never
     * rethrown.
     */
    private fun withBinding(block: DuplicateVideosBinding.() -> Unit) {
        val fragmentName = DuplicateVideosFragment::class.java.simpleName
        val b = try {
            binding
        } catch (e: Exception) {
            logBindingError(e, "withBinding getter failed in ", "binding_getter_error")
            null
        }
        val viewPresent = view != null
        if (b == null || !viewPresent) {
            Log.d("BaseFragment", "withBinding skipped (binding=${b != null}, viewPresent=$viewPresent) in $fragmentName")
            return
        }
        val state = try {
            viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) {
            null
        }
        if (state == null || state == Lifecycle.State.DESTROYED) {
            Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
            return
        }
        try {
            b.block()
        } catch (e: Exception) {
            logBindingError(e, "withBinding ERROR in ", "binding_block_error")
        }
    }

    /**
     * Sends the exception's message, class name and full stack trace as analytics parameters under
     * the given event name.
     */
    private fun logBindingError(e: Exception, message: String, event: String) {
        val fragmentName = DuplicateVideosFragment::class.java.simpleName
        Log.e("BaseFragment", message + fragmentName, e)
        Analytics.getInstance().logEvent(
            event,
            mapOf(
                "fragment" to fragmentName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            )
        )
    }

    fun openDuplicateVideos() {
        ScreenNavigator(FeatureType.DUPLICATE_VIDEOS, getMainActivity()).advanceToNextScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DuplicateVideosBinding.inflate(inflater, container, false)
        this@DuplicateVideosFragment.binding = binding

        // These observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.selectedCount.observe(viewLifecycleOwner) { showSelectedCount(it) }
        viewModel.selectedSize.observe(viewLifecycleOwner) { showSelectedSize(it) }
        // Each time loading turns true, the selection totals are recalculated.
        viewModel.isLoading.observe(viewLifecycleOwner) { if (it) viewModel.refreshSelection() }
        viewModel.duplicateGroups.observe(viewLifecycleOwner) { updateSearchResult(it) }

        val context = getSafeContext()
        // Skips launching when a load job is still active, loading is already flagged, or storage
        // permission is missing. The job is kept in the view model and uses the application
        // context, so it outlives this view.
        if (viewModel.loadJob?.isActive != true && viewModel.isLoading.value != true && viewModel.hasStoragePermission()) {
            val appContext = context.applicationContext
            viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.load(appContext)
            }
        }

        // initialized lives in the view model and separates a first creation from a recreated
        // view. The first creation starts the search scan with switch false, which logs start
        // analytics. A recreated view replays it with switch true and pauses at once if navigation
        // is pending, waiting for a Loading event to resume.
        val wasStarted = viewModel.initialized
        viewModel.initialized = true
        if (!wasStarted) {
            if (!viewModel.hasStoragePermission()) {
                showBindingFallback()
            } else {
                binding.autoSelectHint.root.visibility = View.VISIBLE
            }
            startScan(R.raw.search_cleaner, false)
        } else if (hasStarted) {
            if (scanMode == R.raw.search_cleaner) {
                startScan(R.raw.search_cleaner, true)
                if (isNavigating) countDownTimer?.pause()
            }
        }

        return binding.root
    }

    /**
     * Shown on a first creation without storage permission, in place of the auto-select hint.
     */
    private fun showBindingFallback() {
        binding?.apply {
            noPermissionsHint.root.visibility = View.VISIBLE
            noPermHeadLogo.visibility = View.VISIBLE
        }
    }

    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(this, viewModelFactory)[DuplicateVideosViewModel::class.java]
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * The timer is cancelled before the view goes away so its ticks stop touching the views.
     * binding is nulled after super so teardown still sees it.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        viewModel.selectedCount.removeObservers(this)
        viewModel.selectedSize.removeObservers(this)
        viewModel.isLoading.removeObservers(this)
        releasable.release()
        super.onDestroyView()
        binding = null
    }

    /**
     * Does nothing, apart from logging an analytics error, when the fragment is detached or has no
     * view. Otherwise it records the mode, logs start or clean analytics, requests an interstitial
     * ad, switches the layout to the progress state and starts a 25,000 ms timer.
     */
    fun startScan(mode: Int, switch: Boolean) {
        val b = binding
        if (!isAdded || b == null) {
            Analytics.getInstance().logEvent(
                "error_show_animation", mapOf(
                    "fragment" to "DuplicateVideosFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed,
                )
            )
            return
        }

        hasStarted = true
        scanMode = mode

        b.backBtn.visibility = View.GONE

        // push_start is logged only on a fresh search start that came from a notification, not on
        // a replay.
        if (!switch && mode == R.raw.search_cleaner && pushData != null) {
            Analytics.getInstance().logEvent(
                "push_start", mapOf(
                    "push_name" to pushData!!.name,
                    "push_type" to pushData!!.type,
                    "push_action" to pushData!!.action.actionKey,
                )
            )
        }

        // Without storage permission the start event gets the fake_ prefix.
        if (mode == R.raw.search_cleaner && !switch) {
            if (!viewModel.hasStoragePermission()) {
                trackProgressAction("fake_dvideos_start", emptyMap())
            } else {
                trackProgressAction("dvideos_start", emptyMap())
            }
        } else if (mode == R.raw.trash) {
            trackProgressAction("dvideos_clean", emptyMap())

            // The trash hint appears only when deletion moves files to the trash.
            if (TrashDeleter.getDeleteMode(getSafeContext()) == TrashDeleter.DeleteMode.MoveToTrash) {
                withBinding {
                    trashManagerHint.root.visibility = View.VISIBLE
                    noPermHeadLogo.visibility = View.VISIBLE
                }
            }
        }

        MediationWaterfall.instance.showAd(AdType2.INTER, getMainActivity()) {}
        binding?.actionBtnContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.animation?.visibility = View.VISIBLE
        binding?.recycler?.visibility = View.GONE
        binding?.animation?.setAnimation(mode)
        binding?.animation?.playAnimation()
        binding?.cleanStatusProgressBar?.progress = 0
        // The maximum equals the timer length, so onScanTick can store elapsed milliseconds
        // directly as progress.
        binding?.cleanStatusProgressBar?.max = 25000

        // Search mode shows up to 500 non-hidden top-level entries of external storage. Any
        // failure, or a null listing, yields an empty list.
        val files: List<Any> = if (mode == R.raw.search_cleaner) {
            runCatching {
                File(Environment.getExternalStorageDirectory().path).listFiles()
                    ?.asSequence()
                    ?.filter { !it.isHidden }
                    ?.take(500)
                    ?.toList()
            }.getOrNull() ?: emptyList()
        } else {
            // Trash mode gathers every selected original and duplicate. Their sizes and count are
            // added to searchResult before deletion, so showCleanedResult can report them. For
            // example, two selected files of 100 and 300 bytes add 400 to freedBytes and 2 to
            // deletedCount. Nothing is added when the list is empty or searchResult is null.
            val list = buildList {
                viewModel.duplicateGroups.value?.forEach { videoGroup ->
                    videoGroup.original?.let { add(it) }
                    addAll(videoGroup.duplicates)
                }
            }.filter { it != null && it.isSelected }
            val listStrings = list.mapNotNull {
                it?.path
            }
            list
                .map { item -> item?.size ?: 0L }
                .takeIf { it.isNotEmpty() }
                ?.let { sizes ->
                    searchResult?.let { result ->
                        result.freedBytes += sizes.reduce { total, size -> total + size }
                        result.deletedCount += listStrings.size.toLong()
                    }
                }
            // Only paths are shown as labels, capped at 500 like the search list.
            listStrings.take(500)
        }

        // Spreads the labels evenly over 25,000 ms. With 3 files, ceil(8333.3) gives 8334 ms each,
        // so indexes 0, 1 and 2 appear in turn. An empty list gets the whole duration, and
        // onScanTick shows nothing.
        var waitPerFile = 0
        val amountOfFiles = files.size
        if (amountOfFiles > 0) {
            waitPerFile = ceil(25000.0 / amountOfFiles).toInt()
            if (waitPerFile < 1) waitPerFile = 1
        } else {
            waitPerFile = 25000
        }

        // Starting at -1 makes index 0 count as a change, so the first label is shown on the first
        // tick.
        val cursor = Counter()
        cursor.value = -1

        // The tick lambda feeds onScanTick. The second lambda runs the result logger for this
        // mode. The new timer replaces the field, so later pause, resume and cancel calls act on
        // it.
        countDownTimer = CountDownTimer2(
            this,
            25000L,
            { elapsed -> onScanTick(elapsed, files, waitPerFile, cursor) },
            { DuplicateVideosResultLogger(this, mode).log() },
            0L
        ).also { it.start() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are collected only while the view is at least STARTED. Loading undoes
        // finishWithReason by resuming the animation and timer, while Action hands back handling
        // to the view model.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { state ->
                    when (state) {
                        is BaseViewModel.Result.Loading -> {
                            withBinding {
                                animation.resumeAnimation()
                            }
                            isNavigating = false
                            countDownTimer?.resume()
                        }

                        is BaseViewModel.Result.Action -> {
                            BaseViewModel.handleBackPress(viewModel)
                        }
                    }
                }
            }
        }

        binding?.backBtn?.setOnClickListener(DebouncedClickListener { onBackPressed() })
        binding?.selectAll?.setOnClickListener(DebouncedClickListener { searchResult?.toggleAll() })
        binding?.btnCont?.setOnClickListener(DebouncedClickListener { openDuplicateVideos() })
    }

    /**
     * Pauses the timer and animation and sets isNavigating before asking the activity to exit, so
     * an onPause caused by that exit does not call this again.
     */
    fun finishWithReason(reason: ExitReason) {
        countDownTimer?.pause()

        withBinding {
            animation.pauseAnimation()
        }

        isNavigating = true
        getMainActivity()?.onFragmentExit(reason, this)
    }

    /**
     * The deleted count and freed bytes come from the totals that startScan added in trash mode.
     */
    fun showCleanedResult() {
        showResultNativeAd(this)
        withBinding {
            btnCont.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            selectAll.visibility = View.GONE
            foundItemsCount.text = "${getString(R.string.deleted)}: ${searchResult?.deletedCount} ${
                getString(R.string.items)
            }"
            foundItemsSize.text = "${getString(R.string.freed)}: ${ByteSizeFormatter.format(searchResult?.freedBytes ?: 0L)}"
            autoSelectHint.root.visibility = View.GONE
            progressContainer.visibility = View.GONE
            animation.visibility = View.GONE
            getMainActivity()?.let { MainActivity.onResultShown(it) }
            freedSize.text =
                "${getString(R.string.by_removing_duplicates_you_have_freed)} ${ByteSizeFormatter.format(searchResult?.freedBytes ?: 0L)}"
            recycler.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(DebouncedClickListener { openDuplicateVideos() })
        }
    }

    /**
     * Refreshes the selection first so the texts use current counts. If selectedSize or totalSize
     * has no value, the !! throws inside the block; withBinding catches and reports it, and the
     * remaining view changes are skipped.
     */
    fun showSelectedResult(
    ) {
        viewModel.refreshSelection()

        withBinding {
            btnCont.visibility = View.VISIBLE
            foundItemsCount.text = "${getString(R.string.selected)}: ${viewModel.selectedCount.value} ${
                getString(
                    R.string.of
                )
            } ${viewModel.totalCount.value} ${getString(R.string.items)}"
            foundItemsSize.text =
                "${getString(R.string.can_be_freed)}: ${ByteSizeFormatter.format(viewModel.selectedSize.value!!.toLong())} ${
                    getString(
                        R.string.of
                    )
                } ${ByteSizeFormatter.format(viewModel.totalSize.value!!.toLong())}"
            selectAll.visibility = View.VISIBLE
            autoSelectHint.root.visibility = View.GONE
            progressContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            animation.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE
            recycler.adapter = searchResult
            centerInfo.visibility = View.GONE
            actionBtn.setOnClickListener(DebouncedClickListener { cleanSelected() })
        }
    }

    /**
     * The count comes from the LiveData observer, while the total is read directly from the view
     * model.
     */
    fun showSelectedCount(count: Int) = withBinding {
        foundItemsCount.text = "${getString(R.string.selected)}: $count ${getString(R.string.of)} ${viewModel.totalCount.value} ${getString(R.string.items)}"
        // The button offers deletion once anything is selected, and auto-select-and-clean at zero.
        actionBtn.text = getString(if (count > 0) R.string.delete else R.string.autoselect_and_clean)
    }

    /**
     * A missing total is shown as zero bytes.
     */
    fun showSelectedSize(size: Long) = withBinding {
        foundItemsSize.text = "${getString(R.string.can_be_freed)}: ${ByteSizeFormatter.format(size)} ${getString(R.string.of)} ${ByteSizeFormatter.format(viewModel.totalSize.value ?: 0L)}"
    }

    /**
     * Rebuilds searchResult when the groups come as a different list instance than the one shown.
     */
    fun updateSearchResult(groups: MutableList<DuplicateGroup>) {
        // The check compares identity, not contents, so emitting the same list instance keeps the
        // current adapter and its state.
        if (searchResult?.groups !== groups) {
            searchResult = SearchResult(groups) { viewModel.refreshSelection() }
        }
    }

    /**
     * Progress is elapsed milliseconds. The label index is elapsed divided by waitPerFile, so with
     * 8334 ms per file an elapsed time of 17,000 ms shows index 2. The text changes only when the
     * index moves, and indexes past the list are ignored.
     */
    fun onScanTick(elapsed: Long, files: List<Any>, waitPerFile: Int, cursor: Counter) = withBinding {
        cleanStatusProgressBar.progress = elapsed.toInt()
        val index = (elapsed / waitPerFile).toInt()
        if (index != cursor.value && index < files.size) {
            cursor.value = index
            searchStatus.text = files[index].toString()
        }
    }

    /**
     * With nothing selected, every copy is selected first. The cleaning animation starts, then the
     * selected files are deleted in the view model's scope.
     */
    fun cleanSelected() {
        // Only duplicates are auto-selected, never originals. The refresh that follows makes
        // selectedCount reflect the change before the analytics check.
        if (viewModel.selectedCount.value == 0) {
            viewModel.duplicateGroups.value?.forEach { group -> group.duplicates.forEach { it.isSelected = true } }
            viewModel.refreshSelection()
        }
        // Selecting everything in the adapter logs the clean-all event; anything less logs the
        // delete event.
        if (viewModel.selectedCount.value == searchResult?.itemCount) {
            Analytics.getInstance().logEvent("dvideos_btn_clean_all")
        } else {
            Analytics.getInstance().logEvent("dvideos_btn_delete")
        }
        // Paths are collected into a set before startScan, so each file is passed once even if it
        // appears in more than one group.
        val paths = viewModel.duplicateGroups.value.orEmpty()
            .flatMap { listOfNotNull(it.original) + it.duplicates }
            .filter { it.isSelected }.map { it.path }.toSet()
        startScan(R.raw.trash, false)
        val appContext = getSafeContext().applicationContext
        // Deletion runs in the view model's scope on the IO dispatcher, so it continues after this
        // view is gone.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.deleteSelected(appContext, paths) }
    }

    /**
     * Always returns true. Once a scan has started, leaving goes through finishWithReason; before
     * that, the view model handles the back press.
     */
    override fun onBackPressed(): Boolean {
        if (hasStarted) {
            finishWithReason(ExitReason.ON_BACK_PRESSED)
            return true
        }
        BaseViewModel.handleBackPress(viewModel)
        return true
    }

    override fun onPause() {
        super.onPause()
        // Leaving mid-scan counts as a back-stacked exit, unless an exit is already in progress.
        if (hasStarted && !isNavigating) {
            finishWithReason(ExitReason.ON_BACK_STACKED)
        }
    }

    override fun postActionPolicy(
        state: String,
        feature: String
    ): PostActionDecision {
        // Only these two states render a result here; any other state returns the home fallback
        // without touching the views.
        if ((state != "search_result") && (state != "clean_result")) {
            return PostActionDecision.SAFE_HOME_FALLBACK
        }

        // Storage permission decides between the real result views and the placeholder views.
        val isPro = viewModel.hasStoragePermission()

        if (isPro) {
            val result = searchResult
            // Data counts as loaded if groups remain or something was deleted. With no groups left
            // but three deletions, for example, the cleaned view is shown whatever the state.
            val hasLoadedData = result != null && (result.groups.size > 0 || result.deletedCount > 0L)
            if (hasLoadedData) {
                if (result!!.groups.size == 0) {
                    showCleanedResult()
                } else {
                    if (state == "search_result") {
                        showSelectedResult()
                    } else {
                        showCleanedResult()
                    }
                }
            } else {
                showResultNativeAd(this)
                withBinding {
                    btnCont.visibility = View.GONE
                    // Observers are removed so later LiveData updates cannot overwrite the zero
                    // texts shown here.
                    viewModel.selectedCount.removeObservers(viewLifecycleOwner)
                    viewModel.selectedSize.removeObservers(viewLifecycleOwner)
                    viewModel.isLoading.removeObservers(viewLifecycleOwner)
                    getMainActivity()?.let { MainActivity.onResultShown(it) }
                    sizeInfoContainer.visibility = View.VISIBLE
                    selectAll.visibility = View.GONE
                    foundItemsCount.text = getString(R.string.found) + ": 0 " + getString(R.string.items)
                    foundItemsSize.text = getString(R.string.can_be_freed) + ": 0 " + getString(R.string.mb)
                    autoSelectHint.root.visibility = View.GONE
                    progressContainer.visibility = View.GONE
                    animation.visibility = View.GONE
                    actionBtnContainer.visibility = View.VISIBLE
                    recycler.visibility = View.GONE
                    centerInfoIcon.setImageResource(R.drawable.junk_not_found)
                    centerInfoMessage.text = getString(R.string.all_right)
                    freedSize.text = getString(R.string.duplicates_not_found)
                    actionBtn.text = getString(R.string.next)
                    actionBtn.setOnClickListener(DebouncedClickListener { openDuplicateVideos() })
                }
            }
            // The daily task is marked complete only on the permitted branch, whichever result
            // view was chosen.
            AppPrefKey.markTaskCompleted(getSafeContext(), AppPrefKey.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED)
        } else {
            // Without permission, a no-duplicates placeholder is shown with a hint that requests
            // storage access.
            Analytics.getInstance().logEvent("fake_dvideos_result")
            showResultNativeAd(this)
            withBinding {
                progressContainer.visibility = View.GONE
                animation.visibility = View.GONE
                noPermissionsHint.root.visibility = View.GONE
                actionBtnContainer.visibility = View.VISIBLE
                btnCont.visibility = View.GONE
                recycler.visibility = View.GONE
                centerInfoIcon.setImageResource(R.drawable.no_permissions_action_duplicate_videos)
                centerInfoMessage.text = getString(R.string.no_duplicates_found)
                freedSize.visibility = View.GONE
                backBtn.setOnClickListener(DebouncedClickListener { onBackPressed() })
                actionBtn.text = getString(R.string.next)
                actionBtn.setOnClickListener(DebouncedClickListener { openDuplicateVideos() })
                permRequestHint.visibility = View.VISIBLE
                permRequestHint.setOnClickListener(DebouncedClickListener { getMainActivity()?.runWithStorageAccess { } })
            }
        }
        // Both permission branches report the result as rendered.
        return PostActionDecision.RESULT_RENDERED
    }

    companion object {
        @JvmStatic
        fun showResultNativeAd(fragment: DuplicateVideosFragment) {
            fragment.withBinding {
                centerInfo.visibility = View.VISIBLE
                val owner = fragment.viewLifecycleOwnerOrNull
                if (owner != null) {
                    NativeAds.show(
                        centerInfoNativeAd,
                        owner,
                        fragment.context,
                        NativeAdPlacement.DUPLICATE_VIDEOS_RESULT,
                        null
                    )
                }
            }
        }
    }
}
