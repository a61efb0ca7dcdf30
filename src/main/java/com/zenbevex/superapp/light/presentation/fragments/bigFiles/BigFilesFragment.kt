/*
 * Drives one screen through scan, result, category list and clean, with BigFilesViewModel.lock as
 * the shared state that survives the view being rebuilt: its phase picks what onViewCreated draws,
 * and its elapsed time, blocked flag and result key carry a run across pauses. The flow is IDLE to
 * PROGRESS in showAnimation, then AD in maybeShowResult and RESULT in postActionPolicy.
 * maybeShowResult is called from the timer's end, from both work LiveData observers and from
 * onResume, and it moves on only once all its conditions hold. The viewModel's displayMode (1
 * start view, 2 category list), dataset and titleRes record which view is shown, so back, redraws
 * and the action button all follow that view.
 */
package com.zenbevex.superapp.light.presentation.fragments.bigFiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import java.lang.ref.WeakReference
import javax.inject.Inject
import unnamed.AppPrefKey
import unnamed.BaseFragment
import unnamed.BaseViewModel
import unnamed.BigFileAdapter
import unnamed.BigFileItem
import unnamed.CountDownTimer2
import unnamed.DebouncedClickListener
import unnamed.ExitReason
import unnamed.FeatureType
import unnamed.PostActionDecision
import unnamed.ScanFlowState.ScanPhase
import unnamed.ScreenNavigator
import unnamed.ByteSizeFormatter
import unnamed.TrashDeleter
import unnamed.TrustedItem
import unnamed.ViewModelFactory

/**
 * Big files: a timed scan of the storage for files of at least 9,000,000 bytes, shown in two
 * categories (big, very big); a category's list lets the user select, delete (or move to the trash)
 * and protect files, then the freed size is shown.
 */
class BigFilesFragment : BaseFragment() {
    /**
     * The 100,000,000-byte limit is the only split: bigFiles and veryBigFiles compare with it, so
     * every listed file falls in exactly one category.
     */
    companion object {
        /** Files from this size on are listed as very big. */
        const val VERY_BIG_BYTES = 100_000_000L
    }

    /**
     * Filled by onAttachReady; it must be injected before onFragmentCreated reads it, or the
     * lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: BigFilesViewModel

    /**
     * Set in onCreateView and nulled in onDestroyView; each method that touches views returns
     * early while it is null.
     */
    var binding: BigFilesBinding? = null

    /**
     * Built on the first showCategory and reused after that; it is dropped with the view so a new
     * view builds a new one.
     */
    var adapter: BigFileAdapter? = null

    /** While set, back and leaving the screen go through exitWithReason. */
    @JvmField var backAdPending = false

    /**
     * Only one timer runs at a time: showAnimation cancels the previous one before it starts
     * another, and finishAndReset and onDestroyView cancel it too.
     */
    var pendingTimer: CountDownTimer2? = null

    /**
     * The ViewModelProvider scope is this fragment, so the same viewModel, and its lock, comes
     * back when the view is recreated.
     */
    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(this, viewModelFactory)[BigFilesViewModel::class.java]
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop at onDestroyView, and their
     * binding?. calls cover a callback that comes after that.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = BigFilesBinding.inflate(inflater, container, false)
        binding = newBinding
        // The work LiveData (scan loading flag, clean flag) both lead to maybeShowResult, so the
        // result does not wait for the timer alone.
        viewModel.isLoadingLive.observe(viewLifecycleOwner) { maybeShowResult() }
        viewModel.cleaned.observe(viewLifecycleOwner) { maybeShowResult() }
        // Any selected count above zero gives the delete label; updateDeleteButton ignores it
        // outside a category list.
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
        // The view listeners are wired here; showBigFilesStart, showCategory and the other screens
        // rebind actionBtn afterwards.
        val b = binding ?: return
        b.backBtn.setOnClickListener(DebouncedClickListener { onBackPressed() })
        b.actionBtn.setOnClickListener(DebouncedClickListener { onActionClicked() })
        b.btnCont.setOnClickListener(DebouncedClickListener { goToNextCategory() })
        b.selectAll.setOnClickListener(DebouncedClickListener { adapter?.selectAll(true) })
        b.deselectAll.setOnClickListener(DebouncedClickListener { adapter?.selectAll(false) })
        b.addToProtected.setOnClickListener(DebouncedClickListener { trustSelected() })
        // An empty category does nothing when tapped.
        b.big.setOnClickListener(DebouncedClickListener {
            // Each tap makes a copy of the category's current files, so later changes to that list
            // do not reach the items shown.
            val files = ArrayList(bigFiles())
            if (files.isNotEmpty()) showCategory(R.string.big, files)
        })
        b.veryBig.setOnClickListener(DebouncedClickListener {
            val files = ArrayList(veryBigFiles())
            if (files.isNotEmpty()) showCategory(R.string.very_big, files)
        })

