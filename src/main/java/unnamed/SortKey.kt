/*
 * Combines SortKeyBase with ordering against other SortKey values.
 */
package unnamed

internal interface SortKey : SortKeyBase, Comparable<SortKey>
