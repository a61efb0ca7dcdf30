package unnamed

import android.content.Context
import android.os.Build
import android.os.Environment
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.sync.withLock

class TrashFilesViewModel(
    private val sessionRepository: LoadVideosPathsUseCase,
    private val fileRepository: BitmapLoader,
    private val sizeUseCase: ResultCollector,
    private val trashConfig: TrashConfig,
    private val storageHelper: CheckJobSource,
    private val dispatcherProvider: DispatcherProvider,
    galleryStore: GalleryStore,
    scope: ViewModelScope,
    resumeBus: ResumeEventBus,
) : BaseViewModel(scope) {

    private var job: zb6? = null
    private var loaded = false

    init {
        bindResumeEvents(resumeBus)
    }

    private val refreshSignal = di4()
    private val selectedCountMutable = yg4(0)
    val selectedCount: yg4<Int> = selectedCountMutable
    private val itemCountMutable = yg4(0)
    val itemCount: yg4<Int> = itemCountMutable
    private val selectedSizeMutable = yg4(0L)
    val selectedSize: yg4<Long> = selectedSizeMutable
    private val totalSizeMutable = yg4(0L)
    val totalSize: yg4<Long> = totalSizeMutable
    private val permissionMutable = yg4(false)
    val permission: yg4<Boolean> = permissionMutable
    private val itemsMutable = yg4(mutableListOf<GalleryGroup>())
    val items: yg4<MutableList<GalleryGroup>> = itemsMutable

    init {
        // Start from empty item lists in the shared gallery state
        val state = galleryStore.store.state
        // Fresh lists replace any items left in the shared store from earlier use.
        state.primaryItems = ArrayList()
        state.secondaryItems = ArrayList()
    }

    fun hasStoragePermission(): Boolean {
        // If the context cannot be obtained, the permission is treated as not granted.
        val context: Context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        val granted = when {
            // On API 30 and later only all-files access counts. Below that, both checks must
            // return 0.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Environment.isExternalStorageManager()
            k11.a(
                context,
                "android.permission.READ_EXTERNAL_STORAGE",
            ) == 0 && k11.a(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE",
            ) == 0 -> true

            else -> false
        }
        return granted
    }

    fun refreshSelectedCount() {
        // Counters reset first, so observers see zeros when items is null.
        selectedCountMutable.k(0)
        selectedSizeMutable.k(0L)
        itemCountMutable.k(0)
        totalSizeMutable.k(0L)

        items.d()?.removeAll(GroupFilter(0))

        // Flatten the groups into one list of items
        val allGalleryItems = mutableListOf<GalleryItem?>()
        items.d()?.forEach { group ->
            group.header?.let { allGalleryItems += it }
            allGalleryItems += group.items
        }

        var selectedSize = 0L
        var totalSize = 0L
        var selectedCount = 0
        var itemCount = 0

        allGalleryItems.forEach { item ->
            val galleryItem = item as GalleryItem?
            itemCount++
            totalSize += galleryItem?.size ?: 0L
            if (galleryItem?.selected == true) {
                selectedCount++
                selectedSize += galleryItem.size
            }
        }

        // For example, sizes 10, 20 and 30 with the 20 selected give itemCount 3, totalSize 60,
        // selectedCount 1 and selectedSize 20.
        itemCountMutable.k(itemCount)
        totalSizeMutable.k(totalSize)
        selectedCountMutable.k(selectedCount)
        selectedSizeMutable.k(selectedSize)
    }
    companion object {
        suspend fun addTrashItem(item: GalleryItem, mutex: zh4, resultCollector: ResultCollector) {
            // The caller's mutex keeps concurrent adds to primaryItems from interleaving.
            mutex.withLock {
                resultCollector.store.state.primaryItems.add(item)
            }
        }
    }
}
