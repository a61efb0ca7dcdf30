/*
 * Clears expired trash entries while holding TrashManager.mutex. It reads the stored trash JSON
 * from INTERNAL_PREFERENCES and passes it through JsonItemReader twice. It then deletes the items
 * gathered by the second pass and saves the string set from that pass. Coroutine cancellation is
 * rethrown, and any other exception is logged and swallowed.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

class ExpiredFilesCleanup(private val appContext: Context) {

    suspend fun invalidateExpiresFiles() {
        try {
            TrashManager.mutex.withLock {
                val storedItems = appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getString("TRASH_MANAGER_ITEMS_KEY", "") ?: ""
                val gson = App.gson

                JsonItemReader.readItems(storedItems, gson, TrashItemsCallback(1))

                val items = ArrayList<StorageInfo>(128)
                val profilesToDelete = HashSet<String>()
                // Taken once, so every entry in the pass is judged against the same instant.
                val startTime = System.currentTimeMillis()

                // The list and set handed to EventSortingFunction are what feed deleteItems and
                // saveItems below.
                JsonItemReader.readItems(
                    storedItems,
                    gson,
                    EventSortingFunction(
                        appContext,
                        profilesToDelete,
                        startTime,
                        items
                    )
                )

                if (items.isNotEmpty()) {
                    TrashManager.deleteItems(appContext, items)
                }

                // Also holds TrashManager's monitor, so code that synchronizes on the object
                // rather than the mutex is kept out during the save.
                synchronized(TrashManager) {
                    TrashManager.saveItems(appContext, profilesToDelete)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being logged as a cleanup failure.
            throw e
        } catch (e: Exception) {
            Analytics.getInstance()
            Log.d("AnalyticsInfo", "Error perform auto clear")
            Log.d("TrashManager", "Error perform auto clear: ${e.message}")
        }
    }
}
