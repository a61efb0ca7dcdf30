/*
 * Runs onCommitted only while the view model still reports the captured scan generation as
 * current.
 */
package unnamed

private class CommitIfCurrentLambda(
    private val viewModel: QuickScanViewModel,
    private val generation: Long,
    private val onCommitted: () -> Unit
) {
    suspend fun invoke() {
        if (viewModel.isScanCurrent(generation)) {
            onCommitted()
        }
    }
}
