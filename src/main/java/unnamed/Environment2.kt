/*
 * Pairs a context with attribution settings, and its static helper normalizes raw strings to a
 * bounded length.
 */
package unnamed

import android.content.Context

class Environment2(val context: Context, val settings: AttributionConfig) {
	companion object {
		@JvmStatic
		fun formatValue(limit: Int, raw: String?): String {
			val normalized = raw?.trim()
			// Null, empty after trimming, or a lone "-" all end up as an empty string; for
			// example, " - " trims to "-" and yields "".
			val value = normalized.takeUnless { it.isNullOrEmpty() || it == "-" }
			return value?.let { truncate(limit, it) } ?: ""
		}
	}
}
