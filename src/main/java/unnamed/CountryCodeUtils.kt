package unnamed

import java.util.Locale

object CountryCodeUtils {
    @JvmField
    val allowedKeys: Set<String> = Arrays2.setOf(
        "first_touch_time_ms",
        "app_first_seen_version",
        "installer_package",
        "lang",
        "timezone_offset_minutes",
    )

    /** Returns the trimmed, upper-cased two-letter code, or null for invalid or placeholder ("XX", "ZZ") codes. */
    @JvmStatic
    fun normalizeCountryCode(s: String): String? {
        val code = StringUtils2.trim(s).toString().uppercase(Locale.US)
        // Locale.US keeps upper-casing the same on every device. Only ASCII A-Z passes, so "u s"
        // or "D1" gives null.
        return code.takeIf { it.length == 2 && it != "XX" && it != "ZZ" && it.all { c -> c in 'A'..'Z' } }
    }
}
