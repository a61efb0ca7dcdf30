/*
 * Holds the two replaceable factories that turn a Context into a delivery and into a scheduler.
 * The fields are volatile so a replacement set on one thread is seen by the others.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public final class CrashReportDeliveryRegistry {
   @NotNull
   public static volatile Function1<? super Context, ? extends CrashReportDelivery> deliveryFactory = new DefaultDeliveryFactory();
   @NotNull
   public static volatile Function1<? super Context, ? extends CrashReportScheduler> transportFactory = new TransportFactory(0);
}
