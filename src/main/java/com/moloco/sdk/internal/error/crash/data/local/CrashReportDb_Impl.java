/*
 * Concrete Room database for the crash_reports table. createOpenHelper hands Room a delegate that
 * creates the table and its unique event_id index, stores a schema hash, checks on open that the
 * live table matches the expected layout, and starts invalidation tracking before open callbacks
 * run. crashReportDao lazily builds one DAO for the instance, and clearAllTables empties the table
 * and then reclaims disk space.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Continuation2;
import unnamed.DatabaseWrapper;
import unnamed.FrameworkSQLiteDatabase;
import unnamed.Migration;
import unnamed.RoomOpenHelper;
import unnamed.RoomSqlUtils;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;
import unnamed.WorkQuery;

public final class CrashReportDb_Impl extends CrashReportDb {
   /**
    * Built at most once per database; volatile so that the unlocked read in crashReportDao sees a
    * fully constructed DAO.
    */
   public volatile CrashReportDaoImpl _crashReportDao;

   @Override
   public final CrashReportDao crashReportDao() {
      if (this._crashReportDao != null) {
         return this._crashReportDao;
      }
      CrashReportDaoImpl dao;
      synchronized (this) {
         // Checked again under the lock because another thread may have built the DAO after the
         // first check.
         if (this._crashReportDao == null) {
            this._crashReportDao = new CrashReportDaoImpl(this);
         }
         dao = this._crashReportDao;
      }
      return dao;
   }

   @Override
   public final void clearAllTables() {
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         this.beginTransaction();
         // The delete is kept only if setTransactionSuccessful is reached before endTransaction.
         database.execSQL("DELETE FROM `crash_reports`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // A full WAL checkpoint after the transaction writes logged changes back into the main
         // database file; the cursor is closed at once because only the side effect matters.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite rejects VACUUM inside a transaction, so it is skipped while one is still open,
         // such as when this runs within an outer transaction.
         if (!database.hasActiveTransaction()) {
            database.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final androidx.room.c createInvalidationTracker() {
      HashMap shadowTables = new HashMap<>(0);
      HashMap viewTables = new HashMap<>(0);
      return new androidx.room.c(this, shadowTables, viewTables, "crash_reports");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(Continuation2 config) {
      // The first hash passed after the delegate equals the one createAllTables writes into
      // room_master_table; the two must stay equal.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate() {
         @Override
         public final void createAllTables(FrameworkSQLiteDatabase db) {
            SQLiteDatabase delegate = db.delegate;
            // Every column is NOT NULL, and AUTOINCREMENT keeps the ids of deleted rows from being
            // handed out again.
            delegate.execSQL("CREATE TABLE IF NOT EXISTS `crash_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `report_json` TEXT NOT NULL, `crash_app_version` TEXT NOT NULL, `reporting_url` TEXT NOT NULL, `crash_timestamp_ms` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `not_before_ms` INTEGER NOT NULL, `created_at_ms` INTEGER NOT NULL)");
            // Makes event_id unique, so a second report with the same event_id cannot be stored;
            // the insert adapter's OR IGNORE turns that case into a skipped row.
            delegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crash_reports_event_id` ON `crash_reports` (`event_id`)");
            delegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row holding the schema hash, however often this
            // runs.
            delegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547f3eceacee21c07afe841edb491b6d')");
         }

         @Override
         public final void dropAllTables(FrameworkSQLiteDatabase db) {
            db.delegate.execSQL("DROP TABLE IF EXISTS `crash_reports`");
            CrashReportDb_Impl impl = CrashReportDb_Impl.this;
            if (impl.mCallbacks != null) {
               int size = impl.mCallbacks.size();
               for (int i = 0; i < size; i++) {
                  ((WorkQuery.Callback) impl.mCallbacks.get(i)).getClass();
               }
            }
         }

         @Override
         public final void onCreate(FrameworkSQLiteDatabase db) {
            CrashReportDb_Impl impl = CrashReportDb_Impl.this;
            if (impl.mCallbacks != null) {
               int size = impl.mCallbacks.size();
               for (int i = 0; i < size; i++) {
                  ((WorkQuery.Callback) impl.mCallbacks.get(i)).getClass();
               }
            }
         }

         @Override
         public final void onOpen(FrameworkSQLiteDatabase db) {
            CrashReportDb_Impl impl = CrashReportDb_Impl.this;
            // The database reference and invalidation tracking are set up before callbacks run, so
            // both are ready when a callback sees the database.
            impl.mDatabase = db;
            impl.internalInitInvalidationTracker(db);
            if (impl.mCallbacks != null) {
               int size = impl.mCallbacks.size();
               for (int i = 0; i < size; i++) {
                  ((WorkQuery.Callback) impl.mCallbacks.get(i)).onOpen(db);
               }
            }
         }

         @Override
         public final void onPreMigrate(FrameworkSQLiteDatabase db) {
            RoomSqlUtils.execute(new DatabaseWrapper(db));
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(FrameworkSQLiteDatabase db) {
            // Mirrors createAllTables column for column: all nine are non-null, and id alone has 1
            // in the first slot, matching its role as the sole primary key.
            HashMap columns = new HashMap<>(9);
            columns.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
            columns.put("event_id", new TableInfo.Column(0, "event_id", "TEXT", null, true, 1));
            columns.put("report_json", new TableInfo.Column(0, "report_json", "TEXT", null, true, 1));
            columns.put("crash_app_version", new TableInfo.Column(0, "crash_app_version", "TEXT", null, true, 1));
            columns.put("reporting_url", new TableInfo.Column(0, "reporting_url", "TEXT", null, true, 1));
            columns.put("crash_timestamp_ms", new TableInfo.Column(0, "crash_timestamp_ms", "INTEGER", null, true, 1));
            columns.put("attempt_count", new TableInfo.Column(0, "attempt_count", "INTEGER", null, true, 1));
            columns.put("not_before_ms", new TableInfo.Column(0, "not_before_ms", "INTEGER", null, true, 1));
            columns.put("created_at_ms", new TableInfo.Column(0, "created_at_ms", "INTEGER", null, true, 1));
            HashSet foreignKeys = new HashSet<>(0);
            HashSet indices = new HashSet<>(1);
            indices.add(new TableInfo.Index("index_crash_reports_event_id", Arrays.asList(new String[]{"event_id"}),
                  Arrays.asList(new String[]{"ASC"}), true));
            TableInfo expected = new TableInfo("crash_reports", columns, foreignKeys, indices);
            TableInfo found = ((TableInfo.Reader) null).read(new DatabaseWrapper(db), "crash_reports");
            // Any difference in columns, keys or indices fails validation; the message prints both
            // layouts so the mismatch can be seen.
            if (!expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(false,
                     "crash_reports(com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity).\n Expected:\n"
                     + expected + "\n Found:\n" + found);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "547f3eceacee21c07afe841edb491b6d", "985845ad8db718101749b9b7ff800353");
      Context context = config.context;
      String name = config.name;
      // Combines the context and database name from config with this open helper, then lets the
      // configured factory build the SQLite helper.
      SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   public final List<Migration> getAutoMigrations(@NonNull Map<Class<Object>, Object> autoMigrationSpecs) {
      // No automatic migrations are declared, so the spec map is ignored.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // The DAO needs no type converters, hence the empty list.
      converters.put(CrashReportDao.class, Collections.EMPTY_LIST);
      return converters;
   }
}
