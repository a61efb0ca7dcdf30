package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The app-wide stream of navigation commands. One instance is shared by every view model (their
 * eventBus) and by MainActivity, which observes it and hands each command to its navigator.
 */
class ViewModelScope {
    val navigationEvents = MutableLiveData<NavigationCommand>()
}
