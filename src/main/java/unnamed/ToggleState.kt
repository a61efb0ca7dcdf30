/*
 * Serializable pair of mutable flags, both false by default.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ToggleState {
    @JvmField
    var enabled = false
    @JvmField
    var visible = false
}
