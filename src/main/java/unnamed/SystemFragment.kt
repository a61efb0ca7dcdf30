/*
 * Runs a system-junk scan or clean screen. It plays a fixed 25-second progress animation, then
 * hands off to a post-action step and draws one of several result views. State that must outlive
 * the view is kept in viewModel.scanState: phase, elapsedMs, timerFinished, blocked, resultKey and
 * animationRes. onResume reads the phase to rebuild the right view. startAnimation starts a run
 * and its timer. The timer's finish and the view-model LiveData both call observeScanState, which
 * moves PROGRESS to AD and calls requestPostAction. postActionPolicy then sets RESULT and calls
 * showResultType. handleExit pauses a run when the user leaves, and openMainMenu or resumeScan
 * continue it.
 */
package unnamed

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
import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.launch

/**
 * Fields of the fragment are cleared with the view in onDestroyView, so anything a recreated view
 * must see is read back from viewModel.scanState rather than from these fields.
 */
class SystemFragment : BaseFragment() {

    companion object {
        // Длительность полной анимации сканирования (25 сек)
        private const val MAIN_DURATION_MS = 25_000L
        /**
         * Copied into scanState.minDurationMs when a clean run starts, giving a floor of 3000 ms.
         */
        private const val MIN_DELAY_MS = 3000L
    }

    /**
     * Null before onCreateView and after onDestroyView; most uses go through safe calls or
     * withBinding for that reason.
     */
    var binding: AppItemBinding? = null
    /**
     * Set in onFragmentCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SystemViewModel
    /**
     * Injected in onAttachReady, which must run before onFragmentCreated builds the view model
     * with it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * True while an animation runs outside the AD phase. It decides whether back and onPause call
     * handleExit (leave mid-run) or closeScreen, and whether showSelectionMode may toggle the size
     * panel.
     */
    var backPressEnabled = false
    /**
     * Built once per view by loadAdapter and dropped in onDestroyView, so a recreated view gets a
     * fresh adapter.
     */
    var adapter: SystemItemAdapter? = null
    /**
     * Only read when a fresh search run starts, to log push_start with the notification's name,
     * type and action.
     */
    var pushPayload: PushNotificationData? = null
    /**
     * Rebuilt on every startAnimation call; it drives the progress bar and the status text.
     */
    var countdownTimer: CountDownTimer2? = null
    /**
     * Last result key drawn by showResultType; a repeat call with the same key returns early. It
     * is cleared when a new run starts and when the view is destroyed, so the result can be drawn
     * again.
     */
    var resultType: String? = null

    override fun setExtraParams(params: Map<String, Any?>) {
        super.setExtraParams(params)
        for ((key, value) in params) {
            // Only this key with a non-null value is kept; the cast is unchecked, so a value of
            // another type throws ClassCastException here.
            if (key == "CLICKED_TRIGGER_NOTIFICATION" && value != null) {
                pushPayload = value as PushNotificationData
            }
        }
    }

    override fun onFragmentCreated() {
        // Scoped to this fragment's viewModelStore, so the same SystemViewModel, and the scan
        // state inside it, survives view recreation and configuration changes.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[SystemViewModel::class.java]
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = AppItemBinding.inflate(inflater, container, false)
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            binding?.selectedItemsCount?.text = count.toString()
        }

        // Five sources feed the same check. observeScanState only acts once phase is PROGRESS, the
        // timer has finished, the run is not blocked, the fragment is resumed and the view exists,
        // and any of these changes may be the last one to arrive.
        viewModel.fileCount.observe(viewLifecycleOwner) { observeScanState() }
        viewModel.sizeBytes.observe(viewLifecycleOwner) { observeScanState() }
        viewModel.scanFinished.observe(viewLifecycleOwner) { observeScanState() }
        viewModel.cleanResultReady.observe(viewLifecycleOwner) { observeScanState() }
        viewModel.scanState.phaseLive.observe(viewLifecycleOwner) { observeScanState() }

