/*
 * Disposing removes this listener from the owner's listeners collection.
 */
package unnamed

class RemoveListenerHandle(
    val owner: FetchHandler,
    val listener: FetchHandler.Listener
) : Disposable {

    override fun dispose() {
        owner.listeners.remove(listener)
    }
}
