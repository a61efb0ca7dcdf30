/*
 * Encodes integer primitives as unsigned decimal strings and stores each one under key in the
 * owning ElementTreeEncoder; module() returns the owner's serial module.
 */
package unnamed

class UnsignedStringEncoder(
    val owner: ElementTreeEncoder,
    val key: String
) : AbstractSerialCodec(1) {

    val fallback: AbstractSerialCodec = owner.format.serialModule

    fun writeString(value: String) {
        val jsonElement = LiteralElement(value, false, null)
        owner.putElement(key, jsonElement)
    }

    override fun encodeInt(value: Int) {
        writeString(value.toUInt().toString())
    }

    override fun encodeLong(value: Long) {
        writeString(value.toULong().toString())
    }

    override fun encodeByte(value: Byte) {
        // Masking reads the bits as unsigned, so byte -1 is written as "255" and short -1 as
        // "65535".
        writeString((value.toInt() and 0xFF).toString())
    }

    override fun encodeShort(value: Short) {
        writeString((value.toInt() and 0xFFFF).toString())
    }

    override fun module(): AbstractSerialCodec = fallback
}
