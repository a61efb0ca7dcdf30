package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MemoryViewModel(
    scope: ViewModelScope
) : BaseViewModel(scope) {

    /**
     * Plain mutable flag with no synchronization. It starts false.
     */
    var scanPending : Boolean = false

    private val mutableState = MutableStateFlow<State>(State.Loaded)

    /**
     * Loaded while the push screen can be shown; Failed sends the screen back.
     */
    val state: StateFlow<State> = mutableState

    fun handleDone() {
        mutableState.value = State.Loaded
        handleBackPress(this)
    }
}
