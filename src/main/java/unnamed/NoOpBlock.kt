/*
 * A zero-argument function object; every call returns null.
 */
package unnamed

object NoOpBlock : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = null
}
