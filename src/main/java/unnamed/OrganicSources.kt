/*
 * A fixed set of three source labels: organic, unknown and unattributed.
 */
package unnamed

val ORGANIC_SOURCES = setOf("organic", "unknown", "unattributed")
