/*
 * Defines a static composition local for an optional ModuleValue, which reads null when no
 * provider is set.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ModuleHolder {
    @JvmField
    val lazyModule: ProvidableCompositionLocal<ModuleValue?> = staticCompositionLocalOf { null }
}
