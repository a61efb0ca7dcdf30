/*
 * Adds one to a report's attempt count in place.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import unnamed.SharedSQLiteStatement;
import unnamed.WorkQuery;

public final class IncrementAttemptCountQuery extends SharedSQLiteStatement {
   public IncrementAttemptCountQuery(WorkQuery db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      // The increment happens in SQL, so no prior read is needed: an attempt_count of 2 becomes 3.
      return "UPDATE crash_reports SET attempt_count = attempt_count + 1 WHERE id = ?";
   }
}
