/*
 * Turns HTTP responses from a crash-report upload into UploadResult values and gzips request
 * bodies. It holds the client, an optional dsn string, a millisecond clock and a RetryPolicy.
 * toUploadResult checks status classes in order: 2xx, then 429, then other 4xx, and anything else
 * becomes Failed. For a 429 the clock is read only when Retry-After holds a date, to turn that
 * date into a delay from now.
 */
package com.moloco.sdk.internal.error.crash.data.network;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.moloco.sdk.internal.scheduling.RetryPolicy;

import unnamed.Closeables;
import kotlin.jvm.functions.Function0;
import unnamed.HeaderNames;
import unnamed.HttpClient;
import unnamed.HttpHeaders;
import unnamed.HttpResponse;
import unnamed.NumberParser;
import unnamed.StringUtils2;
import kotlin.Unit;

public final class CrashReportUploader {
   @NotNull
   public final HttpClient client;
   @Nullable
   public final String dsn;
   @NotNull
   public final Function0<Long> clock;
   @NotNull
   public final RetryPolicy retryPolicy;

   /**
    * The clock defaults to System.currentTimeMillis and the retry policy to a new RetryPolicy;
    * this constructor takes neither.
    */
   public CrashReportUploader(@NotNull HttpClient client, @Nullable String dsn) {
      Function0 clockRef = CurrentTimeMillisRef.currentTimeSource;
      RetryPolicy policy = new RetryPolicy();
      this.client = client;
      this.dsn = dsn;
      this.clock = clockRef;
      this.retryPolicy = policy;
   }

   public static final UploadResult toUploadResult(CrashReportUploader uploader, HttpResponse response) {
      int status = response.getStatus().value;
      if (200 <= status && status < 300) {
         return UploadResult.Success.INSTANCE;
      }
      if (status == 429) {
         HttpHeaders headers = response.getHeaders();
         List<String> headerNames = HeaderNames.names;
         String retryAfter = headers.get("Retry-After");
         Long delayMs = null;
         String value;
         if (retryAfter != null) {
            // A missing, empty or whitespace-only header leaves value null, which gives a
            // RetryAfter with no delay.
            value = StringUtils2.trim(retryAfter).toString();
         } else {
            value = null;
         }
         if (value == null || value.length() == 0) {
            value = null;
         }
         if (value != null) {
            // Retry-After is either a number of seconds or an HTTP date
            Number seconds = NumberParser.toDoubleOrNull(value);
            long zero = 0L;
            if (seconds != null) {
               // Seconds become milliseconds with the fraction cut off: "1.5" gives 1500 and
               // "0.0004" gives 0. A negative number such as "-3" is clamped to 0.
               long millis = (long) (seconds.doubleValue() * 1000.0);
               delayMs = millis >= 0L ? millis : zero;
            } else {
               try {
                  Locale locale = Locale.US;
                  // The HTTP-date pattern is parsed with Locale.US so English day and month names
                  // match whatever the device locale is.
                  Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", locale).parse(value);
                  if (date != null) {
                     // The delay is the date minus the current clock time; a date already past
                     // gives 0 rather than a negative delay.
                     long millis = date.getTime() - ((Number) uploader.clock.invoke()).longValue();
                     delayMs = millis >= 0L ? millis : zero;
                  }
               } catch (Exception e) {
                  // unparseable date: retry without a known delay
               }
            }
         }
         return new UploadResult.RetryAfter(delayMs);
      }
      // Any 4xx other than 429 is Rejected, and 1xx, 3xx and 5xx fall through to Failed.
      if (400 <= status && status < 500) {
         return new UploadResult.Rejected();
      }
      return UploadResult.Failed.INSTANCE;
   }

   /**
    * Compresses bytes in memory and returns the complete gzip stream. The buffer starts at half
    * the input length (0 for empty input) and grows if the output is larger.
    */
   public static final byte[] gzip(CrashReportUploader uploader, byte[] bytes) {
      try {
         ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length / 2);
         GZIPOutputStream gzipStream = new GZIPOutputStream(buffer);
         try {
            gzipStream.write(bytes);
            Unit done = Unit.INSTANCE;
         } catch (Throwable e) {
            // On a write failure the stream is closed with that failure passed along, and the
            // original throwable is rethrown, so close runs once on each path.
            try {
               throw e;
            } finally {
               Closeables.closeFinally(gzipStream, e);
            }
         }
         // Closing writes the gzip trailer, so the buffer is read only after close.
         gzipStream.close();
         return buffer.toByteArray();
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so its return value is never used, and an IOException
         // reaches the caller as it is.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
