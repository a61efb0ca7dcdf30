/*
 * Sorts trash items newest first, so a timestamp of 200 comes before 100.
 */
package unnamed

import java.util.Comparator

internal class TrashedTimestampComparator : Comparator<TrashItem> {
    override fun compare(o1: TrashItem, o2: TrashItem): Int =
        o2.trashedTimestamp.compareTo(o1.trashedTimestamp)
}
