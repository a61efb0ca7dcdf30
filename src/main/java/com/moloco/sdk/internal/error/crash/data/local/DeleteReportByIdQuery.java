/*
 * Deletes one report by primary key; an unknown id matches nothing and leaves the table unchanged.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import unnamed.SharedSQLiteStatement;
import unnamed.WorkQuery;

public final class DeleteReportByIdQuery extends SharedSQLiteStatement {
   public DeleteReportByIdQuery(WorkQuery db) {
      super(db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM crash_reports WHERE id = ?";
   }
}
