/*
 * Implements kotlinx.serialization's Decoder, CompositeDecoder, Encoder and CompositeEncoder in
 * one object whose defaults reject what a subclass does not supply. Untyped decodes and all
 * primitive encodes throw SerializationException, while byte, short, int and long decodes stay
 * abstract. Element decodes forward straight to the plain decode; element encodes first call the
 * beginElement hook with descriptor and index, then the plain encode. beginStructure returns the
 * same object, so nested structures share one state. The class also declares abstract operations
 * for metadata, requests, writing and certificate chains that concrete subclasses implement.
 */
package unnamed

import android.graphics.Typeface
import android.net.Uri
import android.view.InputEvent
import androidx.media3.common.Metadata
import java.io.IOException
import java.nio.ByteBuffer
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class AbstractSerialCodec : Decoder, CompositeDecoder, Encoder, CompositeEncoder {
  /** Variant tag of the concrete subclass; variant 16 describes itself through [wrappedValue]. */
  @JvmField
  val variant: Int

  // The boolean form always selects variant 11.
  constructor(@Suppress("UNUSED_PARAMETER") flag: Boolean) {
    variant = 11
  }

  /**
   * Stores the tag that toString checks; 16 is the only value this class treats specially.
   */
  constructor(variant: Int) {
    this.variant = variant
  }

  override fun decodeBoolean(): Boolean = throwUntypedUnsupported()
  abstract override fun decodeByte(): Byte
  override fun decodeChar(): Char = throwUntypedUnsupported()
  override fun decodeDouble(): Double = throwUntypedUnsupported()
  override fun decodeFloat(): Float = throwUntypedUnsupported()
  /**
   * Int, long, short and byte have no default, so every concrete subclass must read these four
   * kinds itself.
   */
  abstract override fun decodeInt(): Int
  abstract override fun decodeLong(): Long
  abstract override fun decodeShort(): Short
  override fun decodeString(): String = throwUntypedUnsupported()
  /**
   * Element decodes ignore descriptor and index, so a subclass cannot tell which field it is
   * reading unless it overrides them.
   */
  override fun decodeBooleanElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Boolean = decodeBoolean()

  override fun decodeByteElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Byte = decodeByte()

  override fun decodeCharElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Char = decodeChar()

  override fun decodeDoubleElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Double = decodeDouble()

  override fun decodeFloatElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Float = decodeFloat()

  override fun decodeIntElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Int = decodeInt()

  override fun decodeLongElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Long = decodeLong()

  override fun decodeShortElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Short = decodeShort()

  override fun decodeStringElement(
    descriptor: SerialDescriptor,
    index: Int
  ): String = decodeString()

  /**
   * Always reports that a non-null value follows, unless a subclass overrides it.
   */
  @ExperimentalSerializationApi
  override fun decodeNotNullMark(): Boolean = true

  /**
   * With the default mark of true, even a non-nullable deserializer decodes, so the null branch is
   * reached only when a subclass makes decodeNotNullMark return false.
   */
  @ExperimentalSerializationApi
  override fun <T : Any> decodeNullableSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: DeserializationStrategy<T?>,
    previousValue: T?
  ): T? = if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
    decodeSerializableValue(deserializer)
  } else {
    null
  }


  /**
   * Enum ordinals are not read by default; a subclass must override this to support enum fields.
   */
  override fun decodeEnum(
    enumDescriptor: SerialDescriptor
  ): Int = throwUntypedUnsupported()

  /**
   * Returning Nothing lets it stand in for any return type above; the message names the concrete
   * runtime class.
   */
  open fun throwUntypedUnsupported(): Nothing = throw SerializationException(
    "${this::class} can't retrieve untyped values"
  )

  /**
   * previousValue is dropped, so decoding never merges into an existing object.
   */
  override fun <T> decodeSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: DeserializationStrategy<T>,
    previousValue: T?
  ): T = decodeSerializableValue(deserializer)

  /**
   * Inline value classes are read by this same decoder, so their wrapped value goes through the
   * primitive decodes.
   */
  override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

  override fun decodeInlineElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Decoder = decodeInline(descriptor.getElementDescriptor(index))

  /**
   * No-op hook run before every element encode below; element decodes never call it.
   */
  open fun beginElement(
    descriptor: SerialDescriptor,
    index: Int
  ) {
  }


  /**
   * Every primitive encode funnels into encodeUnsupported, so a subclass overrides either single
   * encodes or that one method.
   */
  override fun encodeBoolean(value: Boolean) {
    encodeUnsupported(value)
  }

  override fun encodeByte(value: Byte) {
    encodeUnsupported(value)
  }

  override fun encodeChar(value: Char) {
    encodeUnsupported(value)
  }

  override fun encodeDouble(value: Double) {
    encodeUnsupported(value)
  }

  override fun encodeFloat(value: Float) {
    encodeUnsupported(value)
  }

  override fun encodeInt(value: Int) {
    encodeUnsupported(value)
  }

  override fun encodeLong(value: Long) {
    encodeUnsupported(value)
  }

  override fun encodeShort(value: Short) {
    encodeUnsupported(value)
  }

  override fun encodeString(value: String) {
    encodeUnsupported(value)
  }

  @ExperimentalSerializationApi
  override fun encodeNull() {
    throw SerializationException("'null' is not supported by default")
  }

  /**
   * The ordinal is passed as the value, so for index 2 the error names class kotlin.Int as the
   * offending type.
   */
  override fun encodeEnum(
    enumDescriptor: SerialDescriptor,
    index: Int
  ) = encodeUnsupported(index)

  override fun encodeBooleanElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: Boolean
  ) {
    // Hook first, then value, so an override of beginElement sees the field before its value is
    // written.
    beginElement(descriptor, index)
    encodeBoolean(value)
  }

  override fun encodeByteElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: Byte
  ) {
    beginElement(descriptor, index)
    encodeByte(value)
  }

  override fun encodeCharElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: Char
  ) {
    beginElement(descriptor, index)
    encodeChar(value)
  }

  override fun encodeDoubleElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: Double
  ) {
    beginElement(descriptor, index)
    encodeDouble(value)
  }

  override fun encodeFloatElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: Float
  ) {
    beginElement(descriptor, index)
    encodeFloat(value)
  }

  override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
    beginElement(descriptor, index)
    encodeInt(value)
  }

  override fun encodeLongElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: Long
  ) {
    beginElement(descriptor, index)
    encodeLong(value)
  }

  override fun encodeShortElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: Short
  ) {
    beginElement(descriptor, index)
    encodeShort(value)
  }

  override fun encodeStringElement(
    descriptor: SerialDescriptor,
    index: Int,
    value: String
  ) {
    beginElement(descriptor, index)
    encodeString(value)
  }

  override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

  override fun encodeInlineElement(
    descriptor: SerialDescriptor,
    index: Int
  ): Encoder {
    // The hook runs once here; the returned encoder is this object, and its later plain encode
    // does not call the hook again.
    beginElement(descriptor, index)
    return encodeInline(descriptor.getElementDescriptor(index))
  }

  override fun <T> encodeSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    serializer: SerializationStrategy<T>,
    value: T
  ) {
    beginElement(descriptor, index)
    encodeSerializableValue(serializer, value)
  }

  @ExperimentalSerializationApi
  override fun <T : Any> encodeNullableSerializableElement(
    descriptor: SerialDescriptor,
    index: Int,
    serializer: SerializationStrategy<T>,
    value: T?
  ) {
    beginElement(descriptor, index)
    // A nullable serializer handles null itself; the unchecked cast only widens the type parameter
    // to T?.
    if (serializer.descriptor.isNullable) {
      @Suppress("UNCHECKED_CAST")
      encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
    } else {
      // A null value with a non-nullable serializer goes to encodeNull, which throws by default.
      if (value == null) encodeNull() else encodeSerializableValue(serializer, value)
    }
  }

  open fun encodeUnsupported(value: Any) {
    throw SerializationException(
      "Non-serializable ${value::class} is not supported by ${this::class} encoder"
    )
  }

  // Serves as the structure decoder and the structure encoder at once.
  override fun beginStructure(descriptor: SerialDescriptor): AbstractSerialCodec = this

  /**
   * Nothing to close, since beginStructure returned this object itself.
   */
  override fun endStructure(descriptor: SerialDescriptor) {
  }

  /**
   * Only variant 16 delegates to wrappedValue(); every other variant uses the inherited string.
   */
  override fun toString(): String = when (variant) {
    16 -> wrappedValue().toString()
    else -> super.toString()
  }

  /** Writes [value] as a named entry of [target]; a null value writes nothing. */
  open fun writeValue(target: ym5, value: Any?) {
    if (value == null) {
      return
    }
    val writer = target.N(entryName())
    var failure: Throwable? = null
    try {
      // M() is reached only when writeBody returns normally.
      writeBody(writer, value)
      writer.M()
    } catch (e: Throwable) {
      failure = e
      // The throwable is kept for the finally block and rethrown unchanged.
      throw e
    } finally {
      // Runs on both paths, with null after success or the caught throwable after failure.
      ms.b(writer, failure)
    }
  }

  open fun decodeMetadata(inputBuffer: lb4): Metadata? {
    // The non-null assertion throws NullPointerException when the buffer holds no data.
    val data = inputBuffer.f!!
    po.d(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
    return decodeFromBuffer(inputBuffer, data)
  }

  open fun decodeLegacyMetadata(inputBuffer: kb4): com.google.android.exoplayer2.metadata.Metadata? {
    val data = inputBuffer.e!!
    // Same buffer condition as decodeMetadata, read from field e and checked through oo.a.
    oo.a(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
    // Buffers carrying this flag produce no metadata.
    if (inputBuffer.b(Int.MIN_VALUE)) {
      return null
    }
    return decodeLegacyFromBuffer(inputBuffer, data)
  }

  /**
   * The abstract members from here on have no default, so each concrete subclass must implement
   * all of them, including the suspend ones.
   */
  abstract suspend fun fetchStatus(): Any?

  abstract fun deserializerFor(name: String?, baseClass: KClass<*>): DeserializationStrategy<*>?

  abstract fun serializerForValue(baseClass: KClass<*>, value: Any): SerializationStrategy<*>?

  abstract suspend fun performRequest(request: zs2): Any?

  abstract fun handleFailure(reason: Int)

  abstract fun handleTypeface(typeface: Typeface, flag: Boolean)

  abstract suspend fun submitRequest(request: q96): Any?

  abstract suspend fun submitUriWithEvent(uri: Uri, event: InputEvent?): Any?

  abstract suspend fun submitUri(uri: Uri): Any?

  @Throws(IOException::class)
  abstract fun write(buffer: ByteArray, offset: Int, length: Int)

  abstract fun accepts(item: c66): Boolean

  abstract fun isReady(): Boolean

  abstract fun writeBody(writer: ln5, value: Any?)

  @Throws(SSLPeerUnverifiedException::class)
  abstract fun cleanChain(chain: List<*>, host: String): List<*>

  abstract fun entryName(): String

  abstract fun decodeFromBuffer(inputBuffer: lb4, data: ByteBuffer): Metadata?

  abstract fun decodeLegacyFromBuffer(
    inputBuffer: kb4,
    data: ByteBuffer
  ): com.google.android.exoplayer2.metadata.Metadata?

  abstract fun wrappedValue(): Any

  abstract fun handle(item: gi3)

  abstract fun serializerFor(type: KClass<*>, typeArguments: List<*>): KSerializer<*>?

  abstract fun isEnabled(): Boolean

  companion object {
    /**
     * Static and null at start, so every instance and Java caller sees the same value.
     */
    @JvmField
    var sharedHandle: di3.a? = null
  }

}
