package unnamed

/** The screenshots found by the current scan (its writers hold the view model's scanMutex). */
class SettingsWrapper {
    private val items = ArrayList<CacheEntry>()

    fun add(entry: CacheEntry) {
        items.add(entry)
    }

    fun files(): List<CacheEntry> = ArrayList(items)

    fun clear() {
        items.clear()
    }

    fun removeAll(paths: Set<String>) {
        items.removeAll { it.path in paths }
    }
}
