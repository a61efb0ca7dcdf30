/*
 * Runs a prepared query and maps at most its first row to a CrashReportEntity, returning null when
 * the query yields no rows.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

import unnamed.CursorUtil;
import unnamed.RoomSQLiteQuery;
import unnamed.WorkQuery;

public final class FindReportCallable implements Callable {
   public final CrashReportDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public FindReportCallable(CrashReportDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      WorkQuery database = this.dao.database;
      RoomSQLiteQuery query = this.statement;
      CrashReportEntity report = null;
      Cursor cursor = database.query(query, null);
      try {
         // Column positions are looked up by name, so the order of the SELECT does not matter, but
         // a missing column throws before any row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
         int reportJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "report_json");
         int crashAppVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crash_app_version");
         int reportingUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reporting_url");
         int crashTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crash_timestamp_ms");
         int attemptCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempt_count");
         int notBeforeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "not_before_ms");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ms");
         // Only the first row is used; any further rows are ignored.
         if (cursor.moveToFirst()) {
            long id = cursor.getLong(idIndex);
            // Strings are null-checked before reading; the schema declares these columns NOT NULL,
            // so crash_reports itself should not yield null here.
            String eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
            String reportJson = cursor.isNull(reportJsonIndex) ? null : cursor.getString(reportJsonIndex);
            String crashAppVersion = cursor.isNull(crashAppVersionIndex) ? null : cursor.getString(crashAppVersionIndex);
            String reportingUrl = cursor.isNull(reportingUrlIndex) ? null : cursor.getString(reportingUrlIndex);
            long crashTimestampMs = cursor.getLong(crashTimestampIndex);
            int attemptCount = cursor.getInt(attemptCountIndex);
            long notBeforeMs = cursor.getLong(notBeforeIndex);
            long createdAtMs = cursor.getLong(createdAtIndex);
            // The entity constructor takes fields in a different order from the columns, with id
            // third and reportingUrl last; several are same-typed longs or strings, so a swapped
            // argument compiles but stores the wrong value.
            report = new CrashReportEntity(eventId, reportJson, id, crashTimestampMs, notBeforeMs, createdAtMs, crashAppVersion, attemptCount, reportingUrl);
         }
      } finally {
         cursor.close();
         // The cursor is closed and the query released even on failure; once released, the query
         // is no longer owned by this instance.
         query.release();
      }
      return report;
   }
}
