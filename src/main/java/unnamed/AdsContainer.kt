/*
 * Bundles the context, identity store and repository, and builds one Environment2 tracker from the
 * context and attribution source.
 */
package unnamed

import android.content.Context

class AdsContainer(
    val context: Context,
    val settings: SdkIdentityStore,
    val repository: AdsRepository,
    pathFactory: PathFactory,
    attributionSource: AttributionSource
) {
    val tracker: Environment2 = Environment2(context, attributionSource)
}
