package unnamed

import android.content.ContentResolver
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope

/**
 * One video of the duplicate search: its path, MediaStore size and duration text.
 */
class VideoItem(val path: String, val size: Long, val duration: String) {
    var isDuplicate = false
    var isSelected = false
}

/**
 * A set of videos with the same checksum: the one kept and its copies.
 */
class DuplicateGroup(val kind: Int) {
    var original: VideoItem? = null
    var duplicates: ArrayList<VideoItem> = ArrayList()
}

class VideoScanState {
    var videos: MutableList<VideoItem> = ArrayList()
    var duplicateGroups: MutableList<DuplicateGroup> = ArrayList()
}

/**
 * The videos collected by a scan and the duplicate groups found among them.
 */
class VideoScanStore {
    val state = VideoScanState()
}

class CheckVideoDuplicateUseCase(val store: VideoScanStore)

/**
 * Paths of the videos on external storage, from MediaStore.
 */
class LoadVideosPathsUseCase {
    fun loadVideos(resolver: ContentResolver, scope: CoroutineScope, onResult: () -> Unit): List<String> {
        val paths = ArrayList<String>()
        resolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media.DATA), null, null, null
        )?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            while (cursor.moveToNext()) cursor.getString(column)?.let { paths.add(it) }
        }
        onResult()
        return paths
    }
}

/** The index of the file the scan animation shows last. */
class Counter {
    var value = 0
}
