/*
 * A no-argument callback that sets the owner's g field to false.
 */
package unnamed

internal class ClearFlagAction(private val owner: qg<Any?, Any?>) : () -> Unit {
    override fun invoke() {
        owner.g = false
    }
}