        // The lock outlives the view, so this picks up a run where it stood: IDLE starts a new
        // scan (or asks for permission), PROGRESS and AD rebuild the progress view without
        // starting work again, and RESULT redraws the result.
        when (viewModel.lock.phase) {
            ScanPhase.IDLE -> if (viewModel.hasStoragePermission()) {
                showAnimation(R.raw.search_cleaner)
            } else {
                showNoPermission()
            }
            // restored = true skips beginScan and the work start; the animation shown is the one
            // the lock recorded, so a clean in progress still shows the trash animation.
            ScanPhase.PROGRESS, ScanPhase.AD -> showAnimation(viewModel.lock.animationRes, restored = true)
            ScanPhase.RESULT -> finishAndReset()
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen left during a run was blocked; coming back lets the run go on.
        if (viewModel.lock.blocked) {
            viewModel.lock.blocked = false
            viewModel.lock.activityRef = null
            pendingTimer?.resume()
        }
        maybeShowResult()
    }

    override fun onPause() {
        super.onPause()
        // A configuration change such as rotation is not counted as leaving, so a rebuilt view
        // continues the run instead of reporting an exit.
        if (backAdPending && !(activity?.isChangingConfigurations ?: false)) {
            exitWithReason(ExitReason.ON_BACK_STACKED)
        }
    }

