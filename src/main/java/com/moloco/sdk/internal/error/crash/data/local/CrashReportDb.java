/*
 * Hands out one process-wide Room database for crash reports, built on first request, and exposes
 * its DAO through crashReportDao.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Room;
import unnamed.WorkQuery;

/** Room database used by the crash-reporting components. */
public abstract class CrashReportDb extends WorkQuery {
   /**
    * Volatile so that a thread reading a non-null value sees a fully built database.
    */
   @Nullable
   public static volatile CrashReportDb instance;
   @NotNull
   public static final CrashReportDb.Companion Companion = new CrashReportDb.Companion();

   @NotNull
   public abstract CrashReportDao crashReportDao();

   public static final class Companion {
      @NotNull
      public final CrashReportDb getInstance(@NotNull Context context) {
         CrashReportDb current = CrashReportDb.instance;
         if (current == null) {
            CrashReportDb created;
            synchronized (this) {
               // Re-read under the lock so that racing first calls build only one database.
               created = CrashReportDb.instance;
               if (created == null) {
                  // Using the application context keeps the singleton from holding on to a
                  // shorter-lived context that was passed in.
                  Context applicationContext = context.getApplicationContext();
                  WorkQuery.Builder builder = Room.databaseBuilder(applicationContext, "moloco-crash-reports-db", CrashReportDb.class);
                  // Permits queries on the main thread, which Room otherwise refuses.
                  builder.allowMainThreadQueries = true;
                  WorkQuery database = builder.build();
                  CrashReportDb.instance = (CrashReportDb) database;
                  created = (CrashReportDb) database;
               }
            }
            return created;
         }
         return current;
      }
   }
}
