/*
 * Builds the default crash-report sender from a Context: a repository over the database's DAO, an
 * uploader over the network client, an app version provider, a network-availability check and an
 * outcome recorder, all passed to SendPendingCrashReportsUseCaseImpl. The network client lookup is
 * tried once. If it fails, the Android context is initialized from the application context and the
 * lookup is repeated.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import android.content.Context;

import com.moloco.sdk.acm.recorder.AcmRecorder;
import com.moloco.sdk.acm.recorder.Recorder;
import com.moloco.sdk.internal.android_context.AndroidContextInitializer;
import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorderImpl;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepositoryImpl;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDao;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSourceImpl;
import com.moloco.sdk.internal.error.crash.data.network.CrashReportUploader;
import com.moloco.sdk.internal.error.crash.data.network.SentryEndpoint;
import com.moloco.sdk.internal.services.ConnectivityMonitor;
import com.moloco.sdk.service_locator.CrashLocator;
import com.moloco.sdk.service_locator.CrashRecorderFactory;
import com.moloco.sdk.service_locator.NetworkLocator;

import unnamed.AppVersionProvider;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import unnamed.Result2;

public final class DefaultDeliveryFactory implements Function1 {
   @Override
   public final Object invoke(Object arg) {
      Context it = (Context) arg;
      // Throws NullPointerException at once when the Context is null, before anything is built.
      it.getClass();
      CrashReportDao dao = CrashReportDb.Companion.getInstance(it).crashReportDao();
      CrashReportLocalDataSourceImpl dataSource = new CrashReportLocalDataSourceImpl(dao);
      CrashRecorderFactory recorderFactory = CrashLocator.crashRecorder;
      CrashReportRepositoryImpl repository = new CrashReportRepositoryImpl(dataSource, recorderFactory);
      Object network;
      try {
         network = NetworkLocator.getNetwork();
      } catch (Throwable e) {
         // The failure is wrapped rather than thrown so the check below can retry the lookup.
         network = new Result2.Failure(e);
      }

      // first lookup failed: initialize the Android context and look up again
      if (Result2.exceptionOrNull(network) != null) {
         AndroidContextInitializer.initialize(it.getApplicationContext());
         // This second lookup is not wrapped, so a failure here propagates out of invoke.
         network = NetworkLocator.getNetwork();
      }

      // On success the lookup value is the client itself, so it is cast directly.
      HttpClient client = (HttpClient) network;
      SentryEndpoint endpoint = SentryEndpoint.Parser.parseDsn();
      // When no endpoint is parsed, the uploader receives null.
      String authHeader = endpoint != null ? endpoint.authHeader : null;
      CrashReportUploader uploader = new CrashReportUploader(client, authHeader);
      AppVersionProvider versionProvider = new AppVersionProvider(it, 2);
      ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(it);
      // The monitor is wrapped as a bound function reference, so availability is read each time
      // the reference is invoked, not once here.
      NetworkAvailableRef networkAvailable = new NetworkAvailableRef(0, connectivityMonitor, ConnectivityMonitor.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0);
      CrashRecorderFactory outcomeRecorderFactory = CrashLocator.crashRecorder;
      AcmRecorder.Companion.getClass();
      Recorder recorder = AcmRecorder.instance.get();
      CrashReportOutcomeRecorderImpl outcomeRecorder = new CrashReportOutcomeRecorderImpl(recorder);
      // Outcomes are reported through a two-argument reference bound to this recorder, taking a
      // DeliveryOutcome and a String.
      RecordOutcomeRef recordOutcome = new RecordOutcomeRef(2, outcomeRecorder, CrashReportOutcomeRecorderImpl.class, "recordReportOutcome",
            "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V",
            0);
      return new SendPendingCrashReportsUseCaseImpl(repository, uploader, versionProvider, networkAvailable, outcomeRecorderFactory, recordOutcome);
   }
}
