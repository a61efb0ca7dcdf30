package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.zenbevex.superapp.light.presentation.app.App
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Exposes the selected-item count, a done flag and the item list as live data, and holds the raw
 * entries and a thread pool for background work.
 */
class CacheViewModel(eventBus: EventBus, errorLogger: ErrorLogger) : BaseViewModel(eventBus) {

    val mutableCount = MainThreadLiveData(0)
    val count2: MainThreadLiveData<Int> = mutableCount
    val mutableDone = MainThreadLiveData(false)
    val done2: MainThreadLiveData<Boolean> = mutableDone
    val mutableItems = MainThreadLiveData<List<ListItem>>(ArrayList())
    val items2: MainThreadLiveData<List<ListItem>> = mutableItems
    var scanning: Boolean = false

    val cacheEntries = ArrayList<ListItem>()
    val executor: ExecutorService = Executors.newCachedThreadPool()

    init {
        attachErrorLogger(errorLogger)
    }

    override fun onCleared() {
        // shutdownNow interrupts tasks still running, so work started here should tolerate being
        // interrupted once the view model is cleared.
        executor.shutdownNow()
    }

    /**
     * Returns false when no application context is available. On Android 11 and later only
     * all-files access counts; earlier versions need both read and write granted.
     */
    fun hasStoragePermission(): Boolean {
        App.stateFlag
        val context: Context? = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        }
        if (context == null) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val read = PermissionCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            val write = PermissionCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Resets to zero, then adds one per selected FileItem. Other entry types never count. Each
     * increment publishes a new value.
     */
    fun recountSelected() {
        mutableCount.value = 0
        for (item in cacheEntries) {
            if ((item as? FileItem)?.selected == true) {
                mutableCount.value = mutableCount.value!! + 1
            }
        }
    }

    companion object {
        @JvmStatic
        fun computeSize(file: File): Long {
            return file.walkTopDown()
                .map { it.length() }
                .sum()
        }
    }
}
