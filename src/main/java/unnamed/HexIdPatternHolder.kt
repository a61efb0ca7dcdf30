/*
 * Holds a precompiled, end-anchored pattern matching exactly 35 upper-case hexadecimal characters.
 */
package unnamed

import java.util.regex.Pattern

internal class HexIdPatternHolder : IdFormat {
    private companion object {
        // 35 upper-case hexadecimal characters
        private val PATTERN: Pattern = Pattern.compile("^[A-F0-9]{35}$")
    }
}
