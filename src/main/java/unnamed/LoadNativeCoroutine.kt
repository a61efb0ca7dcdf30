/*
 * Loads one creative and returns a Result3. That is either a coded failure, or a success that
 * holds a NativeAdController wired to the ads' callbacks and stamped with the load time.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Coroutine for the native ad load.
 */
suspend fun loadNativeCoroutine(
    ads: AdsImpl,
    request: AdRequest2,
): Result3 {
    val creativeDto =
        try {
            ads.loadAd(request)
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the generic catch, so a cancelled load is not
            // reported as failure code -1.
            throw e
        } catch (e: Exception) {
            return Result3.Failure(code = -1, reason = e.message ?: "acme_ads_load_failed")
        }
    if (creativeDto == null) {
        // A null creative means no fill, which is told apart from a thrown error by code -404.
        return Result3.Failure(code = -404, reason = "no_acme_ads_fill")
    }
    return Result3.Success(
        controller =
            NativeAdController(
                creativeDto,
                ads.fetcher,
                ads.scope,
                ImpressionCacheRef(ads),
                ClickTrackRef(ads),
                PrefetchCoroutine(ads, request),
                request.placement.joinToString("|"),
            ),
        loadedAtMs = System.currentTimeMillis(),
    )
}
