package unnamed

import java.io.File
import java.util.Locale

/**
 * Byte counts as the screens show them: one decimal and a unit, for example "512 B", "3.4 MB".
 */
class ByteSizeFormatter {
    companion object {
        private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

        @JvmStatic
        fun format(bytes: Long): String {
            if (bytes < 1024) return "${bytes.coerceAtLeast(0)} B"
            var value = bytes.toDouble()
            var unit = 0
            while (value >= 1024 && unit < UNITS.size - 1) {
                value /= 1024
                unit++
            }
            return String.format(Locale.US, "%.1f %s", value, UNITS[unit])
        }

        /** Bytes on disk under [path]: a file's length or the sum over a folder's files. */
        @JvmStatic
        fun pathSize(path: String): Long =
            File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }
}
