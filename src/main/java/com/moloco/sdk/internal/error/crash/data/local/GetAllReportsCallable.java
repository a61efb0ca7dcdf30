/*
 * Runs a prepared query and turns every row into a CrashReportEntity, returning them in cursor
 * order as an ArrayList; no rows give an empty list, not null.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.CursorUtil;
import unnamed.RoomSQLiteQuery;
import unnamed.WorkQuery;

public final class GetAllReportsCallable implements Callable {
   public final CrashReportDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public GetAllReportsCallable(CrashReportDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      WorkQuery database = this.dao.database;
      RoomSQLiteQuery query = this.statement;
      Cursor cursor = database.query(query, null);
      ArrayList reports;
      try {
         // Indices are resolved by column name once, before the loop, so each row is then read by
         // position; a missing column throws before any row is mapped.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
         int reportJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "report_json");
         int crashAppVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crash_app_version");
         int reportingUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reporting_url");
         int crashTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crash_timestamp_ms");
         int attemptCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempt_count");
         int notBeforeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "not_before_ms");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ms");
         // Sized from the row count up front so the list does not grow while it fills.
         reports = new ArrayList<>(cursor.getCount());
         // The cursor starts before the first row, so the first moveToNext lands on row one.
         while (cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            String eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
            String reportJson = cursor.isNull(reportJsonIndex) ? null : cursor.getString(reportJsonIndex);
            String crashAppVersion = cursor.isNull(crashAppVersionIndex) ? null : cursor.getString(crashAppVersionIndex);
            String reportingUrl = cursor.isNull(reportingUrlIndex) ? null : cursor.getString(reportingUrlIndex);
            long crashTimestampMs = cursor.getLong(crashTimestampIndex);
            int attemptCount = cursor.getInt(attemptCountIndex);
            long notBeforeMs = cursor.getLong(notBeforeIndex);
            long createdAtMs = cursor.getLong(createdAtIndex);
            // Arguments follow the entity constructor's order, not the column order: eventId,
            // reportJson, id, then the three timestamps, crashAppVersion, attemptCount and
            // reportingUrl.
            reports.add(new CrashReportEntity(eventId, reportJson, id, crashTimestampMs, notBeforeMs, createdAtMs, crashAppVersion, attemptCount, reportingUrl));
         }
      } finally {
         cursor.close();
         // The cursor and query are freed in finally, also when mapping throws; the list is
         // returned only after both are freed.
         query.release();
      }
      return reports;
   }
}
