/*
 * Picks and opens the feature screen that follows screen when the user presses next.
 * advanceToNextScreen first reads the extra params of the topmost visible BaseFragment, where tips
 * or push flags post a navigation command on the activity's event bus and end the call. Otherwise
 * a stored flag saying whether the main screen was presented selects one of two nine-screen
 * cycles. The transition whose from equals screen is looked up, logged to analytics and started
 * through FunctionStarter with start_from_next set to true.
 */
package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import java.util.Collections

class ScreenNavigator(val screen: FeatureType, val activity: MainActivity?) {

    /**
     * Used before the main screen is presented; the chain runs DANGEROUS_APPS, SCREENSHOTS,
     * BIG_FILES, DUPLICATE_VIDEOS, SYSTEM, JUNK, CONTACTS, DUPLICATE_PHOTOS, MEMORY_ANALYSIS and
     * wraps back to DANGEROUS_APPS.
     */
    enum class ForwardOrder(val transition: ScreenTransition) {
        DANGEROUS_APPS(ScreenTransition(FeatureType.DANGEROUS_APPS, FeatureType.SCREENSHOTS)),
        SCREENSHOTS(ScreenTransition(FeatureType.SCREENSHOTS, FeatureType.BIG_FILES)),
        BIG_FILES(ScreenTransition(FeatureType.BIG_FILES, FeatureType.DUPLICATE_VIDEOS)),
        DUPLICATE_VIDEOS(ScreenTransition(FeatureType.DUPLICATE_VIDEOS, FeatureType.SYSTEM)),
        SYSTEM(ScreenTransition(FeatureType.SYSTEM, FeatureType.JUNK)),
        JUNK(ScreenTransition(FeatureType.JUNK, FeatureType.CONTACTS)),
        CONTACTS(ScreenTransition(FeatureType.CONTACTS, FeatureType.DUPLICATE_PHOTOS)),
        DUPLICATE_PHOTOS(ScreenTransition(FeatureType.DUPLICATE_PHOTOS, FeatureType.MEMORY_ANALYSIS)),
        MEMORY_ANALYSIS(ScreenTransition(FeatureType.MEMORY_ANALYSIS, FeatureType.DANGEROUS_APPS))
    }

    /**
     * Used once the main screen has been presented; this is a different cycle, not the forward one
     * reversed, e.g. BIG_FILES leads to SCREENSHOTS here but to DUPLICATE_VIDEOS forward.
     */
    enum class ReverseOrder(val transition: ScreenTransition) {
        DANGEROUS_APPS(ScreenTransition(FeatureType.DANGEROUS_APPS, FeatureType.DUPLICATE_PHOTOS)),
        DUPLICATE_PHOTOS(ScreenTransition(FeatureType.DUPLICATE_PHOTOS, FeatureType.BIG_FILES)),
        BIG_FILES(ScreenTransition(FeatureType.BIG_FILES, FeatureType.SCREENSHOTS)),
        SCREENSHOTS(ScreenTransition(FeatureType.SCREENSHOTS, FeatureType.DUPLICATE_VIDEOS)),
        DUPLICATE_VIDEOS(ScreenTransition(FeatureType.DUPLICATE_VIDEOS, FeatureType.CONTACTS)),
        CONTACTS(ScreenTransition(FeatureType.CONTACTS, FeatureType.JUNK)),
        JUNK(ScreenTransition(FeatureType.JUNK, FeatureType.SYSTEM)),
        SYSTEM(ScreenTransition(FeatureType.SYSTEM, FeatureType.MEMORY_ANALYSIS)),
        MEMORY_ANALYSIS(ScreenTransition(FeatureType.MEMORY_ANALYSIS, FeatureType.DANGEROUS_APPS))
    }

    /**
     * One edge of a chain: from is matched against screen, and to is the screen that gets started.
     */
    class ScreenTransition(val from: FeatureType, val to: FeatureType)

    fun advanceToNextScreen() {
        /**
         * A null activity also returns here, and the code below uses activity without further null
         * checks.
         */
        if (activity?.applicationContext == null) {
            return  // Context is no longer available
        }

        /**
         * Any exception while reading fragments or posting events is swallowed, and control then
         * falls through to the screen chain.
         */
        try {
            val fragmentManager = activity.supportFragmentManager
            val fragments = fragmentManager.fragments
            // lastOrNull scans from the end of the manager's list, so the most recently added
            // visible fragment is the one inspected.
            val currentFragment = fragments.lastOrNull { it.isVisible }

            if (currentFragment is BaseFragment) {
                val fragment = currentFragment
                val params = fragment.extraParams ?: emptyMap()

                // Missing keys and non-Boolean values count as false.
                val isFromTips = params["return_to_tips_pending"] as? Boolean ?: false
                val isReturnToTips = params["return_to_tips"] as? Boolean ?: false
                val isFromPush = params["return_to_push_pending"] as? Boolean ?: false
                val startFromNext = params["start_from_next_pending"] as? Boolean ?: false

                // Tips flags win over the push flag, and either of them bypasses the screen chain
                // entirely.
                if (isFromTips || isReturnToTips) {
                    val navigationEvent = NavigationCommand(TipsDestination(), true)
                    activity.eventBus.navigationEvents.postValue(navigationEvent)
                    return
                }

                if (isFromPush) {
                    // Falls back to DUPLICATE when no push type was stored; the value is passed on
                    // untyped.
                    val pushType = params["PUSH_SCREEN_TYPE"] ?: PushScreenType.DUPLICATE
                    val navigationEvent = NavigationCommand(PushDestination(Collections.singletonMap("PUSH_SCREEN_TYPE", pushType)), true)
                    activity.eventBus.navigationEvents.postValue(navigationEvent)
                    return
                }

                // Clearing the pending flag stops it being seen again, but unlike the branches
                // above, control continues into the chain.
                if (startFromNext) {
                    fragment.putExtra("start_from_next_pending", null)
                }
            }
        } catch (e: Exception) {
        }

        val prefs = activity.applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0)
        val isMainShowed = prefs.getBoolean("IS_MAIN_SCREEN_PRESENTED", false)
        AppPrefKey.checkAndLogUserFlow(activity.applicationContext)

        /**
         * Example: with screen BIG_FILES the next screen is DUPLICATE_VIDEOS before the main
         * screen is presented and SCREENSHOTS after it; a screen that is no transition's from
         * yields null, and nothing is started.
         */
        val nextTransition: ScreenTransition? = if (!isMainShowed) {
            ForwardOrder.values().firstOrNull { it.transition.from == screen }?.transition
        } else {
            ReverseOrder.values().firstOrNull { it.transition.from == screen }?.transition
        }

        nextTransition?.let {
            // The event name is the from screen's key followed by _btn_next, and the target is
            // opened under its own key.
            Analytics.getInstance().logEvent("${it.from.key}_btn_next")
            FunctionStarter(
                it.to,
                activity,
                it.to.key,
                true,
                Collections.singletonMap<String, Any>("start_from_next", true),
            ).startFunction()
        }
    }
}
