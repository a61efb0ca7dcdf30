/*
 * Handles interstitial ad result events by walking the keys of the event's data map. A
 * reportUserClick key turns the whole map, plus the stored track, tag position, ria and creative
 * ids, into a JSON object that is logged and sent to analytics as alliance_ad_click. The
 * firstFrameStarted and finishActivity keys are forwarded to the optional activity callback, and
 * all other keys are ignored. Any throwable, including the checked JSONException that
 * JSONObject.put can throw, is rethrown without being declared.
 */
package com.kwai.network.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class InterstitialEventListener implements AdEventListener {

   @Nullable
   public final ActivityCallback callback;

   @Nullable
   public final Long creativeId;

   @Nullable
   public final String riaId;

   @Nullable
   public final String tagPosId;

   @Nullable
   public final String trackId;

   public InterstitialEventListener(@Nullable String trackId, @Nullable String tagPosId, @Nullable String riaId, @Nullable Long creativeId, @Nullable ActivityCallback callback) {
      this.trackId = trackId;
      this.tagPosId = tagPosId;
      this.riaId = riaId;
      this.creativeId = creativeId;
      this.callback = callback;
   }

   @Override
   public void onResultEvent(@NotNull EventData eventData) {
      try {
         Map<String, String> data = eventData.data;
         if (data != null) {
            // Only the entry key selects the action, never its value. A map holding several action
            // keys triggers each of them, in the map's iteration order.
            for (Map.Entry<String, String> entry : data.entrySet()) {
               String key = entry.getKey();
               if (key == null) {
                  continue;
               }
               switch (key) {
               case "reportUserClick": {
                  String trackId = this.trackId;
                  String tagPosId = this.tagPosId;
                  String riaId = this.riaId;
                  Number creativeId = this.creativeId;
                  // This is the same map being iterated, so the click payload includes every
                  // entry, including the reportUserClick entry itself.
                  Map<String, String> params = eventData.data;
                  JSONObject object = new JSONObject();
                  if (params != null) {
                     for (Map.Entry<String, String> param : params.entrySet()) {
                        // Skips entries whose key or value is null or empty; for example,
                        // {reportUserClick=1, x=} yields only reportUserClick:1.
                        if (!TextUtils.isEmpty(param.getKey()) && !TextUtils.isEmpty(param.getValue())) {
                           object.put(param.getKey(), param.getValue());
                        }
                     }
                  }

                  // The stored ids are written after the map entries, so they replace any map
                  // entry that uses the same JSON key, such as track_id.
                  if (trackId != null) {
                     object.put("track_id", trackId);
                  }

                  if (tagPosId != null) {
                     object.put("tag_pos_id", tagPosId);
                  }

                  if (riaId != null) {
                     object.put("riaid_id", riaId);
                  }

                  if (creativeId != null) {
                     // The boxed Long is stored as a primitive long number.
                     object.put("creative_id", creativeId.longValue());
                  }

                  Log.i("InterstitialLogger", "reportUserClick:  " + object);
                  ((Analytics) AnalyticsHolder.instance).logEvent("alliance_ad_click", object);
                  break;
               }
               case "firstFrameStarted": {
                  ActivityCallback callback = this.callback;
                  if (callback != null) {
                     callback.onFirstFrameStarted();
                  }
                  break;
               }
               case "finishActivity": {
                  ActivityCallback callback = this.callback;
                  if (callback != null) {
                     callback.finishActivity();
                  }
                  break;
               }
               default:
                  break;
               }
            }
         }
      } catch (Throwable throwable) {
         // At this call site T is inferred as an unchecked type, so the original throwable
         // propagates unchanged. Writing throw here only tells the compiler that the method ends.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the object is thrown as it is and its checked type
      // never has to be declared.
      throw (T) thrown;
   }
}
