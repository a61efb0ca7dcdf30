/*
 * Copies the store's duplicate groups into the items value, then sets the permission flag to true.
 */
package unnamed

class PublishResultsCoroutine(private val viewModel: DuplicateVideosViewModel) {

    suspend fun run() {
        viewModel.itemsMutable.value =
            viewModel.store.state.duplicateGroups.toMutableList()
        viewModel.permissionMutable.value = true
    }

}
