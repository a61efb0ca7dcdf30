/*
 * Loads a bitmap for a URL on the IO dispatcher by handing two shared reference holders to a
 * BitmapLoadTask, then returns whatever that task stored in the result holder.
 */
package unnamed

import android.graphics.Bitmap
import com.zenbevex.superapp.light.presentation.app.App
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoader {

    suspend fun loadBitmap(url: String): Any? {
        try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            // The result is not needed here; failures are ignored.
        }
        val bitmap = Ref.ObjectRef<Bitmap>()
        val result = Ref.ObjectRef<Any?>()
        // withContext suspends until the task ends, so result.element is read only after the task
        // has written it.
        withContext(Dispatchers.IO, BitmapLoadTask(result, bitmap, url))
        return result.element
    }
}
