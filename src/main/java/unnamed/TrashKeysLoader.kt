/*
 * Collects each trash item's path string into a set, dropping duplicate paths.
 */
package unnamed

import android.content.Context

internal fun loadTrashKeys(context: Context): HashSet<String> {
    val r = HashSet<String>()
    TrashDeleter.forEachTrashItem(context) { r.add(it.trashPathData.asString()) }
    return r
}
