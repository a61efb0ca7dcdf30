package unnamed

/**
 * Task keys counted by the cleaning progress besides the fixed list of AppPrefKey; no other task
 * of this app marks its completion.
 */
object TaskKeyLists {
    val extraTaskKeys: List<String> = emptyList()
}
