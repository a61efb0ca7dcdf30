/*
 * Builds a Sentry envelope endpoint URL and an auth header from a DSN string, and returns null
 * when a required part is missing or the string cannot be parsed. The user-info part of the DSN
 * becomes the sentry_key, and the last path segment becomes the project id.
 */
package com.moloco.sdk.internal.error.crash.data.network;

import java.net.URI;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class SentryEndpoint {
   @NotNull
   public final String endpointUrl;
   @NotNull
   public final String authHeader;

   public SentryEndpoint(@NotNull String endpointUrl, @NotNull String authHeader) {
      this.endpointUrl = endpointUrl;
      this.authHeader = authHeader;
   }

   public static final class Parser {
      @Nullable
      public static SentryEndpoint parseDsn() {
         // Trimmed text that turns out empty counts as no DSN and leads to null.
         String dsn = StringsKt.trim("").toString();
         if (dsn == null || dsn.length() == 0) {
            dsn = null;
         }
         if (dsn != null) {
            try {
               URI uri = new URI(dsn);
               String userInfo = uri.getUserInfo();
               if (userInfo == null || StringsKt.isBlank(userInfo)) {
                  return null;
               }

               String host = uri.getHost();
               if (host == null || StringsKt.isBlank(host)) {
                  return null;
               }

               String scheme = uri.getScheme();
               if (scheme == null || StringsKt.isBlank(scheme)) {
                  return null;
               }

               String path = uri.getPath();
               // The project id is the text after the last '/': path "/a/42" gives "42". A
               // trailing slash, as in "/42/", gives an empty id and therefore null.
               String lastSegment = StringsKt.substringAfterLast(path, '/', path);
               String projectId = StringsKt.substringBeforeLast(lastSegment, '/', lastSegment);
               if (StringsKt.isBlank(projectId)) {
                  return null;
               }

               // getPort returns -1 when no explicit port was given, so the port is kept only when
               // present; port 8443 gives host:8443.
               String hostName = uri.getPort() != -1 ? host + ":" + uri.getPort() : host;
               return new SentryEndpoint(scheme + "://" + hostName + "/api/" + projectId + "/envelope/", "Sentry sentry_key=" + userInfo + ", sentry_version=7");
            } catch (Exception e) {
               // malformed DSN: no endpoint
            }
         }
         return null;
      }
   }
}
