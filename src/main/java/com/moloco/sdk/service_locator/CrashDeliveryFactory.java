/*
 * Builds the pending crash sender that CrashLocator.crashDeliveryStatusLazy holds when variant is
 * 0; other variants return DeliveryFactory.createForDelivery(). Variant 0 gathers six pieces: the
 * crash repository, an uploader over the network client and endpoint URL, a DeliverySupplier, a
 * network-availability check, the tunables factory, and an outcome-recording callback. The last
 * two callbacks are function references whose receivers are resolved from their lazies here, when
 * the sender is built.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorder;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository;
import com.moloco.sdk.internal.error.crash.data.network.CrashReportUploader;
import com.moloco.sdk.internal.error.crash.data.network.SentryEndpoint;
import com.moloco.sdk.internal.error.crash.delivery.PendingCrashSender;
import com.moloco.sdk.internal.services.NetworkAvailabilityService;

import unnamed.DeliverySupplier;
import kotlin.jvm.functions.Function0;

import yads.DeliveryFactory;

public final class CrashDeliveryFactory implements Function0 {
    // Selects which of the merged factory bodies runs
    public final int variant;

    public CrashDeliveryFactory(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The endpoint is read once; if crashDataLazy yields null, the uploader
                    // receives a null URL instead of failing on endpointUrl.
                    SentryEndpoint endpoint;
                    // Arguments are evaluated left to right, so crashStoreLazy, networkLazy,
                    // crashDataLazy, networkAvailabilityLazy and crashRecorderLazy are read in
                    // that order during construction.
                    return new PendingCrashSender((CrashReportRepository) CrashLocator.crashStoreLazy.getValue(), new CrashReportUploader(NetworkLocator.getNetwork(), (endpoint = (SentryEndpoint) CrashLocator.crashDataLazy.getValue()) != null ? endpoint.endpointUrl : null), new DeliverySupplier(1), new IsNetworkAvailableReference(0, (NetworkAvailabilityService) ServiceLocator.networkAvailabilityLazy.getValue(), NetworkAvailabilityService.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0), CrashLocator.crashRecorder, new RecordReportOutcomeReference(2, (CrashReportOutcomeRecorder) CrashLocator.crashRecorderLazy.getValue(), CrashReportOutcomeRecorder.class, "recordReportOutcome", "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V", 0));
                }
            default:
                return DeliveryFactory.createForDelivery();
        }
    }
}
