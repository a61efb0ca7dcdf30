/*
 * Stores ints in fixed pages of 768 entries, mapping a flat index to a page and an offset within
 * it.
 */
package unnamed

private const val PageSize = 768

class IntPagedArray {
    val pages = ArrayList<IntArray>()
    operator fun get(index: Int): Int {
        // For example, index 1000 gives page 1, offset 232. Neither get nor set adds pages, so the
        // page must already be in the list.
        val page = index / PageSize
        val offset = index % PageSize
        return pages[page][offset]
    }

    operator fun set(index: Int, column: Int) {
        val page = index / PageSize
        val offset = index % PageSize
        pages[page][offset] = column
    }
}
