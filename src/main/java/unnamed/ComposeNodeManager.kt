/*
 * Declares a composition that records value reads and writes, reports whether it observes given
 * values, and composes, applies pending changes and invalidates content.
 */
package unnamed

interface ComposeNodeManager : Composition {
    fun onValueRead(value: Any)
    fun observesAny(values: Set<Any>): Boolean
    fun insertContent(references: ArrayList<*>)
    fun applyPending()
    fun applyLatePending()
    fun refresh(): Boolean
    fun compose(content: ComposableContent)
    fun attach(scope: RecomposeHandle)
    fun invalidateAll()
    fun isBusy(): Boolean
    fun onValueWritten(value: Any)
    fun prepare()
    fun verify()
}
