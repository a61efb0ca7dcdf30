/*
 * A function object that returns null on every call; EmptyValueHolder uses it as a default
 * supplier.
 */
package unnamed

object NullSupplier : () -> Any? {
    override operator fun invoke(): Any? = null
}
