/*
 * Builds and binds the insert statement for one crash-report entity, mapping its nine fields to
 * the table's nine columns in order.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import unnamed.EntityInsertionAdapter;
import unnamed.SupportSQLiteStatement;
import unnamed.WorkQuery;

public final class CrashReportInsertAdapter extends EntityInsertionAdapter<CrashReportEntity> {
   public CrashReportInsertAdapter(WorkQuery db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL so AUTOINCREMENT picks a new id: an unsaved entity with
      // id 0 gets the next free id, while id 5 is stored as 5. OR IGNORE silently skips a row that
      // repeats an existing id or event_id or leaves a NOT NULL column empty.
      return "INSERT OR IGNORE INTO `crash_reports` (`id`,`event_id`,`report_json`,`crash_app_version`,`reporting_url`,`crash_timestamp_ms`,`attempt_count`,`not_before_ms`,`created_at_ms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
   }

   public final void bind(SupportSQLiteStatement statement, Object value) {
      CrashReportEntity report = (CrashReportEntity) value;
      statement.bindLong(1, report.id);
      String eventId = report.eventId;
      // A null string is bound as NULL, which the NOT NULL columns reject, so that row is dropped
      // rather than stored.
      if (eventId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, eventId);
      }

      String reportJson = report.reportJson;
      if (reportJson == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, reportJson);
      }

      String crashAppVersion = report.crashAppVersion;
      if (crashAppVersion == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, crashAppVersion);
      }

      String reportingUrl = report.reportingUrl;
      if (reportingUrl == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, reportingUrl);
      }

      // Positions 6 to 9 must follow the column list in createQuery.
      statement.bindLong(6, report.crashTimestampMs);
      statement.bindLong(7, report.attemptCount);
      statement.bindLong(8, report.notBeforeMs);
      statement.bindLong(9, report.createdAtMs);
   }
}
