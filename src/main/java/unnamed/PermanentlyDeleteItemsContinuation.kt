/*
 * Runs permanent deletion of the receiver's trash items on the IO dispatcher, suspending the
 * caller until it finishes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun List<TrashItem>.permanentlyDeleteItems(context: Context) {
    withContext(Dispatchers.IO) {
        TrashDeleter.permanentlyDeleteItems(this@permanentlyDeleteItems, context)
    }
}
