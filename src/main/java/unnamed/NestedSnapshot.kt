/*
 * Wraps another snapshot: its parent, or else the current global snapshot. Id, invalid ids,
 * validity, initialization and read reporting all come from that delegate, while writes go to an
 * observer merged from the caller's and the parent's. It reports no reads of its own and refuses
 * nested activation. A nested snapshot is taken from the delegate and wrapped with the merged
 * observer again.
 */
package unnamed

internal class NestedSnapshot(
    @JvmField
    val parent: SnapshotBase?,
    observer: Function1<Any, Unit>?,
    propagateCancel: Boolean
) : SnapshotBase(0, IdSet.EMPTY) {

    @JvmField
    val propagateCancel: Boolean

    override val id: Int
        get() = this.currentDelegate.id

    override val invalidIds: IdSet
        get() = this.currentDelegate.invalidIds

    override val writeObserver: Function1<Any, Unit>?

    override val invalid: Boolean
        get() = this.currentDelegate.invalid

    override val readObserver: Function1<Any, Unit>?
        get() = null

    // The parent snapshot, or the current global one when there is no parent
    val currentDelegate: SnapshotBase
        get() = if (this.parent != null) this.parent else SnapshotGlobals.current.get()

    init {
        this.propagateCancel = propagateCancel
        // Without a parent, the global observer is captured once here, even though the delegate
        // itself is looked up afresh later.
        val parentObserver = parent?.writeObserver ?: SnapshotGlobals.current.get().observer
        this.writeObserver = SnapshotGlobals.mergeObservers(observer, parentObserver, false)
        SystemDnsResolver.currentThreadId()
    }

    override fun notifyInitialized() {
        this.currentDelegate.notifyInitialized()
    }

    override fun reportReadOn(state: TrackedState) {
        this.currentDelegate.reportReadOn(state)
    }

    override fun dispose() {
        // Only this wrapper is marked disposed; the parent is disposed too just when
        // propagateCancel is set.
        this.disposed = true
        if (this.propagateCancel) {
            parent?.dispose()
        }
    }

    override fun activateNested() {
        SnapshotErrors.unsupported()
    }

    override fun deactivateNested() {
        SnapshotErrors.unsupported()
    }

    override fun takeNested(observer: Function1<Any, Unit>?): SnapshotBase {
        val merged = SnapshotGlobals.mergeObservers(observer, this.writeObserver, true)
        return SnapshotGlobals.wrapWithObserver(this.currentDelegate.takeNested(null), merged, true)
    }
}
