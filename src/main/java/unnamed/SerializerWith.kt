package unnamed

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/**
 * Specifies the serializer ([with]) to use for the annotated type.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
public annotation class SerializerWith(val with: KClass<out KSerializer<*>> = KSerializer::class)
