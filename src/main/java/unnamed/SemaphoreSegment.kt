package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * [SemaphoreSegment] holds one segment of a semaphore's cells; cleared slots
 * are marked in [cells].
 */
class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    Segment<SemaphoreSegment>(id, prev, pointers) {
    /**
     * Every segment has exactly SEGMENT_SIZE cells, matching segmentSize.
     */
    val cells = AtomicReferenceArray<Any?>(SemaphoreConfig.SEGMENT_SIZE)

    override val segmentSize: Int
        get() = SemaphoreConfig.SEGMENT_SIZE

    /**
     * The cell holds CLEARED before onSlotCleaned runs.
     */
    override fun clearSlot(index: Int, context: SegmentContext) {
        cells.set(index, SemaphoreConfig.CLEARED)
        onSlotCleaned()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
