/*
 * Adds the node to its owner's subscribers and returns a SubscriberRemoval built from that same
 * owner and node.
 */
package unnamed

class AddSubscriberLambda(
    val owner: SubscriberHost<Any?>,
    val node: SubscriberHost<Any?>.Subscriber<Any?, Any?>
) : (EffectScope) -> Any? {
    override fun invoke(scope: EffectScope): Any? {
        owner.subscribers.add(node)
        return SubscriberRemoval(owner, node)
    }
}
