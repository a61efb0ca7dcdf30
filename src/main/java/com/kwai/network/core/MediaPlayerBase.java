/*
 * Shared base for media players that turns a MediaSource into a URL and reports lifecycle
 * analytics events. prepare() picks the URL, stamps startTimeMs and stores the URL in sourceUrl
 * and resolvedUrl. If no URL is found, it reports error 10101 through onError instead.
 * notifyOnPrepared and notifyOnFirstFrame report the time since prepare() and then call their
 * listener; notifyOnPrepared also marks the player prepared and starts it when autoStart is set.
 * Every event carries hashCode(), so reports from separate instances can be told apart.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CoroutineError;

public abstract class MediaPlayerBase implements PlayerContract.IPlayer {

    @NonNull
    public final Context context;

    @Nullable
    public MediaSource mediaSource;

    /**
     * The URL chosen by prepare() and sent in every event; null until prepare() finds one.
     */
    @Nullable
    public String sourceUrl;

    @Nullable
    public String resolvedUrl;

    public boolean prepared = false;
    /**
     * When true, notifyOnPrepared calls start() right after the prepared listener.
     */
    public boolean autoStart = false;
    @Nullable
    public PlayerContract.IPlayer.PreparedListener onPreparedListener;
    @Nullable
    public PlayerContract.IPlayer.InfoListener onInfoListener;
    @Nullable
    public PlayerContract.IPlayer.BufferingListener onBufferingListener;
    @Nullable
    public PlayerContract.IPlayer.SeekListener onSeekListener;
    @Nullable
    public PlayerContract.IPlayer.CompletionListener onCompletionListener;
    @Nullable
    public PlayerContract.IPlayer.ErrorListener onErrorListener;
    @Nullable
    public PlayerContract.IPlayer.FirstFrameListener onFirstFrameListener;

    /**
     * Holds elapsedRealtime() from the last prepare() that had a source. A value of 0 means unset
     * and gives durations of 0.
     */
    public long startTimeMs = 0;

    public MediaPlayerBase(@NonNull Context context) {
        this.context = context;
    }

    public void notifyOnFirstFrame() {
        Logger2.debug("ks_ad_video_log", "notifyOnFirstFrame");
        // For example, prepare() at 5000 ms and the first frame at 5750 ms gives duration_ms 750.
        // Without an earlier prepare(), the duration is 0.
        long duration = startTimeMs > 0 ? SystemClock.elapsedRealtime() - startTimeMs : 0;
        String url = sourceUrl;
        int hashCode = hashCode();
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("duration_ms", duration);
            object.put("hash_code", hashCode);
        } catch (JSONException e) {
            Logger2.debug("ks_ad_video_log", "媒体播放器埋点上报失败，e: " + e.getMessage());
        }
        AnalyticsHolder.reporter.report("alliance_media_player_first_frame", object); // 埋点上报
        if (onFirstFrameListener != null) {
            onFirstFrameListener.onFirstFrame();
        }
    }

    public final void notifyOnPrepared() {
        Logger2.debug("ks_ad_video_log", "notifyOnPrepared");
        long duration = startTimeMs > 0 ? SystemClock.elapsedRealtime() - startTimeMs : 0;
        String url = sourceUrl;
        int hashCode = hashCode();
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("duration_ms", duration);
            object.put("hash_code", hashCode);
        } catch (JSONException e) {
            Logger2.debug("ks_ad_video_log", "媒体播放器埋点上报失败，e: " + e.getMessage());
        }
        AnalyticsHolder.reporter.report("alliance_media_player_prepared", object); // 埋点上报
        // Set before the listener runs, so the listener and start() already see the player as
        // prepared.
        prepared = true;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        // start() runs after the listener, so a listener can still change autoStart in time.
        if (autoStart) {
            start();
        }
    }

    /**
     * Logs and reports the error, then forwards it. Returns true only when an error listener
     * exists and itself returns true.
     */
    public boolean onError(int what, int extra) {
        VideoManifest.logError(10102, "播放失败，what: " + what + ", extra: " + extra);
        String url = sourceUrl;
        int hashCode = hashCode();
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("error_code", what);
            object.put("error_message", "播放失败");
            object.put("hash_code", hashCode);
        } catch (JSONException e) {
            Logger2.debug("ks_ad_video_log", "媒体播放器埋点上报失败，e: " + e.getMessage());
        }
        AnalyticsHolder.reporter.report("alliance_media_player_error", object); // 埋点上报
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }

    @Override
    public void prepare() {
        if (mediaSource != null) {
            startTimeMs = SystemClock.elapsedRealtime();
            // Type 1 uses url directly; every other type starts from manifest.
            String url = mediaSource.type == 1 ? mediaSource.url : mediaSource.manifest;
            if (mediaSource.type == 2) {
                // For type 2 the manifest is parsed and only its first adaptation URL is kept. An
                // empty list leaves url null, which leads to the error branch.
                List<String> urls = VideoManifest.parseAdaptationUrls(url);
                url = urls.isEmpty() ? null : urls.get(0);
            }
            int hashCode = hashCode();
            JSONObject object = new JSONObject();
            try {
                // Under org.json put rules a null value removes the key, so the prepare event then
                // has no url field.
                object.put("url", url);
                object.put("hash_code", hashCode);
            } catch (JSONException e) {
                Logger2.debug("ks_ad_video_log", "媒体播放器埋点上报失败，e: " + e.getMessage());
            }
            AnalyticsHolder.reporter.report("alliance_media_player_prepare", object); // 埋点上报
            if (!TextUtils.isEmpty(url)) {
                // Both fields receive the same resolved URL.
                resolvedUrl = sourceUrl = url;
            } else {
                String msg = "MediaSource url is null";
                VideoManifest.logError(10101, msg);
                // what and extra are both 10101, so the error listener receives that code twice.
                onError(10101, 10101);
                CoroutineError.report(msg);
            }
        } else {
            // startTimeMs is not stamped on this path.
            String msg = "MediaSource is null";
            VideoManifest.logError(10101, msg);
            onError(10101, 10101);
            CoroutineError.report(msg);
        }
    }

    /**
     * Clears the timing and six listeners. prepared, autoStart, mediaSource, both URLs and
     * onFirstFrameListener keep their values.
     */
    public void reset() {
        startTimeMs = 0;
        onPreparedListener = null;
        onInfoListener = null;
        onBufferingListener = null;
        onSeekListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }
}
