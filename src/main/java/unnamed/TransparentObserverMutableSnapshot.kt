/*
 * Builds a snapshot whose identity and bookkeeping live in another snapshot: id, invalid,
 * modified, writeCount, pending changes, recorded modifications and apply are all forwarded to
 * delegate. Setting id, invalid or modified calls unsupported(). Its own observers are fixed at
 * construction by merging the given ones with the parent's, or with the global snapshot's when the
 * parent has none. Nested snapshots taken from it merge in these observers too, so observers stack
 * along a chain of transparent snapshots.
 */
package unnamed

/**
 * A mutable snapshot that forwards its state and operations to the parent snapshot, or to the
 * global snapshot when there is no parent, while merging the given read and write observers with
 * the observers of that snapshot.
 */
internal class TransparentObserverMutableSnapshot constructor(
    /** The snapshot this one forwards to; the global snapshot is used when null. */
    val parent: MutableSnapshot?,
    /** Read observer merged with the parent's read observer. */
    readObserver: ((Any) -> Unit)?,
    /** Write observer merged with the parent's write observer. */
    writeObserver: ((Any) -> Unit)?,
    val isRoot: Boolean,
    val propagateDispose: Boolean,
) : MutableSnapshot(
        0,
        SnapshotIdSet.EMPTY,
        run {
            /**
             * Falls back to the global snapshot's read observer when there is no parent or the
             * parent has none; the write observer below follows the same rule.
             */
            var parentObserver: ((Any) -> Unit)?
            if (parent == null) {
                parentObserver = currentGlobalSnapshot.get().readObserver
            } else {
                parentObserver = parent.readObserver
                if (parentObserver == null) {
                    parentObserver = currentGlobalSnapshot.get().readObserver
                }
            }
            mergedReadObserver(
                readObserver,
                parentObserver,
                isRoot,
            )
        },
        run {
            if (parent == null) {
                val parentObserver = currentGlobalSnapshot.get().writeObserver
                mergedWriteObserver(writeObserver, parentObserver)
            } else {
                var parentObserver = parent.writeObserver
                if (parentObserver == null) {
                    parentObserver = currentGlobalSnapshot.get().writeObserver
                }
                mergedWriteObserver(writeObserver, parentObserver)
            }
        },
    ) {
    /** Id of the thread that created this snapshot. */
    val createdAt: Long = currentThreadId()

    // Evaluated on every access, so without a parent it follows whichever global snapshot is
    // current, not the one present at construction.
    val delegate: MutableSnapshot
        get() = parent ?: currentGlobalSnapshot.get()

    // Starts as the merged read observer passed to the superclass. readObserver returns this
    // field, so replacing it changes what readObserver reports and what nested snapshots merge
    // with.
    var applyObserver: ((Any) -> Unit)? = super.readObserver

    var unapplyObserver: ((Any) -> Unit)? = super.writeObserver

    override val readObserver: ((Any) -> Unit)?
        get() = applyObserver

    override val writeObserver: ((Any) -> Unit)?
        get() = unapplyObserver

    override var id: Int
        get() = delegate.id
        set(_) {
            unsupported()
        }

    override var invalid: SnapshotIdSet
        get() = delegate.invalid
        set(_) {
            unsupported()
        }

    override var writeCount: Int
        get() = delegate.writeCount
        set(value) {
            delegate.writeCount = value
        }

    override var modified: MutableScatterSet<StateObject>?
        get() = delegate.modified
        set(_) {
            unsupported()
        }

    // Marks only this wrapper as disposed. The parent is disposed too only when propagateDispose
    // is set, and the global snapshot never is.
    override fun dispose() {
        disposed = true
        if (propagateDispose) {
            parent?.dispose()
        }
    }

    override fun hasPendingChanges(): Boolean = delegate.hasPendingChanges()

    override fun nestedActivated() {
        unsupported()
    }

    override fun nestedDeactivated() {
        unsupported()
    }

    override fun notifyObjectsInitialized() {
        delegate.notifyObjectsInitialized()
    }

    override fun recordModified(state: StateObject) {
        delegate.recordModified(state)
    }

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot {
        val mergedRead = mergedReadObserver(readObserver, applyObserver, true)
        // When not root, the delegate's nested snapshot is taken without a read observer and the
        // merged observer is attached by the wrapping call. When root, the merged observer is
        // passed straight to the delegate.
        if (!isRoot) {
            return createTransparentSnapshotWithNoParentReadObserver(delegate.takeNestedSnapshot(null), mergedRead, true)
        }
        return delegate.takeNestedSnapshot(mergedRead)
    }

    override fun takeNestedMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?,
    ): MutableSnapshot {
        val mergedRead = mergedReadObserver(readObserver, applyObserver, true)
        val mergedWrite = mergedWriteObserver(writeObserver, unapplyObserver)
        if (!isRoot) {
            val nested = delegate.takeNestedMutableSnapshot(null, mergedWrite)
            // The wrapper is created non-root with propagateDispose true, so disposing it also
            // disposes the nested snapshot.
            return TransparentObserverMutableSnapshot(nested, mergedRead, mergedWrite, false, true)
        }
        return delegate.takeNestedMutableSnapshot(mergedRead, mergedWrite)
    }

    override fun apply(): SnapshotApplyResult = delegate.apply()
}
