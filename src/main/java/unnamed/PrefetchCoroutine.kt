package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Bridge. Runs the network client's fetch block and returns its result. */
class PrefetchCoroutine(private val ads: AdsImpl, private val request: AdRequest2) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val client = ads.networkClient
        // The fetch block runs on the main dispatcher, and this call suspends until it finishes.
        return withContext(Dispatchers.Main, NetworkFetchBlock(client))
    }
}
