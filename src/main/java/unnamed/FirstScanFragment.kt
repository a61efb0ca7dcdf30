/*
 * Shows the first-run scan screen. On the first resume for its view model, it runs a 20000 ms
 * countdown that fills a progress bar, plays six mark animations in turn, and then starts the
 * scan. The scan step waits until a fixed end time and then requests the "next_function" post
 * action, which postActionPolicy handles by posting a navigation event through the view model. A
 * notification-permission request on that first resume blocks the scan until the following resume,
 * which retries it if the countdown has finished in the meantime. Injection in onAttachReady must
 * happen before the view model is created in onFragmentCreated.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import javax.inject.Inject
import kotlinx.coroutines.delay

class FirstScanFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Only the "next_function" action navigates. Any other action string returns
     * SAFE_HOME_FALLBACK and changes no state.
     */
    override fun postActionPolicy(action: String, source: String): PostActionDecision {
        if (action != "next_function") {
            return PostActionDecision.SAFE_HOME_FALLBACK
        }
        // Before dispatching, it clears the activity's isNavigating flag and sets
        // App.navigationPending. navigateAfterScan runs only through runIfAttached, yet
        // NAVIGATION_DISPATCHED is returned in both cases.
        getMainActivity()?.isNavigating = false
        App.navigationPending = true
        System.currentTimeMillis()
        runIfAttached { navigateAfterScan() }
        return PostActionDecision.NAVIGATION_DISPATCHED
    }

    /**
     * Number of 5000 ms steps, so 4 gives the 20000 ms countdown.
     */
    private val stepCount = 4

    /**
     * Countdown created on the first resume. It is null until then, so every earlier timer?. call
     * is skipped.
     */
    private var timer: CountDownTimer2? = null
    /**
     * Set while the notification-permission request is pending. It makes startScan refuse to run,
     * stops onPause from pausing the timer, and is cleared by the next onResume.
     */
    private var scanStarted = false

    /**
     * Set once permission has been requested, so that startScan logs whether notifications ended
     * up enabled.
     */
    private var notificationRequested: Boolean = false

    private lateinit var viewModel: FirstScanViewModel

    /**
     * Views from onCreateView, cleared in onDestroyView. Ticks update the progress bar only while
     * this is set.
     */
    var binding: ProgressBinding? = null

    /**
     * Keeps a second startScan from running while one is under way. It is cleared only when
     * launchWhenViewActive returns null.
     */
    private var scanInProgress: Boolean = false

    /**
     * Elapsed-realtime target for leaving the screen. It is set once on the first accepted scan
     * attempt, and later attempts reuse it.
     */
    private var scanStartTime: Long? = null

    override fun onFragmentCreated() {
        // viewModelFactory must already have been injected by onAttachReady, or the lateinit
        // access throws.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[FirstScanViewModel::class.java]
    }

    override fun onAttachReady() {
        (requireActivity().application as App).component.inject(this)
    }

    override fun onBackPressed(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_first_scan, container, false)

        val content = view.findViewById<View>(R.id.content) as RelativeLayout?
        val device = view.findViewById<View>(R.id.device_text) as TextView?
        val engine = view.findViewById<View>(R.id.engine_text) as TextView?
        val internet = view.findViewById<View>(R.id.internet_text) as TextView?
        val os = view.findViewById<View>(R.id.os_text) as TextView?
        val progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar?
        val progressBarContainer = view.findViewById<View>(R.id.progressBarContainer) as LinearLayout?
        val progressText = view.findViewById<View>(R.id.progressText) as TextView?
        val scanningMark1 = view.findViewById<View>(R.id.scanningMark1) as LottieAnimationView?
        val scanningMark2 = view.findViewById<View>(R.id.scanningMark2) as LottieAnimationView?
        val scanningMark3 = view.findViewById<View>(R.id.scanningMark3) as LottieAnimationView?
        val scanningMark4 = view.findViewById<View>(R.id.scanningMark4) as LottieAnimationView?
        val scanningMark5 = view.findViewById<View>(R.id.scanningMark5) as LottieAnimationView?
        val scanningMark6 = view.findViewById<View>(R.id.scanningMark6) as LottieAnimationView?
        val screen = view.findViewById<View>(R.id.screen_text) as TextView?
        val setupAnim = view.findViewById<View>(R.id.setupAnim) as LottieAnimationView?
        val storage = view.findViewById<View>(R.id.storage_text) as TextView?


        if (
            content == null || device == null || engine == null || internet == null ||
            os == null || progressBar == null || progressBarContainer == null ||
            progressText == null || scanningMark1 == null || scanningMark2 == null ||
            scanningMark3 == null || scanningMark4 == null || scanningMark5 == null ||
            scanningMark6 == null || screen == null || setupAnim == null || storage == null
        ) {
            // the first view that could not be found is reported
            val missingId = when {
                content == null -> R.id.content
                device == null -> R.id.device_text
                engine == null -> R.id.engine_text
                internet == null -> R.id.internet_text
                os == null -> R.id.os_text
                progressBar == null -> R.id.progressBar
                progressBarContainer == null -> R.id.progressBarContainer
                progressText == null -> R.id.progressText
                scanningMark1 == null -> R.id.scanningMark1
                scanningMark2 == null -> R.id.scanningMark2
                scanningMark3 == null -> R.id.scanningMark3
                scanningMark4 == null -> R.id.scanningMark4
                scanningMark5 == null -> R.id.scanningMark5
                scanningMark6 == null -> R.id.scanningMark6
                screen == null -> R.id.screen_text
                setupAnim == null -> R.id.setupAnim
                else -> R.id.storage_text
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return null
        }

        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        val root = view as FrameLayout
        binding = ProgressBinding(
            root, device, engine, internet, os, progressBar,
            progressText, scanningMark1, scanningMark2, scanningMark3, scanningMark4,
            scanningMark5, scanningMark6, screen, setupAnim, storage
        )

        return root
    }

    override fun onDestroyView() {
        // The countdown is cancelled before the superclass teardown. Binding is cleared only after
        // super returns.
        timer?.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // While a permission request is pending, the timer keeps running and may finish during the
        // dialog. Its onFinish call to startScan is then refused, and onResume retries it.
        if (!scanStarted) {
            timer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this@FirstScanFragment.activity != null && this@FirstScanFragment.isAdded) {
            WidgetService.updateNotification(getSafeContext())
        }

        // Clears the permission block left by the previous resume. Below, it is set again only on
        // the first resume.
        scanStarted = false

        // Tries startScan again once the timer has finished. Its own guards stop a second run.
        if (timer?.isFinished == true) {
            startScan()
        }
        timer?.resume()


        // onboardingShown lives in the view model, so the setup below runs only on the first
        // resume for that view model.
        val firstLaunchScanned = viewModel.onboardingShown
        viewModel.onboardingShown = true
        if (!firstLaunchScanned) {
            // The interstitial ad load starts only on that first resume, with the current main
            // activity.
            MediationWaterfall.instance.loadAd(AdType2.INTER, getMainActivity())
            if (activity != null && isAdded){
                if (!PermissionManager.PermissionChecks.areNotificationsEnabled(getSafeContext())) {
                    Analytics.getInstance().logEvent("first_scan_notifi_perm")

                    scanStarted = true
                    notificationRequested = true
                    getMainActivity()?.let { PermissionManager.PermissionChecks.requestNotificationPermission(it) }
                }
            }

            trackProgressAction("onboard_scan", emptyMap())
            if (this@FirstScanFragment.activity != null && this@FirstScanFragment.isAdded) {
                if (AppPrefKey.checkAndLogUserFlow(getSafeContext())) {
                    Analytics.getInstance().logEvent("bf_onboard_scan")
                }
            }



            // 4 steps of 5000 ms give 20000 ms. The progress bar uses the same value as its max,
            // so its progress is in milliseconds.
            val totalDurationMs = stepCount * 5000L

            // The mark views are copied out of binding once and captured by the tick callback.
            // They stay null if the withBinding block does not run, and mark?. then skips them.
            var scanningMark1: LottieAnimationView? = null
            var scanningMark2: LottieAnimationView? = null
            var scanningMark3: LottieAnimationView? = null
            var scanningMark4: LottieAnimationView? = null
            var scanningMark5: LottieAnimationView? = null
            var scanningMark6: LottieAnimationView? = null

            withBinding(binding) {
                val viewsBinding = this
                scanningMark1 = viewsBinding.scanningMark1
                scanningMark2 = viewsBinding.scanningMark2
                scanningMark3 = viewsBinding.scanningMark3
                scanningMark4 = viewsBinding.scanningMark4
                scanningMark5 = viewsBinding.scanningMark5
                scanningMark6 = viewsBinding.scanningMark6
                viewsBinding.progressBar.progress = 0
                viewsBinding.progressBar.max = totalDurationMs.toInt()
            }

            // Records per index which marks have already played, so each mark plays once.
            val marksShown = mutableListOf(false, false, false, false, false, false, false)

            // Tick example: at 10000 ms elapsed, reached = 10000 * 6 / 20000 = 3, so marks 0 to 2
            // play. At 20000 ms all six have played, and onFinish then calls startScan.
            timer = CountDownTimer2(
                this,
                totalDurationMs,
                onTick = { elapsedMs ->
                    val marks = listOf(
                        scanningMark1,
                        scanningMark2,
                        scanningMark3,
                        scanningMark4,
                        scanningMark5,
                        scanningMark6
                    )
                    // each mark is played once its share of the total time has passed
                    val reached = (elapsedMs * marks.size / totalDurationMs).toInt()
                    marks.forEachIndexed { index, mark ->
                        if (index < reached && !marksShown[index]) {
                            marksShown[index] = true
                            mark?.playAnimation()
                        }
                    }
                    binding?.let { it.progressBar.progress = elapsedMs.toInt() }
                },
                onFinish = {
                    startScan()
                },
                0L
            ).apply { start() }
        }

    }


    /**
     * After the scan: the prepared plan in this screen's place, with this screen's extra params.
     */
    private fun navigateAfterScan() {
        // Posts a ReplaceCommand wrapping a TaskContinuation built from this screen's extraParams
        // to the view model's navigationEvents.
        viewModel.navigationEvents.postValue(ReplaceCommand(TaskContinuation(extraParams)))
    }

    private fun startScan() {
        // isNewEntry comes from the base class. When it is true, no scan starts and no state
        // changes.
        if (isNewEntry) return

        try {

            // The call is refused while a scan is running, while a permission request is pending,
            // or while App.appActiveState is false. A refused call leaves scanInProgress
            // unchanged.
            if (scanInProgress || scanStarted || !App.appActiveState.value){
                return
            }
            scanInProgress = true

            // Only the first accepted attempt logs the permission answer, fixes the end time and
            // notifies MainActivity.
            if (scanStartTime == null) {
                if (notificationRequested){
                    if (NotificationStatusChecker(getSafeContext()).notificationManager.areNotificationsEnabled()) {
                        Analytics.getInstance().logEvent("first_scan_notifi_perm_yes")
                    } else {
                        Analytics.getInstance().logEvent("first_scan_notifi_perm_no")
                    }
                }


                // The end time is 3100 ms after now. A retry that starts 1000 ms later waits only
                // 2100 ms.
                scanStartTime = SystemClock.elapsedRealtime() + 3100L

                getMainActivity()?.let { MainActivity.onScanStarted(it) }
            }

            if (launchWhenViewActive {
                // keeps the scan screen up until the planned end time
                val remainingMs = (scanStartTime ?: 0L) - SystemClock.elapsedRealtime()
                // A zero or negative remainder skips the wait, so a late retry requests the post
                // action at once.
                if (remainingMs > 0) delay(remainingMs)
                requestPostAction("first_scan", "next_function")
            } == null) {
                // A null result from launchWhenViewActive releases the flag, so a later onResume
                // or timer finish can call startScan again.
                scanInProgress = false
            }
        } catch (e: Exception) {
            // Any exception is logged as lifecycle_error with the class name and message, falling
            // back to "Unknown error", and is then reported to the view model.
            Analytics.getInstance().logEvent("lifecycle_error", mapOf("fragment" to this::class.java.simpleName,"reason" to (e.message ?: "Unknown error")))
            viewModel.reportError()
        }
    }


}
