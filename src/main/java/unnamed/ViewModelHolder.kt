package unnamed

/**
 * Adds nothing to BaseViewModel; it only passes the event bus through.
 */
class ViewModelHolder(eventBus: ViewModelScope) : BaseViewModel(eventBus)
