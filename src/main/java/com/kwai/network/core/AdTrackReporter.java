/*
 * Sends an ad's tracking URLs: reportTrackEvents walks the URL list of an AdTrackInfo, logs each
 * non-empty URL and dispatches it through AdTrackSender, attaching a TrackCallback that carries
 * the track id, creative id and log code so the outcome of each request is reported.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.kwai.network.framework.adCommon.model.AdTrackInfo;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AdTrackReporter {

  @NotNull
  public static final AdTrackReporter instance = new AdTrackReporter();

  public final boolean reportTrackEvents(final String trackId,
                                         final Long creativeId,
                                         final int logCode,
                                         final AdTrackInfo trackInfo,
                                         final Map<String, String> trackCallbackParams) {
    final Iterable<AdTrackInfo.AdTrackUrl> urls = trackInfo.adTrackUrl;
    // A null URL list sends nothing and returns false; a null trackInfo has already thrown
    // NullPointerException on the line above.
    if (urls == null) {
      return false;
    }

    boolean reported = false;
    for (AdTrackInfo.AdTrackUrl adTrackUrl : urls) {
      if (!TextUtils.isEmpty(adTrackUrl.url)) {
        AppItem.log(
            "InterstitialLogger",
            StringHelper.concat("start reportEvent,actionType = ", logCode) + ", trackId: " + trackId);

        AdTrackSender.send(new FallbackValue(adTrackUrl.url), trackCallbackParams,
            new TrackCallback(trackId, creativeId, logCode));

        // The result turns true once any URL has been dispatched, so a list whose URLs are all
        // null or empty still returns false.
        reported = true;
      }
    }

    return reported;
  }
}
