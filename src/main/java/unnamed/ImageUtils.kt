package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import coil.base.R
import java.io.Closeable

internal val BITMAP_CONFIGS = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

internal val HARDWARE_BITMAP_CONFIG = Bitmap.Config.HARDWARE

internal val DEFAULT_OPTIONS = HeaderSet.Builder().build()

/** Close this object, rethrowing runtime exceptions and ignoring any other exception. */
internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {}
}

/** Get the [MimeTypeMap] mime type for this [String]. */
internal fun MimeTypeMap.getMimeType(path: String?): String? {
    if (path.isNullOrBlank()) return null
    // For example, "/a/photo.jpg?w=1#top" becomes "photo.jpg" and then "jpg". A name without a dot
    // gives "".
    return path
        .substringBefore('#') // Remove the URI fragment (if any).
        .substringBefore('?') // Remove the URI query (if any).
        .substringAfterLast('/') // Remove everything before the last path segment.
        .substringAfterLast('.', "") // Isolate the file extension.
        .let(::getMimeTypeFromExtension) // Retrieve the mime type (if any).
}

/** Get the [RequestManager] associated with this [View]. */
internal fun View.getRequestManager(): RequestManager {
    // Find an existing request manager.
    (getTag(R.id.coil_request_manager) as? RequestManager)?.let {
        return it
    }

    // The lock and the second tag check inside it stop two threads from each creating and
    // attaching a manager.
    synchronized(this) {
        // Check if a request manager was attached by another thread.
        val existing = getTag(R.id.coil_request_manager) as? RequestManager
        if (existing != null) {
            return existing
        }

        // Create a new request manager.
        val created = RequestManager(this)
        // The manager gets this view's attach and detach callbacks.
        addOnAttachStateChangeListener(created)
        setTag(R.id.coil_request_manager, created)
        return created
    }
}

internal val Uri.isAndroidAsset: Boolean
    get() = scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"

/** Resolve the underlying [Dimension] component. */
internal fun Dimension.resolve(scale: Scale): Int {
    return when (this) {
        is Dimension.Pixels -> value
        is Dimension.Undefined -> when (scale) {
            // An undefined dimension takes the extreme value for the scale: Int.MIN_VALUE for FILL
            // and Int.MAX_VALUE for FIT.
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}
