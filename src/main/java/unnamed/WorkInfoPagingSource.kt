package unnamed

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * WorkInfoPagingSource is the [PagingSource] from the Paging3 library that pages the sorted
 * [TrashItem]s
 *
 * @property context The context the items are loaded with
 */
class WorkInfoPagingSource(
    private val context: Context
) : PagingSource<Int, TrashItem>() {

    override fun getRefreshKey(state: PagingState<Int, TrashItem>): Int? {
        // Try to find the page key of the closest page to anchorPosition from
        // either the prevKey or the nextKey.
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey are null -> anchorPage is the
        //    initial page, so return null.
        val anchorPosition = state.anchorPosition ?: return null
        // Only checks that some loaded page holds items; if all are empty there is no refresh key.
        val anchorPage = state.pages.firstOrNull { page ->
            page.data.isNotEmpty()
        } ?: return null

        // Offset within the loaded items, e.g. anchor 25 with 10 leading placeholders and pages of
        // 10 gives 15, landing at index 5 of the second page.
        var pagePlaceholdersRemoved = anchorPosition - state.leadingPlaceholderCount
        var pagePointer = 0
        // The last page is never skipped, so pagePointer stays in bounds even past the loaded
        // data.
        while (pagePointer < state.pages.size - 1) {
            pagePointer += if (pagePlaceholdersRemoved > state.pages[pagePointer].data.lastIndex) {
                // anchor item is in a page after this page, so subtract all items in this page
                pagePlaceholdersRemoved -= state.pages[pagePointer].data.size
                1
            } else {
                // anchor item is in page referenced by pagePointer
                break
            }
        }
        val closestPage = if (pagePlaceholdersRemoved < 0) {
            // anchor item is in one of the placeholders BEFORE the first loaded page
            state.pages.first()
        } else {
            state.pages[pagePointer]
        }

        return closestPage.prevKey ?: closestPage.nextKey
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TrashItem> {
        return try {
            val trashList = TrashDeleter.getTrashItems(context)

            // The list is refetched and resorted on each load, so offsets index the current sorted
            // order.
            val sortedList = trashList.sortedWith(TrashedTimestampComparator())

            // Start refresh at page 0 if undefined.
            val requestedKey = params.key ?: 0
            // A prepend key is the offset the loaded page ends at, so the page covers the items
            // just before it.
            val nextPageNumber = if (params is LoadParams.Prepend<Int>) {
                (requestedKey - params.loadSize).coerceAtLeast(0)
            } else {
                requestedKey
            }

            // Keys are item offsets, not page numbers: a page starting at 40 with loadSize 20 gives
            // prevKey 40 and nextKey 60; offset 0 has no previous page.
            val target =
                if (nextPageNumber == 0) null else nextPageNumber
            // An offset at or past the end yields an empty last page but keeps prevKey for loading
            // backwards.
            if (nextPageNumber >= sortedList.size) {
                return LoadResult.Page(
                    data = emptyList<TrashItem>(),
                    prevKey = target,
                    nextKey = null
                )
            }
            val nextKey = (if (params is LoadParams.Prepend<Int>) {
                requestedKey
            } else {
                nextPageNumber + params.loadSize
            }).coerceAtMost(sortedList.size)

            // nextKey equal to size means the list is exhausted, so paging stops.
            val targetKey = if (nextKey < sortedList.size) {
                nextKey
            } else {
                null
            }

            LoadResult.Page(
                data = sortedList.subList(nextPageNumber, nextKey).toList(),
                prevKey = target,
                nextKey = targetKey
            )
        } catch (e: Throwable) {
            // Any failure while fetching or slicing is reported as a load error instead of thrown.
            LoadResult.Error(e)
        }
    }
}
