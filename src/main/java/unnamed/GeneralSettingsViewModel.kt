package unnamed

/** General settings keep their state in preferences (AppPrefKey, StorageUtils); back goes through the navigator. */
class GeneralSettingsViewModel(eventBus: ViewModelScope) : BaseViewModel(eventBus)
