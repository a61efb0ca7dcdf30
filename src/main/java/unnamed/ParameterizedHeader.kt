/*
 * Holds a header value with parameters and renders it as value followed by "; name=val" pairs.
 * Parameter lookup ignores case and returns the first match. On rendering, a parameter value is
 * written as it is if it is already fully quoted, or if it contains none of
 * HeaderTokenSet.tokenChars. Any other value is wrapped in quotes, with backslash escapes.
 */
package unnamed

public abstract class ParameterizedHeader(
    public val value: String,
    public val parameters: List<HeaderParameter>,
) {
    public fun getParameter(name: String): String? {
        for (parameter in parameters) {
            if (parameter.name.equals(name, ignoreCase = true)) return parameter.value
        }
        return null
    }

    public override fun toString(): String {
        if (parameters.isEmpty()) return value
        // Adds 3 per parameter for "; " and "=". For example, value "a" with x=1 gives 1+1+1+3=6,
        // which is the length of "a; x=1".
        val capacity = value.length + parameters.sumOf { it.name.length + it.value.length + 3 }
        return buildString(capacity) {
            append(value)
            for (parameter in parameters) {
                append("; ")
                append(parameter.name)
                append("=")

                val value = parameter.value
                // A value already wrapped in quotes is kept unless it holds an unescaped inner quote
                var isQuoted = false
                if (value.length >= 2 && value.first() == '"' && value.last() == '"') {
                    isQuoted = true
                    var startIndex = 1
                    do {
                        val index = value.indexOf('"', startIndex)
                        // Reaching the closing quote means every inner quote was escaped, so the
                        // value stays as it is.
                        if (index == value.lastIndex) break
                        var slashes = 0
                        var slashIndex = index - 1
                        // Stops at the opening quote at index 0 at the latest, so this never runs
                        // below the string start.
                        while (value[slashIndex] == '\\') {
                            slashes++
                            slashIndex--
                        }
                        // An even count, such as zero or two backslashes, leaves this quote
                        // unescaped, so the whole value is requoted.
                        if (slashes % 2 == 0) {
                            isQuoted = false
                            break
                        }
                        startIndex = index + 1
                    } while (startIndex < value.length)
                }
                val headerTokenCharacters = HeaderTokenSet.tokenChars
                // An empty value always falls through and is written as two quotes.
                if (value.isNotEmpty() && (isQuoted || value.none { it in headerTokenCharacters })) {
                    append(value)
                    continue
                }

                append("\"")
                for (character in value) {
                    when (character) {
                        '\\' -> append("\\\\")
                        '\"' -> append("\\\"")
                        '\r' -> append("\\r")
                        '\n' -> append("\\n")
                        '\t' -> append("\\t")
                        else -> append(character)
                    }
                }
                append("\"")
            }
        }
    }
}
