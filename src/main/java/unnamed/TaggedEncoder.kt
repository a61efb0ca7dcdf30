/*
 * Turns kotlinx.serialization encode calls into keyed put calls, each writing one value under a
 * string tag taken from an element name. Element calls pass their tag straight to a put method.
 * The plain encodeX calls take the tag that encodeSerializableElement or
 * encodeNullableSerializableElement pushed onto the tags stack just before handing the value to
 * its serializer. Subclasses supply element names, the put methods and endEncoding. endStructure
 * pops a leftover tag and then calls endEncoding.
 */
package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

abstract class TaggedEncoder : Encoder, CompositeEncoder {
    /**
     * Stack of pending tags, newest last. A tag is pushed before a nested serializer runs and is
     * popped by the primitive encode call that serializer makes.
     */
    val tags = ArrayList<String>()

    /**
     * The tag is the element name alone, not combined with the enclosing tag; the top-of-stack
     * lookup leaves it unchanged.
     */
    fun getTag(
        descriptor: SerialDescriptor,
        index: Int
    ): String = this.getElementName(
        descriptor,
        index
    ).also {
        this.tags.lastOrNull()
    }

    /**
     * Removes and returns the newest tag. An empty stack means a primitive was encoded with no
     * element pushed, and raises SerializationException.
     */
    fun popTag(): Any {
        if (this.tags.isEmpty()) {
            throw SerializationException(
                "No tag in stack for requested element"
            )
        }
        val stack = this.tags
        return stack.removeAt(
            stack.lastIndex
        )
    }

    /**
     * Called by endStructure when a structure finishes, after any leftover tag has been popped.
     */
    abstract fun endEncoding(
        descriptor: SerialDescriptor
    )

    /**
     * Supplies the tag for element index of descriptor; every element write and every pushed tag
     * comes from it.
     */
    abstract fun getElementName(
        descriptor: SerialDescriptor,
        index: Int
    ): String

    /**
     * Each put method receives the tag as key and writes one value of its type under it.
     */
    abstract fun putBoolean(
        key: Any?,
        value: Boolean
    )

    abstract fun putByte(
        key: Any?,
        value: Byte
    )

    abstract fun putChar(
        key: Any?,
        value: Char
    )

    abstract fun putDouble(
        key: Any?,
        value: Double
    )

    /**
     * Receives the enum descriptor and the constant's index rather than a name; turning that into
     * output is up to the subclass.
     */
    abstract fun putEnum(
        key: Any?,
        descriptor: SerialDescriptor,
        index: Int
    )

    abstract fun putFloat(
        key: Any?,
        value: Float
    )

    /**
     * Returns the encoder that writes an inline value under the given tag, given the inline type's
     * descriptor.
     */
    abstract fun putInline(
        key: Any?,
        descriptor: SerialDescriptor
    ): Encoder

    /**
     * Unlike the other put methods, putInt and putLong take the value first and the key second.
     */
    abstract fun putInt(
        value: Int,
        key: Any?
    )

    abstract fun putLong(
        value: Long,
        key: Any?
    )

    abstract fun putShort(
        key: Any?,
        value: Short
    )

    abstract fun putString(
        key: Any?,
        value: String
    )

    /**
     * Plain encode calls consume the tag pushed for the current element, so with an empty stack,
     * as for a top-level primitive, they throw.
     */
    public final override fun encodeBoolean(
        value: Boolean
    ) {
        this.putBoolean(
            this.popTag(),
            value
        )
    }

