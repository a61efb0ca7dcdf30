package unnamed

/**
 * Adds nothing to BaseViewModel; it only passes the event bus through.
 */
class ViewModelHolder(eventBus: EventBus) : BaseViewModel(eventBus)
