/*
 * Builds the Main dispatcher once, when the object is first initialized, from a fixed list that
 * holds a single PlatformDispatcherFactory; if no factory is found, an IllegalStateException is
 * thrown.
 */
package unnamed

import java.util.Arrays
import java.util.ServiceConfigurationError

/**
 * Object helper for loading platform-specific Main dispatcher
 */
object MainDispatcherLoader {

    @JvmField
    val dispatcher: MainDispatcher = run {
        // Touching CoroutineSettings.value makes that object initialize before the dispatcher is
        // built; the value itself is discarded.
        CoroutineSettings.value
        val fastServiceLoader = try {
            System.getProperty("kotlinx.coroutines.fast.service.loader")
        } catch (e: SecurityException) {
            null
        }
        if (fastServiceLoader != null) {
            fastServiceLoader.toBoolean()
        }
        val factories = try {
            Arrays.asList<DispatcherFactory>(PlatformDispatcherFactory()).iterator()
        } catch (e: Throwable) {
            // Any failure while building the factory list is rethrown as a
            // ServiceConfigurationError that keeps the original cause.
            throw ServiceConfigurationError(e.message, e)
        }
        val result = factories.asSequence().toList()
        val iterator = result.iterator()
        // Takes the first factory and steps past any later ones without using them, so with the
        // one listed factory that factory always wins.
        val found = if (!iterator.hasNext()) {
            null
        } else {
            val single = iterator.next()
            if (iterator.hasNext()) {
                do {
                    iterator.next()
                } while (iterator.hasNext())
            }
            single
        }
        found?.let { factory ->
            factory.create()
        } ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
