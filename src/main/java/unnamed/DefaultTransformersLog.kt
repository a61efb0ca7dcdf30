/*
 * Holds one shared Ktor logger named for the client default-transformers plugin.
 */
package unnamed

import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.util.logging.Logger

object DefaultTransformersLog {
    @JvmField
    val logger: Logger = KtorSimpleLogger(
        "io.ktor.client.plugins.defaultTransformers"
    )
}
