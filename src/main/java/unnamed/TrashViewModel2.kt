/*
 * View model holding three mutable flags: deleting, restored and loading.
 */
package unnamed

class TrashViewModel2(scope: ViewModelScope) : BaseViewModel(scope) {
    var isDeleting = false
    var isRestored = false
    var isLoading = false
}
