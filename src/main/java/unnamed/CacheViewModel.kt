/*
 * Holds list and selection state for a file list. Three LiveData pairs expose a selected-item
 * count, a done flag and the rows. A cached thread pool runs background work and is shut down with
 * the view model. recountSelected reads the plain rows list to refresh the count, and computeSize
 * totals the bytes under a path.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.light.presentation.app.App
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CacheViewModel(eventBus: ViewModelScope) : BaseViewModel(eventBus) {

    val mutableCount = MutableLiveData(0)
    val count: LiveData<Int> = mutableCount
    val mutableDone = MutableLiveData(false)
    val done: LiveData<Boolean> = mutableDone
    val mutableItems = MutableLiveData<List<ListItem>>(ArrayList())
    val items: LiveData<List<ListItem>> = mutableItems
    var scanning: Boolean = false

    val rows = ArrayList<ListItem>()
    /**
     * Threads are created on demand. onCleared stops them with shutdownNow, which interrupts
     * running tasks and drops queued ones.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()

    override fun onCleared() {
        executor.shutdownNow()
    }

    /**
     * Returns false when the app context cannot be read. On Android 11 and later it needs
     * all-files access; before that it needs both the read and the write storage permissions.
     */
    fun hasStoragePermission(): Boolean {
        val context: Context? = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        }
        if (context == null) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            val write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED
        }
    }

    fun recountSelected() {
        // Setting value on each step means this must run on the main thread. Rows that are not
        // FileItem count as unselected, so two selected files among five rows give 2.
        mutableCount.value = 0
        for (item in rows) {
            if ((item as? FileItem)?.selected == true) {
                mutableCount.value = mutableCount.value!! + 1
            }
        }
    }

    companion object {
        @JvmStatic
        fun computeSize(file: File): Long {
            // Only files count: a folder's own length is not the size of its content.
            return file.walkTopDown()
                .filter { it.isFile }
                .map { it.length() }
                .sum()
        }
    }
}
