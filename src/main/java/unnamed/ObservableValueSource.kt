/*
 * Base for sources that cache a value and push changes to listeners; subclasses supply start, stop
 * and fetchValue.
 */
package unnamed

import android.content.Context

internal abstract class ObservableValueSource<T>(
    context: Context,
    val executor: TaskExecutor,
) {
    val appContext: Context = context.applicationContext
    val lock = Any()
    val listeners = linkedSetOf<ValueCallback2<T>>()
    var cachedValue: T? = null

    abstract fun start()
    abstract fun stop()
    abstract fun fetchValue(): T

    fun updateValue(rawValue: T) {
        synchronized(lock) {
            val current = cachedValue
            // Equal values are skipped only once something is cached, so the first value always
            // notifies.
            if (current != null && current == rawValue) return
            cachedValue = rawValue

            val snapshot = listeners.toList()
            executor.mainExecutor.execute { snapshot.forEach { listener -> listener(rawValue) } }
        }
    }
}
