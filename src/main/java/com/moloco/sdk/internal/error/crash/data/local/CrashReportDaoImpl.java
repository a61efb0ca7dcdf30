/*
 * Stores crash reports in a local SQL table and reads them back, running each write through
 * prepared-statement adapters built once in the constructor around the shared database object.
 * insertReport, trimToLimit and countReports assert they are not inside a suspending transaction
 * and block the calling thread. The remaining methods return Object and hand a query or a callable
 * to CoroutinesRoom with the caller's continuation. Adapter statements are acquired, bound,
 * executed and released in that order.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.moloco.sdk.internal.error.crash.data.PendingReportsContinuation;
import com.moloco.sdk.internal.error.crash.delivery.DeliverContinuation;

import unnamed.CoroutinesRoom;
import unnamed.SqlQuery;
import unnamed.SqlStatement;

public final class CrashReportDaoImpl implements CrashReportDao {
   public final CrashReportDb_Impl __db;
   public final CrashReportInsertAdapter __insertAdapterOfCrashReportEntity;
   public final DeleteOldestReportsQuery __deleteAdapterOfDeleteOldestReportsQuery;
   public final IncrementAttemptCountQuery __updateAdapterOfIncrementAttemptCountQuery;
   public final UpdateNotBeforeQuery __deleteOlderAdapterOfUpdateNotBeforeQuery;
   public final DeleteReportByIdQuery __deleteAllAdapterOfDeleteReportByIdQuery;
   public final DeleteExpiredReportsQuery __deleteByIdAdapterOfDeleteExpiredReportsQuery;

   /**
    * All adapters share this one database object, so the statements they hand out run inside the
    * transactions this class opens on it.
    */
   public CrashReportDaoImpl(CrashReportDb_Impl __db) {
      this.__db = __db;
      this.__insertAdapterOfCrashReportEntity = new CrashReportInsertAdapter(__db);
      this.__deleteAdapterOfDeleteOldestReportsQuery = new DeleteOldestReportsQuery(__db);
      this.__updateAdapterOfIncrementAttemptCountQuery = new IncrementAttemptCountQuery(__db);
      this.__deleteOlderAdapterOfUpdateNotBeforeQuery = new UpdateNotBeforeQuery(__db);
      this.__deleteAllAdapterOfDeleteReportByIdQuery = new DeleteReportByIdQuery(__db);
      this.__deleteByIdAdapterOfDeleteExpiredReportsQuery = new DeleteExpiredReportsQuery(__db);
   }

   /**
    * Inserts one report in its own transaction and returns the row id from executeInsert.
    * setTransactionSuccessful is reached only if bind and insert both succeed, so a failure makes
    * endTransaction roll back. The statement goes back to the adapter whether or not the insert
    * threw.
    */
   @Override
   public final long insertReport(final CrashReportEntity report) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long id;
      try {
         SqlStatement statement = this.__insertAdapterOfCrashReportEntity.acquire();
         try {
            this.__insertAdapterOfCrashReportEntity.bind(statement, report);
            id = statement.executeInsert();
         } finally {
            this.__insertAdapterOfCrashReportEntity.release(statement);
         }
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return id;
   }

   /**
    * Reads every stored report with the oldest created_at_ms first, so callers get reports in
    * creation order. The query has no parameters, hence the argument count of zero.
    */
   @Override
   public final Object getReportsForSend(final GetAllContinuation continuation) {
      String _sql = "SELECT * FROM crash_reports ORDER BY created_at_ms ASC";
      SqlQuery _statement = SqlQuery.acquire(0, _sql);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.Companion.performSuspending(this.__db, _cancellationSignal, new GetAllReportsCallable(this, _statement), continuation);
   }

   /**
    * Looks up one report by primary key. The id is bound to index 1, the first ? in the SQL, since
    * binding indexes start at 1.
    */
   @Override
   public final Object getById(final long id, final GetByIdContinuation continuation) {
      String _sql = "SELECT * FROM crash_reports WHERE id = ?";
      SqlQuery _statement = SqlQuery.acquire(1, _sql);
      _statement.bind(1, id);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.Companion.performSuspending(this.__db, _cancellationSignal, new FindReportCallable(this, _statement), continuation);
   }

   /**
    * Each suspending write wraps its arguments in a callable and runs it through
    * CoroutinesRoom.execute with the flag set to true, returning whatever that call returns for
    * the given continuation.
    */
   @Override
   public final Object incrementAttempt(final long id, final long lastAttemptAtMs, final DeliverContinuation continuation) {
      return CoroutinesRoom.Companion.execute(this.__db, true, new CountReportsCallable(this, lastAttemptAtMs, id), continuation);
   }

   @Override
   public final Object deleteOlderReports(final long olderThanMs, final DeliverContinuation continuation) {
      return CoroutinesRoom.Companion.execute(this.__db, true, new UpdateNotBeforeCallable(this, olderThanMs), continuation);
   }

   @Override
   public final Object deleteOldestReports(final long timestamp, final int limit, final PendingReportsContinuation continuation) {
      return CoroutinesRoom.Companion.execute(this.__db, true, new DeleteOldestReportsCallable(this, timestamp, limit), continuation);
   }

   /**
    * Binds limit as the only parameter of the delete-oldest statement and runs it in one
    * transaction. The statement is released after endTransaction in the same finally block, so it
    * is returned even when the delete throws.
    */
   @Override
   public final void trimToLimit(final int limit) {
      this.__db.assertNotSuspendingTransaction();
      SqlStatement statement = this.__deleteAdapterOfDeleteOldestReportsQuery.acquire();
      statement.bind(1, limit);
      this.__db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__deleteAdapterOfDeleteOldestReportsQuery.release(statement);
      }
   }

   @Override
   public final Object deleteReportById(final long id, final DeliverContinuation continuation) {
      return CoroutinesRoom.Companion.execute(this.__db, true, new DeleteReportCallable(this, id), continuation);
   }

   /**
    * Returns the first column of the first row, or 0 when the cursor has no row. The cursor is
    * closed before the query object is released, on both the normal path and the exception path.
    */
   @Override
   public final int countReports() {
      String _sql = "SELECT COUNT(*) FROM crash_reports";
      int count = 0;
      SqlQuery _statement = SqlQuery.acquire(0, _sql);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = this.__db.query(_statement, (CancellationSignal)null);

      try {
         return _cursor.moveToFirst() ? _cursor.getInt(0) : count;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
