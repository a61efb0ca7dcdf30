/*
 * Shows the personalized scan tips with problem and storage figures, and switches to a completion
 * summary once every tip is completed. The view model is created in onFragmentCreated before
 * onCreateView reads its flags, and those flags make the open and success analytics events fire
 * only once per view model. onCreateView starts a coroutine that refreshes scan data, builds the
 * adapter, and then either scrolls to the first open tip or shows the result. onViewCreated waits
 * on that coroutine's job before deciding whether to load the native ad. Tip state lives in
 * mutable ScanTipType properties that handleTipAction, onResume and the adapter all read or
 * change.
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

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PersonalizedTipsFragment : BaseFragment() {

    private var binding: FragmentPersonalizedTipsBinding? = null
    /**
     * Assigned in onFragmentCreated, which must run before onCreateView and onResume because both
     * read its flags.
     */
    private lateinit var viewModel: TrashViewModel2
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var adapter: PersonalizedTipsAdapter? = null
    /**
     * Kept so onViewCreated can join it and judge ad visibility only after the result state is
     * settled.
     */
    private var scanJob: Job? = null

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onFragmentCreated() {
        val factory = viewModelFactory
        val owner = this
        // With the fragment as owner, the provider returns the same instance when the view is
        // recreated, so the isDeleting, isRestored and isLoading flags persist.
        viewModel = ViewModelProvider(owner, factory)[TrashViewModel2::class.java]
    }

    override fun onBackPressed(): Boolean {
        getMainActivity()?.onFragmentExit(ExitReason.ON_BACK_PRESSED, this)
        // Returning true marks the press as handled, and the activity carries out the exit.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentPersonalizedTipsBinding.inflate(inflater, container, false)
        this.binding = binding

        // Track the opening event only once per view model
        if (!viewModel.isDeleting) {
            // The flag is set before logging, so later view creations with this view model skip
            // the event.
            viewModel.isDeleting = true
            Analytics.getInstance().logEvent(
                "new_scan_open", mapOf(
                    "problems" to ScanTipType.tipList().size.toString(),
                    "isAllPermissionsGranted" to ScanTipType.tipList()
                        .all { it.hasPermissions() }.toString()
                )
            )
        }

        // Counts only open tips: five tips with two completed shows "3".
        binding.problemsDetectedText.text =
            ScanTipType.tipList().count { !it.isCompleted }.toString()

        // Storage figures are shown only when storage access is granted
        if (PermissionManager.PermissionChecks.checkPermissions(mutableListOf(AppPermission.STORAGE))) {
            binding.canBeFreedText.text = ByteSizeFormatter.format(ScanTipType.trackedFreed)
            binding.alreadyCleanedText.text = ByteSizeFormatter.format(ScanTipType.deletedBytes)
        } else {
            // Without storage access, both fields show the access-required text in the badge
            // colour at 18sp instead of byte sizes.
            binding.canBeFreedText.setTextColor(getSafeContext().getColor(R.color.color_badge_notdone))
            binding.alreadyCleanedText.setTextColor(getSafeContext().getColor(R.color.color_badge_notdone))
            binding.canBeFreedText.textSize = 18f
            binding.alreadyCleanedText.textSize = 18f
            binding.canBeFreedText.text = getString(R.string.access_required)
            binding.alreadyCleanedText.text = getString(R.string.access_required)
        }

        binding.mainContBtnContainer.setOnClickListener(
            DebouncedClickListener { onBackPressed() }
        )

        // ✅ Обновляем latest system state
        QuickScanViewModel.updateNotificationState(getSafeContext())
        QuickScanViewModel.updateWidgetProtectionState(getSafeContext())

        // Application context for the coroutine below
        val appContext = getSafeContext().applicationContext

        // Stays disabled until the coroutine below finishes, so the button cannot exit before the
        // final state is set.
        binding.mainContBtnContainer.isEnabled = false

        // Runs in the view lifecycle scope, so it is cancelled with the view, and it reaches the
        // binding through the nullable field.
        scanJob = viewLifecycleOwner.lifecycleScope.launch {
            // ✅ Refresh scan data right before displaying the items
            QuickScanViewModel.refreshTrashData(appContext)

            // ✅ Создаём адаптер здесь и отображаем актуальные данные
            adapter = PersonalizedTipsAdapter(
                items = ScanTipType.tipList(),
                listener = { handleTipAction(it) }
            ).also { this@PersonalizedTipsFragment.binding?.recycler?.adapter = it }

            // indexOfFirst gives -1 when every tip is done, and takeIf turns that into 0. For tips
            // [done, done, open], it scrolls to 2.
            val indexToScroll =
                ScanTipType.tipList().indexOfFirst { !it.isCompleted }.takeIf { it >= 0 } ?: 0
            this@PersonalizedTipsFragment.binding?.recycler?.scrollToPosition(indexToScroll)

            // all() is true for an empty list, so no tips also leads to the summary.
            if (ScanTipType.tipList().all { it.isCompleted }) {
                // Log the success event only once per view model
                if (!viewModel.isRestored) {
                    viewModel.isRestored = true

                    Analytics.getInstance().logEvent(
                        "new_scan_success", mapOf(
                            "problems" to ScanTipType.tipList().size.toString(),
                            "deletedMB" to (ScanTipType.deletedBytes / 1000 / 1000).toString(),
                        )
                    )
                    getMainActivity()?.let { MainActivity.onResultShown(it) }
                }

                this@PersonalizedTipsFragment.binding?.headerDescript?.visibility = View.GONE
                // Release the native ad
                this@PersonalizedTipsFragment.binding?.tipsNativeAd?.let { NativeAds.hide(it) }
                this@PersonalizedTipsFragment.binding?.recycler?.visibility = View.GONE

                var resultText = String.format(
                    getString(R.string.you_have_fixed_problems),
                    ScanTipType.tipList().count { it.isCompleted },
                )
                // The freed-space line is appended only when some bytes were actually deleted.
                if (ScanTipType.deletedBytes > 0)
                    resultText += "\n" + getString(R.string.and_freed_up) + " " + ByteSizeFormatter.format(
                        ScanTipType.deletedBytes
                    )
                this@PersonalizedTipsFragment.binding?.freedSize?.text = resultText
                this@PersonalizedTipsFragment.binding?.centerInfo?.visibility = View.VISIBLE
                this@PersonalizedTipsFragment.binding?.mainContBtn?.text = getString(R.string.finish)
                this@PersonalizedTipsFragment.binding?.mainContBtnContainer?.setOnClickListener(
                    DebouncedClickListener { onBackPressed() }
                )
            }
            // Runs in both branches, re-enabling the button once the content is final.
            this@PersonalizedTipsFragment.binding?.mainContBtnContainer?.isEnabled = true
        }
        return binding.root
    }

    /**
     * Invoked by the adapter's item listener with the tapped tip.
     */
    fun handleTipAction(tip: ScanTipType) {
        when (tip) {
            ScanTipType.THREAT_NOTIFICATIONS -> {
                // Marks a pending notification check, which onResume consumes when the user
                // returns.
                viewModel.isLoading = true

                getMainActivity()?.let { activity ->
                    val statuses = NotificationStatusChecker(activity.applicationContext)
                    // The request is made only when notifications are off. The tip is not
                    // completed here but in onResume.
                    if (!statuses.notificationManager.areNotificationsEnabled()) {
                        PermissionManager.PermissionChecks.requestNotificationPermission(activity)
                    }
                }
            }

            ScanTipType.WIDGET_PROTECTIONS -> {
                AppPrefKey.setWidgetShowAvailable(getSafeContext(), true)
                // Completes at once because enabling the widget flag needs no system prompt, and
                // the adapter is fully refreshed to show it.
                ScanTipType.WIDGET_PROTECTIONS.isCompleted = true
                adapter?.notifyDataSetChanged()
            }


            else -> {
                // A tip without a feature returns from the method and starts nothing.
                FunctionStarter(
                    tip.feature ?: return,
                    getMainActivity(),
                    null,
                    false,
                    mapOf("return_to_tips" to true)
                ).startFunction()
            }
        }
    }

    override fun onDestroyView() {
        // Release the native ad
        binding?.tipsNativeAd?.let { NativeAds.hide(it) }
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so the check runs once per tap on the notification tip.
        if (viewModel.isLoading) {
            viewModel.isLoading = false
            getMainActivity()?.let { activity ->
                val statuses = NotificationStatusChecker(activity.applicationContext)
                if (statuses.notificationManager.areNotificationsEnabled()) {
                    ScanTipType.THREAT_NOTIFICATIONS.isCompleted = true
                } else {
                    // If notifications are still off, the tip is flagged for a recheck and as a
                    // pending request rather than completed.
                    ScanTipType.THREAT_NOTIFICATIONS.needsRecheck = true
                    ScanTipType.THREAT_NOTIFICATIONS.isPendingRequest = true
                }
            }
        }

        // The adapter is null until the scan coroutine has built it. The refresh picks up tip
        // changes made while paused.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is STARTED and restarts collection on each start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { state ->
                    when (state) {
                        is BaseViewModel.Result.Action -> BaseViewModel.handleBackPress(viewModel)
                        is BaseViewModel.Result.Loading -> Unit
                    }
                }
            }
        }

        binding?.backBtn?.setOnClickListener(
            DebouncedClickListener { onBackPressed() }
        )
        // Load the native ad only while the final result is not shown
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the scan coroutine to end, so the centerInfo visibility it checks is the
            // final one.
            scanJob?.join()
            binding?.takeIf { it.centerInfo.visibility != View.VISIBLE }?.let {
                it.tipsNativeAd.let { nativeAdView ->
                    NativeAds.show(
                        nativeAdView,
                        viewLifecycleOwnerOrNull ?: return@let,
                        context,
                        NativeAdPlacement.PERSONALIZED_TIPS,
                        ScanTipType.tipList().firstOrNull { !it.isCompleted }?.feature
                    )
                }
            }
        }
    }
}
