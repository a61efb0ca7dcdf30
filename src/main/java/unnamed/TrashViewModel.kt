/*
 * Loads the trash list off the main thread, keeps the selection counts in step with it, and runs
 * deletes and restores through the shared deleter and the selection manager, reloading after each.
 * Counters kept for the life of this view model add up what this screen has deleted.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The trash screen's state: the trashed files (newest first), the selection, and the runs that
 * delete the chosen files for good or put them back.
 */
class TrashViewModel(scope: ViewModelScope) : BaseViewModel(scope) {
    val state = ScanFlowState()
    val trashRepository = TrashSelectionManager()
    val trashItems = MutableStateFlow<List<TrashItem>>(emptyList())
    /** Item count of the trash, posted after each reload. */
    val trashFilterState = MutableLiveData<Int>()
    /** True once the last delete run has finished. */
    val isLoaded = MutableLiveData(false)
    val selectedCount = MutableStateFlow(0)
    val selectedSize = MutableStateFlow(0L)
    var itemsToRemove: List<TrashItem> = emptyList()
    var totalSizeRemoved = 0L
    var totalRemovedCount = 0L

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            val items = withContext(Dispatchers.IO) {
                TrashDeleter.getTrashItems(App.AppContextHolder.appContext).sortedWith(TrashedTimestampComparator())
            }
            // The selection manager gets the path string of every loaded item.
            trashRepository.tags = items.mapTo(HashSet()) { it.trashPathData.asString() }
            trashItems.value = items
            trashFilterState.value = items.size
            updateSize()
        }
    }

    /** Recounts the chosen items and their bytes. */
    fun updateSize() {
        // Called after each reload and each select-all, so the count and byte total match the
        // items now listed.
        val chosen = trashItems.value.filter { trashRepository.isIncluded(it) }
        selectedCount.value = chosen.size
        selectedSize.value = chosen.sumOf { it.size }
    }

    fun selectAll(selected: Boolean) {
        trashRepository.setActive(selected)
        updateSize()
    }

    fun deleteSelectedTrashItems(context: Context, items: List<TrashItem>) {
        // The application context is taken so the IO work keeps no reference to the screen.
        val appContext = context.applicationContext
        itemsToRemove = items
        isLoaded.value = false
        viewModelScope.launch {
            val freed = withContext(Dispatchers.IO) { TrashDeleter.deleteItems(appContext, items) }
            // The totals grow with each run. freed counts only bytes actually deleted, while the
            // count adds every item asked for.
            totalSizeRemoved += freed
            totalRemovedCount += items.size
            trashRepository.setActive(false)
            // refresh starts its own coroutine, so isLoaded turns true before the reloaded list
            // arrives.
            refresh()
            isLoaded.value = true
        }
    }

    fun restore(context: Context, items: List<TrashItem>) {
        viewModelScope.launch {
            // The list is reloaded only after this call returns.
            trashRepository.deleteItems(context.applicationContext, items)
            refresh()
        }
    }

    fun navigateBack() {
        BaseViewModel.handleBackPress(this)
    }
}
