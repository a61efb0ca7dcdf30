package unnamed

import java.util.ServiceConfigurationError

object PluginRegistry2 {

    // Collected once; a failure while listing the services is reported as a ServiceConfigurationError.
    @JvmField
    val services: Collection<PluginService>

    init {
        val iterator: Iterator<PluginService> = try {
            // The list holds a single built-in service, and any failure here surfaces as
            // ServiceConfigurationError.
            arrayOf<PluginService>(DefaultPluginService()).asList().iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
        // The iterator is drained into a list so services can be read more than once.
        services = iterator.asSequence().toList()
    }
}
