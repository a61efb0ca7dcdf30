/*
 * Builds objects from a single argument, with the behavior chosen by a variant fixed at
 * construction. Variant 0 treats the argument as a Context and wires a work scheduler and a crash
 * report repository into CrashReportDeliveryImpl.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import android.content.Context;

import com.moloco.sdk.internal.error.crash.data.CrashReportRepositoryImpl;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSourceImpl;
import com.moloco.sdk.service_locator.CrashLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.WorkSchedulerHolder;

import kotlin.jvm.functions.Function1;

import yads.k10;
import yads.o10;

public final class TransportFactory implements Function1 {
   public final int variant;

   public TransportFactory(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object arg) {
      // Every variant other than 0 casts the argument to k10 and returns o10.a applied to it.
      switch (variant) {
         case 0: {
            Context it = (Context) arg;
            // A null Context throws NullPointerException before the scheduler is built.
            it.getClass();
            WorkSchedulerHolder scheduler = new WorkSchedulerHolder(it);
            CrashReportRepositoryImpl repository = new CrashReportRepositoryImpl(new CrashReportLocalDataSourceImpl(CrashReportDb.Companion.getInstance(it).crashReportDao()), CrashLocator.crashRecorder);
            return new CrashReportDeliveryImpl(scheduler, repository);
         }
         default:
            return o10.a((k10) arg);
      }
   }
}
