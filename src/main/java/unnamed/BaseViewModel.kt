package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models: navigation goes through the shared event bus.
 */
open class BaseViewModel(val eventBus: ViewModelScope) : ViewModel() {

    val navigationEvents: MutableLiveData<NavigationCommand>
        get() = eventBus.navigationEvents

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
