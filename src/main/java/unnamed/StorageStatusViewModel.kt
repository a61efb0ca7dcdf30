/*
 * Scans MediaStore images for byte-identical duplicates, exposes the sets as LiveData, and lets
 * the user select and delete copies. ensureDataset builds the sets on an IO thread, then calls
 * refreshStats on Main. toggleSelectAll and deleteSelected change isCleanable flags or the sets
 * and call refreshStats again, which recomputes the four counters from items. The CacheEntry
 * objects inside items are the state shared by all these steps.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.provider.MediaStore
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StorageStatusViewModel(
    viewModelScope: ViewModelScope,
) : BaseViewModel(viewModelScope) {
    var scanJob: Job? = null
    var scanStarted = false

    private val fileCountMutable = MutableLiveData(0)
    val fileCount: MutableLiveData<Int> = fileCountMutable
    private val pageCountMutable = MutableLiveData(0)
    /**
     * Backed by pageCountMutable, which counts all entries, not only the selected ones.
     */
    val totalCount: MutableLiveData<Int> = pageCountMutable

    private val sizeBytesMutable = MutableLiveData<Long>(0L)
    val sizeBytes: MutableLiveData<Long> = sizeBytesMutable
    private val totalBytesMutable = MutableLiveData<Long>(0L)
    val totalBytes: MutableLiveData<Long> = totalBytesMutable

    private val cleanupRunningMutable = MutableLiveData(false)
    val cleanupRunning: MutableLiveData<Boolean> = cleanupRunningMutable

    private val itemsMutable = MutableLiveData<MutableList<CacheGroup>>(ArrayList())

    val items: MutableLiveData<MutableList<CacheGroup>> = itemsMutable

    /** Percent of the images compared so far. */
    val progress = MutableLiveData(0)

    /** Count and bytes of the last deletion. */
    val cleanResult = MutableLiveData<Pair<Int, Long>>()

    /** (all bytes, selected bytes) */
    val rangeEvents = MediatorLiveData<Pair<Long, Long>>()

    init {
        // A change to either byte total triggers an update of rangeEvents.
        rangeEvents.addSource(totalBytes) { DispatchingInvoker(this, 0).invoke(it) }

        rangeEvents.addSource(sizeBytes) { DispatchLambda(this, 0).invoke(it) }
    }

    fun hasPermissions(): Boolean {
        // Returns false instead of throwing when the app context is not yet available.
        val context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        // On API 30 and later only all-files access counts; earlier versions need both read and
        // write storage permissions.
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            val readGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val writeGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            readGranted && writeGranted
        }
    }

    fun refreshStats() {
        var cleanableBytes = 0L
        var totalBytes = 0L
        var fileCountCleanPage = 0
        var pageCount = 0

        // Counters are zeroed first, so observers see zero before the new totals arrive.
        fileCountMutable.value = 0
        sizeBytesMutable.value = 0L
        pageCountMutable.value = 0
        totalBytesMutable.value = 0L

        // Removes sets left with no copies, such as after their duplicates were deleted; the list
        // is changed in place without reassigning the LiveData.
        items.value?.removeAll { it.duplicates.isEmpty() }

        val all = mutableListOf<CacheEntry>()
        items.value?.forEach { group ->
            group.original?.let { all.add(it) }
            all.addAll(group.duplicates)
        }

        // Every entry adds to the totals, but it adds to the cleanable figures only when
        // isCleanable. Example: a 2 MB original with two selected copies gives 3 entries and 6 MB
        // total, with 2 cleanable and 4 MB cleanable.
        for (it in all) {
            pageCount++
            val size = it.sizeBytes
            totalBytes += size
            if (it.isCleanable) {
                fileCountCleanPage++
                cleanableBytes += size
            }
        }

        pageCountMutable.value = pageCount
        totalBytesMutable.value = totalBytes
        fileCountMutable.value = fileCountCleanPage
        sizeBytesMutable.value = cleanableBytes
    }

    /**
     * Finds the sets of identical images on the device through MediaStore: images of one size
     * are compared by the MD5 of their content; in each set the first is kept and the others are
     * selected.
     */
    suspend fun ensureDataset(context: Context) {
        val groups = withContext(Dispatchers.IO) {
            val images = ArrayList<CacheEntry>()
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE),
                null, null, MediaStore.Images.Media.DATE_ADDED + " ASC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val path = cursor.getString(0) ?: continue
                    // A non-positive MediaStore size falls back to the file's length on disk, and
                    // entries that are not files are skipped.
                    val size = cursor.getLong(1).takeIf { it > 0 } ?: File(path).length()
                    if (File(path).isFile) images.add(CacheEntry(path, size))
                }
            }
            // Only sizes shared by at least two images need hashing, because identical content
            // implies identical size.
            val sameSize = images.groupBy { it.sizeBytes }.values.filter { it.size > 1 }
            // Keeps the percentage divisor at least 1 when no size group exists.
            val total = sameSize.size.coerceAtLeast(1)
            val result = ArrayList<CacheGroup>()
            // Within a size group, images are split by MD5, and unreadable files (null hash) and
            // unique hashes are dropped. The first entry of each set, the earliest by DATE_ADDED,
            // stays unselected and the rest are preselected.
            sameSize.forEachIndexed { index, candidates ->
                candidates.groupBy { md5(it.path) }
                    .filter { it.key != null && it.value.size > 1 }
                    .values.forEach { set ->
                        set.drop(1).forEach { it.isCleanable = true }
                        result.add(CacheGroup(set.first(), set.drop(1).toMutableList()))
                    }
                // Progress moves per size group, not per image: with 4 groups it posts 25, 50, 75
                // and 100. postValue is used because this runs off the main thread.
                progress.postValue((index + 1) * 100 / total)
            }
            result
        }
        withContext(Dispatchers.Main) {
            // Forces 100 even when there were no size groups and the loop never posted.
            progress.value = 100
            // Replaces the whole list, dropping the sets of any earlier scan.
            itemsMutable.value = groups
            refreshStats()
        }
    }

    /** Selects every copy, or clears the selection when all are selected already. */
    fun toggleSelectAll() {
        val all = items.value.orEmpty().flatMap { it.duplicates }
        // If any copy is unselected, all copies become selected; only when every copy is already
        // selected are all cleared. Originals keep their flag.
        val select = all.any { !it.isCleanable }
        all.forEach { it.isCleanable = select }
        // Reassigning the same list notifies observers of the flag changes.
        itemsMutable.value = items.value
        refreshStats()
    }

    /**
     * Deletes the selected images and their MediaStore rows, drops them from their sets and
     * posts the count and bytes freed.
     */
    fun deleteSelected() {
        val context = App.AppContextHolder.appContext
        // Set before launching so observers see the cleanup start at once; it is cleared after the
        // deletion finishes.
        cleanupRunningMutable.value = true
        viewModelScope.launch {
            val deleted = withContext(Dispatchers.IO) {
                // Originals are included, so an original whose flag is set is deleted too.
                items.value.orEmpty().flatMap { listOfNotNull(it.original) + it.duplicates }
                    .filter { it.isCleanable }
                    .filter { entry ->
                        File(entry.path).delete().also { gone ->
                            if (gone) context.contentResolver.delete(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + " = ?", arrayOf(entry.path)
                            )
                        }
                    }
            }
            // Deleted entries leave their sets: a deleted original becomes null, and refreshStats
            // then drops sets without copies.
            items.value?.forEach { group ->
                if (group.original in deleted) group.original = null
                group.duplicates.removeAll { it in deleted }
            }
            refreshStats()
            cleanupRunningMutable.value = false
            // Reports how many files were removed and the sum of their recorded sizes, which are
            // not measured again.
            cleanResult.value = Pair(deleted.size, deleted.sumOf { it.sizeBytes })
        }
    }

    /**
     * Streams the file in 64 KB chunks so a large image is never loaded whole; any read or digest
     * error returns null, which keeps the file out of matching.
     */
    private fun md5(path: String): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        File(path).inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, giving a 32-character string.
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }

}
