package unnamed

internal object SegmentLookup {
    @JvmField
    var instance: SegmentLookup? = null
    @JvmField
    val closedMarker: Symbol = Symbol("CLOSED")

    /**
     * Walks forward from [start] to the first live segment whose id is at least [id],
     * creating missing segments on the way; returns [closedMarker] if the list is closed.
     */
    @JvmStatic
    fun findSegment(
        start: Segment,
        id: Long,
        createNewSegment: Function2<Long, Segment, Segment>,
    ): Any {
        var segment = start
        while (true) {
            // Removed segments are skipped even when their id is high enough.
            if (segment.id < id || segment.isRemoved()) {
                val next = segment.nextOrClosed()
                if (next === closedMarker) {
                    return closedMarker
                }
                var nextSegment = next as Segment?
                if (nextSegment == null) {
                    nextSegment = createNewSegment.invoke(segment.id + 1, segment)
                    // Another caller linked a successor first. Loop again on the same segment to
                    // follow that one instead.
                    if (!segment.trySetNext(nextSegment)) {
                        continue
                    }
                    // This segment may have been marked removed while the new successor was being
                    // linked, so it is checked again here.
                    if (segment.isRemoved()) {
                        segment.remove()
                    }
                }
                segment = nextSegment
            } else {
                return segment
            }
        }
    }
}
