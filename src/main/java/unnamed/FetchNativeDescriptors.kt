/*
 * Loads descriptors for the first nativeLimit creatives and skips those without a descriptorId, so
 * fewer IDs may be requested.
 */
package unnamed

import java.util.ArrayList

suspend fun fetchNativeDescriptors(
    ads: AdsImpl,
    allCreatives: ArrayList<CreativeDto>,
    config: AdsLocalConfig
) {
    ads.descriptorLoader.load(
        allCreatives
            .take(config.nativeLimit)
            .mapNotNull { creative ->
                creative.descriptorId
            }
    )
}
