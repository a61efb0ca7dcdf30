/*
 * Writes values as text into a TextBuffer: numbers go through writeNumber, strings through write,
 * and chars are appended to the buffer directly.
 */
package unnamed

open class PacketWriter(val buffer: TextBuffer) {
    var enabled: Boolean = true

    open fun enable() { enabled = true }
    open fun disable() { enabled = false }
    open fun pause() { enabled = false }

    open fun writeByte(value: Byte) { buffer.writeNumber(value.toInt()) }

    /**
     * Capacity for one more char is ensured before storing at length and then incrementing it.
     */
    fun writeChar(value: Char) {
        buffer.ensureCapacity(buffer.length, 1)
        buffer.chars[buffer.length++] = value
    }

    open fun writeInt(value: Int) { buffer.writeNumber(value) }

    open fun writeLong(value: Long) { buffer.writeNumber(value) }

    open fun writeShort(value: Short) { buffer.writeNumber(value.toInt()) }

    open fun writeString(value: String) { buffer.write(value) }

    open fun flush() {}

    open fun close() {}
}
