package unnamed

class MemoryViewModel(
    scope: ViewModelScope
) : BaseViewModel(scope) {

    /**
     * Plain mutable flag with no synchronization. It starts false.
     */
    var scanPending : Boolean = false
}
