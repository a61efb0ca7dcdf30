/*
 * BaseViewModel subclass adding no members; its constructor only passes parent up.
 */
package unnamed

class ReceiveWrapper(parent: ViewModelScope) : BaseViewModel(parent) {
}
