/*
 * Serializable rule listing installed apps to include and exclude. A missing list decodes as
 * empty, and the fixed serial name stays stable.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.internal.ads.provider.GarneNoPackageTargetRuleDto")
data class GarneNoPackageTargetRuleDto(
    val installedAppsInclude: List<String> = emptyList(),
    val installedAppsExclude: List<String> = emptyList(),
)
