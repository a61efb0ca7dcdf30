/*
 * Declares a read-only string value with an attached list of tags.
 */
package unnamed

interface Tagged {
    val value: String
    val tags: List<String>
}
