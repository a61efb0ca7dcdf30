package unnamed

/** The install referrer as parameters, whether it carries the tracker ids, and whether it is organic. */
data class ReferrerData(
    val map: Map<String, String>,
    val containsTrackerParams: Boolean,
    val isOrganic: Boolean,
)
