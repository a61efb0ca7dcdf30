/*
 * Zero-argument function that always throws, naming LocalHapticFeedback as not present.
 */
package unnamed

object LocalHapticFeedback :
    Function0<Any?> {
    override fun invoke(): Any? {
        throwMissingLocal(name = "LocalHapticFeedback")
    }
}
