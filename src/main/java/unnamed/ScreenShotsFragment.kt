/*
 * Runs the screenshots screen through the phases kept in the view model's ScanFlowState. A search
 * or a clean starts a 25-second progress timer and animation while the view model does the work.
 * maybeShowResult moves to AD only when the timer has finished, the work is ready, the minimum
 * duration has passed and the screen is resumed. The result comes back through postActionPolicy,
 * which sets RESULT and draws it with finishAndReset. A recreated view rebuilds itself from the
 * phase and continues the timer from the stored elapsed time.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import unnamed.ScanFlowState.ScanPhase

/**
 * Screenshots: a timed search of the screenshots MediaStore knows (trusted ones left out), listed
 * to select, delete (or move to the trash) and protect; then the freed size is shown.
 */
class ScreenShotsFragment : BaseFragment() {

    /**
     * It is set by the component injection in onAttachReady, and onFragmentCreated reads it, so
     * injection has to come first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: StorageScanViewModel

    /**
     * It is null outside the view's lifetime, and every method that touches views returns early
     * while it is null.
     */
    var binding: ScreenShotsBinding? = null

    /** The list adapter of the last result. */
    var scanResult: CleanupStats? = null

    /**
     * Only one timer is kept. showAnimation cancels the earlier one, and onDestroyView cancels and
     * drops it.
     */
    var progressTimer: CountDownTimer2? = null

    /** While set, back and leaving the screen go through exitWithReason. */
    var backPressEnabled = false

    /**
     * This serializer is passed to TrustedItem load and save.
     */
    var jsonConverter = Gson()

    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(this, viewModelFactory)[StorageScanViewModel::class.java]
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * Observers are bound to the view lifecycle, so they go away with the view and are registered
     * again for a recreated one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = ScreenShotsBinding.inflate(inflater, container, false)
        binding = newBinding
        // Either signal may be the last one a run waits for, so both re-check whether the result
        // can show.
        viewModel.loadingLive.observe(viewLifecycleOwner) { maybeShowResult() }
        viewModel.cleaned.observe(viewLifecycleOwner) { maybeShowResult() }
        viewModel.filesLive.observe(viewLifecycleOwner) { files ->
            // A new list gives a new adapter; the same list keeps the current one.
            if (scanResult?.items !== files) {
                scanResult = CleanupStats(files, { viewModel.updateCounts() }, {})
            }
            // Counts are refreshed on every emission, including when the same list is sent again.
            viewModel.updateCounts()
        }
        // The button reads delete while anything is selected, and clean all otherwise.
        viewModel.selectedCountLive.observe(viewLifecycleOwner) { updateDeleteButton(it > 0) }
        viewModel.totalCountLive.observe(viewLifecycleOwner) { count ->
            binding?.foundItemsCount?.text = "${getString(R.string.found)}: $count ${getString(R.string.items)}"
        }
        viewModel.totalSizeLive.observe(viewLifecycleOwner) { size ->
            binding?.foundItemsSize?.text = "${getString(R.string.can_be_freed)}: ${ByteSizeFormatter.format(size)}"
        }
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.backBtn.setOnClickListener(DebouncedClickListener { onBackPressed() })
        b.selectAll.setOnClickListener(DebouncedClickListener { scanResult?.selectAll(true) })
        b.deselectAll.setOnClickListener(DebouncedClickListener { scanResult?.selectAll(false) })
        b.addToProtected.setOnClickListener(DebouncedClickListener { trust() })
        b.btnCont.setOnClickListener(DebouncedClickListener { openNextScreen() })

