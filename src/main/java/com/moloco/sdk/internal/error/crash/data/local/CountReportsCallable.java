/*
 * Runs one bulk delete on the crash-report table as a transactional unit of work and returns how
 * many rows were removed, boxed as an Integer.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import java.util.concurrent.Callable;

import unnamed.SharedSQLiteStatement;
import unnamed.SupportSQLiteStatement;
import unnamed.WorkQuery;

// Deletes reports created before the threshold or past the attempt limit and returns how many were removed.
public final class CountReportsCallable implements Callable {
   public final CrashReportDaoImpl dao;
   public final long createdBeforeMs;
   public final int attemptLimit;

   public CountReportsCallable(CrashReportDaoImpl dao, long createdBeforeMs, int attemptLimit) {
      this.dao = dao;
      this.createdBeforeMs = createdBeforeMs;
      this.attemptLimit = attemptLimit;
   }

   @Override
   public final Object call() throws Exception {
      CrashReportDaoImpl dao = this.dao;
      SharedSQLiteStatement statement = dao.deleteExpiredReportsStatement;
      SupportSQLiteStatement compiled = statement.acquire();
      compiled.bindLong(1, this.createdBeforeMs);
      // Bound in this order to the statement's two placeholders; swapping them would test creation
      // times against attempt counts.
      compiled.bindLong(2, this.attemptLimit);
      WorkQuery database = dao.database;
      database.beginTransaction();
      Integer deleted;
      try {
         deleted = compiled.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         // If the delete throws, the transaction ends without being marked successful, so no row
         // is removed, and the compiled statement is still released for reuse.
         database.endTransaction();
         statement.release(compiled);
      }
      return deleted;
   }
}
