/*
 * A zero-argument factory that returns DefaultValues.value on every call.
 */
package unnamed

internal object DefaultValueFactory : Function0<Any> {
    override fun invoke(): Any {
        return DefaultValues.value
    }
}
