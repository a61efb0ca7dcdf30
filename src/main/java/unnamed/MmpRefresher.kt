package unnamed

/** Refreshes the attribution an MMP SDK holds; null when the app has none. */
fun interface MmpRefresher {
    suspend fun refresh(): MmpAttribution?
}
