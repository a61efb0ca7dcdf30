/*
 * Passes each state change to the stored draw callback; equality and hash depend only on that
 * callback, never on the inspector observer.
 */
package unnamed

class CallbackObserver(
    val callback: (DrawScope) -> Unit,
    observer: (InspectorInfo) -> Unit
) : InspectorValueInfo(observer), ResultCallback2 {
    override fun onStateChanged(scope: ContentDrawScope) = callback(scope)

    override fun equals(other: Any?): Boolean = other is CallbackObserver && callback == other.callback

    override fun hashCode(): Int = callback.hashCode()
}
