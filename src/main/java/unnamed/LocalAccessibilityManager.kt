/*
 * Zero-argument function that returns null; it is passed to xd6 in ProvidedLocals.
 */
package unnamed

object LocalAccessibilityManager :
    Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
