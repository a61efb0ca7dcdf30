package com.moloco.sdk.internal.error.crash

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.configs.ReportingConfig
import com.moloco.sdk.internal.error.crash.anr.AnrCrashReporter
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDelivery
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDeliveryRegistry
import com.moloco.sdk.internal.error.crash.delivery.CrashReportScheduler
import com.moloco.sdk.internal.error.crash.model.CrashMetadata
import com.moloco.sdk.internal.services.AppIdentityProvider
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.DeviceMetricsProvider
import com.moloco.sdk.internal.services.UserIdProvider
import com.moloco.sdk.internal.services.UserIdResult
import com.moloco.sdk.internal.services.config.RemoteConfig
import com.moloco.sdk.internal.services.usertracker.UserTracker
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import unnamed.ArgTransformer
import unnamed.BiConsumerDispatcher
import unnamed.MultiActionDispatcher

/**
 * [CrashReportingService] implementation:
 *
 * - [recordException] builds a crash report, persists it and, unless WorkManager
 *   delivery is disabled by config, enqueues it for delivery.
 * - Crashes originating in the crash-reporting pipeline itself are ignored.
 * - [enable] captures the delivery endpoint and metadata, registers delivery
 *   factories, scans ANRs and pending reports.
 */
class CrashReportingServiceImpl(
    private val context: Context,
    private val reportFactory: ReportBuilder,
    private val repository: CrashReportRepository,
    private val delivery: CrashReportScheduler,
    private val startupScanner: CrashReportDelivery,
    private val configs: RemoteConfig,
    private val appIdentityProvider: AppIdentityProvider,
    private val appInfoProvider: AppInfoProvider,
    private val deviceMetricsProvider: DeviceMetricsProvider,
    private val userIdProvider: UserIdProvider,
    private val userTracker: UserTracker,
    private val statusTracker: CrashReportOutcomeRecorder,
    private val anrReporter: AnrCrashReporter?,
) : CrashReportingService {

    private val clock: () -> Long = CurrentTimeMillisFunction.CURRENT_TIME_MILLIS

    class ActiveSession(
        val endpoint: String,
        val metadata: CrashMetadata,
    )

    @Volatile private var activeSession: ActiveSession? = null
    private val serviceId = "59558802-0623-55dc-a514-678b62d32077"

    // Guards against enabling twice; reset on failure so a later call can retry.
    private val enableInProgress = java.util.concurrent.atomic.AtomicBoolean(false)

    private val crashInProgress = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun recordException(throwable: Throwable) {
        // Only one crash is reported at a time: a crash thrown while reporting, or a concurrent
        // crash on another thread, is dropped rather than queued until the flag is reset below.
        if (!crashInProgress.compareAndSet(false, true)) return
        try {
            val session = activeSession
            if (session == null) {
                MolocoLogger.debug("CrashReportingService", "onCrash ignored — reporting not enabled")
                return
            }

            // Self-crash guard: skip if any frame of the cause chain (at most 20
            // throwables, cycles stopped) lies in the crash-reporting pipeline itself.
            val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
            var current: Throwable? = throwable
            var depth = 0
            // Walks at most 20 throwables of the cause chain, and the identity set stops at the
            // first repeated instance, so a cyclic cause chain cannot loop forever.
            while (current != null && depth < 20 && seen.add(current)) {
                for (element in current.stackTrace) {
                    // Prefix match, so any class whose name starts with this string counts as
                    // pipeline code, including subpackages.
                    if (element.className.startsWith("com.moloco.sdk.internal.error.crash")) {
                        MolocoLogger.debug(
                            "CrashReportingService",
                            "onCrash ignored — crash originates in the crash pipeline (self-crash guard)",
                        )
                        return
                    }
                }
                current = current.cause
                depth++
            }

            // A failed metric write must not stop the report from being built and saved.
            runCatching {
                statusTracker.metrics.record(MetricEvent("moloco_crash_detected"))
            }

            // The clock is read separately for the crash timestamp and for createdAtMs, so the two
            // values can differ by a few milliseconds.
            val report = reportFactory.buildReport(
                throwable = throwable,
                thread = Thread.currentThread(),
                metadata = session.metadata,
                crashTimestampMs = clock(),
            )
            val rowId = repository.saveReport(
                report = report,
                appVersion = session.metadata.appVersion,
                endpoint = session.endpoint,
                createdAtMs = clock(),
            )
            // A null row id means the report was not stored, so there is nothing for delivery to
            // reference.
            if (rowId != null) {
                // Read on every crash, so a config change applies to the next crash without
                // re-enabling.
                val disabled = configs.getBoolean("CrashReportingWmDeliveryDisabled")
                MolocoLogger.info(
                    "CrashReportingService",
                    "Moloco crash captured — eventId=${report.eventId}, rowId=$rowId, endpoint=${session.endpoint}, wmEnqueue=${!disabled}",
                )
                if (!disabled) {
                    delivery.enqueue(rowId, report.eventId)
                }
            } else {
                MolocoLogger.warn(
                    "CrashReportingService",
                    "Moloco crash captured but not persisted (eventId=${report.eventId})",
                )
            }
        } catch (e: Throwable) {
            // Swallow any crash-reporting failure; this is the final safety net.
            statusTracker.recordError("on_crash")
            MolocoLogger.error(
                "CrashReportingService",
                "Crash reporting failed",
                e,
            )
        } finally {
            // Reset even after an early return or failure, so later crashes are still reported.
            crashInProgress.set(false)
        }
    }

    private fun buildMetadata(
        userId: String?,
        sessionId: String?,
    ): CrashMetadata {
        val identity = appIdentityProvider()
        val appInfo = appInfoProvider.current()
        val deviceMetrics = deviceMetricsProvider.current()
        val fingerprint = Build.FINGERPRINT
        val model = Build.MODEL
        val hardware = Build.HARDWARE
        // Substring heuristics: any single match marks the device as an emulator, and a null Build
        // field counts as no match.
        val isEmulator =
            fingerprint?.contains("generic") == true ||
                fingerprint?.contains("emulator") == true ||
                model?.contains("Emulator") == true ||
                model?.contains("sdk_gphone") == true ||
                hardware?.contains("ranchu") == true ||
                hardware?.contains("goldfish") == true
        return CrashMetadata(
            appBundle = identity.bundleId,
            appIdentifier = identity.appId,
            appName = identity.appName,
            appVersion = identity.appVersion,
            buildType = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) "debug" else "release",
            sdkBuild = appInfo.sdkBuild,
            sdkVersion = appInfo.sdkVersion,
            serviceId = serviceId,
            processorArch = Build.SUPPORTED_ABIS?.firstOrNull() ?: "",
            locale = Locale.getDefault().toString(),
            screenWidth = deviceMetrics.screenWidth,
            screenHeight = deviceMetrics.screenHeight,
            isEmulator = isEmulator,
            buildId = Build.DISPLAY ?: "",
            buildNumber = appInfo.buildNumber,
            runtimeVersion = System.getProperty("java.vm.version"),
            userId = userId,
            sessionId = sessionId,
            simCountryCode = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso?.uppercase(Locale.ROOT) ?: "",
            isPowerSaverMode = isPowerSaveMode().toString(),
            processId = android.os.Process.myPid().toString(),
        )
    }

    /**
     * Any failure getting the power state is reported as not in power-save mode.
     */
    private fun isPowerSaveMode(): Boolean =
        try {
            (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode == true
        } catch (e: Throwable) {
            false
        }

    /**
     * Scans the Room DB for stranded reports and delivers them.
     *
     * Unless WorkManager delivery is disabled by config, every pending report is
     * enqueued into WorkManager; otherwise the pending reports are sent directly.
     * Skipped entirely when the init scan is disabled by config.
     */
    private suspend fun scanPendingReports() {
        // This flag skips both delivery paths, direct sending and WorkManager enqueueing.
        if (configs.getBoolean("CrashReportingInitScanDeliveryDisabled")) return
        try {
            val wmDisabled = configs.getBoolean("CrashReportingWmDeliveryDisabled")
            if (wmDisabled) {
                startupScanner.sendAllPending("app_start_scan")
            } else {
                delivery.enqueueAllPending()
            }
        } catch (e: Throwable) {
            MolocoLogger.error("CrashReportingService", "Pending crash report scan failed", e)
            statusTracker.recordError("pending_scan")
        }
    }

    private fun scanAnrs(endpoint: String) {
        // Without a reporter there is no ANR scan at all.
        val reporter = anrReporter ?: return
        runCatching {
            // enable() sets the session before calling this, so a null here ends the scan without
            // an error.
            val session = activeSession ?: return@runCatching
            val metadata = session.metadata
            val rowIdConsumer = BiConsumerDispatcher(this, 1)
            // A reporter failure counts as zero persisted reports and is recorded as
            // "anr_reporter"; other failures fall through to onFailure as "anr_scan".
            val persisted =
                try {
                    reporter.reportAnrs(
                        metadata = metadata,
                        endpoint = endpoint,
                        rowIdConsumer = rowIdConsumer,
                    )
                } catch (e: Throwable) {
                    MolocoLogger.error("AppExitInfoAnrReporter", "ANR scan failed", e)
                    reporter.statusTracker.recordError("anr_reporter")
                    0
                }
            if (persisted > 0) {
                MolocoLogger.info(
                    "CrashReportingService",
                    "Persisted $persisted ANR report(s) from ApplicationExitInfo",
                )
            }
        }.onFailure { e ->
            MolocoLogger.error("CrashReportingService", "ANR scan failed", e)
            statusTracker.recordError("anr_scan")
        }
    }

    /**
     * Enables crash reporting with the endpoint from [config], then runs the ANR
     * and pending-delivery scans.
     * No-op if [config] is disabled or its endpoint is blank, or if an enable has
     * already succeeded or is in progress; a failed enable can be retried.
     */
    override suspend fun enable(config: ReportingConfig) {
        // Checked before the flag is claimed, so a disabled or blank config does not block a later
        // valid enable.
        if (!config.enabled || config.endpoint.isBlank()) return
        // After a successful enable the flag stays set, so later calls are no-ops even with a
        // different endpoint.
        if (!enableInProgress.compareAndSet(false, true)) return
        try {
            // Cache userId + sessionId once per enable; any result other than a
            // ready user id means "no id".
            val readyUserId = (userIdProvider.currentUserId() as? UserIdResult.Ready)?.userId

            // User id and session id are fixed in the metadata at enable time; crashes recorded
            // later carry these values.
            val sessionId = userTracker.currentSessionId()
            val metadata = buildMetadata(userId = readyUserId, sessionId = sessionId)
            // Instantiate the database singleton now so a failure surfaces here.
            CrashReportDb.getInstance(context)
            // Register the factories used by queued delivery work.
            CrashReportDeliveryRegistry.deliveryFactory = ArgTransformer(this, 1)
            CrashReportDeliveryRegistry.transportFactory = MultiActionDispatcher(this, 3)
            // Set only after the metadata is built and the factories are registered; until then
            // recordException ignores crashes.
            activeSession = ActiveSession(config.endpoint, metadata)
            statusTracker.markReportingEnabled(true)
            MolocoLogger.info(
                "CrashReportingService",
                "Crash reporting enabled — endpoint=${config.endpoint}",
            )
            // Scan ApplicationExitInfo for ANRs before scanPendingReports so the
            // persisted ANR reports go through the same delivery path.
            scanAnrs(endpoint = config.endpoint)

            // Catches its own failures, so a failed scan does not undo a successful enable.
            scanPendingReports()
        } catch (e: Throwable) {
            statusTracker.markReportingEnabled(false)
            MolocoLogger.error("CrashReportingService", "Crash reporting enable failed", e)
            // Allow retries on subsequent enable() calls.
            enableInProgress.set(false)
        }
    }

}
