/*
 * View model for duplicate video groups. load runs DuplicateVideosFillCoroutine, refreshSelection
 * recomputes the item, size and selection totals from duplicateGroups, and deleteSelected removes
 * files and their MediaStore rows before pruning the groups and recomputing. Each total is exposed
 * as a LiveData alias of a private backing field. The shared VideoScanStore state has its lists
 * reset when the view model is created, and addVideo appends to it under a mutex the caller
 * supplies so concurrent scanners don't interleave writes.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.zenbevex.superapp.light.presentation.app.App
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import android.provider.MediaStore
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DuplicateVideosViewModel(
    val sessionRepository: LoadVideosPathsUseCase,
    val fileRepository: BitmapLoader,
    val store: VideoScanStore,
    val storageHelper: CheckVideoDuplicateCoroutine,
    scope: ViewModelScope,
) : BaseViewModel(scope) {

    var loadJob: Job? = null
    var initialized = false

    val refreshSignal = Mutex()
    private val selectedCountMutable = MutableLiveData(0)
    val selectedCount: MutableLiveData<Int> = selectedCountMutable
    private val itemCountMutable = MutableLiveData(0)
    val totalCount: MutableLiveData<Int> = itemCountMutable
    private val selectedSizeMutable = MutableLiveData(0L)
    val selectedSize: MutableLiveData<Long> = selectedSizeMutable
    private val totalSizeMutable = MutableLiveData(0L)
    val totalSize: MutableLiveData<Long> = totalSizeMutable
    val permissionMutable = MutableLiveData(false)
    /**
     * isLoading is the same LiveData object as permissionMutable.
     */
    val isLoading: MutableLiveData<Boolean> = permissionMutable
    /**
     * refreshSelection and deleteSelected edit the list inside in place without setting a new
     * value, so observers get no notification for those edits.
     */
    val itemsMutable = MutableLiveData(mutableListOf<DuplicateGroup>())
    val duplicateGroups: MutableLiveData<MutableList<DuplicateGroup>> = itemsMutable

    init {
        // Start from empty item lists in the shared gallery state
        val state = store.state
        state.videos = ArrayList()
        state.duplicateGroups = ArrayList()
    }

    suspend fun load(context: Context) = DuplicateVideosFillCoroutine(this, context).run()

    fun hasStoragePermission(): Boolean {
        // If reading the app context throws, the check answers false.
        val context: Context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        // On Android 11 and later only all-files access counts. Before that, both read and write
        // storage permissions must be granted (0 is PERMISSION_GRANTED).
        val granted = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Environment.isExternalStorageManager()
            ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_EXTERNAL_STORAGE",
            ) == 0 && ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE",
            ) == 0 -> true

            else -> false
        }
        return granted
    }

    /**
     * Uses LiveData setValue, so it must run on the main thread; deleteSelected calls it from
     * Dispatchers.Main.
     */
    fun refreshSelection() {
        selectedCountMutable.value = 0
        selectedSizeMutable.value = 0L
        itemCountMutable.value = 0
        totalSizeMutable.value = 0L

        // Groups with no duplicates left are dropped first, so they add nothing to the totals.
        duplicateGroups.value?.removeAll { it.duplicates.isEmpty() }

        // Flatten the groups into one list of items
        val allGalleryItems = mutableListOf<VideoItem?>()
        duplicateGroups.value?.forEach { group ->
            group.original?.let { allGalleryItems += it }
            allGalleryItems += group.duplicates
        }

        var selectedSize = 0L
        var totalSize = 0L
        var selectedCount = 0
        var itemCount = 0

        // A null entry counts as an item of size 0. For example, an unselected 10-byte original
        // plus selected duplicates of 5 and 7 bytes gives 3 items, a total of 22, 2 selected and a
        // selected size of 12.
        allGalleryItems.forEach { item ->
            val galleryItem = item as VideoItem?
            itemCount++
            totalSize += galleryItem?.size ?: 0L
            if (galleryItem?.isSelected == true) {
                selectedCount++
                selectedSize += galleryItem.size
            }
        }

        // Totals are published only after the whole pass, so observers see the zeros set at the
        // top in between.
        itemCountMutable.value = itemCount
        totalSizeMutable.value = totalSize
        selectedCountMutable.value = selectedCount
        selectedSizeMutable.value = selectedSize
    }
    /**
     * Deletes the files of the given paths and their MediaStore rows, then drops them from their
     * groups in place (groups left without copies go) and recounts the selection.
     */
    suspend fun deleteSelected(context: Context, paths: Set<String>) {
        // Runs on the caller's dispatcher. Only paths whose File.delete returned true land in
        // deleted and have their MediaStore rows removed, so paths that failed stay in their
        // groups.
        val deleted = paths.filter { path ->
            File(path).delete().also { gone ->
                if (gone) context.contentResolver.delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + " = ?", arrayOf(path)
                )
            }
        }.toSet()
        // Switches to Main because refreshSelection sets LiveData values.
        withContext(Dispatchers.Main) {
            duplicateGroups.value?.forEach { group ->
                if (group.original?.path in deleted) group.original = null
                group.duplicates.removeAll { it.path in deleted }
            }
            refreshSelection()
        }
    }

    companion object {
        suspend fun addVideo(item: VideoItem, mutex: Mutex, resultCollector: VideoScanStore) {
            mutex.withLock {
                resultCollector.state.videos.add(item)
            }
        }
    }
}
