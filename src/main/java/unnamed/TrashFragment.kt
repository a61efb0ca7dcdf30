/*
 * Shows a trash screen that lists trashed items through TrashAdapter, lets the user select and
 * restore them, and runs a timed clearing animation that ends in a result panel. Lists, counts and
 * sizes come from TrashViewModel flows and LiveData. Pass progress (phase, blocked, elapsedMs,
 * timerFinished, exitReason, activityRef) lives in viewModel.state, so it outlives a destroyed
 * view. showItems starts a pass and a CountDownTimer2, and the timer's finish callback, the ad
 * observer and isLoaded all call showCleanResult, which moves to RESULT and draws the panel once.
 * onAttachReady must inject viewModelFactory before onFragmentCreated reads it, or the lateinit
 * access throws.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrashFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. or
     * withBinding.
     */
    var binding: ScreenLayoutBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: TrashViewModel

    var adapter: TrashAdapter? = null
    /**
     * True from the start of a pass in showItems until showCleanResult. While it is true, back
     * presses and pauses go through exitWithReason instead of normal navigation.
     */
    var isBackAdPending = false
    /**
     * Guards showResultScreen so it runs once per view. It also makes updateEmptyState return
     * early and stops the selectedSize collector from overwriting foundItemsSize. It is reset in
     * onDestroyView and when a new pass begins.
     */
    var isResultShown = false
    /**
     * Held true while a restore is in flight. It blocks restoreFromTrash from running again and
     * blocks updateSelection.
     */
    @JvmField
    var isRestoring = false
    /**
     * Filled only from extras. It is read once, to log push_start when a pass with the
     * search_cleaner animation begins.
     */
    var pushData: PushNotificationData? = null

    /**
     * Job of the latest loadTrashInfo call. It is cancelled before each new load, so an older,
     * slower load cannot overwrite newer text.
     */
    var updateJob: Job? = null
    @JvmField
    var loadJob: Job? = null
    var restoreJob: Job? = null

    /**
     * Timer of the current pass. Null in PROGRESS means the view was recreated, and onResume uses
     * that to rebuild the animation.
     */
    var countdownTimer: CountDownTimer2? = null

    override fun setExtraParams(extraParams: Map<String, Any?>) {
        super.setExtraParams(extraParams)
        // Only a non-null CLICKED_TRIGGER_NOTIFICATION entry is used. A value of another type
        // makes the cast throw ClassCastException.
        for ((key, value) in extraParams) {
            if (key == "CLICKED_TRIGGER_NOTIFICATION" && value != null) {
                pushData = value as PushNotificationData
            }
        }
    }

    override fun onFragmentCreated() {
        // A provider scoped to this fragment returns the same TrashViewModel across view
        // recreation, which is what lets viewModel.state carry a pass over.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TrashViewModel::class.java)
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onBackPressed(): Boolean {
        // During a pass, back does not navigate. It records the reason and hands the fragment to
        // the activity through exitWithReason.
        if (isBackAdPending) {
            exitWithReason(ExitReason.ON_BACK_PRESSED)
            return true
        }
        viewModel.navigateBack()
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val activity = getMainActivity()
        if (activity != null) {
            // Starts loading a rewarded ad only when none is ready. Nothing happens when there is
            // no MainActivity.
            if (!MediationWaterfall.instance.isLoaderReady(AdType2.REWARDED)) {
                Analytics.getInstance().logEvent("try to start load initial rewarded")
                MediationWaterfall.instance.loadAd(AdType2.REWARDED, activity)
            }
        }
    }

    override fun onDestroyView() {
        // Teardown cancels the observer and the timer so no callback touches a dead binding.
        // countdownTimer is set to null so onResume rebuilds the animation, and binding is dropped
        // only after super.
        isRestoring = false
        viewModel.state.adObserver.cancel()
        countdownTimer?.cancel()
        countdownTimer = null
        isResultShown = false
        binding?.animation?.cancelAnimation()
        viewModel.trashFilterState.removeObservers(this)
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing mid-pass, when not already blocked, counts as leaving and exits with
        // ON_BACK_STACKED. It is skipped during a configuration change; a null activity still
        // exits.
        if (isBackAdPending && !isTrashBusy()) {
            val currentActivity = activity
            if (currentActivity == null || !currentActivity.isChangingConfigurations) {
                exitWithReason(ExitReason.ON_BACK_STACKED)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The observer is attached again on every resume because onDestroyView cancels it.
        observeTrashState()
        viewModel.state.adObserver.start()
        // A blocked exit whose stored activity differs from the current one, including a cleared
        // weak reference, is issued again so the new activity receives it.
        if (isTrashBusy() && viewModel.state.activityRef?.get() != getMainActivity()) {
            exitWithReason(viewModel.state.exitReason)
        }
        // Only an idle screen reloads its button, its trash info and the list.
        if (viewModel.state.phase == ScanFlowState.ScanPhase.IDLE) {
            updateActionButton(getSafeContext())
            loadTrashInfo(getSafeContext())
            viewModel.refresh()
        }
        val state = viewModel.state
        if (state.phase == ScanFlowState.ScanPhase.PROGRESS) {
            // With deselect true, showItems redraws the pass without starting a new deletion. The
            // timer starts from the stored elapsedMs.
            if (countdownTimer == null) {
                showItems(state.animationRes, viewModel.itemsToRemove, true)
            }
            if (!isTrashBusy()) {
                // If loading already finished, the screen jumps to the result, and the return
                // skips resuming the timer.
                if (viewModel.isLoaded.value == true) {
                    showCleanResult()
                    return
                }
                countdownTimer?.resume()
            }
        } else if (state.phase == ScanFlowState.ScanPhase.RESULT && !isResultShown) {
            showResultScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val newBinding = ScreenLayoutBinding.inflate(inflater, group, false)
        binding = newBinding
        return newBinding.root
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The collector runs only while the view is STARTED and restarts on the next start, so the
        // adapter always receives the latest list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.trashItems.collect { adapter?.submitList(it) }
            }
        }

        Analytics.getInstance().logEvent("trash_open")

        withBinding(binding) {
            premiumBanner.visibility = if (1 == 0) View.VISIBLE else View.GONE
            premiumBanner.setOnClickListener(DebouncedClickListener { getMainActivity()?.openPremium() })
        }

        withBinding(binding) {
            backBtn.setOnClickListener(DebouncedClickListener { onBackPressed() })
        }

        // Any filter change redraws the empty-or-list state.
        viewModel.trashFilterState.observe(viewLifecycleOwner) {
            updateEmptyState(getSafeContext())
        }

        viewModel.updateSize()

        // showCleanResult checks its own gates, so a true value that arrives too early does
        // nothing. onResume or the timer retries later.
        viewModel.isLoaded.observe(viewLifecycleOwner) { loaded ->
            if (loaded == true) showCleanResult()
        }

        viewModel.state.phaseLive.observe(viewLifecycleOwner) { status ->
            binding?.searchStatus?.text = status.toString()
        }

        withBinding(binding) {
            deselectAll.setOnClickListener(DebouncedClickListener { updateSelection(false) })
            selectAll.setOnClickListener(DebouncedClickListener { updateSelection(true) })
            selectAllBtn.setOnClickListener(DebouncedClickListener { updateSelection(true) })
            goToSettingBtn.setOnClickListener(DebouncedClickListener { getMainActivity()?.openTrashSettings { updateEmptyState(getSafeContext()) } })
            restore.setOnClickListener(DebouncedClickListener { restoreFromTrash() })
        }

        // The lambdas send adapter events back to the fragment: recompute size, toggle panels on
        // selection, redraw the empty state, start a restore, refresh the action button.
        adapter = TrashAdapter(
            viewModel.trashRepository,
            { viewModel.updateSize() },
            { selected -> toggleEmptyViews(selected) },
            { updateEmptyState(getSafeContext()) },
            { restoreFromTrash() },
            { updateActionButton(getSafeContext()) }
        )

        withBinding(binding) {
            recycler.adapter = adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedCount.collect { count ->
                    binding?.selectedItemsCount?.text = count.toString()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // After the result shows, the freed-size text set by showCleanStats is left
                // untouched.
                viewModel.selectedSize.collect { size ->
                    if (!isResultShown) binding?.foundItemsSize?.text = ByteSizeFormatter.format(size)
                }
            }
        }

        // Initial draw, before any filter event arrives.
        updateEmptyState(getSafeContext())
    }

    /**
     * blocked is set by exitWithReason through setProgressVisible(true). While it is true, the
     * pass is waiting on the activity and the result cannot show.
     */
    fun isTrashBusy(): Boolean = viewModel.state.blocked

    fun observeTrashState() {
        val observer = viewModel.state.adObserver
        // The callbacks show the result, resume or pause the timer, or refresh the view model.
        // Each is bound to the current viewLifecycleOwner.
        observer.attach(
            viewLifecycleOwner,
            "trash",
            { showCleanResult() },
            { countdownTimer?.resume() },
            { countdownTimer?.resume() },
            { countdownTimer?.pause() },
            { countdownTimer?.pause() },
            { viewModel.refresh() }
        )
    }

    fun showCleanResult() {
        val state = viewModel.state
        // Four gates: the phase is still PROGRESS, state.canShow accepts the loaded flag, no exit
        // is blocking, and the fragment is resumed with a view. If any gate fails, the call does
        // nothing.
        if (state.phase == ScanFlowState.ScanPhase.PROGRESS &&
            state.canShow(viewModel.isLoaded.value == true) &&
            !isTrashBusy() && isResumed && binding != null
        ) {
            // The phase becomes RESULT before drawing, so repeated calls fail the PROGRESS gate.
            viewModel.state.setPhase(ScanFlowState.ScanPhase.RESULT)
            isBackAdPending = false
            withBinding(binding) {
                animation.visibility = View.GONE
                backBtn.visibility = View.VISIBLE
            }
            viewModel.refresh()
            showResultScreen()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showResultScreen() {
        val currentBinding = binding
        // isResultShown is set first, so a second call during this view does nothing.
        if (currentBinding != null && !isResultShown) {
            isResultShown = true
            getMainActivity()?.onResultShown()
            currentBinding.sizeInfoContainer.visibility = View.VISIBLE
            currentBinding.progressContainer.visibility = View.GONE
            currentBinding.loaderAnimationContainer.visibility = View.GONE
            currentBinding.actionBtnContainer.visibility = View.VISIBLE
            currentBinding.recyclerContainer.visibility = View.GONE
            currentBinding.centerInfo.visibility = View.VISIBLE
            currentBinding.centerInfoImg.setImageResource(R.drawable.freed)
            currentBinding.centerInfoTitle.text = getSafeContext().getString(R.string.perfect)
            showCleanStats(currentBinding)
            currentBinding.actionBtn.text = getString(R.string.cont)
            currentBinding.actionBtn.setOnClickListener(DebouncedClickListener { viewModel.navigateBack() })
        }
    }

    @SuppressLint("SetTextI18n")
    fun showCleanStats(screenBinding: ScreenLayoutBinding) {
        // Formatted once and reused for both the description and the size line.
        val freedSize = ByteSizeFormatter.format(viewModel.totalSizeRemoved)
        screenBinding.centerInfoDescription.text = getString(R.string.you_freed) + " " + freedSize
        loadTrashInfo(getSafeContext())
        screenBinding.foundItemsCount.text =
            getString(R.string.deleted) + ": " + viewModel.totalRemovedCount + " " + getString(R.string.items)
        screenBinding.foundItemsSize.text = getString(R.string.freed) + ": " + freedSize
    }

    fun exitWithReason(reason: ExitReason) {
        // Freezes the pass: pauses the timer and the animation, then marks the state blocked. It
        // stores the reason and a weak activity reference so the state, which outlives the view,
        // does not keep the activity alive.
        countdownTimer?.pause()
        withBinding(binding) {
            animation.pauseAnimation()
        }
        setProgressVisible(true)
        viewModel.state.exitReason = reason
        viewModel.state.activityRef = getMainActivity()?.let { WeakReference(it) }
        getMainActivity()?.onFragmentExit(reason, this)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(selected: Boolean) {
        // Selection is frozen while a restore runs.
        if (isRestoring) return
        viewModel.selectAll(selected)
        adapter?.notifyDataSetChanged()
        toggleEmptyViews(selected)
        // Only selecting recomputes the size here.
        if (selected) {
            viewModel.updateSize()
        }
    }

    fun toggleEmptyViews(isEmpty: Boolean) {
        // true shows actionsContainer and hides trashInfoContainer; false does the reverse.
        // Callers pass the selection flag.
        binding?.actionsContainer?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding?.trashInfoContainer?.visibility = if (!isEmpty) View.VISIBLE else View.GONE
    }

    fun setProgressVisible(visible: Boolean) {
        // blocked mirrors visible. Clearing it also drops activityRef, so onResume no longer
        // compares activities.
        viewModel.state.blocked = visible
        if (!visible) {
            viewModel.state.activityRef = null
        }
    }

    @SuppressLint("SetTextI18n")
    fun showItems(animRes: Int, items: List<TrashItem>, deselect: Boolean) {
        // deselect false starts a new pass and is refused while one is in PROGRESS. deselect true
        // is the redraw path from onResume.
        if (!deselect && viewModel.state.phase == ScanFlowState.ScanPhase.PROGRESS) return

        // Without a view the call only logs its fragment flags and returns.
        if (!isAdded || binding == null) {
            Analytics.getInstance().logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "TrashFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed
                )
            )
            return
        }

        // Only a new pass records the animation, reattaches the observer, resets the result flag
        // and starts deleting the given items.
        if (!deselect) {
            viewModel.state.beginScan(animRes)
            observeTrashState()
            isResultShown = false
            viewModel.deleteSelectedTrashItems(getSafeContext(), items)
        }

        isBackAdPending = true
        toggleEmptyViews(false)

        withBinding(binding) {
            backBtn.visibility = View.GONE
        }

        val push = pushData
        if (!deselect && animRes == R.raw.search_cleaner && push != null) {
            Analytics.getInstance().logEvent(
                "push_start",
                mapOf(
                    "push_name" to push.name,
                    "push_type" to push.type,
                    "push_action" to push.action.actionKey
                )
            )
        }
        if (!deselect && animRes == R.raw.search_cleaner) {
            trackProgressAction("trash_start", emptyMap())
        } else if (!deselect && animRes == R.raw.trash) {
            trackProgressAction("trash_clean", emptyMap())
        }

        // The interstitial is requested only for a new pass, not on a redraw.
        if (!deselect) {
            MediationWaterfall.instance.loadAd(AdType2.INTER, getMainActivity())
        }

        withBinding(binding) {
            trashInfoContainer.visibility = View.GONE
            animation.visibility = View.VISIBLE
            progressContainer.visibility = View.VISIBLE
            loaderAnimationContainer.visibility = View.VISIBLE
            actionBtnContainer.visibility = View.GONE
            recyclerContainer.visibility = View.GONE
            centerInfo.visibility = View.GONE
            sizeInfoContainer.visibility = View.GONE
        }

        withBinding(binding) {
            animation.setAnimation(animRes)
            animation.playAnimation()
        }

        withBinding(binding) {
            // The maximum equals the timer length of 25000, so elapsed milliseconds map straight
            // onto progress.
            cleanStatusProgressBar.progress = 0
            cleanStatusProgressBar.max = 25000
        }

        // Для анимации удаления берутся не более 500 первых элементов
        val itemsToShow: List<TrashItem> = if (animRes == R.raw.trash) {
            // Only the trash animation removes rows. Any other animation gets an empty list, so
            // its ticks remove nothing.
            viewModel.itemsToRemove.asSequence().take(500).toList()
        } else {
            emptyList()
        }

        val itemCount = itemsToShow.size
        // Spreads removals over the timer length. For example, 500 items give ceil(25000/500) = 50
        // ms per item, and 3 items give ceil(8333.3) = 8334. With no items, stepMs stays at the
        // full length.
        val stepMs = if (itemCount > 0) {
            ceil(25000.0 / itemCount).toInt().coerceAtLeast(1)
        } else {
            25000
        }

        // Index of the last row removed. A rebuilt timer starts again at -1, so its first tick
        // catches up to the target.
        var removedIndex = -1

        val timer = CountDownTimer2(
            viewLifecycleOwner,
            25000L,
            { elapsed: Long ->
                viewModel.state.elapsedMs = elapsed
                binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
                if (animRes == R.raw.trash) {
                    // For example, with stepMs 50 and elapsed 1230, the target is 24, so rows 0 to
                    // 24 go in one tick. lastIndex stops the loop at 499 for 500 rows.
                    val target = (elapsed / stepMs).toInt()
                    while (removedIndex < target && removedIndex < itemsToShow.lastIndex) {
                        removedIndex++
                        adapter?.remove(itemsToShow[removedIndex])
                    }
                }
            },
            {
                // Stored in state so a pass rebuilt after finishing ends at once.
                viewModel.state.timerFinished = true
                showCleanResult()
            },
            viewModel.state.elapsedMs
        )
        countdownTimer = timer
        timer.start()

        // A rebuild after the timer already finished cancels the new timer and goes straight to
        // the result.
        if (viewModel.state.timerFinished) {
            countdownTimer?.cancel()
            showCleanResult()
        }

        if (isTrashBusy()) {
            // A blocked pass stays paused until an observer callback resumes it.
            countdownTimer?.pause()
        }
    }

    fun restoreFromTrash() {
        // The flag is set before launching, so a double tap cannot start two restores.
        if (isRestoring) return
        isRestoring = true
        // The application context is captured so the coroutine does not hold the fragment's
        // context.
        val appContext = getSafeContext().applicationContext
        restoreJob?.cancel(null)
        val job = launchWhenViewActive {
            val items = viewModel.trashRepository.getSelectedItems(appContext)
            // With nothing selected, the flag is cleared before updateSelection(false); otherwise
            // that call would be ignored.
            if (items.isEmpty()) {
                isRestoring = false
                updateSelection(false)
                return@launchWhenViewActive
            }
            val itemCount = adapter?.itemCount ?: 0
            // Logs restore_all when the selection covers every adapter row of a non-empty list.
            // For example, 5 of 5 gives restore_all, while 3 of 5, or any count against 0 rows,
            // gives restore.
            Analytics.getInstance().logEvent(
                if (items.size >= itemCount && itemCount > 0) "trash_btn_restore_all" else "trash_btn_restore"
            )
            val currentActivity = getMainActivity()
            if (currentActivity == null) {
                isRestoring = false
                return@launchWhenViewActive
            }
            showRewardedAd(
                currentActivity,
                { viewModel.restore(appContext, items) },
                { isRestoring = false }
            )
        }
        restoreJob = job
        // launchWhenViewActive returned no job, so nothing will clear the flag later.
        if (job == null) {
            isRestoring = false
        }
        // Clears the flag on any completion, including cancellation by the next restore.
        job?.invokeOnCompletion { isRestoring = false }
    }

    /**
     * Called from restoreFromTrash with the restore as onAdRewarded and a flag reset as onError.
     */
    fun showRewardedAd(
        activity: MainActivity,
        onAdRewarded: () -> Unit,
        onError: () -> Unit
    ) {
        // Условие всегда истинно, поэтому код ниже не выполняется
        if (1 != 0) {
            onAdRewarded()
            return
        }
        isRestoring = false

        val onResult: (Boolean) -> Unit = { rewarded ->
            if (rewarded) onAdRewarded() else onError()
        }
        val resultHandled = AtomicBoolean(false)
        val finishOnce: (Boolean) -> Unit = { rewarded ->
            if (resultHandled.compareAndSet(false, true)) {
                activity.runOnUiThread { onResult(rewarded) }
            }
        }
        val onAdClosed: (Boolean) -> Unit = { rewarded -> finishOnce(rewarded) }

        val waterfall = MediationWaterfall.instance
        if (waterfall.isLoaderReady(AdType2.REWARDED)) {
            Analytics.getInstance().logEvent("ad_rewarded_show")
            waterfall.showAd(AdType2.REWARDED, activity) { onAdClosed(true) }
            return
        }

        val onWaitFailed: () -> Unit = { finishOnce(false) }
        Analytics.getInstance().logEvent("pizza_toast_load")
        activity.showDialog(150L, R.id.mainActivityContent, R.id.rewardedDownloadDialog, 50L, true)

        val waitHandled = AtomicBoolean(false)
        val onWaitFinished: () -> Unit = {
            if (waitHandled.compareAndSet(false, true)) onWaitFailed()
        }
        val onWaitTick: () -> Unit = {
            if (waterfall.isLoaderReady(AdType2.REWARDED) && waitHandled.compareAndSet(false, true)) {
                waterfall.showAd(AdType2.REWARDED, activity) { onAdClosed(true) }
            }
        }
        val timer = CountDownTimer2(activity, 10_000L, { onWaitTick() }, onWaitFinished, 0L)
        timer.start()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateActionButton(context: Context) {
        val currentAdapter = adapter
        // A null adapter counts as having items. In that case the button deletes everything
        // through StartLoadTask; otherwise it is set up for an empty trash.
        if (binding != null && isAdded && (currentAdapter == null || currentAdapter.itemCount != 0)) {
            withBinding(binding) {
                actionBtn.text = if (1 == 0) {
                    context.getString(R.string.view_ad_and_delete_all_permanently)
                } else {
                    context.getString(R.string.delete_all_permanently)
                }
                actionBtn.setOnClickListener(DebouncedClickListener {
                    // The delete request dialog asks first (StartLoadTask).
                    getMainActivity()?.let { StartLoadTask(this@TrashFragment, it).invoke() }
                })
            }
            return
        }
        withBinding(binding) {
            val text: String
            // In permanent-delete mode the button opens trash settings; in any other mode it opens
            // the cleaner.
            if (TrashDeleter.getDeleteMode(getSafeContext()) == TrashDeleter.DeleteMode.DeletePermanently) {
                actionBtn.setOnClickListener(DebouncedClickListener { getMainActivity()?.openTrashSettings { updateEmptyState(getSafeContext()) } })
                text = getString(R.string.setting_up_the_trash)
            } else {
                actionBtn.setOnClickListener(DebouncedClickListener { getMainActivity()?.openCleaner() })
                text = getString(R.string.start_clean)
            }
            actionBtn.text = text
        }
    }

    /**
     * Every container is reset first. The empty-trash panel shows only for a known-empty adapter,
     * and otherwise the list shows. A shown result stays until the screen is left.
     */
    fun updateEmptyState(context: Context) {
        if (isResultShown) return
        // Trash info and the action button are refreshed before the containers are redrawn.
        loadTrashInfo(context)
        updateActionButton(context)
        withBinding(binding) {
            centerInfo.visibility = View.GONE
            recyclerContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.GONE
            trashInfoContainer.visibility = View.VISIBLE
            actionsContainer.visibility = View.GONE
            val currentAdapter = adapter
            if (currentAdapter != null && currentAdapter.itemCount == 0) {
                centerInfo.visibility = View.VISIBLE
                // The empty panel shows different wording and artwork depending on the delete
                // mode.
                if (TrashDeleter.getDeleteMode(context) == TrashDeleter.DeleteMode.DeletePermanently) {
                    centerInfoImg.setImageResource(R.drawable.trash_is_not_active_icon)
                    centerInfoTitle.text = context.getString(R.string.trash_is_not_active)
                    centerInfoDescription.text = context.getString(
                        R.string.now_all_files_are_deleted_from_the_device_immediately_if_you_want_to_place_deleted_files_in_the_trash_for_14_days_click_the_setting_up_the_trash_button
                    )
                } else {
                    centerInfoImg.setImageResource(R.drawable.trash_is_empty_icon)
                    centerInfoTitle.text = context.getString(R.string.the_trash_is_empty)
                    centerInfoDescription.text =
                        context.getString(R.string.clean_your_device_to_add_files_to_the_trash)
                }
            } else {
                recyclerContainer.visibility = View.VISIBLE
            }
        }
    }

    fun loadTrashInfo(context: Context) {
        val contextApp = context.applicationContext
        // The previous load is cancelled, so only the newest info reaches the views.
        updateJob?.cancel(null)
        updateJob = launchWhenViewActive {
            // getTrashInfo runs on IO. The view writes below happen after withContext returns,
            // back on the launching coroutine.
            val info = withContext(Dispatchers.IO) { TrashDeleter.getTrashInfo(contextApp) }
            withBinding(binding) {
                val ctx = getSafeContext()
                // Size and unit are joined with a space, so "1.2" and "GB" become "1.2 GB" inside
                // the format string.
                trashFullTxt.text = String.format(
                    ctx.getString(R.string.trash_full_count),
                    info.trashSize + " " + info.trashSizeUnit
                )
                autoDeleteAfterTxt.text = String.format(
                    ctx.getString(R.string.auto_delete_after_count),
                    info.autoDeleteDays.toString()
                )
                // The badge colour marks an auto-delete that is soon; otherwise the text is white.
                autoDeleteAfterTxt.setTextColor(
                    if (info.isAutoDeleteSoon) ctx.getColor(R.color.color_badge_notdone)
                    else ctx.getColor(R.color.white)
                )
                totalRemovedTxt.text = String.format(
                    ctx.getString(R.string.total_removed_count),
                    info.totalRemovedSize + " " + info.totalRemovedUnit
                )
            }
        }
    }
}
