/*
 * Requests native ad descriptors for all placements of a request, joined with a pipe and capped by
 * the configured descriptor limit, with no sign-in provider.
 */
package unnamed

private suspend fun GarneNoAdsImpl.fetchNativeDescriptors(
    context: AdRequest2,
    retryConfig: AdsLocalConfig,
): AdDescriptor {
    val targetIds = context.placement.joinToString("|")
    val limit = retryConfig.coercedDescriptorLimit
    val request = buildRequestInfo(
        targetIds,
        SignInProvider.NONE,
        limit,
    )
    val fetchedResponse = descriptorFetcher.requestAd("86ads/native/request", request)
    return fetchedResponse
}
