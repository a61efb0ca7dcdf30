/*
 * Drives a splash screen that shows a progress bar fed by the view model's budget. It decides when
 * that progress may advance or an ad may be shown, then routes to one of three launch
 * destinations, a notification target or a shortcut target. A coroutine started in onViewCreated
 * calls updateSplashState about every 16 ms, while lifecycle callbacks and consent changes switch
 * the budget off or on. Navigation waits in pendingRequest until the host activity's UI is ready
 * and it is not in an ad flow. When neither AppPrefKey consent check passes, onCreateView fetches
 * remote config and pushes it into ConfigUtils.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.light.BuildConfig
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

class SplashFragment :
    BaseFragment() {

    /**
     * Set in onFragmentCreated; the repeating update loop and the lifecycle callbacks all read it.
     */
    lateinit var viewModel: SplashViewModel
        internal set

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Holds the root, progress bar and label built in onCreateView; it is cleared in
     * onDestroyView, and updateSplashState returns early while it is null.
     */
    private var binding: ProgressViewHolder? = null
    /**
     * When non-null, onCreateView and onResume set isFirst to false, and the creation event
     * carries its lowercased value.
     */
    private var clickedTriggerNotification: String? = null

    override fun setExtraParams(params: Map<String, Any?>) {
        super.setExtraParams(params)
        for ((key, value) in params) {
            when (key) {
                "CLICKED_TRIGGER_NOTIFICATION" -> if (value != null) {
                    // A non-null value that is not a String throws ClassCastException here; a null
                    // value leaves the field unchanged.
                    clickedTriggerNotification = value as String
                }
            }
        }
    }

    /**
     * Launch type parked until the activity is ready; updateSplashState replays it through
     * handleLaunchType once its activation conditions hold.
     */
    private var pendingRequest: Int? = null
    /**
     * While true, updateSplashState keeps the budget inactive and shows no ad; onResume sets it
     * back to false.
     */
    var ignoreResume = false

    /**
     * Does nothing when no MainActivity is attached.
     */
    fun requestAppOpenAd() {
        getMainActivity()?.let {
            viewModel.reportLoad(it)
        }
    }

    /**
     * False with no host; otherwise true only when the host's UI is ready and it is not in an ad
     * flow.
     */
    fun isActivityReady(): Boolean {
        val host = getMainActivity() ?: return false
        return host.isUiReady && !host.isAdFlow
    }

    /**
     * A notification extra wins over a shortcut extra, which wins over the type's own destination.
     * If the activity is not ready, the type is parked and a later call overwrites it. A type
     * other than 1, 2 or 3 does nothing but still clears pendingRequest.
     */
    fun handleLaunchType(type: Int) {
        if (isNewEntry) return
        if (!isActivityReady()) {
            pendingRequest = type
            return
        }
        pendingRequest = null
        when (type) {
            1 -> if (extraParams.containsKey("CLICKED_TRIGGER_NOTIFICATION")) {
                getMainActivity()?.openFromNotification(
                    extraParams["CLICKED_TRIGGER_NOTIFICATION"] as String
                )
            } else {
                if (extraParams.containsKey("START_FROM_SHORTCUT")) {
                    getMainActivity()?.openFromShortcut(
                        extraParams["START_FROM_SHORTCUT"] as String
                    )
                } else {
                    viewModel.navigationEvents.setValue(ReplaceCommand(LaunchOneDestination()))
                }
            }
            2 -> if (extraParams.containsKey("CLICKED_TRIGGER_NOTIFICATION")) {
                getMainActivity()?.openFromNotification(
                    extraParams["CLICKED_TRIGGER_NOTIFICATION"] as String
                )
            } else {
                if (extraParams.containsKey("START_FROM_SHORTCUT")) {
                    getMainActivity()?.openFromShortcut(
                        extraParams["START_FROM_SHORTCUT"] as String
                    )
                } else {
                    // Type 2 sends its command with postValue, while types 1 and 3 use setValue.
                    viewModel.navigationEvents.postValue(ReplaceCommand(LaunchTwoDestination(emptyMap())))
                }
            }
            3 -> if (extraParams.containsKey("CLICKED_TRIGGER_NOTIFICATION")) {
                getMainActivity()?.openFromNotification(
                    extraParams["CLICKED_TRIGGER_NOTIFICATION"] as String
                )
            } else {
                if (extraParams.containsKey("START_FROM_SHORTCUT")) {
                    getMainActivity()?.openFromShortcut(
                        extraParams["START_FROM_SHORTCUT"] as String
                    )
                } else {
                    viewModel.navigationEvents.setValue(ReplaceCommand(LaunchThreeDestination()))
                }
            }
        }
    }

    /**
     * Only these two states are handled: Granted refreshes the splash and requests the app-open
     * ad, and Denied stops the budget and clears the global progress flag.
     */
    fun onAdStateChanged(state: ConsentManager.ConsentState) {

        when (state) {
            is ConsentManager.ConsentState.Granted -> {
                updateSplashState()
                requestAppOpenAd()
            }
            is ConsentManager.ConsentState.Denied -> {
                viewModel.budget.update(false)
                App.splashProgressActive = false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSplashState() {
        if (isNewEntry) return
        this.binding ?: return
        val host = getMainActivity() ?: return

        viewModel.reportLoad(host)

        // All five conditions must hold, so losing window focus alone is enough to pause progress.
        val shouldActivate = isResumed && host.hasWindowFocus() && !ignoreResume && !host.isAdFlow && host.consentState != ConsentManager.ConsentState.Denied

        // A pending launch takes priority, and the return skips the budget update and redraw for
        // this call.
        if (shouldActivate && isActivityReady()) {
            pendingRequest?.let {
                handleLaunchType(it)
                return
            }
        }

        viewModel.budget.update(shouldActivate)
        // The global flag is true only while this splash is active and the budget is not yet
        // active.
        App.splashProgressActive = shouldActivate && !viewModel.budget.active

        if (shouldActivate) {
            val context = getSafeContext()
            val appOpenAdLoaded = MediationWaterfall.instance.isLoaderReady(AdType2.APPOPEN)
            // the trailing false keeps this skip switched off
            val skipRateBoost = !appOpenAdLoaded &&
                NetworkUtils.isNetworkAvailable(context) && viewModel.isFirst && false
            if (!skipRateBoost) {
                val budget = viewModel.budget
                // Acts only while rate is exactly 1.0; once rate is 7.0, later calls skip this
                // block.
                if (budget.rate == 1.0) {
                    budget.update(budget.held)
                    budget.rate = 7.0
                }
            }
        }


        withBinding(binding) {
            // Integer division drops fractions: an accumulated value of 12500 shows 50%, and 249
            // shows 0%.
            progressBar.max = 25000
            progressBar.progress = viewModel.budget.accumulated.toLong().toInt()
            label.text = "${viewModel.budget.accumulated.toLong() * 100 / 25000}%"
        }

        // Before the splash ad is shown, the host conditions are checked again on a freshly
        // fetched activity.
        if (shouldActivate && viewModel.budget.active && !isNewEntry && viewModel.budget.active) {
            val activity = getMainActivity()
            if (
                activity != null
                && isResumed
                && activity.hasWindowFocus()
                && !activity.isAdFlow
                && activity.consentState != ConsentManager.ConsentState.Denied
                && !ignoreResume
            ) {
                viewModel.showSplashAd(activity)
            }
        }

    }

    override fun onFragmentCreated() {
        // Extract the view model from a ViewModelProvider.
        viewModel = ViewModelProvider(this, viewModelFactory).get()
    }

    /**
     * Fills viewModelFactory, which onFragmentCreated needs; the cast throws if the application is
     * not an App.
     */
    override fun onAttachReady() {
        (requireActivity().application as App)
            .component
            .inject(this)
    }

    /**
     * Returns true for every back press.
     */
    override fun onBackPressed() = true

    /**
     * Inflates the layout by hand and throws NullPointerException naming the resource of any
     * missing view. It then builds the binding, sets isFirst and logs creation, and starts the
     * remote config fetch described above.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            inflater.inflate(R.layout.fragment_splash, container, false)
        val animationView: LottieAnimationView =
            rootView.findViewById(R.id.animation)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.animation))
        val notificationAlertView: View =
            rootView.findViewById(R.id.notificationAlert)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.notificationAlert))
        val enableBtnView: LinearLayout =
            notificationAlertView.findViewById(R.id.enableBtn)
                ?: throw NullPointerException("Missing required view with ID: " + notificationAlertView.resources.getResourceName(R.id.enableBtn))
        val notificationAlert = notificationAlertView as RelativeLayout

        val progressBar: ProgressBar =
            rootView.findViewById(R.id.progress_bar)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progress_bar))
        val progressText: TextView =
            rootView.findViewById(R.id.progressText)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progressText))
        // The cast throws if the root view is not a FrameLayout.
        binding = ProgressViewHolder(rootView as FrameLayout, progressBar, progressText)
        val tagNotifyParent = clickedTriggerNotification
        // A splash opened from a notification is not treated as first.
        viewModel.isFirst = tagNotifyParent == null
        val withNotifyMap = if (tagNotifyParent != null) {
            mapOf("notify" to tagNotifyParent.lowercase())
        } else {
            emptyMap()
        }
        Analytics.getInstance().logEvent("splash_create_view", withNotifyMap)
        App.adFallbackShown = false

        if (!AppPrefKey.checkConsent(getSafeContext()) && !AppPrefKey.isConsentGiven(getSafeContext())) {
            // The listener is bound to the host activity, so Play Services tasks remove it when
            // that activity stops.
            getMainActivity()?.let { host ->
                val remoteConfig = FirebaseRemoteConfig.getInstance()

                // Activate (apply) the config
                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(host) { task ->

                        if (task.isSuccessful) {
                            Log.d("RemoteConfig", "Config params updated: ${task.result}")
                            // Returns ConfigUtils' parse result as text, or null when it yields
                            // null; logJson is on only in debug builds.
                            fun parseConfig(key: String): String? {
                                val json = remoteConfig.getString(key)
                                return ConfigUtils.parseJsonAppConfig(
                                    json,
                                    key,
                                    logJson = BuildConfig.DEBUG
                                )?.toString()
                            }

                            // Set when either config parses, so updateConfig runs once even when
                            // both change.
                            var hasChanges = false

                            parseConfig("ads_config")?.let {
                                ConfigUtils.setAdsConfig(it)
                                hasChanges = true
                            }

                            parseConfig("main_config")?.let {
                                ConfigUtils.setExtrasConfig(it)
                                hasChanges = true
                            }

                            if (hasChanges) {
                                viewModel.updateConfig()
                            }
                        } else {
                            Log.e("RemoteConfig", "Fetch failed")
                        }
                    }

            }
        }
        // binding was assigned above, so the non-null assertion holds here.
        return binding!!.root
    }

    /**
     * Stops the budget and clears the global flag; binding is cleared last, after which
     * updateSplashState returns early.
     */
    override fun onDestroyView() {
        viewModel.budget.update(false)
        App.splashProgressActive = false
        super.onDestroyView()
        Analytics.getInstance().logEvent("splash_destroy_view")
        binding = null
    }

    override fun onPause() {
        super.onPause()
        Analytics.getInstance().logEvent("splash_pause")
        // Pausing stops the budget, so progress cannot advance while the splash is paused.
        viewModel.budget.update(false)
        App.splashProgressActive = false
    }

    /**
     * Every resume requests the ad and updates the state. Only the first resume per view model
     * logs the start event, resets isFirst, refreshes the apps cache and schedules extra updates.
     */
    override fun onResume() {

        super.onResume()
        Analytics.getInstance().logEvent("splash_resume")
        if (activity != null && isAdded) WidgetService.updateNotification(getSafeContext())

        if (ignoreResume) {
            ignoreResume = false
        }

        // firstTime holds the previous started value, so !firstTime is true only on the first
        // resume.
        val firstTime = viewModel.started
        viewModel.started = true

        if (!firstTime) {
            if (activity != null && isAdded) {
                if (!AppPrefKey.isConsentGiven(getSafeContext()))
                    Analytics.getInstance().logEvent("onboard_splash_start")
                else
                    Analytics.getInstance().logEvent("splash_start")
            }
            viewModel.isFirst = clickedTriggerNotification == null

            // Defers one update through requestPostAction, in addition to the direct calls below.
            requestPostAction(this) { updateSplashState() }
            requestAppOpenAd()

            if (AppPrefKey.isConsentGiven(getSafeContext())) {
                // The try catches only failures in launching the coroutine; exceptions thrown
                // inside refreshFromSystem are not caught here.
                try {
                    Log.d("SplashFragment", "Start UserApps collection")
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                        AppsInfoCache.refreshFromSystem(getSafeContext())
                    }
                } catch (e: Exception) {
                    val m = e.message.toString()
                    val data = mapOf("reason" to m)
                    Analytics.getInstance().logEvent("splash_apps_upd_error", data)
                }
            }

            updateSplashState()
        }

        requestAppOpenAd()
        updateSplashState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replays the host's current consent state, so a Granted or Denied state set before this
        // view existed still takes effect.
        getMainActivity()?.consentState?.let { onAdStateChanged(it) }

        // Цвет фона
        getMainActivity()?.let {
            it.window.statusBarColor = it.getColor(R.color.color_background_main)
        }
        getMainActivity()?.let {
            it.window.navigationBarColor = it.getColor(R.color.color_background_main)
        }
        setLoadingVisible(false)

        // Polls about every 16 ms until the view lifecycle ends and cancels the scope.
        viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                updateSplashState()
                delay(16)  // ~60 FPS
            }
        }
        val state = viewModel.state
        val collector = SplashViewCreatedCollector(this@SplashFragment)
        // Collection stops with the view lifecycle, and each state goes to
        // SplashViewCreatedCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            state.collect(collector)
        }
    }
}
