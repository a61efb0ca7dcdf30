/*
 * Deletes the oldest reports, as many as the bound limit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import unnamed.SharedSQLiteStatement;
import unnamed.WorkQuery;

public final class DeleteOldestReportsQuery extends SharedSQLiteStatement {
   public DeleteOldestReportsQuery(WorkQuery db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      // For example, with rows created at 10, 20 and 30 and a limit of 2, the first two are
      // deleted.
      return "DELETE FROM crash_reports WHERE id IN (SELECT id FROM crash_reports ORDER BY created_at_ms ASC LIMIT ?)";
   }
}
