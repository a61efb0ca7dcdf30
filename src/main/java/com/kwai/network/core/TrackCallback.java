/*
 * Receives the outcome of one tracking URL request and logs it to analytics. onSuccess and
 * onFailure each build a JSON map with the track id, creative id, log code, resolved URL, error
 * code, attempt count and original host; failure also adds the exception message. The maps go out
 * as alliance_adLog_success or alliance_adLog_failed through AnalyticsHolder, and a JSONException
 * is rethrown without wrapping.
 */
package com.kwai.network.core;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrackCallback implements TrackResultListener {
  public final String trackId;
  public final Long creativeId;
  public final int logCode;

  public TrackCallback(String trackId, Long creativeId, int logCode) {
    this.trackId = trackId;
    this.creativeId = creativeId;
    this.logCode = logCode;
  }

  @Override
  public void onFailure(int errorTimes,
                        int errorCode,
                        @NotNull FallbackValue value,
                        @NotNull Exception exception) {

    value.getClass();
    exception.getClass();

    String str = trackId;
    final Long creativeId = this.creativeId;
    int msg = logCode;
    String resolved = value.resolve();
    // resolve() must return a non-null URL; a null result throws NullPointerException before
    // anything is logged.
    resolved.getClass();
    String msgException = exception.getMessage();

    try {

      JSONObject bizMap = new JSONObject();
      bizMap.put("track_id", (Object) str);
      // JSONObject.put with a null value removes the key, so a null track id or creative id is
      // left out of the event rather than written as null.
      bizMap.put("creative_id", (Object) creativeId);
      // The log code is stored as its decimal string, so 3 becomes "3".
      bizMap.put("msg", (Object) String.valueOf(msg));
      bizMap.put("url", (Object) resolved);
      bizMap.put("error_code", errorCode);

      // A null exception message likewise leaves error_message out of the map.
      bizMap.put("error_message", msgException);
      bizMap.put("error_times", errorTimes);
      bizMap.put("original_host", (Object) HostUtils.getOriginalHost(resolved));

      ((Analytics) AnalyticsHolder.instance).logEvent("alliance_adLog_failed", (JSONObject) bizMap);
    } catch (JSONException e) {
      throw rethrow(e);
    }
  }

  @Override
  public void onSuccess(int errorTimes, int errorCode, @NotNull FallbackValue value) {
    value.getClass();

    String str = trackId;
    final Long creativeId = this.creativeId;
    int msg = logCode;
    String resolved = value.resolve();
    resolved.getClass();

    try {

      JSONObject bizMap = new JSONObject();
      bizMap.put("track_id", (Object) str);
      bizMap.put("creative_id", (Object) creativeId);
      bizMap.put("msg", (Object) String.valueOf(msg));
      bizMap.put("url", (Object) resolved);
      bizMap.put("error_code", errorCode);

      bizMap.put("error_times", errorTimes);
      bizMap.put("original_host", (Object) HostUtils.getOriginalHost(resolved));

      ((Analytics) AnalyticsHolder.instance).logEvent("alliance_adLog_success", (JSONObject) bizMap);
    } catch (JSONException e) {
      throw rethrow(e);
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At the call sites T is inferred as RuntimeException, so no throws clause is needed. The cast
    // is erased, so the original JSONException is thrown unchanged. The method never returns; its
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }

}
