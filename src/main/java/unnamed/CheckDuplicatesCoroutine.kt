/*
 * Runs the view model's storage helper on the IO dispatcher, off the caller's thread, with a log
 * line before and after it.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckDuplicatesCoroutine(
    private val viewModel: DuplicateVideosViewModel
) {

    suspend fun run() {
       Log.d("DuplicateVideosFinder", "check duplicates started")

       withContext(Dispatchers.IO) {
            viewModel.storageHelper.run()
       }

        Log.d("DuplicateVideosFinder", "check duplicates finished")

    }

}
