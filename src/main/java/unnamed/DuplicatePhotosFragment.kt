/*
 * Runs the duplicate-photo scan screen on top of StorageStatusViewModel and reports its outcome to
 * MainActivity. onCreateView resets a daily deletion counter kept in shared preferences,
 * subscribes to the view model's LiveData, starts the scan job when none is active and permission
 * is held, and plays a looping Lottie animation. When that animation ends, requestPostAction is
 * called with "search_result" or "clean_result", and postActionPolicy draws one of several result
 * layouts from scanResult: the selectable list, a freed-space summary, an empty result, or a
 * no-permission screen. Deletions come back through cleanResult, which adds to the adapter's
 * totals and the daily counter, then shows the summary. isShown and isResultPending link the back,
 * pause and events handlers so that only one exit is reported until a Loading event resumes the
 * screen.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieDrawable
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.launch

class DuplicatePhotosFragment : BaseFragment() {
    /**
     * Files deleted today, loaded from preferences in onCreateView and capped at 10 on every
     * update; the search result shows 10 minus this as the remaining limit.
     */
    var selectedCount = 0

    var binding: DuplicatePhotosBinding? = null

    lateinit var viewModel: StorageStatusViewModel

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Becomes true once the loading animation has started in this instance; from then on, back
     * presses and onPause report an exit to MainActivity instead of using the view model's back
     * handling.
     */
    var isShown = false

    /**
     * True from dispatchActivityEvent until the next Loading event, so onPause does not report a
     * second exit and a recreated view keeps the timer paused.
     */
    var isResultPending = false

    /**
     * Adapter for the current duplicate sets, which also carries the running deletedCount and
     * freedBytes totals; it stays null until items first emits, and postActionPolicy uses it to
     * choose which result to draw.
     */
    var scanResult: SetListAdapter? = null
    var triggerNotification: PushNotificationData? = null

    /**
     * Paused on exit, resumed on a Loading event and cancelled in onDestroyView; nothing in this
     * class creates it.
     */
    var resultTimer: CountDownTimer2? = null

    /**
     * Lottie resource played by the loading animation; when it equals R.raw.search_cleaner, the
     * animation end requests "search_result", otherwise "clean_result".
     */
    var pendingActionId = R.raw.search_cleaner

    // Released together with the fragment's view
    val lifecycleResources by lazy { LifecycleResources(this) }

    /**
     * Passes the current binding, which is null after onDestroyView, to the two-argument
     * withBinding along with the block.
     */
    private fun withBinding(block: DuplicatePhotosBinding.() -> Unit) = withBinding(binding, block)

    private fun runIfAttached(block: () -> Unit) {
        if (isAdded) block()
    }

    /**
     * Keeps the whole map and takes the notification from the CLICKED_TRIGGER_NOTIFICATION key
     * when its value is non-null; a value of another type makes the cast throw ClassCastException.
     */
    override fun setExtraParams(extraParams: Map<String, Any?>) {
        this.extraParams = extraParams

        for (extra in extraParams) {
            if (extra.key == "CLICKED_TRIGGER_NOTIFICATION" && extra.value != null) {
                triggerNotification =
                    extra.value as PushNotificationData
            }
        }
    }

    /**
     * Builds a ScreenNavigator for the DUPLICATE_PHOTOS feature and moves to the next screen;
     * every Next and continue button on the result layouts goes through here.
     */
    fun logDuplicatePhotosEvent() {
        val next = ScreenNavigator(FeatureType.DUPLICATE_PHOTOS, getMainActivity())

        next.advanceToNextScreen()
    }

    /**
     * Asks MainActivity to run an empty block under storage access; it is called when
     * hasPermissions() is false and from the permission hint.
     */
    fun observeViewModel() {
        getMainActivity()?.runWithStorageAccess { }
    }

    /**
     * Freezes the timer and animation and marks an exit as pending before handing the reason to
     * MainActivity; the Loading branch of the events collector undoes all three.
     */
    fun dispatchActivityEvent(event: ExitReason) {
        resultTimer?.pause()

        withBinding {
            animation.pauseAnimation()
        }

        isResultPending = true
        getMainActivity()?.onFragmentExit(event, this)
    }

    /**
     * Shows or hides the centre info panel together with its native ad in the
     * DUPLICATE_PHOTOS_RESULT placement.
     */
    fun setResultVisibility(isVisible: Boolean) {
        withBinding {
            val ad = centerInfoNativeAd

            centerInfo.visibility = if (isVisible) View.VISIBLE else View.GONE

            if (isVisible) {
                // Without a view lifecycle owner the ad is skipped, but the panel set visible just
                // above stays visible.
                val owner = viewLifecycleOwnerOrNull ?: return@withBinding
                NativeAds.show(ad, owner, context, NativeAdPlacement.DUPLICATE_PHOTOS_RESULT, null)
            } else {
                NativeAds.hide(ad)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showFreedSpaceResult() = withBinding {
        sizeInfoContainer.visibility = View.VISIBLE
        selectAll.visibility = View.GONE

        foundItemsCount.text = "${resolveString(R.string.deleted)}: ${scanResult?.deletedCount} ${
            resolveString(R.string.items)
        }"

        foundItemsSize.text = "${resolveString(R.string.freed)}: ${ByteSizeFormatter.format(scanResult?.freedBytes ?: 0L)}"

        autoSelectHint.root.visibility = View.GONE
        progressContainer.visibility = View.GONE

        animation.visibility = View.GONE

        setResultVisibility(true)

        // Tells MainActivity that a result screen is now on display.
        getMainActivity()?.let { MainActivity.onResultShown(it) }

        freedSize.text = resolveString(R.string.by_removing_duplicates_you_have_freed) + " " +
                ByteSizeFormatter.format(scanResult?.freedBytes ?: 0L)

        recyclerContainer.visibility = View.GONE
        generalContentBtns.visibility = View.GONE

        standardBtns.visibility = View.VISIBLE
        standardContBtn.visibility = View.GONE

        standardActionBtn.text = resolveString(R.string.next)

        // The only button left on this layout moves on to the next screen.
        standardActionBtn.setOnClickListener(DebouncedClickListener {
            logDuplicatePhotosEvent()
        })
    }

    @SuppressLint("SetTextI18n")
    fun showLoadingAnimation(animationId: Int, loop: Boolean) {
        if (!isAdded || binding == null) {
            Analytics.getInstance().logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "DuplicatePhotosFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed,
                )
            )
            return
        }

        runIfAttached {
            // Reads binding again inside the block, because the block can run only if the fragment
            // is still attached.
            val binding = binding ?: return@runIfAttached

            binding.animation.setAnimation(animationId)
            // For example, loop = true gives INFINITE, so onAnimationEnd cannot fire until
            // repeatCount is changed; loop = false plays a single pass.
            binding.animation.repeatCount = if (loop) LottieDrawable.INFINITE else 0
            binding.animation.repeatMode = LottieDrawable.RESTART
            binding.animation.playAnimation()

            binding.progressContainer.visibility = View.VISIBLE

            // The end of the last pass drives the result, so the result appears only after the
            // animation finishes and not as soon as the data is ready.
            binding.animation.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // These are the only two action names postActionPolicy accepts; any other
                        // name goes to the home fallback.
                        requestPostAction(
                            "duplicate_photos",
                            if (animationId == R.raw.search_cleaner) "search_result" else "clean_result"
                        )
                    }
                }
            })
        }
    }

    /**
     * Resolves the string through getSafeContext() instead of the fragment's own getString.
     */
    fun resolveString(id: Int): String = getSafeContext().getString(id)

    /**
     * viewModelFactory is a lateinit property, so onAttachReady must have injected it first, or
     * this access throws UninitializedPropertyAccessException.
     */
    override fun onFragmentCreated() {
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[StorageStatusViewModel::class.java]
    }

    /**
     * Fills the injected properties, including viewModelFactory, from the App's component.
     */
    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * Always consumes the press. Once the loading screen has been shown, the exit goes to
     * MainActivity; before that, the view model's back handling decides.
     */
    override fun onBackPressed(): Boolean {
        if (isShown) {
            dispatchActivityEvent(ExitReason.ON_BACK_PRESSED)
            return true
        }
        BaseViewModel.handleBackPress(viewModel)

        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DuplicatePhotosBinding.inflate(inflater, container, false)

        // The daily count starts again once more than a day has passed since its window opened.
        val prefs = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0)
        // The stored time defaults to 0, so the first run always resets. For example, a window
        // opened at time T resets once the current time exceeds T plus 86400000.
        if (System.currentTimeMillis() - prefs.getLong("TIME_TO_RELOAD_DAILY_DUPLICATES_LIMIT_KEY", 0) > 86400000) {
            prefs.edit().putLong("TIME_TO_RELOAD_DAILY_DUPLICATES_LIMIT_KEY", System.currentTimeMillis()).apply()
            prefs.edit().putInt("DAILY_DUPLICATES_LIMIT_KEY", 0).apply()
        }
        // Reads the count after any reset, so a new window starts at 0.
        selectedCount = prefs.getInt("DAILY_DUPLICATES_LIMIT_KEY", 0)

        viewModel.items.observe(viewLifecycleOwner) { groups ->
            // A new list of sets gets a new adapter; the same list (a deletion, select-all) redraws the one shown.
            if (scanResult?.items !== groups) {
                // The first callback refreshes the view model's selection stats after a change in
                // the list; the second callback is empty.
                scanResult = SetListAdapter(groups, { viewModel.refreshStats() }, { })
            } else scanResult?.notifyDataSetChanged()
        }
        // Each emission is a pair of deleted file count and deleted bytes, added to the adapter's
        // running totals.
        viewModel.cleanResult.observe(viewLifecycleOwner) { (count, bytes) ->
            scanResult?.let {
                it.deletedCount += count
                it.freedBytes += bytes
            }
            // The day's count grows by the files deleted, capped at the limit of 10.
            selectedCount = (selectedCount + count).coerceAtMost(10)
            // For example, with 8 already counted and 4 deleted, 12 becomes 10 and is stored, so
            // the limit text on a later search result shows 0 remaining.
            getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).edit()
                .putInt("DAILY_DUPLICATES_LIMIT_KEY", selectedCount).apply()
            showFreedSpaceResult()
        }
        // With 5 selected out of 20, the text reads the selected label, 5, the "of" label, 20, and
        // the items label.
        viewModel.fileCount.observe(viewLifecycleOwner) { count ->
            binding?.foundItemsCount?.text =
                "${resolveString(R.string.selected)}: $count ${resolveString(R.string.of)} ${viewModel.totalCount.value} ${
                    resolveString(R.string.items)
                }"
        }
        // Only the second value of the pair, a byte size, is shown as the space that can be freed.
        viewModel.rangeEvents.observe(viewLifecycleOwner) { size ->
            binding?.foundItemsSize?.text =
                "${resolveString(R.string.can_be_freed)}: ${ByteSizeFormatter.format(size.second)}"
        }

        // Disables the delete button while a cleanup runs; emissions that arrive before any list
        // exists are ignored.
        viewModel.cleanupRunning.observe(viewLifecycleOwner) {
            if (scanResult == null) return@observe

            binding?.generalActionBtn?.isEnabled = !it
        }

        // Both premium entry points start hidden, but their click listeners are still attached, so
        // both open the premium screen if shown later.
        binding?.premiumHintContainer?.visibility = View.GONE
        binding?.freeCleaningCounterContainer?.visibility = View.GONE

        binding?.premiumHintContainer?.setOnClickListener(DebouncedClickListener {
            getMainActivity()?.openPremium()
        })

        binding?.freeCleaningCounterContainer?.setOnClickListener(DebouncedClickListener {
            getMainActivity()?.openPremium()
        })

        // Requests storage access when permission is missing; the scan below then does not start.
        runIfAttached {
            if (!viewModel.hasPermissions())
                observeViewModel()
        }

        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            binding?.run {
                cleanStatusProgressBar.progress = progress
                // The percentage is also written as text, for example 42 becomes "42%".
                cleanStatusProgressText.text = "$progress%"
                // The search animation loops until the scan is done; its last pass then ends in the result.
                if (progress == 100) animation.repeatCount = 0
            }
        }

        val context = getSafeContext()

        // Start the search unless one is already running or a cleanup is in progress
        val scanJob = viewModel.scanJob
        // Starts a scan only when there is no scan job or the last one has finished, no cleanup is
        // running, and permission is held, so view recreation does not start a second scan.
        if ((scanJob == null || !scanJob.isActive) && viewModel.cleanupRunning.value != true && viewModel.hasPermissions()) {
            val applicationContext = context.applicationContext
            // The job is kept on the view model, so a recreated view can see that a scan is still
            // active; it receives the application context, not the fragment's.
            viewModel.scanJob = viewModel.viewModelScope.launch {
                viewModel.ensureDataset(applicationContext)
            }
        }

        // Read before it is set to true. The first view creation, or the first one in a new
        // fragment instance, plays the animation from scratch. Later recreations replay only the
        // search animation, and only while it is still shown.
        val isAnimationRunning = viewModel.scanStarted
        viewModel.scanStarted = true
        if (!isAnimationRunning || !isShown) {
            runIfAttached {
                isShown = true
                showLoadingAnimation(pendingActionId, true)
            }
        } else if (isShown) {
            // Only the search animation is replayed; if a cleanup animation was pending, the
            // recreated view shows no animation.
            if (pendingActionId == R.raw.search_cleaner) {
                showLoadingAnimation(R.raw.search_cleaner, true)

                // An exit was reported before recreation, so the timer stays paused until a
                // Loading event resumes it.
                if (isResultPending) resultTimer?.pause()
            }
        }

        // binding was inflated at the top of this method and is still set here.
        return binding!!.root
    }

    /**
     * The timer is cancelled and lifecycleResources released before super.onDestroyView(); binding
     * is cleared last, so the calls before it can still reach the views.
     */
    override fun onDestroyView() {
        resultTimer?.cancel()
        viewModel.items.removeObservers(this)
        viewModel.cleanResult.removeObservers(this)
        viewModel.cleanupRunning.removeObservers(this)

        lifecycleResources.release()

        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Reports a back-stacked exit only while the loading screen is shown and no exit is
        // already pending, so repeated pauses do not report it twice.
        if (isShown && !isResultPending) dispatchActivityEvent(ExitReason.ON_BACK_STACKED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collector runs only while the view is at least STARTED and restarts on each return
        // to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is BaseViewModel.Result.Loading -> {
                            withBinding {
                                animation.resumeAnimation()
                            }
                            isResultPending = false
                            resultTimer?.resume()
                        }

                        is BaseViewModel.Result.Action -> BaseViewModel.handleBackPress(viewModel)
                    }
                }
            }
        }

        binding?.backBtn?.setOnClickListener(DebouncedClickListener {
            onBackPressed()
        })

        binding?.selectAll?.setOnClickListener(DebouncedClickListener {
            viewModel.toggleSelectAll()
        })

        binding?.generalContBtn?.setOnClickListener(DebouncedClickListener {
            logDuplicatePhotosEvent()
        })

        binding?.standardContBtn?.setOnClickListener(DebouncedClickListener {
            dispatchActivityEvent(ExitReason.ON_BACK_PRESSED)
        })
    }

    /**
     * Records whether a cleanup is running and the scan job's state as described by BaseFragment.
     */
    override fun createScreenInfo(): ScanLifecycleSnapshot =
        ScanLifecycleSnapshot(viewModel.cleanupRunning.value == true, BaseFragment.describeJobState(viewModel.scanJob))

    @SuppressLint("SetTextI18n")
    override fun postActionPolicy(
        actionFromArgs: String,
        features: String,
    ): PostActionDecision {
        // Accepts only the two action names produced by showLoadingAnimation.
        if (actionFromArgs != "search_result" && actionFromArgs != "clean_result") {
            return PostActionDecision.SAFE_HOME_FALLBACK
        }

        if (viewModel.hasPermissions()) {
            val result = scanResult

            // Draws a result from data when the adapter has sets or has already deleted something.
            // Empty sets with deletions give the summary, "search_result" with sets gives the
            // selectable list, and "clean_result" with sets also gives the summary.
            if (result != null && (result.items.size > 0 || result.deletedCount > 0L)) {
                if (result.items.isEmpty()) {
                    showFreedSpaceResult()
                } else if (actionFromArgs == "search_result") {

                    withBinding {
                        limitsTodayCounter.text =
                            resolveString(R.string.limit_of_duplicates_for_today) + ": " + (10 - selectedCount)
                        foundItemsCount.text =
                            "${resolveString(R.string.selected)}: ${viewModel.fileCount.value} ${resolveString(R.string.of)} ${viewModel.totalCount.value} ${
                                resolveString(R.string.items)
                            }"

                        // Each call registers another observer, which writes the can-be-freed text
                        // straight into this binding.
                        viewModel.rangeEvents.observe(viewLifecycleOwner) { size ->
                            foundItemsSize.text =
                                "${resolveString(R.string.can_be_freed)}: ${ByteSizeFormatter.format(size.second)}"
                        }

                        selectAll.visibility = View.VISIBLE
                        autoSelectHint.root.visibility = View.GONE
                        progressContainer.visibility = View.GONE
                        sizeInfoContainer.visibility = View.VISIBLE
                        animation.visibility = View.GONE
                        generalContentBtns.visibility = View.VISIBLE
                        standardBtns.visibility = View.GONE
                        recyclerContainer.visibility = View.VISIBLE
                        recycler.adapter = scanResult

                        setResultVisibility(false)

                        // Deletion runs in the view model; its outcome comes back through the
                        // cleanResult observer set in onCreateView.
                        generalActionBtn.setOnClickListener(DebouncedClickListener {
                            viewModel.deleteSelected()
                        })
                    }
                } else {
                    showFreedSpaceResult()
                }
            } else {
                // No adapter, or no sets and no deletions: the empty result. Removing the three
                // observers first keeps later emissions from replacing this layout.
                withBinding {
                    generalContentBtns.visibility = View.GONE
                    standardBtns.visibility = View.VISIBLE
                    standardContBtn.visibility = View.GONE

                    viewModel.items.removeObservers(viewLifecycleOwner)
                    viewModel.cleanResult.removeObservers(viewLifecycleOwner)
                    viewModel.cleanupRunning.removeObservers(viewLifecycleOwner)

                    getMainActivity()?.let { MainActivity.onResultShown(it) }

                    sizeInfoContainer.visibility = View.VISIBLE
                    selectAll.visibility = View.GONE
                    foundItemsCount.text = resolveString(R.string.found) + ": 0 " + resolveString(R.string.items)
                    foundItemsSize.text = resolveString(R.string.can_be_freed) + ": 0 " + resolveString(R.string.mb)
                    autoSelectHint.root.visibility = View.GONE
                    progressContainer.visibility = View.GONE
                    animation.visibility = View.GONE
                    recyclerContainer.visibility = View.GONE

                    setResultVisibility(true)

                    centerInfoIcon.setImageResource(R.drawable.junk_not_found)
                    centerInfoMessage.text = resolveString(R.string.all_right)
                    freedSize.text = resolveString(R.string.duplicates_not_found)

                    generalContentBtns.visibility = View.GONE
                    standardBtns.visibility = View.VISIBLE
                    standardContBtn.visibility = View.GONE

                    standardActionBtn.text = resolveString(R.string.next)
                    standardActionBtn.setOnClickListener(DebouncedClickListener {
                        logDuplicatePhotosEvent()
                    })
                }
            }

            // Marks today's duplicate-photos task as completed only when permission was held,
            // whichever result was drawn.
            AppPrefKey.markTaskCompleted(
                getSafeContext(),
                AppPrefKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED
            )
        } else {
            // Without permission, the layout shows a no-duplicates message together with a hint
            // that requests storage access.
            Analytics.getInstance().logEvent("fake_dphotos_result")

            withBinding {
                premiumHintContainer.visibility = View.GONE
                progressContainer.visibility = View.GONE
                animation.visibility = View.GONE
                noPermissionsHint.root.visibility = View.GONE
                generalContentBtns.visibility = View.GONE
                standardBtns.visibility = View.VISIBLE
                standardContBtn.visibility = View.GONE
                recyclerContainer.visibility = View.GONE

                setResultVisibility(true)

                centerInfoIcon.setImageResource(R.drawable.no_permissions_action_duplicate_photos)
                centerInfoMessage.text = resolveString(R.string.no_duplicates_found)
                freedSize.visibility = View.GONE

                backBtn.setOnClickListener(DebouncedClickListener {
                    onBackPressed()
                })

                standardActionBtn.text = resolveString(R.string.next)
                standardActionBtn.setOnClickListener(DebouncedClickListener {
                    logDuplicatePhotosEvent()
                })

                permRequestHint.visibility = View.VISIBLE
                // Tapping the hint requests storage access through MainActivity.
                permRequestHint.setOnClickListener(DebouncedClickListener {
                    observeViewModel()
                })
            }
        }

        // Both accepted action names end here, including the no-permission branch.
        return PostActionDecision.RESULT_RENDERED
    }
}
