/*
 * Function object that removes leading and trailing whitespace from a string.
 */
package unnamed

object TrimFunction : (String) -> String {
    override fun invoke(it: String): String {
        val trimmed = (it as CharSequence).trim()
        return trimmed.toString()
    }
}
