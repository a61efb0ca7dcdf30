/*
 * Supplies a size, with a default that packs 48f by 48f.
 */
package unnamed

interface DefaultSizeProvider {

    val size: Long

    fun getDefaultSize(): Long {
        return PackedSize.pack(48f, 48f)
    }
}
