/*
 * Closed set of upload outcomes. Success and Failed are shared singletons, Rejected is created on
 * each use and carries nothing, and RetryAfter carries an optional delay in milliseconds.
 */
package com.moloco.sdk.internal.error.crash.data.network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UploadResult {
   public static final class Rejected implements UploadResult {
   }

   public static final class Failed implements UploadResult {
      @NotNull
      public static final UploadResult.Failed INSTANCE = new UploadResult.Failed();
   }

   public static final class RetryAfter implements UploadResult {
      /**
       * Null when the 429 response had no usable Retry-After value; otherwise a delay of zero or
       * more.
       */
      @Nullable
      public final Long retryAfterMillis;

      public RetryAfter(@Nullable Long retryAfterMillis) {
         this.retryAfterMillis = retryAfterMillis;
      }
   }

   public static final class Success implements UploadResult {
      @NotNull
      public static final UploadResult.Success INSTANCE = new UploadResult.Success();
   }
}
