package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zenbevex.superapp.light.presentation.fragments.appsManager.SizeComparator
import java.util.concurrent.CountDownLatch

/** Told when the apps manager's list has its sizes, icons and permissions. */
fun interface DatasetListener {
    fun onDatasetLoaded()
}

/**
 * Waits until every app of the dataset has been looked up, then on the main thread sorts the
 * list largest first, refreshes the counts, marks the list loaded and tells the listener.
 */
class AppsDatasetLoader(
    val doneSignal: CountDownLatch,
    val context: Context,
    val listener: DatasetListener,
    val viewModel: PermissionScanViewModel,
) : Runnable {
    override fun run() {
        try {
            doneSignal.await()
        } catch (e: InterruptedException) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            val sorted = ArrayList(viewModel.mutableApps.value.orEmpty())
            sorted.sortWith(SizeComparator())
            viewModel.mutableApps.value = sorted
            viewModel.refreshCounts()
            viewModel.mutableLoaded.value = true
            listener.onDatasetLoaded()
        }
    }
}
