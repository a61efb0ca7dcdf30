/*
 * Picks ripple colors from a composition-local color and a boolean read from AdGate.
 */
package unnamed

import androidx.compose.runtime.Composable

object ThemeColorProvider : RippleColorProvider {
    @Composable
    override fun getSize(): ColorScheme {
        val backgroundColor = callFactory.current
        val isNightMode = AdGate.current.isBankResolved
        return if (isNightMode) {
            // When the flag is set, a light color (luminance above 0.5) gets HighContrast and
            // anything else LowContrast; when it is unset, Default is used.
            if (backgroundColor.luminance() > 0.5) ColorSchemes.HighContrast else ColorSchemes.LowContrast
        } else {
            ColorSchemes.Default
        }
    }

    @Composable
    override fun open(): ColorValue {
        val backgroundColor = callFactory.current
        val isNightMode = AdGate.current.isBankResolved
        val luminance = backgroundColor.luminance()
        // Contrast replaces the color only when the flag is unset and luminance is below 0.5, e.g.
        // 0.2; a luminance of exactly 0.5 keeps the color.
        return if (!isNightMode && luminance < 0.5) {
            ColorValue.Contrast
        } else {
            backgroundColor
        }
    }
}
