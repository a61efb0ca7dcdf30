package unnamed

/**
 * Both default to empty; a key both committed and missing appears once.
 */
data class TrashMutationResult(
    val committed: List<TrashItem> = emptyList(),
    val missingKeys: Set<String> = emptySet()
) {
    // Keys of all committed items, followed by the missing keys.
    fun getAffectedKeys(): Set<String> = committed.mapTo(HashSet()) { it.trashPathData.asString() } + missingKeys
}
