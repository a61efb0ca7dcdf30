package unnamed

import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.format.DateUtils
import com.zenbevex.superapp.light.presentation.app.App
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The IO part of BitmapLoader.loadBitmap: the MediaStore row of one video path (url) as a VideoItem
 * with its size and duration, put in result; result stays null when MediaStore has no row for it.
 */
class BitmapLoadTask(
    private val result: Ref.ObjectRef<Any?>,
    private val bitmap: Ref.ObjectRef<Bitmap>,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        App.AppContextHolder.appContext.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION),
            MediaStore.Video.Media.DATA + " = ?", arrayOf(url), null
        )?.use { cursor ->
            if (!cursor.moveToFirst()) return
            val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
            val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
            result.element = VideoItem(url, size, DateUtils.formatElapsedTime(duration / 1000))
        }
    }
}
