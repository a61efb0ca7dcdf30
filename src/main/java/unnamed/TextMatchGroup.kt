/*
 * Pairs a matched string with its index range; toString prints the MatchGroup form.
 */
package unnamed

data class TextMatchGroup(
    val value: String,
    val range: IntRange
) {
    override fun toString(): String = "MatchGroup(value=$value, range=$range)"
}
