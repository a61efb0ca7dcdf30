/*
 * Holds the byte range from position to limit of a data array, as one node in a circular doubly
 * linked list of segments. Segments built by the no-argument constructor own a fresh 8192-byte
 * array. Segments returned by share() point at the same array, and both sides are marked shared.
 * appendTo moves bytes out of this segment's readable range into another owning segment. When that
 * target's tail lacks room, appendTo first compacts the target.
 */
package unnamed

class BufferSegment private constructor(
    @kotlin.jvm.JvmField val data: ByteArray,
    @kotlin.jvm.JvmField var position: Int,
    @kotlin.jvm.JvmField var limit: Int,
    @kotlin.jvm.JvmField var shared: Boolean,
    @kotlin.jvm.JvmField val owner: Boolean
) {
    /**
     * These links form a circular list, so a segment alone in its list points to itself; unlink
     * depends on that.
     */
    @kotlin.jvm.JvmField var next: BufferSegment? = null
    @kotlin.jvm.JvmField var prev: BufferSegment? = null

    /**
     * Creates an empty segment that owns a new buffer of 8192 bytes.
     */
    constructor() : this(ByteArray(8192), 0, 0, false, owner = true)

    /**
     * Segments built this way never own their array, so appendTo refuses to write into them.
     */
    constructor(data: ByteArray, position: Int, limit: Int, shared: Boolean) :
        this(data, position, limit, shared, owner = false)

    /**
     * Returns the following segment, or null when this was the only node. Its neighbours are
     * relinked around it and its own links are cleared. Both links must already be set.
     */
    fun unlink(): BufferSegment? {
        val result = if (next === this) null else next
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Links the given segment directly after this one; this segment must already be in a list,
     * because next is dereferenced.
     */
    fun insertBefore(segment: BufferSegment) {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
    }

    /**
     * Marks this segment shared and returns a non-owning segment over the same array and range.
     */
    fun share(): BufferSegment {
        shared = true
        return BufferSegment(data, position, limit, shared = true)
    }

    fun appendTo(segment: BufferSegment, byteCount: Int) {
        val s = segment.data
        if (!segment.owner) {
            CoroutineError.fail("only owner can write")
            return
        }
        // When the bytes do not fit after the target's limit, a shared target cannot be compacted.
        // An unshared target is shifted to offset 0, but only if its unread bytes plus byteCount
        // fit in 8192. Example: position 3000, limit 8000 and byteCount 1000 give 9000, which
        // exceeds 8192. The unread part is then 5000 + 1000 = 6000, which fits, so 5000 bytes move
        // to offset 0 and the limit becomes 5000.
        if (segment.limit + byteCount > 8192) {
            if (segment.shared) {
                Failures.illegalArgument()
                return
            } else {
                if (segment.limit + byteCount - segment.position > 8192) {
                    Failures.illegalArgument()
                    return
                }
                ArrayCopy.copy(0, segment.position, segment.limit, s, s)
                segment.limit -= segment.position
                segment.position = 0
            }
        }

        // Copies byteCount bytes, starting at this segment's position, to the target's limit, and
        // then advances both cursors by byteCount.
        ArrayCopy.copy(
            segment.limit,
            position,
            position + byteCount,
            data,
            s
        )

        segment.limit += byteCount
        position += byteCount
    }
}
