/*
 * Holds a Cache(0) created on first access to lazyFactory.value, using lazy's default synchronized
 * mode.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object Holder {
    private object FactoryLambda : Lambda(0), Function0<Cache> {
        override fun invoke(): Cache {
            return Cache(0)
        }
    }

    val lazyFactory = lazy(FactoryLambda)
}
