/*
 * Wraps an AdsContainer provider; fetch returns null for any scope it is given.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class GaidFetchCoroutine(
    val provider: AdsContainer
) {

    suspend fun fetch(scope: CoroutineScope): String? {
        return null
    }
}
