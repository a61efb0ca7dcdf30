/*
 * Calls owner.a() before each read, then returns lazyValue's current value.
 */
package unnamed

internal class LazyBooleanInvoker(
    private val owner: cj2,
    private val lazyValue: rh4<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        owner.a()
        return lazyValue.value
    }
}
