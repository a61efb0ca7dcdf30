/*
 * Pins the current pinnable container, if one is present, while asking the requester to bring
 * content into view. The pin is then released whether the request finishes or throws.
 */
package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.State
import androidx.compose.ui.layout.PinnableContainer

suspend fun focusableInteraction(
    bringIntoViewRequester: BringIntoViewRequester,
    pinnableContainer: State<PinnableContainer?>
) {
    var pinnedHandle: PinnableContainer.PinnedHandle? = null
    try {
        pinnedHandle = pinnableContainer.value?.pin()
        bringIntoViewRequester.bringIntoView()
    } catch (e: Throwable) {
        pinnedHandle?.release()
        throw e
    }
    pinnedHandle?.release()
}
