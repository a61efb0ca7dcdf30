/*
 * Bundles the application, SDK configuration, token payload and service objects into one data
 * class of seventeen read-only properties, so they travel together; equality, copy and component
 * functions are generated from them.
 */
package unnamed

import android.app.Application
import com.garneno.sdk.GarneNoSdkConfig

public data class GarneNoRuntime(
    public val application: Application,
    public val config: GarneNoSdkConfig,
    public val token: GarneNoTokenPayload,
    public val scope: m11,
    public val identity: SdkIdentityStore,
    public val carrier: CarrierInfoProvider,
    public val traffic: ReferralFlowResolver,
    public val ads: GarneNoAdsImpl,
    public val analytics: AnalyticsLogger,
    public val signing: RequestSigningProvider,
    public val api: NativeRequestSigner,
    public val fcm: FcmTokenRegistrar,
    public val attribution: ReferrerProvider,
    public val mmp: MmpClient,
    public val subscriptions: SubscriptionsManager,
    public val health: HealthChecker,
    public val hibp: HexIdPatternHolder,
)
