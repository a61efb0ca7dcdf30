/*
 * A paging state: loading, a page of PagingData, or Last.
 */
package unnamed

sealed class PagingState {
    class Loading : PagingState()
    class Page(val data: PagingData) : PagingState()
    data object Last : PagingState()
}
