package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Base of the screens' view models: navigation goes through the shared event bus.
 */
open class BaseViewModel(val eventBus: ViewModelScope) : ViewModel() {

    val navigationEvents: MutableLiveData<NavigationCommand>
        get() = eventBus.navigationEvents

    /**
     * A screen's one-shot state: Idle until something happens, Triggered for a pressed action,
     * Loaded / Failed for a load.
     */
    sealed class State {
        object Idle : State()
        object Triggered : State()
        object Loaded : State()
        object Failed : State()
    }

    /**
     * The answer to a screen's exit: go on with the screen (Loading) or leave it (Action).
     */
    sealed class Result {
        object Loading : Result()
        object Action : Result()
    }

    val events = MutableSharedFlow<Result>(extraBufferCapacity = 8)

    companion object {
        /**
         * Asks the navigator to go back one screen.
         */
        @JvmStatic
        fun handleBackPress(viewModel: BaseViewModel) {
            viewModel.navigationEvents.postValue(BackCommand())
        }
    }
}
