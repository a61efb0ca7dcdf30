/*
 * Updates selectedCount with count only when trashId still equals viewModel.currentTrashId;
 * otherwise it does nothing.
 */
package unnamed

class RefreshSelectedCountCoroutine(
    private val trashId: Long,
    private val viewModel: TrashViewModel,
    private val count: Int
) {
    suspend fun run() {
        val viewModel = this.viewModel
        if (trashId == viewModel.currentTrashId) {
            viewModel.selectedCount.update(count)
        }
    }
}
