/*
 * Executes one shared delete statement inside a transaction, binding the stored id value as its
 * single parameter, and returns Unit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import java.util.concurrent.Callable;

import unnamed.SharedSQLiteStatement;
import unnamed.SupportSQLiteStatement;
import kotlin.Unit;
import unnamed.WorkQuery;

public final class DeleteOldestReportsCallable implements Callable {
   public final CrashReportDaoImpl dao;
   public final long id;

   public DeleteOldestReportsCallable(CrashReportDaoImpl dao, long id) {
      this.dao = dao;
      this.id = id;
   }

   @Override
   public final Object call() throws Exception {
      CrashReportDaoImpl dao = this.dao;
      SharedSQLiteStatement statement = dao.deleteOldestReportsStatement;
      SupportSQLiteStatement compiled = statement.acquire();
      compiled.bindLong(1, this.id);
      WorkQuery database = dao.database;
      database.beginTransaction();
      try {
         compiled.executeUpdateDelete();
         database.setTransactionSuccessful();
         // Returning inside try still runs finally, so the transaction is closed and the statement
         // released on success and on failure; a throw before setTransactionSuccessful rolls the
         // delete back.
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
         statement.release(compiled);
      }
   }
}