        // loadAdapter returns early once an adapter exists, so later item emissions do not replace
        // it.
        viewModel.items.observe(viewLifecycleOwner) { loadAdapter() }

        // Builds the adapter at once when the list is already there, without waiting for LiveData
        // to deliver to the new observer when the view starts.
        if (viewModel.listReady) loadAdapter()

        // Without the permission no scan is started; the animation still runs from onResume, and
        // the result later goes through the no-permission branch of showResultType.
        if (viewModel.hasStoragePermission()) {
            viewModel.startScan(getSafeContext())
        } else {
            withBinding(binding) {
                noPermissionsHint.root.visibility = View.VISIBLE
                noPermHeadLogo.visibility = View.VISIBLE
            }
        }
        // Non-null here because binding was assigned at the top of this method.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block returns at once, so this is a single check each time the view reaches
            // STARTED; the check itself still needs isResumed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeScanState()
            }
        }

        withBinding(binding) {
            backBtn.setOnClickListener(DebouncedClickListener { onBackPressed() })
            // Result views later replace actionBtn's listener with openNextFeature, because
            // setOnClickListener keeps only the last listener.
            actionBtn.setOnClickListener(DebouncedClickListener { onCleanClick() })
            deselectAll.setOnClickListener(DebouncedClickListener { adapter?.setAllSelected(false) })
            selectAll.setOnClickListener(DebouncedClickListener { adapter?.setAllSelected(true) })
            addToProtected.setOnClickListener(DebouncedClickListener { adapter?.addSelectedToProtected(getSafeContext()) })
            btnCont.setOnClickListener(DebouncedClickListener { openNextFeature() })
        }
    }

    override fun onResume() {
        super.onResume()
        // Подписываемся на события сканирования
        observeScan()
        viewModel.scanState.adObserver.start()
        // Если экран был покинут, а Activity пересоздана, обновим слушатель
        if (isScanning() && viewModel.scanState.activityRef?.get() != getMainActivity()) {
            handleExit(viewModel.scanState.exitReason)
        }
        // IDLE starts a fresh search run. PROGRESS and AD rebuild only the animation, with
        // onlyLottie true so the saved elapsedMs is kept; this is skipped when a timer still
        // exists, as on a plain resume. RESULT redraws the saved result.
        when (viewModel.scanState.phase) {
            ScanFlowState.ScanPhase.IDLE -> startAnimation(R.raw.search_cleaner, false)
            ScanFlowState.ScanPhase.PROGRESS -> {
                if (countdownTimer == null) startAnimation(viewModel.scanState.animationRes, true)
                resumeScan()
            }
            ScanFlowState.ScanPhase.AD -> {
                if (countdownTimer == null) startAnimation(viewModel.scanState.animationRes, true)
            }
            ScanFlowState.ScanPhase.RESULT -> {
                // A null resultKey falls back to the search result. Within the same view,
                // showResultType's duplicate guard makes a repeat call do nothing.
                if (viewModel.scanState.resultKey == "list") showCleanList() else showResultType(viewModel.scanState.resultKey ?: "search_result")
            }
        }
    }

    /**
     * Reached from ad-observer callbacks. setSearching(false) must come before resumeScan, which
     * returns early while the run is blocked.
     */
    fun openMainMenu() {
        withBinding(binding) {
            animation.resumeAnimation()
            setSearching(false)
            resumeScan()
        }
    }

    fun showResultAd() {
        withBinding(binding) {
            centerInfo.visibility = View.VISIBLE
            // A native ad is shown only while a view lifecycle owner exists.
            val owner = viewLifecycleOwnerOrNull
            if (owner != null) {
                NativeAds.show(centerInfoNativeAd, owner, context, NativeAdPlacement.SYSTEM_RESULT, null)
            }
        }
    }

    fun onCleanClick() {
        // With nothing selected, the adapter and the action bar switch to selection mode, and the
        // button reads "delete".
        if (viewModel.selectedCount.value == 0) {
            adapter?.setSelectionMode(true)
            showSelectionMode(true)
        }
        // Deferred: the clean animation starts only when runWithStorageAccess calls back and the
        // activity is not finishing.
        val startClean = { startAnimation(R.raw.trash, false) }
        val activity = WeakReference(getMainActivity()).get()
        activity?.runWithStorageAccess { if (!activity.isFinishing) startClean() }
    }

    fun startAnimation(lottieRes: Int, onlyLottie: Boolean) {
        val adStage = ScanFlowState.ScanPhase.AD
        // A fresh start (onlyLottie false) is ignored while a run is in PROGRESS or AD, so a
        // second tap or an onResume cannot restart it. Restore calls with onlyLottie true still
        // rebuild the animation.
        if (!onlyLottie && viewModel.scanState.phase in listOf(ScanFlowState.ScanPhase.PROGRESS, adStage)) return

        // === safety guard ===
        if (!isAdded || binding == null) {
            Analytics.getInstance().logEvent("error_show_animation", mapOf(
                "fragment" to "SystemFragment",
                "isAdded" to isAdded,
                "binding" to (if (binding == null) "null" else "not_null"),
                "isResumed" to isResumed
            ))
            return
        }
        // === сброс сканирования (не при onlyLottie) ===
        if (!onlyLottie) {
            // Starts a new run in scanState with this animation, re-attaches the ad callbacks, and
            // clears resultType so the next result is not skipped as a duplicate.
            viewModel.scanState.beginScan(lottieRes)
            observeScan()
            resultType = null
            if (lottieRes == R.raw.trash) {
                val viewModel = viewModel
                val context = getSafeContext()
                val q = viewModel.scanState
                val r = viewModel.totals

                // Сбрасываем итоги очистки
                r.deletedCount = 0L
                r.freedBytes = 0L

                // The application context, not the fragment's, is handed to startCleaning, so the
                // cleaning work does not hold this fragment's context.
                val applicationContext = context.applicationContext

                // Собираем выбранные элементы вместе с их файлами
                val selected = (viewModel.items.value ?: emptyList())
                    .filter { it.selected }
                    .map { it to it.paths.toList() }

                // Список, который будет показываться во время очистки
                val queue = selected.map { context.getString(it.first.category.nameRes) }

                viewModel.cleanQueue = queue

                q.minDurationMs = MIN_DELAY_MS
                viewModel.startCleaning(applicationContext, selected.map { it.first })
            }
        }

        // False only when the animation is rebuilt during the AD phase, so back does not call
        // handleExit then.
        backPressEnabled = viewModel.scanState.phase != adStage

        binding?.backBtn?.visibility = View.GONE
        binding?.retryScanLink?.visibility = View.GONE
        binding?.retryScanLink?.visibility = View.GONE

        // Logged only on a fresh search start that came from a notification.
        if (!onlyLottie && lottieRes == R.raw.search_cleaner && pushPayload != null) {
            val p = pushPayload!!
            val params = mapOf("push_name" to p.name, "push_type" to p.type, "push_action" to p.action.actionKey)
            Analytics.getInstance().logEvent("push_start", params)
        }

        val params = emptyMap<String, Any>()
        if (!onlyLottie && lottieRes == R.raw.search_cleaner) {
            if (viewModel.hasStoragePermission().not())
                trackProgressAction("fake_system_start", params)
            else
                trackProgressAction("system_start", params)
        } else if (!onlyLottie && lottieRes == R.raw.trash) {
            trackProgressAction("system_clean", params)

            // Подсказка корзины только для режима перемещения в корзину
            val deleteMode = TrashDeleter.getDeleteMode(getSafeContext())
            if (deleteMode == TrashDeleter.DeleteMode.MoveToTrash) {
                withBinding(binding) {
                    trashManagerHint.root.visibility = View.VISIBLE
                    noPermHeadLogo.visibility = View.VISIBLE
                }
            }
        }

        // The interstitial is loaded only on a fresh start, so rebuilding the animation does not
        // load another one.
        if (!onlyLottie)
            MediationWaterfall.instance.loadAd(AdType2.INTER, getMainActivity())

        binding?.actionBtnContainer?.visibility = View.GONE
        binding?.centerInfo?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.loaderAnimationContainer?.visibility = View.VISIBLE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.animation?.setAnimation(lottieRes)
        binding?.animation?.playAnimation()

        // When the run is blocked, the animation is paused right after it is set, so it stays
        // frozen until openMainMenu.
        if (isScanning()) binding?.animation?.pauseAnimation()

        binding?.cleanStatusProgressBar?.progress = 0
        binding?.cleanStatusProgressBar?.max = MAIN_DURATION_MS.toInt()  // 25000ms

        // Шаг: step = 1 + ceil(25000 / количество_элементов)
        val targets = if (lottieRes == R.raw.trash) viewModel.cleanQueue else AppInfo2.values().map { getString(it.nameRes) }
        val size = targets.size
        // Each status line shows for step ms. With 5 targets, step = 1 + 5000 = 5001, so index
        // runs 0 to 4 and 25000 / 5001 = 4 stays in range. With 3 targets, step = 1 + 8334 = 8335.
        // An empty list divides by 1 and sets no text.
        val step = 1 + ceil(25000.0 / (if (size < 1) 1 else size)).toInt()
        // Lets the status text change only when the index moves, not on every tick.
        var lastIndex = -1
        // elapsedMs is written on every tick and passed as the last argument, so the saved
        // position is carried into each timer rebuilt here.
        countdownTimer = CountDownTimer2(
            viewLifecycleOwner,
            MAIN_DURATION_MS,
            { elapsed: Long ->
                viewModel.scanState.elapsedMs = elapsed
                binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
                val index = (elapsed / step).toInt()
                if (index != lastIndex && index < targets.size) {
                    lastIndex = index
                    binding?.searchStatus?.text = targets[index].toString()
                }
            },
            {
                // Marks the timer done in the shared state, then checks whether the run can move
                // on to AD.
                viewModel.scanState.timerFinished = true
                observeScanState()
            },
            viewModel.scanState.elapsedMs
        )
        // Запускаем таймер анимации
        countdownTimer?.start()

        // Если сканирование уже завершено, сразу сообщаем об этом таймеру
        if (viewModel.scanState.timerFinished) {
            countdownTimer?.cancel()
            observeScanState()
        }

        // While blocked, the timer waits for resumeScan instead of running on.
        if (isScanning()) countdownTimer?.pause()
    }

    fun showResultType(p: String) {
        // Drawing is skipped when the same key is already shown; p is "search_result",
        // "clean_result" or any other key.
        if (this.resultType == p) return else this.resultType = p
        val isSearch = p == "search_result"

        // Ошибка сканирования — показываем экран ошибки с возможностью повтора
        if (isSearch && viewModel.scanFailed) {
            backPressEnabled = false
            withBinding(binding) {
                backBtn.visibility = View.VISIBLE
                progressContainer.visibility = View.GONE
                loaderAnimationContainer.visibility = View.GONE
                centerInfo.visibility = View.VISIBLE
                centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                centerInfoMessage.setText(R.string.error)
                freedSize.setText(R.string.scan_error_explanation)
                btnCont.visibility = View.GONE
                recycler.visibility = View.GONE
                sizeInfoContainer.visibility = View.GONE
                actionBtnContainer.visibility = View.VISIBLE
                actionBtn.text = getString(R.string.next)
                actionBtn.setOnClickListener(DebouncedClickListener { openNextFeature() })
                retryScanLink.visibility = View.VISIBLE
                retryScanLink.setOnClickListener(DebouncedClickListener {
                    retryScanLink.visibility = View.GONE
                    startAnimation(R.raw.search_cleaner, false)
                })
            }
            return
        }

        // Makes sure an adapter exists before its items are counted.
        loadAdapter()

        if (viewModel.hasStoragePermission()) {
            val adapter = adapter
            if (adapter != null) {
                val items = adapter.items
                // Decision: items with "search_result" show the list. Items under any other key
                // show the clean result. No items but deletedCount above 0 also shows the clean
                // result. Otherwise, or with no adapter, "nothing found" is shown.
                if (items.size > 0 || adapter.actionHandler.deletedCount > 0L) {
                    if (items.size != 0) {
                        if (p == "search_result") showCleanList() else showCleanResult()
                    } else {
                        showCleanResult()
                    }
                } else {
                    // Элементов нет → показываем «ничего не найдено»
                    showNothingFound()
                }
            } else {
                showNothingFound()
            }
            // Every result drawn with the permission marks today's task done, but only while the
            // fragment is still attached.
            if (activity != null && isAdded) {
                AppPrefKey.markTaskCompleted(getSafeContext(), AppPrefKey.SYSTEM_TASK_TODAY_COMPLETED)
            }
            return
        }

        // === Упрощённый режим без разрешения ===
        Analytics.getInstance().logEvent("fake_system_result")
        showResultAd()
        withBinding(binding) {
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            noPermissionsHint.root.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            btnCont.visibility = View.GONE
            recycler.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.no_permissions_action_system)
            centerInfoMessage.text = resolveString(R.string.system_cleaning_done)
            freedSize.visibility = View.GONE
            backBtn.setOnClickListener(DebouncedClickListener { onBackPressed() })
            actionBtn.text = resolveString(R.string.next)
            actionBtn.setOnClickListener(DebouncedClickListener { openNextFeature() })
            permRequestHint.visibility = View.VISIBLE
            permRequestHint.setOnClickListener(DebouncedClickListener { getMainActivity()?.let { PermissionManager.PermissionChecks.requestAllFilesAccess(it) } })
        }
    }

    /**
     * True freezes the run (set by handleExit); false unfreezes it and drops the stored activity,
     * so onResume stops comparing activities.
     */
    fun setSearching(value: Boolean) {
        viewModel.scanState.blocked = value
        // Сбрасываем сохранённую Activity, когда экран снова активен
        if (!value) viewModel.scanState.activityRef = null
    }

    fun isCleanResultShown(): Boolean {
        val q = viewModel.scanState
        // True only for a finished clean run whose result view is actually visible.
        if (q.phase == ScanFlowState.ScanPhase.RESULT && q.animationRes == R.raw.trash && q.resultKey == "clean_result") {
            val binding = binding
            if (binding != null && binding.centerInfo.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    fun loadAdapter() {
        if (!viewModel.listReady || adapter != null) return
        val items = viewModel.items.value ?: return
        // The adapter holds the item list as it was at creation; selection changes and batch
        // completion both recount through selectionChanged.
        adapter = SystemItemAdapter(
            items = items,
            onSelectionChanged = { selectionChanged() },
            onBatchDone = { selectionChanged() },
            onItemClick = { item -> adapter?.toggle(item) },
            itemAction = { item ->
                item.selected = true
                adapter?.addSelectedToProtected(getSafeContext())
            },
            actionHandler = viewModel.totals
        )
    }

    fun showCleanResult() {
        showResultAd()
        getMainActivity()?.onResultShown()
        withBinding(binding) {
            btnCont.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            // Fills the freed and deleted figures from viewModel.totals.
            showFreedSize(this)
            actionBtn.text = resolveString(R.string.next)
            actionBtn.setOnClickListener(DebouncedClickListener { openNextFeature() })
        }
    }

    fun showSelectionMode(enabled: Boolean) {
        // The size panel follows selection mode only in result state, when back press is off.
        if (!backPressEnabled) {
            binding?.sizeInfoContainer?.visibility = if (!enabled) View.VISIBLE else View.GONE
        }
        binding?.actionsContainer?.visibility = if (enabled) View.VISIBLE else View.GONE
        binding?.actionBtn?.text = resolveString(if (enabled) R.string.delete else R.string.clean_all)
    }

    fun selectionChanged() {
        // Counts are refreshed first, then the mode follows whether the adapter still has selected
        // items.
        viewModel.updateCounts()
        showSelectionMode(adapter?.selectedItems?.isNotEmpty() == true)
    }

    fun showCleanList() {
        val q = viewModel.scanState
        // Saving "list" under RESULT lets onResume redraw the list instead of asking
        // showResultType again.
        q.resultKey = "list"
        q.setPhase(ScanFlowState.ScanPhase.RESULT)
        viewModel.onListShown()
        withBinding(binding) {
            btnCont.visibility = View.VISIBLE
            btnCont.setText(R.string.next)
            btnCont.setOnClickListener(DebouncedClickListener { openNextFeature() })
            centerInfo.visibility = View.GONE
            progressContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE
            // The adapter is attached to the RecyclerView only here.
            recycler.adapter = this@SystemFragment.adapter
            actionBtn.setText(R.string.clean_all)
            actionBtn.setOnClickListener(DebouncedClickListener { onCleanClick() })
        }
    }

    fun showNothingFound() {
        showResultAd()
        getMainActivity()?.onResultShown()
        withBinding(binding) {
            btnCont.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            sizeInfoContainer.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.junk_not_found)
            centerInfoMessage.text = resolveString(R.string.well)
            freedSize.text = resolveString(R.string.system_files_not_found)
            // Both the hint area and the action button lead to the next feature.
            hintContainer.setOnClickListener(DebouncedClickListener { openNextFeature() })
            actionBtn.text = resolveString(R.string.next)
            actionBtn.setOnClickListener(DebouncedClickListener { openNextFeature() })
        }
    }

    /**
     * Reports the blocked flag, true between handleExit and setSearching(false).
     */
    fun isScanning(): Boolean = viewModel.scanState.blocked

    fun openNextFeature() {
        // Moves on from the SYSTEM feature using the current activity.
        ScreenNavigator(FeatureType.SYSTEM, getMainActivity()).advanceToNextScreen()
    }

    fun observeScan() {
        val handler = viewModel.scanState.adObserver
        // attach takes its callbacks by position, so reordering these lambdas changes which event
        // triggers which reaction.
        handler.attach(
            viewLifecycleOwner,
            "system",
            { countdownTimer?.pause() },
            { openMainMenu() },
            { openMainMenu() },
            { resumeScan() },
            { observeScanState() },
            { showResultType(viewModel.scanState.resultKey ?: "search_result") }
        )
    }

    fun observeScanState() {
        val q = viewModel.scanState
        // Setting phase AD below makes later calls fail this guard, so the post-action request is
        // sent once per run.
        if (q.phase == ScanFlowState.ScanPhase.PROGRESS && q.timerFinished && !isScanning() && isResumed && binding != null) {
            // A clean waits for q.canShow with the cleanResultReady flag; a search waits for
            // scanFinished; with no permission there is nothing to wait for.
            val canStart = when {
                q.animationRes == R.raw.trash -> q.canShow(viewModel.cleanResultReady.value == true)
                viewModel.scanFinished.value == true -> true
                !viewModel.hasStoragePermission() -> true
                else -> false
            }
            if (canStart) {
                q.setPhase(ScanFlowState.ScanPhase.AD)
                backPressEnabled = false
                withBinding(binding) {
                    backBtn.visibility = View.VISIBLE
                    trashManagerHint.root.visibility = View.GONE
                    noPermHeadLogo.visibility = View.GONE
                }
                // The key passed here comes back as screen in postActionPolicy.
                requestPostAction("system", if (q.animationRes == R.raw.trash) "clean_result" else "search_result")
            }
        }
    }

    fun resumeScan() {
        if (isScanning()) return
        // A finished timer goes straight to the AD check; otherwise the paused timer continues.
        if (viewModel.scanState.timerFinished) observeScanState() else countdownTimer?.resume()
    }

    /**
     * The timer and animation are paused and the run blocked before the activity is told. The
     * activity is held weakly so onResume can tell whether it has been recreated.
     */
    fun handleExit(reason: ExitReason) {
        countdownTimer?.pause()
        withBinding(binding) {
            animation.pauseAnimation()
        }
        setSearching(true)
        viewModel.scanState.exitReason = reason
        viewModel.scanState.activityRef = getMainActivity()?.let { WeakReference(it) }
        getMainActivity()?.onFragmentExit(reason, this)
    }

    fun showFreedSize(binding: AppItemBinding) {
        val freedMb = ByteSizeFormatter.format(viewModel.totals.freedBytes)
        // The same formatted size is used in both freed labels.
        binding.freedSize.text = resolveString(R.string.you_freed) + " " + freedMb
        binding.foundItemsCount.text = resolveString(R.string.deleted) + ": " + viewModel.totals.deletedCount + " " + resolveString(R.string.items)
        binding.foundItemsSize.text = resolveString(R.string.freed) + ": " + freedMb
    }

    /**
     * Returns a localized string using the fragment's base context.
     */
    fun resolveString(resId: Int): String {
        return getSafeContext().getString(resId)
    }

    /**
     * Back is always consumed. During an animation it becomes a handled exit; otherwise the view
     * model closes the screen.
     */
    override fun onBackPressed(): Boolean =
        if (backPressEnabled) {
            handleExit(ExitReason.ON_BACK_PRESSED)
            true
        } else {
            viewModel.closeScreen()
            true
        }

    override fun onPause() {
        super.onPause()
        // Уходим с экрана во время анимации (кроме смены конфигурации) — сохраняем состояние выхода
        if (backPressEnabled && !isScanning() && activity?.isChangingConfigurations != true) {
            handleExit(ExitReason.ON_BACK_STACKED)
        }
    }

    override fun postActionPolicy(screen: String, source: String): PostActionDecision {
        // Unknown screens change no state and return a fallback decision.
        if (screen != "search_result" && screen != "clean_result") {
            return PostActionDecision.SAFE_HOME_FALLBACK
        }
        // Phase and key are saved before drawing, so onResume can redraw the same result later.
        viewModel.scanState.setPhase(ScanFlowState.ScanPhase.RESULT)
        viewModel.scanState.resultKey = screen
        backPressEnabled = false
        showResultType(screen)
        return PostActionDecision.RESULT_RENDERED
    }

    override fun createScreenInfo(): ScanLifecycleSnapshot {
        val scanFinished = viewModel.scanFinished.value == true
        // Reports whether the scan finished and the scan job's state as described by BaseFragment.
        return ScanLifecycleSnapshot(scanFinished, BaseFragment.describeJobState(viewModel.scanJob))
    }

    override fun onDestroyView() {
        // Отписываемся от событий сканирования
        viewModel.scanState.adObserver.cancel()
        // The timer is paused and dropped; its position stays in scanState.elapsedMs for the next
        // view.
        countdownTimer?.pause()
        countdownTimer = null
        adapter = null
        resultType = null

        viewModel.selectedCount.removeObservers(this)
        viewModel.fileCount.removeObservers(this)
        viewModel.sizeBytes.removeObservers(this)
        viewModel.scanFinished.removeObservers(this)

        // binding is nulled only after super, so the view stays reachable until the base class has
        // finished.
        super.onDestroyView()
        binding = null
    }
}
