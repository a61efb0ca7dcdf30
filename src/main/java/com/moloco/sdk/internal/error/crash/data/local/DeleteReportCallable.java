/*
 * Deletes one report by id through the DAO's shared statement, inside a transaction, and returns
 * Unit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import java.util.concurrent.Callable;

import unnamed.SharedSQLiteStatement;
import unnamed.SupportSQLiteStatement;
import kotlin.Unit;
import unnamed.WorkQuery;

public final class DeleteReportCallable implements Callable {
   public final CrashReportDaoImpl dao;
   public final long reportId;

   public DeleteReportCallable(CrashReportDaoImpl dao, long reportId) {
      this.dao = dao;
      this.reportId = reportId;
   }

   @Override
   public final Object call() throws Exception {
      CrashReportDaoImpl dao = this.dao;
      SharedSQLiteStatement statement = dao.deleteReportStatement;
      SupportSQLiteStatement compiled = statement.acquire();
      // The id is the only parameter; an id with no row deletes nothing.
      compiled.bindLong(1, this.reportId);
      WorkQuery database = dao.database;
      database.beginTransaction();
      try {
         compiled.executeUpdateDelete();
         database.setTransactionSuccessful();
         // finally runs after this return, ending the transaction and handing the compiled
         // statement back for the next caller; if the delete throws, nothing is committed.
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
         statement.release(compiled);
      }
   }
}