    /**
     * Element variants compute the tag from descriptor and index and never touch the stack.
     */
    public final override fun encodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Boolean
    ) {
        this.putBoolean(
            this.getTag(
                descriptor,
                index
            ),
            value
        )
    }

    public final override fun encodeByte(
        value: Byte
    ) {
        this.putByte(
            this.popTag(),
            value
        )
    }

    public final override fun encodeByteElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Byte
    ) {
        this.putByte(
            this.getTag(
                descriptor,
                index
            ),
            value
        )
    }

    public final override fun encodeChar(
        value: Char
    ) {
        this.putChar(
            this.popTag(),
            value
        )
    }

    public final override fun encodeCharElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Char
    ) {
        this.putChar(
            this.getTag(
                descriptor,
                index
            ),
            value
        )
    }

    public final override fun encodeDouble(
        value: Double
    ) {
        this.putDouble(
            this.popTag(),
            value
        )
    }

    public final override fun encodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Double
    ) {
        this.putDouble(
            this.getTag(
                descriptor,
                index
            ),
            value
        )
    }

    public final override fun encodeEnum(
        enumDescriptor: SerialDescriptor,
        index: Int
    ) {
        this.putEnum(
            this.popTag(),
            enumDescriptor,
            index
        )
    }

    public final override fun encodeFloat(
        value: Float
    ) {
        this.putFloat(
            this.popTag(),
            value
        )
    }

    public final override fun encodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Float
    ) {
        this.putFloat(
            this.getTag(
                descriptor,
                index
            ),
            value
        )
    }

    /**
     * Passes the element's own descriptor, so putInline sees the inline type rather than the
     * containing structure.
     */
    public final override fun encodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Encoder =
        this.putInline(
            this.getTag(
                descriptor,
                index
            ),
            descriptor.getElementDescriptor(
                index
            )
        )

    /**
     * The arguments are swapped to match putInt's value-first order.
     */
    public final override fun encodeInt(
        value: Int
    ) {
        this.putInt(
            value,
            this.popTag()
        )
    }

    public final override fun encodeIntElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Int
    ) {
        this.putInt(
            value,
            this.getTag(
                descriptor,
                index
            )
        )
    }

    public final override fun encodeLong(
        value: Long
    ) {
        // Same swap as encodeInt, for putLong's value-first order.
        this.putLong(
            value,
            this.popTag()
        )
    }

    public final override fun encodeLongElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Long
    ) {
        this.putLong(
            value,
            this.getTag(
                descriptor,
                index
            )
        )
    }

    public final override fun encodeShort(
        value: Short
    ) {
        this.putShort(
            this.popTag(),
            value
        )
    }

    public final override fun encodeShortElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Short
    ) {
        this.putShort(
            this.getTag(
                descriptor,
                index
            ),
            value
        )
    }

    public final override fun encodeString(
        value: String
    ) {
        this.putString(
            this.popTag(),
            value
        )
    }

    public final override fun encodeStringElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: String
    ) {
        this.putString(
            this.getTag(
                descriptor,
                index
            ),
            value
        )
    }

    /**
     * Pushes the element tag before encoding, so the serializer's primitive call pops it. For a
     * String field named id, id is pushed, and encodeString then pops id and calls putString(id,
     * value).
     */
    public override fun <T : Any>
    encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        this.tags.add(
            this.getTag(
                descriptor,
                index
            )
        )
        // A nullable serializer handles null itself. Otherwise a null value goes to encodeNull,
        // and a non-null one goes to the serializer as is.
        if (serializer.descriptor.isNullable) {
            @Suppress("UNCHECKED_CAST")
            this.encodeSerializableValue(
                serializer as SerializationStrategy<T?>,
                value
            )
        } else if (value == null) {
            // The pushed tag stays on the stack unless encodeNull consumes it.
            this.encodeNull()
        } else {
            this.encodeSerializableValue(
                serializer,
                value
            )
        }
        return
    }

    /**
     * Same push-then-encode path as the nullable variant, with no null check.
     */
    public final override fun <T>
    encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        this.tags.add(
            this.getTag(
                descriptor,
                index
            )
        )
        this.encodeSerializableValue(
            serializer,
            value
        )
        return
    }

    /**
     * Element writes inside a nested structure use getTag and do not consume the tag pushed for
     * that structure, so it is popped here. An empty stack, as at top level, skips the pop.
     */
    public final override fun endStructure(
        descriptor: SerialDescriptor
    ) {
        if (this.tags.isNotEmpty()) {
            this.popTag()
        }
        this.endEncoding(
            descriptor
        )
    }
}
