/*
 * Holds one AttributeKey whose stored value is itself an Attributes map.
 */
package unnamed

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

object ApplicationPluginRegistries {
    val registry = AttributeKey<Attributes>("ApplicationPluginRegistry")
}
