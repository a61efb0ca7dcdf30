/*
 * Queries the external MediaStore video collection on the IO dispatcher, handing the resolver and
 * callback to queryExternalVideos.
 */
package unnamed

import android.content.ContentResolver
import android.provider.MediaStore
import kotlinx.coroutines.withContext

class LoadVideosCoroutine(
    private val useCase: LoadVideosPathsUseCase,
    private val resolver: ContentResolver,
    private val callback:()->Unit
) {

    suspend fun run() = withContext(CoroutineDispatcher2.IO) {
        val video=MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        queryExternalVideos(callback,resolver,video)

    }
}
