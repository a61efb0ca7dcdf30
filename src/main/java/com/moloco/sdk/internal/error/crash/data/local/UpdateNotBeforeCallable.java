/*
 * Sets one report's not_before_ms through the DAO's shared statement inside a transaction and
 * returns Unit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import java.util.concurrent.Callable;

import unnamed.SharedSQLiteStatement;
import unnamed.SupportSQLiteStatement;
import kotlin.Unit;
import unnamed.WorkQuery;

public final class UpdateNotBeforeCallable implements Callable {
   public final CrashReportDaoImpl dao;
   public final long notBeforeMs;
   public final long reportId;

   /**
    * The constructor takes notBeforeMs before reportId, the same order in which they are bound.
    */
   public UpdateNotBeforeCallable(CrashReportDaoImpl dao, long notBeforeMs, long reportId) {
      this.dao = dao;
      this.notBeforeMs = notBeforeMs;
      this.reportId = reportId;
   }

   @Override
   public final Object call() throws Exception {
      CrashReportDaoImpl dao = this.dao;
      SharedSQLiteStatement statement = dao.updateNotBeforeStatement;
      SupportSQLiteStatement compiled = statement.acquire();
      compiled.bindLong(1, this.notBeforeMs);
      // Binding follows the statement's placeholder order, with the new time first and the row id
      // second.
      compiled.bindLong(2, this.reportId);
      WorkQuery database = dao.database;
      database.beginTransaction();
      try {
         compiled.executeUpdateDelete();
         database.setTransactionSuccessful();
         // finally ends the transaction and releases the statement whether the update succeeds or
         // throws.
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
         statement.release(compiled);
      }
   }
}
