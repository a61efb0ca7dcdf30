/*
 * Reusable delete for stale or exhausted crash reports.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import unnamed.SharedSQLiteStatement;
import unnamed.WorkQuery;

public final class DeleteExpiredReportsQuery extends SharedSQLiteStatement {
   public DeleteExpiredReportsQuery(WorkQuery db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      // For example, with cutoff 1000 and limit 3, rows created at 500 or with 3 attempts are
      // deleted.
      return "DELETE FROM crash_reports WHERE created_at_ms < ? OR attempt_count >= ?";
   }
}
