/*
 * Fills the big-files dataset only when storage permission is granted, then sets hasPendingFlagA;
 * other exceptions set hasPendingFlagB and record the error on lock.
 */
package unnamed

import android.content.Context
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel
import java.util.concurrent.CancellationException

private suspend fun BigFilesViewModel.ensureScan(appContext: Context, baseUrl: Endpoint) {
    try {
        if (hasStoragePermission()) {
            fillDataset(appContext, baseUrl)
        }
        hasPendingFlagA = true
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        hasPendingFlagB = true
        lock.status = "error"
        lock.errorType = e::class.java.simpleName
    } finally {
        isLoading.value = true
    }
}