        // The phase outlives the view, so the view is rebuilt to match it. A fresh screen searches
        // or asks for permission, a running one continues its animation without new work, and a
        // finished one redraws its result.
        when (viewModel.scanState.phase) {
            ScanPhase.IDLE -> if (viewModel.hasStoragePermission()) {
                startSearch()
            } else {
                showNoPermission()
            }
            // restored=true skips beginScan and the work, so the elapsed time and the generation
            // are kept.
            ScanPhase.PROGRESS, ScanPhase.AD -> showAnimation(viewModel.scanState.animationRes, restored = true)
            ScanPhase.RESULT -> finishAndReset()
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen left during a run was blocked; coming back lets the run go on.
        if (viewModel.scanState.blocked) {
            viewModel.scanState.blocked = false
            viewModel.scanState.activityRef = null
            // This undoes the pause exitWithReason made.
            progressTimer?.resume()
            binding?.animation?.resumeAnimation()
        }
        // A timer that finished while the screen was blocked or paused gets its handoff here.
        maybeShowResult()
    }

    override fun onPause() {
        super.onPause()
        // A rotation also pauses the fragment. isChangingConfigurations keeps that from counting
        // as leaving the screen.
        if (backPressEnabled && !(activity?.isChangingConfigurations ?: false)) {
            exitWithReason(ExitReason.ON_BACK_STACKED)
        }
    }

    override fun onDestroyView() {
        // The timer belongs to the view's lifecycle and is cancelled here so no tick writes to a
        // destroyed view.
        progressTimer?.cancel()
        progressTimer = null
        super.onDestroyView()
        binding = null
    }

    override fun onBackPressed(): Boolean {
        // During PROGRESS, back goes through the exit flow that blocks the run; in other phases
        // the view model handles it. The press is always reported as consumed.
        if (backPressEnabled) {
            exitWithReason(ExitReason.ON_BACK_PRESSED)
        } else {
            BaseViewModel.handleBackPress(viewModel)
        }
        return true
    }

    /**
     * Freezes the run and records why it was left and from which activity, then hands the exit to
     * MainActivity; onResume clears the block.
     */
    fun exitWithReason(reason: ExitReason) {
        progressTimer?.pause()
        binding?.animation?.pauseAnimation()
        viewModel.scanState.blocked = true
        viewModel.scanState.exitReason = reason
        // The activity is held weakly so the view model's state does not keep it alive.
        viewModel.scanState.activityRef = getMainActivity()?.let { WeakReference(it) }
        getMainActivity()?.onFragmentExit(reason, this)
    }

    fun startSearch() {
        showAnimation(R.raw.search_cleaner)
    }

    /** Runs the 25 s progress of a search (search_cleaner) or of a clean (trash) of [items]. */
    fun showAnimation(animRes: Int, items: List<CacheEntry> = emptyList(), restored: Boolean = false) {
        val b = binding ?: return
        // Only a new run resets the state and starts work; a restored run just redraws.
        if (!restored) {
            viewModel.scanState.beginScan(animRes)
            if (animRes == R.raw.trash) {
                trackProgressAction("screenshots_clean", emptyMap())
                viewModel.startCleaning(getSafeContext(), items)
            } else {
                trackProgressAction("screenshots_start", emptyMap())
                viewModel.startScan(getSafeContext())
            }
        }
        // Back is routed to exitWithReason only in PROGRESS, so a restored run in AD leaves it
        // off.
        backPressEnabled = viewModel.scanState.phase == ScanPhase.PROGRESS
        b.backBtn.visibility = View.GONE
        b.centerInfo.visibility = View.GONE
        b.recycler.visibility = View.GONE
        b.sizeInfoContainer.visibility = View.GONE
        b.actionsContainer.visibility = View.GONE
        b.actionBtnContainer.visibility = View.GONE
        b.progressContainer.visibility = View.VISIBLE
        b.loaderAnimationContainer.visibility = View.VISIBLE
        if (animRes == R.raw.trash && TrashDeleter.getDeleteMode(getSafeContext()) == TrashDeleter.DeleteMode.MoveToTrash) {
            b.trashManagerHint.root.visibility = View.VISIBLE
        }
        b.animation.setAnimation(animRes)
        b.animation.playAnimation()
        // The max equals the timer length, so progress is in milliseconds: 12500 ms fills half the
        // bar.
        b.cleanStatusProgressBar.max = 25000
        b.searchStatus.text = getString(if (animRes == R.raw.trash) R.string.delete else R.string.search)
        progressTimer?.cancel()
        // The timer starts from the stored elapsedMs, which is 0 for a new run and the old
        // position for a restored one.
        val timer = CountDownTimer2(
            viewLifecycleOwner,
            25000L,
            { elapsed ->
                viewModel.scanState.elapsedMs = elapsed
                binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
            },
            {
                // Finishing only marks the timer as done. The result still waits for the work and
                // the other checks in maybeShowResult.
                viewModel.scanState.timerFinished = true
                maybeShowResult()
            },
            viewModel.scanState.elapsedMs
        )
        progressTimer = timer
        timer.start()
    }

