/*
 * Append-only list of named DataItems, iterated as a Sequence in insertion order.
 */
package unnamed

class DataItemList : Sequence<DataItem> {
    private val items = mutableListOf<DataItem>()

    fun addItem(name: String, value: Any?) {
        items.add(DataItem(name, value))
    }

    override fun iterator(): Iterator<DataItem> {
        return items.iterator()
    }
}
