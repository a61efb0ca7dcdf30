/*
 * Reschedules one report by overwriting its not_before_ms.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import unnamed.SharedSQLiteStatement;
import unnamed.WorkQuery;

public final class UpdateNotBeforeQuery extends SharedSQLiteStatement {
   public UpdateNotBeforeQuery(WorkQuery db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      // An id with no row updates nothing and raises no error.
      return "UPDATE crash_reports SET not_before_ms = ? WHERE id = ?";
   }
}
