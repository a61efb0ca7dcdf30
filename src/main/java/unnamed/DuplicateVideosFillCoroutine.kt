/*
 * Runs one duplicate scan in three ordered stages: clear the flag on Main, scan and add files on
 * IO, then publish the groups and set the flag on Main.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DuplicateVideosFillCoroutine(
    private val viewModel: DuplicateVideosViewModel,
    private val context: Context
    ) {

    suspend fun run(){
        withContext(Dispatchers.Main) {
            ClearLoadingCoroutine(viewModel).run()
        }

        withContext(Dispatchers.IO) {
            ScanFilesCoroutine(viewModel, context).run()
        }

        withContext(Dispatchers.Main) {
            PublishResultsCoroutine(viewModel).run()
        }
    }

}