    override fun onDestroyView() {
        pendingTimer?.cancel()
        pendingTimer = null
        adapter = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Back leaves a running scan through exitWithReason; from a category it returns to the start
     * view with the selection cleared; from the start view it leaves the screen.
     */
    override fun onBackPressed(): Boolean {
        // During PROGRESS (backAdPending) back reports an exit and the run is paused; the screen
        // stays put.
        if (backAdPending) {
            exitWithReason(ExitReason.ON_BACK_PRESSED)
        } else if (viewModel.displayMode == 2) {
            adapter?.selectAll(false)
            updateDeleteButton(false)
            // Returning from a category puts the dataset back to every found item, so the totals
            // count both categories again.
            viewModel.dataset = viewModel.itemsLive.value ?: ArrayList()
            viewModel.updateTotals()
            showBigFilesStart()
        } else {
            BaseViewModel.handleBackPress(viewModel)
        }
        // Back is always reported as handled.
        return true
    }

    /**
     * Blocking the lock stops maybeShowResult from moving on until onResume unblocks it; the
     * activity is held weakly so the lock does not keep it alive.
     */
    fun exitWithReason(reason: ExitReason) {
        pendingTimer?.pause()
        binding?.animation?.pauseAnimation()
        viewModel.lock.blocked = true
        viewModel.lock.exitReason = reason
        viewModel.lock.activityRef = getMainActivity()?.let { WeakReference(it) }
        getMainActivity()?.onFragmentExit(reason, this)
    }

    /** Runs the 25 s progress of a scan (search_cleaner) or of a clean (trash) of [items]. */
    fun showAnimation(animRes: Int, items: List<BigFileItem> = emptyList(), restored: Boolean = false) {
        // Example: a first scan calls this with R.raw.search_cleaner and restored false, so the
        // lock begins a run and startScan runs; after a rotation onViewCreated calls it with
        // restored true, so only the view and the timer are rebuilt.
        val b = binding ?: return
        if (!restored) {
            viewModel.lock.beginScan(animRes)
            if (animRes == R.raw.trash) {
                viewModel.startCleaning(getSafeContext(), items)
            } else {
                viewModel.startScan(getSafeContext())
            }
        }
        // Back is diverted to exitWithReason only while the work is in progress; in the AD phase
        // it is not.
        backAdPending = viewModel.lock.phase == ScanPhase.PROGRESS
        b.backBtn.visibility = View.GONE
        b.centerInfo.visibility = View.GONE
        b.bigFileTypes.visibility = View.GONE
        b.recycler.visibility = View.GONE
        b.sizeInfoContainer.visibility = View.GONE
        b.actionsContainer.visibility = View.GONE
        b.actionBtnContainer.visibility = View.GONE
        b.progressContainer.visibility = View.VISIBLE
        b.loaderAnimationContainer.visibility = View.VISIBLE
        // The trash hint only appears for a clean when deletion moves files to the trash;
        // maybeShowResult hides it again.
        if (animRes == R.raw.trash && TrashDeleter.getDeleteMode(getSafeContext()) == TrashDeleter.DeleteMode.MoveToTrash) {
            b.trashManagerHint.root.visibility = View.VISIBLE
        }
        b.animation.setAnimation(animRes)
        b.animation.playAnimation()
        // The bar counts milliseconds, matching the 25000 ms timer, so a tick with 10,000 ms
        // elapsed fills it to 40 percent.
        b.cleanStatusProgressBar.max = 25000
        b.searchStatus.text = getString(if (animRes == R.raw.trash) R.string.delete else R.string.search)
        pendingTimer?.cancel()
        // The timer gets the elapsed time kept in the lock, and each tick writes it back there, so
        // that value outlives this view.
        val timer = CountDownTimer2(
            viewLifecycleOwner,
            25000L,
            { elapsed ->
                viewModel.lock.elapsedMs = elapsed
                binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
            },
            {
                // The timer's end only sets the flag; the result is still held back until the work
                // reports ready.
                viewModel.lock.timerFinished = true
                maybeShowResult()
            },
            viewModel.lock.elapsedMs
        )
        pendingTimer = timer
        timer.start()
    }

    /** Once the timer has run and the work is done, hands the result over (after the ad). */
    fun maybeShowResult() {
        // Gates, all required: phase PROGRESS, timer run out, lock.canShow accepting the
        // readiness, not blocked, resumed and with a view. Whichever of timer end, LiveData answer
        // or resume comes last gets through.
        val state = viewModel.lock
        val isTrash = state.animationRes == R.raw.trash
        // A clean is ready when cleaned holds true; a scan when isLoadingLive holds true. A null
        // value counts as not ready.
        val ready = if (isTrash) viewModel.cleaned.value == true else viewModel.isLoadingLive.value == true
        if (state.phase != ScanPhase.PROGRESS || !state.timerFinished || !state.canShow(ready) ||
            state.blocked || !isResumed || binding == null
        ) return
        // Moving to AD first makes every later call return at the phase check, so the post action
        // is requested once per run.
        state.setPhase(ScanPhase.AD)
        backAdPending = false
        binding?.trashManagerHint?.root?.visibility = View.GONE
        requestPostAction("big_files", if (isTrash) "clean_result" else "search_result")
    }

    /**
     * Only the two result triggers draw a result; any other trigger gets the home fallback.
     */
    override fun postActionPolicy(trigger: String, continuation: String): PostActionDecision {
        if (trigger != "search_result" && trigger != "clean_result") {
            return PostActionDecision.SAFE_HOME_FALLBACK
        }
        val state = viewModel.lock
        // The result key is stored before finishAndReset, which reads it to choose the clean
        // result or the scan result; a call outside AD just redraws from the current key.
        if (state.phase == ScanPhase.AD) {
            state.resultKey = trigger
            state.setPhase(ScanPhase.RESULT)
        }
        finishAndReset()
        return PostActionDecision.RESULT_RENDERED
    }

    /** Draws the result the scan state holds: the freed size after a clean, else the categories. */
    fun finishAndReset() {
        // Shared by the post action and by a view rebuilt in RESULT phase, so it only draws from
        // the lock and the viewModel and starts no work.
        val b = binding ?: return
        pendingTimer?.cancel()
        b.backBtn.visibility = View.VISIBLE
        b.progressContainer.visibility = View.GONE
        b.loaderAnimationContainer.visibility = View.GONE
        if (viewModel.lock.resultKey == "clean_result") {
            showCleanResult()
        } else if (viewModel.displayMode == 2) {
            showCategory(viewModel.titleRes, ArrayList(viewModel.dataset))
        } else {
            showBigFilesStart()
        }
    }

    /**
     * True only while the clean result is both the lock's result and visible on screen.
     */
    fun isCleanResultShown(): Boolean =
        viewModel.lock.phase == ScanPhase.RESULT && viewModel.lock.resultKey == "clean_result" &&
            binding?.centerInfo?.visibility == View.VISIBLE

    /**
     * A file without a size counts as 0 bytes and so lands here; 99,999,999 bytes is big,
     * 100,000,000 is very big.
     */
    fun bigFiles(): List<BigFileItem> = viewModel.itemsLive.value.orEmpty().filter { (it.size ?: 0L) < VERY_BIG_BYTES }

    fun veryBigFiles(): List<BigFileItem> = viewModel.itemsLive.value.orEmpty().filter { (it.size ?: 0L) >= VERY_BIG_BYTES }

    /** The start view: the two categories with their counts and sizes. */
    fun showBigFilesStart() {
        val b = binding ?: return
        // displayMode is set to 1 even when nothing was found, so back then leaves the screen.
        viewModel.displayMode = 1
        viewModel.titleRes = R.string.big_files
        val all = viewModel.itemsLive.value.orEmpty()
        if (all.isEmpty()) {
            showNothingFound()
            return
        }
        // The start view's totals cover every found item, both categories together.
        viewModel.dataset = all
        viewModel.updateTotals()
        val big = bigFiles()
        val veryBig = veryBigFiles()
        b.big.text = "${getString(R.string.big)}: ${big.size} ${getString(R.string.items)}, ${ByteSizeFormatter.format(big.sumOf { it.size ?: 0L })}"
        b.veryBig.text = "${getString(R.string.very_big)}: ${veryBig.size} ${getString(R.string.items)}, ${ByteSizeFormatter.format(veryBig.sumOf { it.size ?: 0L })}"
        b.centerInfo.visibility = View.GONE
        b.recycler.visibility = View.GONE
        b.actionsContainer.visibility = View.GONE
        b.bigFileTypes.visibility = View.VISIBLE
        b.sizeInfoContainer.visibility = View.VISIBLE
        b.actionBtnContainer.visibility = View.VISIBLE
        b.btnCont.visibility = View.GONE
        b.actionBtn.text = getString(R.string.next)
        // In the start view the action button leaves for the next feature instead of deleting.
        b.actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
    }

    /** The list of one category, to select and delete or protect. */
    fun showCategory(titleRes: Int, files: ArrayList<BigFileItem>) {
        val b = binding ?: return
        // The category list becomes the dataset, so totals, back and a later redraw in
        // finishAndReset all use it.
        viewModel.displayMode = 2
        viewModel.titleRes = titleRes
        viewModel.dataset = files
        viewModel.updateTotals()
        val current = adapter
        if (current == null) {
            // Created once per view; the two selection callbacks both recompute the button label
            // from the adapter's items.
            adapter = BigFileAdapter(
                getSafeContext(), files, files,
                { updateDeleteButton(hasSelection()) },
                { updateDeleteButton(hasSelection()) },
                { onActionClicked() },
                { trustSelected() }
            )
        } else {
            current.submit(files)
        }
        b.recycler.adapter = adapter
        b.bigFileTypes.visibility = View.GONE
        b.centerInfo.visibility = View.GONE
        b.recycler.visibility = View.VISIBLE
        b.sizeInfoContainer.visibility = View.VISIBLE
        b.actionBtnContainer.visibility = View.VISIBLE
        b.btnCont.visibility = View.GONE
        updateDeleteButton(hasSelection())
        // Rebinding is needed because showBigFilesStart pointed the button at openNextScreen.
        b.actionBtn.setOnClickListener(DebouncedClickListener { onActionClicked() })
    }

    fun hasSelection(): Boolean = adapter?.getItems()?.any { it.selected == true } == true

    /**
     * Outside the category list (displayMode 1) nothing changes, so selection updates do not show
     * the action row in the start view.
     */
    fun updateDeleteButton(selected: Boolean) {
        val b = binding ?: return
        if (viewModel.displayMode != 2) return
        b.actionsContainer.visibility = View.VISIBLE
        b.actionBtn.text = getString(if (selected) R.string.delete else R.string.clean_all)
    }

    /** Deletes the selected files of the category, or all of them when none is selected. */
    fun onActionClicked() {
        // With nothing selected every shown file is taken: 5 shown and 2 selected deletes 2, 5
        // shown and none selected deletes all 5.
        val shown = adapter?.getItems().orEmpty()
        val chosen = shown.filter { it.selected == true }.ifEmpty { shown }
        if (chosen.isEmpty()) return
        // The clean starts only inside runWithStorageAccess, with the chosen files handed to
        // showAnimation.
        getMainActivity()?.runWithStorageAccess { showAnimation(R.raw.trash, chosen) }
    }

    /** Adds the selected files to the trusted list and drops them from the lists. */
    fun trustSelected() {
        val chosen = adapter?.getItems().orEmpty().filter { it.selected == true }
        if (chosen.isEmpty()) return
        val trusted = TrustedItem.load(getSafeContext())
        // The folder is the path with every occurrence of the file name removed: "/a/b/x.mp4" with
        // name "x.mp4" gives "/a/b/".
        chosen.forEach { trusted.add(TrustedItem(it.fileName, it.filePath.replace(it.fileName, "", false), "TRUSTED_BIG_FILE")) }
        TrustedItem.save(getSafeContext(), trusted)
        val gone = chosen.map { it.filePath }.toSet()
        // Files are matched by path and removed from both the full list and the open category, so
        // counts stay the same in both views.
        viewModel.itemsLive.value = viewModel.itemsLive.value.orEmpty().filterNot { it.filePath in gone }
        val rest = ArrayList(viewModel.dataset.filterNot { it.filePath in gone })
        // An emptied category goes back to the start view, which shows the nothing-found view if
        // no file is left at all.
        if (rest.isEmpty()) showBigFilesStart() else showCategory(viewModel.titleRes, rest)
    }

    fun showCleanResult() {
        val b = binding ?: return
        val freed = ByteSizeFormatter.format(viewModel.freedBytes)
        // Runs on each draw of the clean result, including redraws after the view is rebuilt.
        AppPrefKey.markTaskCompleted(getSafeContext(), AppPrefKey.BIG_FILES_TASK_TODAY_COMPLETED)
        b.recycler.visibility = View.GONE
        b.bigFileTypes.visibility = View.GONE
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
        // From here the button goes to goToNextCategory, not to the next feature directly.
        b.actionBtn.setOnClickListener(DebouncedClickListener { goToNextCategory() })
    }

    fun showNothingFound() {
        val b = binding ?: return
        b.bigFileTypes.visibility = View.GONE
        b.recycler.visibility = View.GONE
        b.sizeInfoContainer.visibility = View.GONE
        b.centerInfo.visibility = View.VISIBLE
        b.centerInfoIcon.setImageResource(R.drawable.junk_not_found)
        b.centerInfoMessage.text = getString(R.string.all_right)
        // The freed-size line holds the feature's title here, not a size.
        b.freedSize.text = getString(R.string.big_files)
        b.actionBtnContainer.visibility = View.VISIBLE
        b.actionBtn.text = getString(R.string.next)
        b.actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
    }

    fun showNoPermission() {
        val b = binding ?: return
        b.noPermissionsHint.root.visibility = View.VISIBLE
        b.noPermHeadLogo.visibility = View.VISIBLE
        b.centerInfo.visibility = View.VISIBLE
        b.centerInfoIcon.setImageResource(R.drawable.no_permissions_action_big_files)
        b.actionBtnContainer.visibility = View.VISIBLE
        b.actionBtn.text = getString(R.string.next)
        b.actionBtn.setOnClickListener(DebouncedClickListener { openNextScreen() })
    }

    /** After a clean: what is left is offered again; with nothing left the next feature opens. */
    fun goToNextCategory() {
        // Resetting the key stops later redraws in finishAndReset from showing the clean result
        // again.
        viewModel.lock.resultKey = "search_result"
        if (viewModel.itemsLive.value.orEmpty().isNotEmpty()) showBigFilesStart() else openNextScreen()
    }

    fun openNextScreen() {
        ScreenNavigator(FeatureType.BIG_FILES, getMainActivity()).advanceToNextScreen()
    }
}
