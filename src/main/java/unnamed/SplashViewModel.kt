package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The splash's progress budget and its end: once the budget is used up (and no app-open ad is on
 * screen), the state turns finished with the launch type the fragment routes on.
 */
class SplashViewModel(eventBus: ViewModelScope, private val appContext: Context) : BaseViewModel(eventBus) {

    class State(val isFinished: Boolean, val launchType: Int)

    private val mutableState = MutableStateFlow(State(false, 0))
    val state: StateFlow<State> = mutableState

    val budget = BudgetTracker(SystemClock::elapsedRealtime)

    var isFirst = true
    var started = false

    /**
     * Set when the remote config brought a new ads or main config during this splash.
     */
    var configUpdated = false

    private var adShowing = false

    init {
        viewModelScope.launch {
            while (isActive && !(budget.isOverBudget && !adShowing)) {
                delay(16)
            }
            finish()
        }
    }

    /**
     * Asks the waterfall to load the app-open ad for this splash.
     */
    fun reportLoad(activity: MainActivity) {
        MediationWaterfall.instance.loadAd(AdType2.APPOPEN, activity)
    }

    /**
     * Shows the app-open ad when one is loaded; the splash ends when it is closed.
     */
    fun showSplashAd(activity: MainActivity) {
        if (adShowing || !MediationWaterfall.instance.isLoaderReady(AdType2.APPOPEN)) return
        adShowing = true
        val shown = MediationWaterfall.instance.showAd(AdType2.APPOPEN, activity) {
            adShowing = false
            finish()
        }
        if (!shown) adShowing = false
    }

    fun updateConfig() {
        configUpdated = true
    }

    private fun finish() {
        if (mutableState.value.isFinished) return
        mutableState.value = State(true, launchType())
    }

    /**
     * 1: consent not given yet (a first run); 2: consent given but the main screen never shown
     * (the first run not finished); 3: a returning user.
     */
    private fun launchType(): Int {
        if (!AppPrefKey.isConsentGiven(appContext)) return 1
        val mainShown = appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            .getBoolean(AppPrefKey.IS_MAIN_SCREEN_PRESENTED.key, false)
        return if (mainShown) 3 else 2
    }
}
