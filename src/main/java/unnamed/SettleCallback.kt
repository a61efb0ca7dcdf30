/*
 * Marks the owner settled before calling its optional onSettled hook, if one is set.
 */
package unnamed

class SettleCallback(private val owner: LazyBackCallback) : () -> Unit {
    override fun invoke() {
        owner.settled = true
        owner.onSettled?.let {
            it()
        }
    }
}
