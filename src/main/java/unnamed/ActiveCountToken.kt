/*
 * Counts an owner's active users: start adds one to the owner's activeCount and release takes one
 * away.
 */
package unnamed

class ActiveCountToken(
    val owner: ComposerImpl
): ActiveCountListener {

    override fun start() {
        owner.activeCount++
    }

    override fun release() {
        owner.activeCount--
    }
}
