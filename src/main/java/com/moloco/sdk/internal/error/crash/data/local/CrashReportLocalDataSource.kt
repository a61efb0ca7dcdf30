package com.moloco.sdk.internal.error.crash.data.local

import com.moloco.sdk.internal.error.crash.model.StoredCrashReport

/**
 * Data-access layer over [CrashReportDao].
 */
internal class CrashReportLocalDataSource(
    val dao: CrashReportDao,
) {

    /** All stored reports. */
    suspend fun getAllReports(): List<StoredCrashReport> =
        dao.getAll().map { it.toCrashReport() }

    /** Looks up a single report by id; null when absent. */
    suspend fun getReport(reportId: Long): StoredCrashReport? =
        dao.reportById(reportId)?.toCrashReport()

    /**
     * Fields are passed by position and must follow the StoredCrashReport constructor order.
     * createdAt is not carried over.
     */
    private fun CrashReportEntity.toCrashReport() = StoredCrashReport(
        eventId,
        envelopeJson,
        notBefore,
        eventTimestamp,
        expiresAt,
        url,
        deliveryAttempts,
        bidResponseList,
    )
}
