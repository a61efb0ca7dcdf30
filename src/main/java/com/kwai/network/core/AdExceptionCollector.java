/*
 * Sends a batch of crash report events through the Network2 service registered in ServiceManager.
 * A LatchCallback gets the events and the optional latch, so a caller can wait for the reply.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.crash.report.ReportEvent;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AdExceptionCollector {
    public static void requestReport(List<ReportEvent> reportEvents, @Nullable CountDownLatch latch) {
        Logger2.debug("AdExceptionCollector", "CrashReportRequestManager request");
        // On an empty list, or when no Network2 service is registered, no request is made and this
        // method does not touch the latch.
        if (reportEvents.size() > 0) {
            Network2 kwaiAdNetwork = ServiceManager.get(Network2.class);
            if (kwaiAdNetwork != null) {
                CrashReportRequest crashReportRequest = new CrashReportRequest(reportEvents);
                kwaiAdNetwork.request(new CrashReportRequest(reportEvents), new LatchCallback(String.class, crashReportRequest, reportEvents, latch));
            }
        }
    }
}