    /** Once the timer has run and the work is done, hands the result over (after the ad). */
    fun maybeShowResult() {
        val state = viewModel.scanState
        val isTrash = state.animationRes == R.raw.trash
        // A clean waits for cleaned to be true, and a search waits for loadingLive.
        val ready = if (isTrash) viewModel.cleaned.value == true else viewModel.loadingLive.value == true
        // Every check must pass: still in PROGRESS, timer done, work ready with the minimum time
        // past, not blocked, resumed and with a view. Because the phase moves to AD right after,
        // later calls return here, so the handoff happens once per run.
        if (state.phase != ScanPhase.PROGRESS || !state.timerFinished || !state.canShow(ready) ||
            state.blocked || !isResumed || binding == null
        ) return
        state.setPhase(ScanPhase.AD)
        backPressEnabled = false
        binding?.trashManagerHint?.root?.visibility = View.GONE
        showLoadingAnimationCoroutine(state.animationRes)
    }

    override fun postActionPolicy(trigger: String, continuation: String): PostActionDecision {
        // Only this screen's two result triggers are drawn here; any other trigger asks for the
        // home fallback.
        if (trigger != "search_result" && trigger != "clean_result") {
            return PostActionDecision.SAFE_HOME_FALLBACK
        }
        val state = viewModel.scanState
        // Only the AD phase moves on to RESULT. A repeated delivery in RESULT just redraws the
        // result and keeps the old key.
        if (state.phase == ScanPhase.AD) {
            state.resultKey = trigger
            state.setPhase(ScanPhase.RESULT)
        }
        finishAndReset()
        return PostActionDecision.RESULT_RENDERED
    }

    /** Draws the result the scan state holds: the freed size after a clean, else the list. */
    fun finishAndReset() {
        val b = binding ?: return
        progressTimer?.cancel()
        b.backBtn.visibility = View.VISIBLE
        b.progressContainer.visibility = View.GONE
        b.loaderAnimationContainer.visibility = View.GONE
        // A clean result comes first. Otherwise the list shows if any screenshots remain, and the
        // empty message if none do.
        if (viewModel.scanState.resultKey == "clean_result") {
            showCleanResult()
        } else if (viewModel.hasScreenshots()) {
            showFoundResult()
        } else {
            showNothingFound()
        }
    }

    /** The list of found screenshots, to select and delete or protect. */
    fun showFoundResult() {
        val b = binding ?: return
        // This is the adapter built from the latest file list.
        b.recycler.adapter = scanResult
        b.centerInfo.visibility = View.GONE
        b.recycler.visibility = View.VISIBLE
        b.sizeInfoContainer.visibility = View.VISIBLE
        b.actionBtnContainer.visibility = View.VISIBLE
        b.actionsContainer.visibility = View.VISIBLE
        b.btnCont.visibility = View.GONE
        viewModel.updateCounts()
        b.actionBtn.setOnClickListener(DebouncedClickListener { onActionClicked() })
    }

    fun updateDeleteButton(selected: Boolean) {
        val b = binding ?: return
        b.actionBtn.text = getString(if (selected) R.string.delete else R.string.clean_all)
    }

    /** Deletes the selected screenshots, or all of them when none is selected. */
    fun onActionClicked() {
        // Selected items are those with isCleanable set, and with none selected every shown item
        // is taken. With 3 shown and 1 selected, 1 is cleaned; with none selected, all 3 are.
        val shown = viewModel.filesLive.value.orEmpty()
        val chosen = shown.filter { it.isCleanable }.ifEmpty { shown }
        if (chosen.isEmpty()) return
        // The clean starts inside runWithStorageAccess's callback.
        getMainActivity()?.runWithStorageAccess { showAnimation(R.raw.trash, chosen) }
    }

