/*
 * Suspends while it fetches trash info for the given context.
 */
package unnamed

import android.content.Context

class TrashInfoJob(private val context: Context) {
    suspend fun run() = TrashDeleter.getTrashInfo(context)
}
