/*
 * Builds one impression event from a creative's request data, the reporter's context and config,
 * the advertising id and the default locale language, then enqueues it on the batcher. Any failure
 * is only logged. Cancellation is the exception: it is rethrown so that coroutine cancellation
 * still propagates.
 */
package unnamed

import android.util.Log
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReportEventCoroutine(
    private val reporter: ImpressionBatcher,
    private val garneNoCreativeDto: GarneNoCreativeDto,
    private val context: String,
) {
    suspend fun report() {
        try {
            // The timestamp is taken before the IO fetch below, so it marks when reporting started
            // rather than when the event was enqueued.
            val timeMillis = System.currentTimeMillis()
            val requestId = garneNoCreativeDto.requestId
            val impressionToken = garneNoCreativeDto.impressionToken
            val campaignId = garneNoCreativeDto.campaignId
            val creativeId = garneNoCreativeDto.creativeId
            // A missing advertiser id is sent as an empty string instead of null.
            val advertiserId = garneNoCreativeDto.advertiserId.orEmpty()
            val packageName = reporter.context.packageName
            val userId = reporter.config.settings.userId()
            // Suspends while the id is fetched on the IO dispatcher; a null result becomes an
            // empty string.
            val gaidOrEmpty = withContext(Dispatchers.IO) {
                GaidFetchCoroutine(reporter.config).fetch()
            }.orEmpty()
            val language = Locale.getDefault().language
            val event = AdEventDto(
                ts = timeMillis,
                event = "impression",
                requestId = requestId,
                impressionToken = impressionToken,
                campaignId = campaignId,
                advertiserId = advertiserId,
                packageName = packageName,
                context = context,
                billingId = userId,
                gaid = gaidOrEmpty,
                country = language,
                format = garneNoCreativeDto.format,
                creativeId = creativeId,
            )
            reporter.enqueue(event)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            Log.d(
                "GarneNoAdsEvents",
                "GarneNoAds event enqueue failed: ${e.message}",
            )
        }
    }
}
