/*
 * Routes one untyped argument to one of two handlers. Both the argument and the target are cast to
 * the types that branch expects, so a mismatched pair throws ClassCastException. Both branches end
 * by returning Unit.
 */
package unnamed

/**
 * Two lambdas sharing one class, picked by [kind]:
 * kind 0 starts a drag at an [Offset] for a [SelectionDragObserver],
 * any other kind hands a [BackEvent] to the active callback of a [BackDispatcher].
 */
class DispatchLambda2(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return when (kind) {
            0 -> {
                val targetOffset = (data as Offset).packedValue
                val observer = target as SelectionDragObserver
                val position = observer.registrar
                val focusedItemState = observer.controller
                val node = focusedItemState.state
                val modifiedElement = node.layoutCoordinates
                // With no layout coordinates, the selection start is skipped but the drag-distance
                // reset below still runs. Detached coordinates return at once instead.
                if (modifiedElement != null) {
                    if (modifiedElement.isAttached()) {
                        // The drag offset is passed as both range ends; a true result starts
                        // select-all, otherwise a regular selection starts.
                        if (TextController.isOutOfBoundary(focusedItemState, targetOffset, targetOffset)) {
                            position.startSelectAll()
                        } else {
                            position.startSelection()
                        }
                        observer.lastPosition = targetOffset
                    } else {
                        return Unit
                    }
                }
                // The accumulated drag distance is reset only when the registrar reports a
                // selection for this node's selectable id.
                if (SelectionRegistrars.hasSelection(position, node.selectableId)) {
                    observer.dragTotalDistance = Offset.Zero
                }
                Unit
            }
            else -> {
                val event = data as BackEvent
                val dispatcherTarget = target as BackDispatcher
                (dispatcherTarget.inProgressCallback ?: dispatcherTarget.callbacks.lastOrNull { it.isEnabled })
                    ?.handleBackEvent(event)
                Unit
            }
        }
    }
}
