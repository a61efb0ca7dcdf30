/*
 * Outcome of delivering one report, passed to the outcome recorder: Sent as a shared singleton,
 * RetryAfter with an optional delay, or Failed with a reason.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeliveryOutcome {
   public static final class Sent implements DeliveryOutcome {
      @NotNull
      public static final DeliveryOutcome.Sent INSTANCE = new DeliveryOutcome.Sent();
   }

   public static final class RetryAfter implements DeliveryOutcome {
      @Nullable
      public final Long retryAfterMs;

      public RetryAfter(@Nullable Long retryAfterMs) {
         this.retryAfterMs = retryAfterMs;
      }
   }

   public static final class Failed implements DeliveryOutcome {
      @NotNull
      public final String reason;

      public Failed(@NotNull String reason) {
         // A null reason is rejected at construction with NullPointerException.
         reason.getClass();
         this.reason = reason;
      }
   }
}
