package unnamed

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager

/** The device's storage volumes as (description, root path); the path is null when unmounted. */
object StorageVolumes {
    fun getPaths(context: Context): List<Pair<String, String?>> {
        val manager = context.getSystemService(StorageManager::class.java)
        val volumes = manager?.storageVolumes.orEmpty()
        if (volumes.isEmpty()) {
            return listOf(Pair("external", Environment.getExternalStorageDirectory()?.path))
        }
        return volumes.map { Pair(it.getDescription(context) ?: "", it.directory?.path) }
    }
}
