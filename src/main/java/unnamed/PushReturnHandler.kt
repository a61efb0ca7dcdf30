/*
 * Chooses where a back action from a fragment leads, based on Boolean flags in
 * fragment.extraParams. The tips flags are checked before the push flags. A match posts a
 * NavigationCommand to eventBus.navigationEvents. Otherwise, or when reading the params throws,
 * handleBackPress runs.
 */
package unnamed

import java.util.Collections

class PushReturnHandler(eventBus: ViewModelScope) : BaseViewModel(eventBus) {
    fun execute(fragment: BaseFragment) {
        try {
            // A missing value or a non-Boolean value counts as false.
            val returnToTips: Boolean = fragment.extraParams["return_to_tips"] as? Boolean ?: false
            val bus: ViewModelScope = eventBus

            // Going back to the tips screen
            if (
                returnToTips ||
                fragment.extraParams["return_to_tips_pending"] as? Boolean == true
            ) {
                bus.navigationEvents.postValue(NavigationCommand(TipsDestination(), true))
                return
            }

            // Going back to the push screen
            if (
                fragment.extraParams["return_to_push"] as? Boolean == true ||
                fragment.extraParams["return_to_push_pending"] as? Boolean == true
            ) {
                // The fragment's PUSH_SCREEN_TYPE is passed on unchanged, and DUPLICATE is used
                // when it is absent.
                val payload = Collections.singletonMap(
                    "PUSH_SCREEN_TYPE",
                    fragment.extraParams["PUSH_SCREEN_TYPE"] ?: PushScreenType.DUPLICATE
                )

                bus.navigationEvents.postValue(NavigationCommand(PushDestination(payload), true))
                return
            }
        } catch (e: Exception) {
            // handled by the fallback below
        }
        // Reached only when no flag matched or an exception was thrown above.
        handleBackPress(this)
    }
}
