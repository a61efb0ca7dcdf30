/*
 * View model that carries a single mutable enabled flag, starting false.
 */
package unnamed

class FlagState(scope: ViewModelScope) : BaseViewModel(scope) {

    var enabled: Boolean = false
}
