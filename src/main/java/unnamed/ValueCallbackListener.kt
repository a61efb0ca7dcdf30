/*
 * Passes a ValueScope's value, read with LazyHolder.instance, to a callback; two listeners are
 * equal only when they wrap the very same callback object.
 */
package unnamed

class ValueCallbackListener(val callback: (Any?) -> Unit) : ValueListener {
    override fun onValueChanged(View: ValueScope) {
        val value = View.get(LazyHolder.instance)
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is ValueCallbackListener && other.callback === this.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
