package unnamed

/** Invalidation callback of the [ObserverNode]: marks its draw cache pending and invalidates the attached wrapper. */
object DrawInvalidator : Function1<ObserverNode, Unit> {
    override fun invoke(node: ObserverNode) {
        val wrapper = node.wrapper
        // A detached wrapper is left alone, and no redraw is requested.
        if (wrapper.isAttached()) {
            node.drawPending = true
            wrapper.invalidateLayer()
        }
    }
}
