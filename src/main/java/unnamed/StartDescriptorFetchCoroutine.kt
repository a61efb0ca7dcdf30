/*
 * Suspending extension that returns whatever filterNativeAds yields for the request.
 */
package unnamed

suspend fun AdsImpl.startDescriptorFetch(request: AdRequest2) = filterNativeAds(request)
