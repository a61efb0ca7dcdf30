/*
 * A node typed with itself. The no-argument constructor always throws, so instances come from the
 * two-argument one.
 */
package unnamed

class SelfBoundNode<M: EventHost> : NodeBase<SelfBoundNode<M>, M> {
    constructor() : super(null, null) {
        throw NullPointerException()
    }

    constructor(localScopeEntry: DrawBlock?, localBody: EventHost?) : super(localScopeEntry, localBody)
}
