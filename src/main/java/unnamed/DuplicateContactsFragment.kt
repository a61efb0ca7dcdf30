/*
 * Runs the duplicate-contacts screen: on first view creation it plays a scan animation, then shows
 * counts for four duplicate categories, lets the user step through each category's groups and
 * merges the selected groups. showAnimation is the central step: it starts a CountDownTimer2 whose
 * ticks move a progress bar and, on a merge run, release groups to a ContactMergeQueue.Pacer kept
 * in the view model. When the timer ends, requestPostAction passes a tag that postActionPolicy
 * turns into the stats, a category list, the merge result or a failure screen. duplicateStage
 * records which category comes next. isShown marks a running animation and resultShown marks that
 * the exit was already reported, and onPause and onBackPressed read both.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.light.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef

class DuplicateContactsFragment : BaseFragment() {

    /**
     * Built in onFragmentCreated from viewModelFactory, so the injection in onAttachReady must
     * already have filled the factory by then.
     */
    lateinit var viewModel: DuplicateContactsViewModel
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Holds the views found in onCreateView and is set back to null in onDestroyView, so code that
     * may run after the view is gone reads it through binding?. or withBinding.
     */
    private var binding: ContactsBinding? = null
    /**
     * True from showAnimation until a continuation or the back step clears it; onBackPressed and
     * onPause use it to tell a running animation from a settled screen.
     */
    private var isShown = false
    /**
     * Set by exitFragment and cleared when loading resumes or the screen steps back, so onPause
     * reports an interrupted animation at most once.
     */
    private var resultShown = false
    /**
     * IO scope of the first dataset load; onStop cancels it.
     */
    private var loadJob: CoroutineScope? = null

    private var adapter: ContactsAdapter? = null

    /**
     * Filled from the extra parameters; showAnimation only uses it to log a push_start event when
     * a scan starts.
     */
    private var pushData: PushNotificationData? = null

    /**
     * Set only in showResultOrInterstitial; postActionPolicy takes it and clears it to open the
     * category after the animation.
     */
    private var pendingNavigation: PendingCategoryNavigation? = null

    private var animationTimer: CountDownTimer2? = null
    /**
     * Index of the next category to offer: 0 full, 1 phone, 2 email, 3 name, and 4 or more means
     * no category is left; showDuplicateResults moves it past the category it opens.
     */
    private var duplicateStage = 0
    /**
     * Coroutine started by startLoading; while it is active, further startLoading calls return at
     * once.
     */
    private var mergeJob: Job? = null
    /**
     * True while the stats screen is the base state and false once a category list is open;
     * backOneLevelContinuation uses it to choose between resetting the view model and returning to
     * the stats.
     */
    private var isInitialLoad: Boolean = true

    /**
     * Keeps its own ArrayList copy of the category, so the list shown later does not depend on the
     * caller's list.
     */
    private data class PendingCategoryNavigation(val dataset: ArrayList<ContactsListModel>, @param:StringRes val titleRes: Int)

    /**
     * Only the CLICKED_TRIGGER_NOTIFICATION key is read, and its non-null value must be a
     * PushNotificationData for the cast to succeed.
     */
    override fun setExtraParams(extraParams: Map<String, Any?>) {
        this.extraParams = extraParams
        for ((k, v) in extraParams) {
            if (k == "CLICKED_TRIGGER_NOTIFICATION" && v != null) {
                pushData = v as PushNotificationData
            }
        }
    }

    /**
     * Handles an Action event. It unpauses any queued merge so it can finish, stops the animation
     * timer and launches backOneLevelContinuation, which waits for that merge before leaving the
     * current screen.
     */
    fun startLoading() {
        if (mergeJob?.isActive == true) return
        val pacer = viewModel.mergeQueue.activePacer
        if (pacer != null) {
            pacer.state.value = pacer.state.value.copy(paused = false)
        }
        animationTimer?.cancel()
        mergeJob = lifecycleScope.launch { backOneLevelContinuation(pacer) }
    }

    /**
     * Used by the back button, by the permission-less result and by advanceDuplicateCheck once
     * nothing is left to review.
     */
    fun startContactsScan() {
        ScreenNavigator(FeatureType.CONTACTS, getMainActivity())
            .advanceToNextScreen()
    }


    /**
     * Finds the next non-empty category from duplicateStage and recurses past empty ones, so there
     * are at most four nested calls. Example: at stage 0 with no full duplicates but some phone
     * duplicates, the stage becomes 1, the phone list opens, and showDuplicateResults then sets
     * the stage to 2. With no duplicates at all, the stats are drawn and the screen is left at
     * once.
     */
    fun advanceDuplicateCheck() {
        if (viewModel.getCount() == 0) {
            showDuplicateStats()
            startContactsScan()
        } else {
            when (duplicateStage) {
                0 -> {
                    if (!viewModel.fullDuplicates.isEmpty()) {
                        showResultOrInterstitial(R.string.full_duplicates_of_contacts, viewModel.fullDuplicates)
                    } else {
                        duplicateStage++
                        advanceDuplicateCheck()
                    }
                }
                1 -> {
                    if (!viewModel.phoneDuplicates.isEmpty()) {
                        showResultOrInterstitial(R.string.duplicate_telephone_numbers_only, viewModel.phoneDuplicates)
                    } else {
                        duplicateStage++
                        advanceDuplicateCheck()
                    }
                }
                2 -> {
                    if (!viewModel.emailDuplicates.isEmpty()) {
                        showResultOrInterstitial(R.string.duplicate_email_address_only, viewModel.emailDuplicates)
                    } else {
                        duplicateStage++
                        advanceDuplicateCheck()
                    }
                }
                3 -> {
                    if (!viewModel.nameDuplicates.isEmpty()) {
                        showResultOrInterstitial(R.string.duplicates_with_the_same_names, viewModel.nameDuplicates)
                    } else {
                        duplicateStage++
                        advanceDuplicateCheck()
                    }
                }
                else -> startContactsScan()
            }
        }
    }

    fun showMergeRequest(enabled: Boolean) {
        // When nothing is selected, every group in the adapter is selected first, so a merge
        // always has something to act on.
        if (viewModel.selectedCount.value == 0) {
            adapter?.let { contactsAdapter ->
                val list = contactsAdapter.contacts
                var i = 0
                while (i < list.size) {
                    list[i].selected = true
                    i++
                }
                viewModel.updateSelection()
                if (list.isNotEmpty()) {
                    // The payload argument limits the rebind to the selection state instead of a
                    // full item redraw.
                    contactsAdapter.notifyItemRangeChanged(0, list.size, "payload_selection")
                }
            }
        }

        // true only asks for confirmation in a dialog; false logs the delete event and starts the
        // trash animation, which performs the merge.
        if (enabled) {
            getMainActivity()?.showDialog(150L, R.id.content, R.id.mergeRequestDialog, 50L, true)
            withBinding { b ->
                val content = b.mergeRequestDialog
                content.cancel.setOnClickListener(DebouncedClickListener(this::mergeCancel))
                // Confirming closes the dialog and comes back here with false, so the merge path
                // is the same with or without the dialog.
                content.confirm.setOnClickListener(DebouncedClickListener(this::mergeConfirm))
            }
        } else {
            Analytics.getInstance().logEvent("dcontacts_btn_delete")
            showAnimation(R.raw.trash, null)
        }
    }

    /**
     * Opens the contact's entry by appending the numeric id to the contacts content URI; any
     * exception, such as no app handling the view intent, is ignored.
     */
    fun openContact(id: Long) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id.toString())
            getMainActivity()?.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Opens one category's groups, all preselected, with a Merge button. An empty dataset goes
     * straight to the merge result.
     */
    fun showDuplicateResults(@StringRes titleRes: Int, dataset: List<ContactsListModel>) {
        isInitialLoad = false
        // Points duplicateStage at the category after this one; a titleRes not listed here leaves
        // the stage unchanged.
        when (titleRes) {
            R.string.full_duplicates_of_contacts -> duplicateStage = 1
            R.string.duplicate_telephone_numbers_only -> duplicateStage = 2
            R.string.duplicate_email_address_only -> duplicateStage = 3
            R.string.duplicates_with_the_same_names -> duplicateStage = 4
        }

        withBinding { b ->
            b.selectAll.visibility = View.VISIBLE
            b.contactsAfterMergingCount.visibility = View.GONE
            b.contactCleanStatusContainer.visibility = View.GONE

            b.sizeInfoContainer.visibility = View.VISIBLE
            b.contactCleanStatusContainer.visibility = View.GONE
            b.centerInfo.visibility = View.GONE

            resetLoader(b)
            b.title.text = getStringRes(titleRes)

            b.actionBtnContainer.visibility = View.VISIBLE
            b.actionBtn.visibility = View.VISIBLE

            b.btnCont.visibility = View.VISIBLE

            // The trash run in showAnimation reads the groups to merge from this list, so it must
            // be set before Merge can be pressed.
            viewModel.selectedCategoryList = dataset

            b.actionBtn.text = getStringRes(R.string.merge)
            b.actionBtn.setOnClickListener(DebouncedClickListener { showMergeRequest(false) })

            b.recycler.visibility = View.VISIBLE
            // contactsTypes is hidden before updateSelection runs, so the selectedCount observer's
            // refreshStatus does not redraw the stats over this list.
            b.contactsTypes.visibility = View.GONE

            val contactsAdapter = ContactsAdapter(dataset, this::onSelectAll, this::onItemClick)
            adapter = contactsAdapter

            val list = contactsAdapter.contacts
            for (i in 0..<list.size) {
                list[i].selected = true
            }

            viewModel.updateSelection()
            if (list.isNotEmpty()) {
                contactsAdapter.notifyItemRangeChanged(0, list.size, "payload_selection")
            }

            b.recycler.adapter = adapter
        }

        // Runs again outside withBinding so the selection count is refreshed even when no binding
        // is present.
        viewModel.updateSelection()
        if (dataset.isEmpty()) {
            showMergeResult()
        }
    }

    /**
     * Freezes a running merge, the timer and the animation, then reports the exit to the activity;
     * resultShown keeps onPause from reporting it again.
     */
    fun exitFragment(reason: ExitReason) {
        val pacer = viewModel.mergeQueue.activePacer
        if (pacer != null) {
            pacer.state.value = pacer.state.value.copy(paused = true)
        }
        animationTimer?.pause()

        withBinding { b ->
            b.animation.pauseAnimation()
        }

        resultShown = true
        getMainActivity()?.onFragmentExit(reason, this)
    }

    /**
     * Draws the per-category counts and clean percentage as the base screen; a failed merge shows
     * the failure screen instead.
     */
    fun showDuplicateStats() {
        isInitialLoad = true
        if (viewModel.mergeFailed) {
            showMergeFailure()
            return
        }

        withBinding { b ->
            b.contactCleanStatusContainer.visibility = View.VISIBLE
            b.sizeInfoContainer.visibility = View.GONE

            b.totalCount.text = getStringRes(R.string.total_contacts) + ": " + viewModel.totalContacts
            b.duplicatesCount.text = getStringRes(R.string.duplicates) + ": " + viewModel.getCount()

            // Share of contacts that are not duplicates. Example: 200 total and 30 duplicates give
            // (200 - 30) / 200 * 100 = 85, shown as "85 %". With 0 total and 0 duplicates the
            // float division is NaN, which toInt turns into 0.
            val percent = ((viewModel.totalContacts.toFloat() - viewModel.getCount().toFloat()) / viewModel.totalContacts.toFloat() * 100.0f).toInt()
            b.funcStatusProgressBar.max = 100
            b.funcStatusProgressText.text = "$percent %"
            b.funcStatusProgressBar.progress = percent

            b.title.text = getStringRes(R.string.duplicate_contacts)

            b.actionBtn.visibility = View.GONE
            b.btnCont.visibility = View.VISIBLE
            b.contactsTypes.visibility = View.VISIBLE

            b.centerInfo.visibility = View.GONE
            b.autoSelectHint.root.visibility = View.GONE

            b.fullDuplicates.icon.setImageResource(R.drawable.contacts_full_duplicates)
            b.fullDuplicates.titleText.text = getStringRes(R.string.full_duplicates_of_contacts)
            b.fullDuplicates.countText.text = viewModel.fullDuplicates.size.toString()

            b.telephonyDuplicates.icon.setImageResource(R.drawable.contacts_telephony_duplicates)
            b.telephonyDuplicates.titleText.text = getStringRes(R.string.duplicate_telephone_numbers_only)
            b.telephonyDuplicates.countText.text = viewModel.phoneDuplicates.size.toString()

            b.emailDuplicates.icon.setImageResource(R.drawable.contacts_email_duplicates)
            b.emailDuplicates.titleText.text = getStringRes(R.string.duplicate_email_address_only)
            b.emailDuplicates.countText.text = viewModel.emailDuplicates.size.toString()

            b.nameDuplicates.icon.setImageResource(R.drawable.contacts_name_duplicates)
            b.nameDuplicates.titleText.text = getStringRes(R.string.duplicates_with_the_same_names)
            b.nameDuplicates.countText.text = viewModel.nameDuplicates.size.toString()

            // Tapping a category row opens it directly, while duplicateStage is left for
            // showDuplicateResults to move.
            b.fullDuplicates.container.setOnClickListener(DebouncedClickListener { showDuplicateResults(R.string.full_duplicates_of_contacts, viewModel.fullDuplicates) })
            b.telephonyDuplicates.container.setOnClickListener(DebouncedClickListener { showDuplicateResults(R.string.duplicate_telephone_numbers_only, viewModel.phoneDuplicates) })
            b.emailDuplicates.container.setOnClickListener(DebouncedClickListener { showDuplicateResults(R.string.duplicate_email_address_only, viewModel.emailDuplicates) })
            b.nameDuplicates.container.setOnClickListener(DebouncedClickListener { showDuplicateResults(R.string.duplicates_with_the_same_names, viewModel.nameDuplicates) })
        }

        // With nothing to merge, the result screen is drawn over the stats.
        if (viewModel.getCount() == 0) {
            showMergeResult()
        }
    }

    /**
     * The other branch would store the category in pendingNavigation and play the titled search
     * animation, so that postActionPolicy opens the list when the post action runs.
     */
    fun showResultOrInterstitial(@StringRes titleRes: Int, dataset: List<ContactsListModel>) {
        val context = App.AppContextHolder.appContext
        // Fixed flag: the interstitial step below is never taken.
        val interstitialDisabled = true
        if (!interstitialDisabled) {
            if (MediationWaterfall.instance.canShowFullscreenAd()) {
                pendingNavigation = PendingCategoryNavigation(ArrayList(dataset), titleRes)
                showAnimation(R.raw.search_cleaner, getStringRes(titleRes))
                return
            }
        }
        showDuplicateResults(titleRes, dataset)
    }


    /**
     * Shows the outcome after a merge or when nothing is left, with a Next button that continues
     * through advanceDuplicateCheck.
     */
    fun showMergeResult() {
        refreshBindingVisibility()
        getMainActivity()?.onResultShown()

        withBinding { b ->
            b.contactsTypes.visibility = View.GONE
            resetLoader(b)

            b.actionBtnContainer.visibility = View.VISIBLE
            b.recycler.visibility = View.GONE
            b.centerInfoIcon.setImageResource(R.drawable.duplicate_contacts_junk_not_found)

            b.selectAll.visibility = View.GONE
            b.contactsAfterMergingCount.visibility = View.VISIBLE
            b.sizeInfoContainer.visibility = View.VISIBLE

            b.foundItemsCount.text = String.format(getStringRes(R.string.merged_contacts_n), viewModel.mergedCount)
            b.contactsAfterMergingCount.text = String.format(getStringRes(R.string.contacts_after_merging_n), viewModel.totalContacts)

            b.actionBtn.visibility = View.VISIBLE
            b.actionBtn.text = getStringRes(R.string.next)
            b.actionBtn.setOnClickListener(DebouncedClickListener(this::onNextClicked))

            b.btnCont.visibility = View.GONE

            // mergedCount is reset to 0 at the start of showAnimation, so this text reflects only
            // the latest run.
            b.freedSize.setText(
                if (viewModel.mergedCount > 0) R.string.contacts_linked_result
                else R.string.no_duplicate_contacts_found_on_your_device_keep_it_up
            )

            // duplicateStage has already been moved past the category just merged, so 1 means the
            // full-duplicates list was processed. Stage 0 or above 4 draws the final 100 % screen
            // with a Finish button that exits.
            when (duplicateStage) {
                1 -> b.centerInfoMessage.text = getStringRes(R.string.fine)
                2 -> b.centerInfoMessage.text = getStringRes(R.string.very_nice)
                3 -> b.centerInfoMessage.text = getStringRes(R.string.amazing)
                4 -> {
                    b.centerInfoMessage.text = getStringRes(R.string.great)
                    b.actionBtn.text = getStringRes(R.string.next)
                    b.btnCont.visibility = View.GONE
                }
                else -> {
                    b.contactCleanStatusContainer.visibility = View.VISIBLE
                    b.sizeInfoContainer.visibility = View.GONE
                    b.totalCount.text = getStringRes(R.string.total_contacts) + ": " + viewModel.totalContacts
                    b.duplicatesCount.text = getStringRes(R.string.duplicates) + ": " + viewModel.getCount()
                    b.funcStatusProgressBar.max = 100
                    b.funcStatusProgressText.text = "100 %"
                    b.funcStatusProgressBar.progress = 100
                    b.btnCont.visibility = View.GONE
                    b.actionBtn.text = getStringRes(R.string.finish)
                    b.actionBtn.setOnClickListener(DebouncedClickListener(this::onFinishClicked))
                    b.centerInfoMessage.text = getStringRes(R.string.amazing)
                    b.freedSize.text = getStringRes(R.string.no_duplicate_contacts_found_on_your_device_keep_it_up)
                }
            }
        }
    }

    /**
     * Starts the scan or merge animation. It fills selectedItems, starts a merge through the view
     * model's queue for the trash animation, and runs CountDownTimer2 with a tick handler and a
     * finish handler. Without an attached fragment and binding, only an error event is logged.
     */
    fun showAnimation(@RawRes animRes: Int, message: String?) {
        if (isAdded && binding != null) {
            // A search with no message is the initial scan; a search with a message is the step
            // before opening a category.
            val isSearchStart = animRes == R.raw.search_cleaner && message == null
            val isTitledSearch = animRes == R.raw.search_cleaner && message != null

            if (isSearchStart && pushData != null) {
                val pushData = pushData!!
                Analytics.getInstance().logEvent(
                    "push_start",
                    mapOf(
                        "push_name" to pushData.name,
                        "push_type" to pushData.type,
                        "push_action" to pushData.action.actionKey
                    )
                )
            }

            // Reset before any merge starts, so a scan-only run leaves the merged count at 0.
            viewModel.mergedCount = 0

            if (isSearchStart) {
                if (!viewModel.hasContactsPermission()) {
                    Analytics.getInstance().logEvent("fake_dcontacts_start")
                } else {
                    Analytics.getInstance().logEvent("dcontacts_start")
                }
            } else if (animRes == R.raw.trash) {
                Analytics.getInstance().logEvent("dcontacts_clean")
            }

            MediationWaterfall.instance.loadAd(AdType2.INTER, getMainActivity())
            isShown = true
            // The initial scan keeps the loader container as it is, while other runs bring it to
            // the front.
            if (!isSearchStart) {
                withBinding { b ->
                    b.loaderAnimationContainer.visibility = View.VISIBLE
                    b.loaderAnimationContainer.bringToFront()
                }
            }

            if (message != null) {
                binding?.title?.text = message
            }

            binding?.backBtn?.visibility = View.GONE
            binding?.contactCleanStatusContainer?.visibility = View.GONE
            binding?.actionBtnContainer?.visibility = View.GONE
            binding?.progressContainer?.visibility = View.VISIBLE
            binding?.sizeInfoContainer?.visibility = View.GONE
            binding?.contactCleanStatusContainer?.visibility = View.GONE
            binding?.animation?.visibility = View.VISIBLE
            binding?.recycler?.visibility = View.GONE
            binding?.contactsTypes?.visibility = View.GONE
            binding?.centerInfo?.visibility = View.GONE
            binding?.autoSelectHint?.root?.visibility = View.GONE
            binding?.btnCont?.visibility = View.GONE
            binding?.selectAll?.visibility = View.GONE

            binding?.animation?.cancelAnimation()
            binding?.animation?.setAnimation(animRes)
            binding?.animation?.progress = 0.0f
            binding?.animation?.playAnimation()

            binding?.cleanStatusProgressBar?.progress = 0
            // The max matches the 25000L handed to the timer, so the elapsed value from each tick
            // can be used directly as progress.
            binding?.cleanStatusProgressBar?.max = 25000

            // Holds the selected groups on a trash run. A scan with permission gets one model per
            // display name so the status text has names to cycle through. A scan without
            // permission stays empty, so only the progress bar moves.
            val selectedItems = ArrayList<ContactsListModel>()
            if (animRes == R.raw.trash) {
                for (item in viewModel.selectedCategoryList) {
                    if (item.selected) {
                        selectedItems.add(item)
                    }
                }
            } else if (viewModel.hasContactsPermission()) {
                val names = ArrayList<String>()
                val cursor = getSafeContext().contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI, null, "display_name IS NOT NULL", null, null
                )
                // use closes the cursor when the loop ends, including when it throws.
                cursor?.use {
                    val columnIndex = it.getColumnIndex("display_name")
                    while (it.moveToNext()) {
                        names.add(it.getString(columnIndex))
                    }
                }
                cursor?.close()
                for (name in names) {
                    selectedItems.add(ContactsListModel(contacts = mutableListOf(ContactModel(0L, name))))
                }
            }

            // Stays null unless a merge is queued; the tick and finish handlers treat null as a
            // plain animation.
            var mergeJobRef: ContactMergeQueue.Pacer? = null
            if (animRes == R.raw.trash) {
                val contentResolver = getSafeContext().applicationContext.contentResolver
                // Each selected group is rebuilt with new lists of deepCopy() results, so the
                // merge coroutine does not work on the lists the adapter holds.
                val deepCopiedList = selectedItems.map { category ->
                    ContactsListModel(
                        category.attribute,
                        ArrayList(category.contacts.map { it.deepCopy() }),
                        category.mainContactId,
                        category.selected
                    )
                }

                viewModel.mergeError = null
                viewModel.mergedCount = 0

                val validator = MergeValidator(ContactsRepository(contentResolver))
                // Shared by the merge job and each mergeGroup call.
                val successFlag = BooleanRef()
                val vmState = viewModel.mergeQueue
                val totalGroups = deepCopiedList.size

                val jobInstance = DuplicateContactsMergeJob(successFlag, viewModel, contentResolver)
                val processCoroutine: suspend (ContactMergeQueue.Pacer, Int) -> Unit = { pacer, index -> mergeGroup(deepCopiedList.toMutableList(), index, successFlag, viewModel, validator, pacer) }

                // An earlier run, if any, is taken out of the paused state before the new one is queued.
                val previous = vmState.activePacer
                if (previous != null) {
                    previous.state.value = previous.state.value.copy(paused = false)
                }

                // One pacer per run, sized by the number of groups. Storing it as activePacer lets
                // later checks compare identities and ignore a run that a newer one has replaced.
                val newJob = ContactMergeQueue.Pacer(totalGroups)
                vmState.activePacer = newJob
                // Started lazily so that newJob.job is assigned before the block can run;
                // backOneLevelContinuation joins that job.
                val launched = vmState.scope.launch(
                    start = CoroutineStart.LAZY,
                    block = { ContactMergeQueueStartContinuation(previous, totalGroups, jobInstance::invoke, newJob, processCoroutine).invoke() }
                )
                newJob.job = launched
                launched.start()

                mergeJobRef = newJob
            }

            // At least 1, so the division below never divides by zero.
            val groupSize = if (selectedItems.size < 1) 1 else selectedItems.size
            // Milliseconds each item stays on screen. Example: 4 items give ceil(25000 / 4) + 1 =
            // 6251, so items 0 to 3 appear at 0, 6251, 12502 and 18753, all before the timer ends.
            // The +1 keeps the last step inside the run.
            val progress = Math.ceil(25000.0 / groupSize).toInt() + 1
            val animIndex = IntRef()
            // Starting at -1 makes the first tick's index 0 count as new.
            animIndex.element = -1

            // The finish handler runs the matching continuation through launchWhenViewActive.
            animationTimer = CountDownTimer2(
                this, 25000L,
                { elapsed -> onAnimationTick(elapsed, selectedItems, animIndex, progress, mergeJobRef, isTitledSearch) },
                { launchWhenViewActive { showLoadingAnimationContinuation(mergeJobRef, selectedItems, animRes, this) } },
                0L
            )
            animationTimer?.start()
        } else {
            Analytics.getInstance().logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "DuplicateContactsFragment",
                    "isAdded" to isAdded,
                    "binding" to (if (binding == null) "null" else "not_null"),
                    "isResumed" to isResumed
                )
            )
        }
    }

    /**
     * Shows how many groups merged before the failure and picks the message from mergeError; null
     * or any code not listed falls back to the generic provider error.
     */
    fun showMergeFailure() {
        refreshBindingVisibility()
        withBinding { b ->
            resetLoader(b)
            b.contactsTypes.visibility = View.GONE
            b.recycler.visibility = View.GONE
            b.selectAll.visibility = View.GONE
            b.contactCleanStatusContainer.visibility = View.GONE
            b.actionBtnContainer.visibility = View.VISIBLE
            b.sizeInfoContainer.visibility = View.VISIBLE
            b.contactsAfterMergingCount.visibility = View.GONE
            b.foundItemsCount.text = String.format(getStringRes(R.string.merged_contacts_n), viewModel.mergedCount)

            b.centerInfoIcon.setImageResource(R.drawable.no_permissions_action_contacts)
            b.centerInfoMessage.setText(R.string.contacts_merge_incomplete)
            b.freedSize.visibility = View.VISIBLE
            b.freedSize.maxLines = 12
            b.freedSize.setText(
                when (viewModel.mergeError) {
                    DuplicateContactsViewModel.ErrorCode.PERMISSION_DENIED -> R.string.contacts_merge_permission_error
                    DuplicateContactsViewModel.ErrorCode.READ_ONLY_ACCOUNT -> R.string.contacts_merge_read_only_error
                    DuplicateContactsViewModel.ErrorCode.STALE_DATA -> R.string.contacts_merge_changed_error
                    DuplicateContactsViewModel.ErrorCode.TOO_LARGE -> R.string.contacts_merge_too_large_error
                    else -> R.string.contacts_merge_provider_error
                }
            )
            b.actionBtn.visibility = View.VISIBLE
            b.actionBtn.setText(R.string.next)
            b.actionBtn.setOnClickListener(DebouncedClickListener(this::onNextClicked))
            b.btnCont.visibility = View.GONE
        }
    }

    fun getStringRes(resId: Int): String = getSafeContext().getString(resId)

    /**
     * Reveals the centre info area and loads the native ad there only while a view lifecycle owner
     * exists.
     */
    private fun refreshBindingVisibility() {
        withBinding { b ->
            b.centerInfo.visibility = View.VISIBLE
            val owner = viewLifecycleOwnerOrNull
            if (owner != null) {
                NativeAds.show(b.centerInfoNativeAd, owner, context, NativeAdPlacement.DUPLICATE_CONTACTS_RESULT, null)
            }
        }
    }

    override fun onFragmentCreated() {
        // Scoped to this fragment's viewModelStore, so the view model, with its initialized flag
        // and merge queue, outlives view recreation.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(DuplicateContactsViewModel::class.java)
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * Always consumes the event. While nothing is animating it asks the view model to go back;
     * during an animation it exits the fragment.
     */
    override fun onBackPressed(): Boolean {
        if (!isShown) {
            viewModel.navigateBack()
            return true
        } else {
            exitFragment(ExitReason.ON_BACK_PRESSED)
            return true
        }
    }

    /**
     * Fails early with the resource name when the layout lacks an id, instead of failing later at
     * first use.
     */
    private fun <T : View> requireChild(parent: View, id: Int): T {
        val child = parent.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        @Suppress("UNCHECKED_CAST")
        return child as T
    }

    /**
     * Looks up every view into ContactsBinding and registers the observers. Only on the first
     * creation for this view model does it start the dataset load and the scan animation; a
     * recreated view shows whatever the earlier run left behind.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_duplicate_contacts, container, false)

        val actionBtn = requireChild<TextView>(view, R.id.actionBtn)
        val actionBtnContainer = requireChild<LinearLayout>(view, R.id.actionBtnContainer)
        val animation = requireChild<LottieAnimationView>(view, R.id.animation)

        val autoSelectHintView = requireChild<View>(view, R.id.autoSelectHint)
        val autoSelectHintText = requireChild<TextView>(autoSelectHintView, R.id.appInfoText)
        requireChild<LinearLayout>(autoSelectHintView, R.id.enableBtn)
        val autoSelectHint = AutoSelectHintBinding(autoSelectHintView as LinearLayout, autoSelectHintText)

        val backBtn = requireChild<ImageView>(view, R.id.backBtn)
        val btnCont = requireChild<TextView>(view, R.id.btnCont)
        val centerInfo = requireChild<RelativeLayout>(view, R.id.centerInfo)
        val centerInfoIcon = requireChild<ImageView>(view, R.id.centerInfoIcon)
        val centerInfoMessage = requireChild<TextView>(view, R.id.centerInfoMessage)

        val centerNativeAd = NativeAdBinding.bind(requireChild(view, R.id.centerInfoNativeAd))

        val cleanStatusProgressBar = requireChild<ProgressBar>(view, R.id.cleanStatusProgressBar)
        val cleanStatusProgressText = requireChild<TextView>(view, R.id.cleanStatusProgressText)
        val contactCleanStatusContainer = requireChild<LinearLayout>(view, R.id.contactCleanStatusContainer)
        val contactsAfterMergingCount = requireChild<TextView>(view, R.id.contactsAfterMergingCount)
        val contactsTypes = requireChild<LinearLayout>(view, R.id.contactsTypes)
        val content = requireChild<RelativeLayout>(view, R.id.content)
        val duplicatesCount = requireChild<TextView>(view, R.id.duplicatesCount)

        val emailDuplicates = ContactsTypeItemBinding.bind(requireChild(view, R.id.email_duplicates))

        val foundItemsCount = requireChild<TextView>(view, R.id.foundItemsCount)
        val freedSize = requireChild<TextView>(view, R.id.freedSize)

        val fullDuplicates = ContactsTypeItemBinding.bind(requireChild(view, R.id.full_duplicates))

        val funcStatusProgressBar = requireChild<ProgressBar>(view, R.id.funcStatusProgressBar)
        // Lookups whose results are unused still check that the layout contains these views.
        requireChild<LinearLayout>(view, R.id.funcStatusProgressContainer)
        val funcStatusProgressText = requireChild<TextView>(view, R.id.funcStatusProgressText)

        requireChild<LinearLayout>(view, R.id.headerContent)

        requireChild<LinearLayout>(view, R.id.hintContainer)
        requireChild<TextView>(view, R.id.hintContinueSetup)
        requireChild<TextView>(view, R.id.hintDescription)
        requireChild<LinearLayout>(view, R.id.hints)

        val loaderAnimationContainer = requireChild<ConstraintLayout>(view, R.id.loaderAnimationContainer)

        NativeAdBinding.bind(requireChild(view, R.id.loaderNative))

        val mergeRequestDialogView = requireChild<View>(view, R.id.mergeRequestDialog)
        val closeBtn = requireChild<LinearLayout>(mergeRequestDialogView, R.id.closeBtn)
        val contBtn = requireChild<LinearLayout>(mergeRequestDialogView, R.id.contBtn)
        val mergeRequestBinding = MergeRequestBinding(closeBtn, contBtn)

        val mergeSelectorDialogView = requireChild<View>(view, R.id.mergeSelectorDialog)
        val mergeBtn = requireChild<TextView>(mergeSelectorDialogView, R.id.mergeBtn)
        val dismissBtn = requireChild<ImageView>(mergeSelectorDialogView, R.id.mergeSelectorDialogDismissBtn)
        val mergeRecycler = requireChild<RecyclerView>(mergeSelectorDialogView, R.id.mergeSelectorDialogRecycler)
        val mergeSubtitle = requireChild<TextView>(mergeSelectorDialogView, R.id.mergeSelectorDialogSubtitle)
        val mergeTitle = requireChild<TextView>(mergeSelectorDialogView, R.id.mergeSelectorDialogTitle)
        val mergeSelectorBinding = MergeSelectorBinding(mergeBtn, dismissBtn, mergeRecycler, mergeSubtitle, mergeTitle)

        val nameDuplicates = ContactsTypeItemBinding.bind(requireChild(view, R.id.name_duplicates))

        val noPermHeadLogo = requireChild<ImageView>(view, R.id.noPermHeadLogo)
        val noPermissionsHint = NoPermissionsHintBinding(requireChild<View>(view, R.id.noPermissionsHint) as LinearLayout)
        val permRequestHint = requireChild<LinearLayout>(view, R.id.permRequestHint)
        val progressContainer = requireChild<LinearLayout>(view, R.id.progressContainer)

        val recycler = requireChild<RecyclerView>(view, R.id.recycler)
        val searchStatus = requireChild<TextView>(view, R.id.searchStatus)
        val selectAll = requireChild<ImageView>(view, R.id.selectAll)
        val sizeInfoContainer = requireChild<LinearLayout>(view, R.id.sizeInfoContainer)
        requireChild<LinearLayout>(view, R.id.startCleanBtn)

        val telephonyDuplicates = ContactsTypeItemBinding.bind(requireChild(view, R.id.telephony_duplicates))

        val title = requireChild<TextView>(view, R.id.title)
        val totalCount = requireChild<TextView>(view, R.id.totalCount)

        binding = ContactsBinding(
            view as FrameLayout,
            actionBtn, actionBtnContainer, animation, autoSelectHint,
            backBtn, btnCont, centerInfo, centerInfoIcon, centerInfoMessage,
            centerNativeAd, cleanStatusProgressBar, cleanStatusProgressText,
            contactCleanStatusContainer, contactsAfterMergingCount, contactsTypes,
            content, duplicatesCount, emailDuplicates, foundItemsCount, freedSize,
            fullDuplicates, funcStatusProgressBar, funcStatusProgressText,
            loaderAnimationContainer, mergeRequestBinding, mergeSelectorBinding,
            nameDuplicates, noPermHeadLogo, noPermissionsHint, permRequestHint,
            progressContainer, recycler, searchStatus, selectAll, sizeInfoContainer,
            telephonyDuplicates, title, totalCount
        )

        val activeBinding = binding!!

        // Both observers only redraw the stats when the category rows are visible.
        viewModel.selectedCount.observe(viewLifecycleOwner) { refreshStatus() }
        viewModel.needPermissions.observe(viewLifecycleOwner) {
            refreshStatus()
        }

        // The flag is read before being set, so concurrent or later view creations see true and
        // skip the first-run work.
        val alreadyInitialized = viewModel.initialized
        viewModel.initialized = true

        if (!alreadyInitialized) {
            loadJob = CoroutineScope(Dispatchers.IO)
            loadJob?.let { scope ->
                job = scope.launch {
                    if (viewModel.hasContactsPermission()) {
                        viewModel.fillDataset(getSafeContext())
                        val list = ArrayList<ContactsListModel>()
                        val listList = viewModel.contacts.value

                        if (listList != null) {
                            for (i in listList) {
                                list.add(ContactsListModel())
                            }
                        }

                        // The adapter is built on the main thread and only when none exists yet,
                        // so a category already opened by then keeps its adapter.
                        withContext(Dispatchers.Main) {
                            if (adapter == null) {
                                adapter = ContactsAdapter(list, ::onSelectAll, ::onItemClick)
                            }
                        }
                    }
                }
            }

            val hasPermission = viewModel.hasContactsPermission()

            if (!hasPermission) {
                activeBinding.let { b ->
                    b.noPermissionsHint.root.visibility = View.VISIBLE
                    b.noPermHeadLogo.visibility = View.VISIBLE
                }
            } else {
                activeBinding.let { b ->
                    b.autoSelectHint.root.visibility = View.VISIBLE
                }
            }

            // The scan animation starts right away and runs while the IO load fills the dataset.
            showAnimation(R.raw.search_cleaner, null)
        }

        return activeBinding.root
    }

    override fun onDestroyView() {
        // The timer is stopped before the view is destroyed, and binding is cleared after the
        // super call.
        animationTimer?.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Only an animation still running with no exit reported counts as an interruption,
        // reported as ON_BACK_STACKED.
        if (isShown && !resultShown) {
            exitFragment(ExitReason.ON_BACK_STACKED)
        }
    }

    override fun onStop() {
        // Cancelling the scope stops the first dataset load if it is still running.
        loadJob?.let {
            it.cancel()
        }
        viewModel.selectedCount.removeObservers(this)
        viewModel.needPermissions.removeObservers(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return, so events are handled
            // only while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeEvents()
            }
        }

        binding?.backBtn?.setOnClickListener(DebouncedClickListener(this@DuplicateContactsFragment::startContactsScan))
        binding?.selectAll?.setOnClickListener(DebouncedClickListener { showMergeRequest(true) })
        // Continue moves to the next non-empty category.
        binding?.btnCont?.setOnClickListener(DebouncedClickListener(this::advanceDuplicateCheck))
    }

    /**
     * Runs after the animation's requestPostAction. The checks go in order: unknown tags fall
     * back, a pending category opens, a failed clean shows the failure, then the permission
     * branch. Example: search_result with groups in the adapter shows the stats, and clean_result
     * shows the merge result. Every case except the fallback returns RESULT_RENDERED.
     */
    override fun postActionPolicy(curFragTag: String, selectedTopFragTag: String): PostActionDecision {
        val targetTags = listOf("category_result", "search_result", "clean_result")
        if (curFragTag !in targetTags) {
            return PostActionDecision.SAFE_HOME_FALLBACK
        }

        val navigation = pendingNavigation
        if (navigation != null) {
            pendingNavigation = null
            showDuplicateResults(navigation.titleRes, navigation.dataset)
            return PostActionDecision.RESULT_RENDERED
        }

        if (curFragTag == "clean_result" && viewModel.mergeError != null) {
            showMergeFailure()
            return PostActionDecision.RESULT_RENDERED
        }

        val hasPermission = viewModel.hasContactsPermission()

        // With permission the result is chosen and the day's contacts task is marked done. Without
        // permission a no-duplicates screen is shown with a hint that exits when tapped.
        if (hasPermission) {
            val adapterInstance = adapter
            if (viewModel.getCount() == 0) {
                showMergeResult()
            } else if (adapterInstance != null) {
                val list = adapterInstance.contacts
                if (list.size > 0) {
                    if (list.size == 0 || curFragTag != "search_result") {
                        showMergeResult()
                    } else {
                        viewModel.updateSelection()
                        withBinding { b ->
                            b.actionBtn.text = getStringRes(R.string.merge)
                            b.contactsAfterMergingCount.visibility = View.GONE
                            resetLoader(b)
                            b.actionBtnContainer.visibility = View.VISIBLE
                            b.btnCont.visibility = View.VISIBLE
                        }
                        showDuplicateStats()
                    }
                } else {
                    showMergeResult()
                }
            } else {
                showMergeResult()
            }

            // Runs for every tag that reaches the permission branch, including a finished merge.
            AppPrefKey.markTaskCompleted(getSafeContext(), AppPrefKey.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED)
            ScanTipType.CONTACTS.isCompleted = true
            viewModel.onScanFinished(this, ScanTipType.CONTACTS)
        } else {
            Analytics.getInstance().logEvent("fake_dcontacts_result")
            refreshBindingVisibility()
            withBinding { b ->
                resetLoader(b)

                b.noPermissionsHint.root.visibility = View.GONE
                b.actionBtnContainer.visibility = View.VISIBLE
                b.btnCont.visibility = View.GONE
                b.recycler.visibility = View.GONE
                b.centerInfoIcon.setImageResource(R.drawable.no_permissions_action_contacts)
                b.centerInfoMessage.text = getStringRes(R.string.no_duplicate_contacts_found)
                b.freedSize.visibility = View.GONE
                b.backBtn.setOnClickListener(DebouncedClickListener(this@DuplicateContactsFragment::startContactsScan))
                b.actionBtn.text = getStringRes(R.string.next)
                b.actionBtn.setOnClickListener(DebouncedClickListener(this@DuplicateContactsFragment::onNextClicked))
                b.permRequestHint.visibility = View.VISIBLE
                b.permRequestHint.setOnClickListener(DebouncedClickListener(this@DuplicateContactsFragment::onDoneClicked))
            }
        }
        return PostActionDecision.RESULT_RENDERED
    }

    override fun createScreenInfo(): ScanLifecycleSnapshot {
        // Captures whether permissions are still needed and the state of the load job.
        val hasNeedPermissions = viewModel.needPermissions.value == true
        val jobStatus = BaseFragment.describeJobState(job)
        return ScanLifecycleSnapshot(hasNeedPermissions, jobStatus)
    }

    private fun onNextClicked() {
        advanceDuplicateCheck()
    }

    private fun onFinishClicked() {
        exitFragment(ExitReason.ON_BACK_PRESSED)
    }

    private fun onDoneClicked() {
        exitFragment(ExitReason.ON_BACK_PRESSED)
    }

    private fun onSelectAll() {
        viewModel.updateSelection()
    }

    private fun onItemClick(contactId: Long) {
        openContact(contactId)
    }

    /**
     * Closes the confirmation dialog before starting the merge.
     */
    private fun mergeConfirm() {
        mergeCancel()
        showMergeRequest(false)
    }

    private fun mergeCancel() {
        getMainActivity()?.showDialog(150L, R.id.content, R.id.mergeRequestDialog, 50L, false)
    }

    /**
     * Redraws the statistics only while they are on screen: the observers fire at start (during
     * the scan animation) and on every selection change inside a category.
     */
    private fun refreshStatus() {
        // Compares only the visibility of contactsTypes, so any screen that hides it stops the
        // redraws.
        if (binding?.contactsTypes?.visibility == View.VISIBLE) showDuplicateStats()
    }

    private fun withBinding(block: (ContactsBinding) -> Unit) {
        // Hands the current binding to the two-argument withBinding, which runs block with the
        // binding as receiver.
        withBinding(binding) { block(this) }
    }

    /**
     * One timer tick: moves the progress bar and, every stepMs, shows the next item in
     * searchStatus; on a trash run the merge may then go on up to that item.
     */
    private fun onAnimationTick(
        elapsed: Long,
        items: ArrayList<ContactsListModel>,
        animIndex: IntRef,
        stepMs: Int,
        pacer: ContactMergeQueue.Pacer?,
        isTitledSearch: Boolean
    ) {
        // Updates the progress, then moves the status text forward one item each time a new step
        // is reached.
        withBinding { b ->
            b.cleanStatusProgressBar.progress = elapsed.toInt()
            // Percentage of the run. Example: elapsed 12500 gives 12500 * 100 / 25000 = 50, shown
            // as "50 %".
            b.cleanStatusProgressText.text = "${(elapsed * 100 / 25000L).toInt()} %"
            if (items.isEmpty()) return@withBinding
            // Clamped so that ticks after the last step keep showing the last item.
            val index = minOf((elapsed / stepMs).toInt(), items.size - 1)
            if (index > animIndex.element) {
                animIndex.element = index
                val item = items[index]
                // A titled search or a group with an attribute shows the attribute; otherwise the
                // first contact's name is shown, or an empty string when the group has no
                // contacts.
                b.searchStatus.text = if (item.attribute.isNotEmpty() || isTitledSearch) item.attribute
                else item.contacts.firstOrNull()?.displayName.orEmpty()
                // Lets the merge run up to the group now on screen, so the merge keeps pace with
                // the animation.
                pacer?.requestMore(index)
            }
        }
    }

    /**
     * Continuation for backOneLevel.
     */
    private suspend fun backOneLevelContinuation(pacer: ContactMergeQueue.Pacer?) {
        if (pacer != null) {
            // Waits for the queued merge to end. A pacer replaced by a newer run while waiting
            // makes this step do nothing.
            pacer.job?.join()
            if (viewModel.mergeQueue.activePacer !== pacer) return
        }
        this.resultShown = false
        // At the base stats screen the view model is reset. From a category list (stage 1 to 4)
        // the loader is hidden, all groups are deselected and the stats return. Stage 0 after a
        // category does nothing here.
        if (isInitialLoad) {
            viewModel.reset()
        } else {
            when (this.duplicateStage) {
                1, 2, 3, 4 -> {
                    isShown = false
                    animationTimer?.cancel()
                    withBinding { binding ->
                        binding.loaderAnimationContainer.visibility = View.GONE
                        resetLoader(binding)
                    }
                    adapter?.let { adapter ->
                        val selected = adapter.contacts
                        selected.forEach { item ->
                            item.selected = false
                        }
                        viewModel.clearSelection()
                        if (selected.isNotEmpty()) {
                            adapter.notifyItemRangeChanged(0, selected.size, "payload_selection")
                        }
                    }
                    showDuplicateStats()
                    viewModel.clearSelection()
                }
            }
        }
    }

    /**
     * Continuation for showLoadingAnimation.
     */
    private suspend fun showLoadingAnimationContinuation(
        pacer: ContactMergeQueue.Pacer?,
        exclusions: ArrayList<ContactsListModel>,
        rawRes: Int,
        scope: CoroutineScope
    ) {
        if (pacer != null) {
            // Releases every remaining group, since the animation has finished.
            pacer.requestMore(exclusions.size - 1)
            // A merge that is no longer active or has been replaced by a newer pacer leaves the
            // screen unchanged.
            if (!pacer.checkActive()) return
            if (viewModel.mergeQueue.activePacer !== pacer) return
            isShown = false
            withBinding { binding ->
                binding.content.visibility = View.VISIBLE
            }
            // Always clean_result, so postActionPolicy shows the merge result or the failure.
            requestPostAction("duplicate_contacts", "clean_result")
        } else {
            withBinding { binding ->
                isShown = false
                binding.content.visibility = View.VISIBLE
                binding.autoSelectHint.root.visibility = View.GONE
                try {
                    hideLoading()
                    launchWhenViewActive {
                        // A pending category wins over the animation type. A scan animation leads
                        // to search_result and anything else to clean_result.
                        requestPostAction("duplicate_contacts", if (pendingNavigation != null) "category_result" else if (rawRes == R.raw.search_cleaner) "search_result" else "clean_result")
                    }
                } catch (e: Exception) {
                    Analytics.getInstance().logEvent(
                        "lifecycle_error", mapOf(
                            "fragment" to scope::class.java.simpleName,
                            "reason" to (e.message ?: "Unknown error")
                        )
                    )
                    // Failing to post the next screen resets the view model after the error is
                    // logged.
                    viewModel.reset()
                }
            }
        }
    }

    /**
     * Collects the view model state started in onViewCreated.
     */
    private suspend fun observeEvents() {
        // Action events start the back step through startLoading. Loading events unpause the
        // merge, resume the animation and clear resultShown, undoing what exitFragment paused.
        viewModel.events.collect { state ->
            when (state) {
                is BaseViewModel.Result.Action -> {
                    startLoading()
                }
                is BaseViewModel.Result.Loading -> {
                    withBinding { binding ->
                        val pacer =
                            viewModel.mergeQueue.activePacer
                        pacer?.let {
                            it.state.value =
                                it.state.value
                                    .copy(
                                        paused = false
                                    )
                        }
                        binding.animation.resumeAnimation()
                        resultShown = false
                        // A finished timer with the scan no longer running is not started again.
                        if (!(animationTimer?.isFinished == true && viewModel.isLoaded.value == true)) {
                            animationTimer?.resume()
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Hides the progress area and the loader, and cancels the animation so nothing keeps
         * playing behind the result.
         */
        fun resetLoader(binding: ContactsBinding) {
            binding.progressContainer.visibility = View.GONE
            binding.loaderAnimationContainer.visibility = View.GONE
            val animation = binding.animation
            animation.visibility = View.GONE
            animation.cancelAnimation()
        }

        // Shows the primary-contact choice for group `index`; after the last group the selector closes and merging starts.
        fun showPrimaryContactStep(
            total: Int,
            binding: ContactsBinding,
            fragment: DuplicateContactsFragment,
            list: ArrayList<ContactsListModel>,
            index: Int
        ) {
            if (index < total) {
                val selector = binding.mergeSelectorDialog
                // Numbering is one-based. Example: index 0 of 3 shows step 1 of 3 and says 3
                // contacts are to be merged; index 2 says 1.
                selector.title.text = String.format(fragment.getStringRes(R.string.select_primary_contact), index + 1, total)
                selector.subtitle.text = String.format(fragment.getStringRes(R.string.you_are_about_to_merge_n_contacts), total - index)
                val primaryAdapter = PrimaryContactAdapter(list[index].contacts)
                selector.recycler.adapter = primaryAdapter
                // The group's main contact is set to the adapter's current selectedPosition at the
                // moment the step is shown.
                list[index].mainContactId = list[index].contacts[primaryAdapter.selectedPosition].id
                return
            }
            // After the last group the selector closes and the merge starts through the same path
            // as a confirmed merge request.
            fragment.getMainActivity()?.showDialog(150L, R.id.content, R.id.mergeSelectorDialog, 50L, false)
            fragment.showMergeRequest(false)
        }
    }
}
