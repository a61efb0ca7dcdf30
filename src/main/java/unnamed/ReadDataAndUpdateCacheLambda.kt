/*
 * Reads the store's data with corruption handling; any thrown error becomes a ReadFailure carrying
 * the coordinator's version, and both paths pair their result with true.
 */
package unnamed

private class ReadDataAndUpdateCacheLambda(
    private val dataStore: DataStoreImpl<Any>
) {
    suspend fun readDataAndUpdateCache(): Pair<ReadResult<Any>, Boolean> {
        return try {
            Pair(dataStore.readDataOrHandleCorruption(true), true)
        } catch (ex: Throwable) {
            val version = dataStore.coordinator.getVersion()
            Pair(ReadFailure<Any>(ex, version), true)
        }
    }
}
