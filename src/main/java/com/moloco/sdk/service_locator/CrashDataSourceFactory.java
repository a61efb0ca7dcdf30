/*
 * Builds the crash report repository. It pairs a local data source over the crash report
 * database's DAO with CrashLocator.crashRecorder; the database instance comes from the application
 * context.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ApplicationContextProvider;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepositoryImpl;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSource;

import kotlin.jvm.functions.Function0;

public final class CrashDataSourceFactory implements Function0 {
    @Override
    public final Object invoke() {
        // crashRecorder is passed as the factory, not as loaded tunables; each of its invoke calls
        // loads the tunables again and uses the defaults if loading fails.
        return new CrashReportRepositoryImpl(new CrashReportLocalDataSource(CrashReportDb.Companion.getInstance(ApplicationContextProvider.getApplicationContext(null)).crashReportDao()), CrashLocator.crashRecorder);
    }
}
