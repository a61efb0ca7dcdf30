/*
 * Collects the non-empty "url" of every representation in every adaptationSet entry of a manifest
 * JSON string, in document order. It also provides a logger for video errors and a check of the
 * download-while-playing switch. A parse error is logged with code 10104, and the URLs collected
 * before it are still returned.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoManifest {

    @NonNull
    public static List<String> parseAdaptationUrls(
            @Nullable String videoManifestJson) {
        List<String> pathList = new ArrayList<>();
        if (videoManifestJson != null) {
            try {
                JSONObject manifestJObject = new JSONObject(videoManifestJson);
                // org.json's getJSONArray and getJSONObject throw JSONException rather than
                // returning null. A missing "adaptationSet" or "representation" therefore ends
                // parsing in the catch, keeping the URLs gathered so far.
                JSONArray adaptationSetArray = manifestJObject.getJSONArray("adaptationSet");
                if (adaptationSetArray != null && adaptationSetArray.length() != 0) {
                    for (int i = 0; i < adaptationSetArray.length(); ++i) {
                        JSONObject adaptationObject = adaptationSetArray.getJSONObject(i);
                        if (adaptationObject == null) {
                            return pathList;
                        }

                        JSONArray representationArray = adaptationObject.getJSONArray("representation");
                        if (representationArray == null) {
                            return pathList;
                        }

                        for (int r = 0; r < representationArray.length(); r++) {
                            JSONObject representationObes = representationArray.getJSONObject(r);
                            if (representationObes == null) {
                                return pathList;
                            }

                            // getString throws when "url" is absent, so one representation without
                            // a url stops the whole parse. For example, [{url:a},{},{url:c}] gives
                            // [a].
                            String manifestUrl = representationObes.getString("url");
                            if (!TextUtils.isEmpty(manifestUrl)) {
                                pathList.add(manifestUrl);
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                Logger2.printError(e);
                logError(10104, "manifest解析失败");
            }
        }
        return pathList;
    }


    public static void logError(int code, String msg) {
        Logger2.error("ks_ad_video_log", "msg: " + msg + ", code: " + code);
    }

    public static boolean isVideoDownloadEnabled() {
        SwitchConfig featureConfig = ServiceManager.get(SwitchConfig.class);
        // Without a registered SwitchConfig the feature reads as off. Otherwise the switch is read
        // with true passed as its default.
        boolean isFeatureEnabled = (featureConfig == null) ? false
                : featureConfig.getBoolean(SwitchKey.SWITCH_ENABLE_VIDEO_PLAY_DOWNLOAD, true);
        Logger2.debug("ks_ad_video_log", "ExoMediaPlayerCache 是否开启播放器边下边播 " + isFeatureEnabled);
        return isFeatureEnabled;
    }

}
