/*
 * Bumps the coordinator's version into phase before writing. When logReq is set, it then pushes
 * the data to the cache with that version and its hash, where null hashes to 0.
 */
package unnamed

suspend fun StorageWriteScope<Any?>.writeDataContinuation(
    phase: FailureCounter,
    c: StoreCore<Any?>,
    data: Any?,
    logReq: Boolean
) {
    with(c.coordinator()) {
        phase.value = incrementAndGetVersion()
    }
    write(data)
    if (logReq) {
        c.cache.tryUpdate(
            VersionedData(
                data?.hashCode() ?: 0,
                phase.value,
                data
            )
        )
    }
}
