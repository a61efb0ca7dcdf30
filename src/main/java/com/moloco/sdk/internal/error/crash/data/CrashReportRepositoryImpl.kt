/*
 * Stores crash reports locally and lists pending ones, passing reads to the local source and
 * writes to its DAO. saveReport encodes the report to JSON, trims the oldest rows and then
 * inserts. pendingReports purges rows before listing them. Tunables are read from configProvider
 * on each call, so a changed limit takes effect on the next save or listing.
 */
package com.moloco.sdk.internal.error.crash.data

import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSource
import com.moloco.sdk.internal.error.crash.model.CrashJson
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.StoredCrashReport

/** [CrashReportRepository] over [CrashReportLocalDataSource]. */
internal class CrashReportRepositoryImpl(
    private val localSource: CrashReportLocalDataSource,
    private val configProvider: () -> CrashReportingTunables,
) : CrashReportRepository {

    override suspend fun getReport(reportId: Long): StoredCrashReport? =
        localSource.getReport(reportId)

    override suspend fun deleteReport(reportId: Long) {
        localSource.dao.deleteById(reportId)
    }

    override suspend fun updateNotBefore(reportId: Long, notBefore: Long) {
        localSource.dao.updateNotBefore(reportId, notBefore)
    }

    override suspend fun markAttempted(reportId: Long) {
        localSource.dao.recordAttempt(reportId)
    }

    override fun saveReport(
        report: CrashReport,
        url: String,
        bidResponseList: String,
        createdAt: Long,
    ): Long? {
        val dao = localSource.dao
        return try {
            val envelope = CrashJson.instance.encodeToString(CrashReport.serializer(), report)
            // Drop the oldest rows so the store stays within its limit after this insert.
            val overflow = dao.count() - configProvider.invoke().maxStoredReports + 1
            if (overflow > 0) {
                dao.deleteOldest(overflow)
            }
            dao.insert(
                CrashReportEntity(
                    eventId = report.eventId,
                    envelopeJson = envelope,
                    notBefore = 0L,
                    eventTimestamp = report.timestamp * 1000L,
                    expiresAt = 0L,
                    createdAt = createdAt,
                    url = url,
                    deliveryAttempts = 0,
                    bidResponseList = bidResponseList,
                ),
            ).takeIf { it != -1L }
        } catch (e: Throwable) {
            // Any Throwable from encoding, counting, deleting or inserting yields null, even if
            // deleteOldest has already removed rows.
            null
        }
    }

    override suspend fun pendingReports(now: Long): List<StoredCrashReport> {
        val tunables = configProvider.invoke()
        // The cutoff is now minus reportTtlMs (now 10,000 and TTL 3,000 give 7,000). It is passed
        // with maxDeliveryAttempts before listing, so the returned list reflects the purge.
        localSource.dao.deleteExpired(
            now - tunables.reportTtlMs,
            tunables.maxDeliveryAttempts,
        )
        return localSource.getAllReports()
    }
}
