/*
 * Single-method callback interface, usable as a lambda, that accepts one value.
 */
package unnamed

fun interface ValueConsumer2<T> {
    fun accept(value: T)
}
