package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Prepared plan: Continue moves the state to Triggered; the screen answers with onTriggered, which
 * goes back to Idle and starts the plan with its first feature (the first step of the feature order,
 * ScreenNavigator.ForwardOrder).
 */
class HolderOfPreparedViewModel(scope: ViewModelScope) : BaseViewModel(scope) {

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState

    fun onContinuePressed() {
        mutableState.value = State.Triggered
    }

    fun onTriggered() {
        mutableState.value = State.Idle
        Analytics.getInstance().logEvent("onboard_prepared_btn_cont")
        val firstStep = FunctionStarter(ScreenNavigator.ForwardOrder.values().first().transition.from, null, "prepared")
            .buildFunction().first
        if (firstStep is NavigationCommand) {
            navigationEvents.postValue(firstStep)
        }
    }
}