    /** Adds the selected screenshots to the trusted list and drops them from the list. */
    fun trust() {
        // Unlike deletion, protecting needs a selection, and with none selected it does nothing.
        val chosen = viewModel.filesLive.value.orEmpty().filter { it.isCleanable }
        if (chosen.isEmpty()) return
        val trusted = TrustedItem.load(getSafeContext(), jsonConverter)
        // Each entry holds the file name and path and is tagged TRUSTED_IMAGE. Loading first and
        // saving the whole list keeps the earlier entries.
        chosen.forEach { trusted.add(TrustedItem(File(it.path).name, it.path, "TRUSTED_IMAGE")) }
        TrustedItem.save(getSafeContext(), trusted, jsonConverter)
        val gone = chosen.map { it.path }.toSet()
        // Setting the live list runs the filesLive observer, which builds a new adapter for the
        // shorter list before the redraw below attaches it.
        viewModel.filesLive.value = viewModel.filesLive.value.orEmpty().filterNot { it.path in gone }
        if (viewModel.hasScreenshots()) showFoundResult() else showNothingFound()
    }

    fun showCleanResult() {
        val b = binding ?: return
        val freed = ByteSizeFormatter.format(viewModel.freedBytes)
        // Marks today's screenshots task as done.
        AppPrefKey.markTaskCompleted(getSafeContext(), AppPrefKey.SCREEN_SHOTS_TASK_TODAY_COMPLETED)
        b.recycler.visibility = View.GONE
        b.actionsContainer.visibility = View.GONE
        b.centerInfo.visibility = View.VISIBLE
        b.centerInfoIcon.setImageResource(R.drawable.junk_not_found)
        b.centerInfoMessage.text = getString(R.string.all_right)
        b.freedSize.text = "${getString(R.string.you_freed)} $freed"
        b.foundItemsCount.text = "${getString(R.string.deleted)}: ${viewModel.deletedCount} ${getString(R.string.items)}"
        b.foundItemsSize.text = "${getString(R.string.freed)}: $freed"
        b.sizeInfoContainer.visibility = View.VISIBLE
        b.actionBtnContainer.visibility = View.VISIBLE
        b.actionBtn.text = getString(R.string.next)
        b.actionBtn.setOnClickListener(DebouncedClickListener {
            // What is left is offered again; with nothing left the next feature opens.
            viewModel.scanState.resultKey = "search_result"
            if (viewModel.hasScreenshots()) showFoundResult() else openNextScreen()
        })
    }

    fun showNothingFound() {
        val b = binding ?: return
        b.recycler.visibility = View.GONE
        b.sizeInfoContainer.visibility = View.GONE
        b.actionsContainer.visibility = View.GONE
        b.centerInfo.visibility = View.VISIBLE
        b.centerInfoIcon.setImageResource(R.drawable.junk_not_found)
        b.centerInfoMessage.text = getString(R.string.all_right)
        b.freedSize.text = getString(R.string.screenshots_not_found)
        b.actionBtnContainer.visibility = View.VISIBLE
        b.actionBtn.text = getString(R.string.next)
        b.actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
    }

    fun showNoPermission() {
        val b = binding ?: return
        // Only the permission hint and the Next button are offered; no search starts.
        b.noPermissionsHint.root.visibility = View.VISIBLE
        b.noPermHeadLogo.visibility = View.VISIBLE
        b.centerInfo.visibility = View.VISIBLE
        b.centerInfoIcon.setImageResource(R.drawable.junk_not_found)
        b.actionBtnContainer.visibility = View.VISIBLE
        b.actionBtn.text = getString(R.string.next)
        b.actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
    }

    fun openNextScreen() {
        // Moves on from the screenshots feature to the screen the navigator picks next.
        ScreenNavigator(FeatureType.SCREENSHOTS, getMainActivity()).advanceToNextScreen()
    }
}
