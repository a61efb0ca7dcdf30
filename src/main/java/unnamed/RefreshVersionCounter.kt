/*
 * Increments the view model's refresh counter and returns the new value.
 */
package unnamed

class RefreshVersionCounter(val viewModel: TrashViewModel) {
    suspend operator fun invoke(): Long {
        viewModel._refreshCounter++
        return viewModel._refreshCounter
    }
}
