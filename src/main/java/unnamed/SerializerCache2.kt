/*
 * Caches serializers by class and then by list of type arguments. Each serializer is built once
 * through the factory, and its success or failure is stored as a Result.
 */
package unnamed

import java.lang.ref.SoftReference
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

class SerializerCache2<T>(
    val serializerFactory: Function2<KClass<Any>, List<KType>, KSerializer<T>>,
) : ResponseConverter<T> {

    val cache = ClassSoftCache<ParametrizedEntry<T>>()

    override fun convert(kc: KClass<Any>, list: ArrayList<KType>): Result<KSerializer<T>?> {
        val holder = cache.get(kc.java)
        // the per-class entry sits behind a soft reference and is recreated once collected
        val entry = holder.reference.get() ?: synchronized(holder) {
            holder.reference.get() ?: ParametrizedEntry<T>().also {
                holder.reference = SoftReference(it)
            }
        }
        val keys = list.map { TypeKey(it) }
        return entry.serializers.getOrPut(keys) {
            runCatching { serializerFactory(kc, list) }
        }
    }
}
