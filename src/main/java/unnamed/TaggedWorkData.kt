/*
 * Pairs a work data object with a string tag in one immutable holder.
 */
package unnamed

class TaggedWorkData(
    @JvmField val data: androidx.work.b,
    @JvmField val tag: String
)
