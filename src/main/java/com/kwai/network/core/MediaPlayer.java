/*
 * Declares the operations of a video player: a data source with a cache path, a surface,
 * asynchronous prepare, start, pause, seek, speed and pitch control, size and position queries,
 * and release. Listener interfaces are registered through the setters at the end. Only the
 * prepared and video-size listeners declare callbacks; the other listener interfaces have no
 * methods.
 */
package com.kwai.network.core;

import android.view.Surface;

import androidx.annotation.NonNull;

public interface MediaPlayer {

    void start();

    void prepareAsync();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoHeight();

    int getVideoWidth();

    void setPlaybackSpeed(float speed, float pitch);

    void setSurface(@NonNull final Surface surface);

    void setDataSource(String videoUrl, String videoCachePath);

    void release();

    void pause();

    void seekTo(final long timeMs);

    interface OnPreparedListener {
        void onPrepared(@NonNull final MediaPlayer mediaPlayer);
    }

    interface OnCompletionListener {
    }

    interface OnErrorListener {
    }

    interface OnInfoListener {
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int width, final int height);
    }

    interface OnBufferingListener {
    }

    interface OnSeekListener {
    }


    // set OnXXXListener:

    void setPreparedListener(@NonNull OnPreparedListener listener);

    void setCompletionListener(@NonNull OnCompletionListener mediaPlayer);

    void setErrorListener(@NonNull OnErrorListener mediaPlayer);

    void setInfoListener(@NonNull OnInfoListener mediaPlayer);

    void setVideoSizeChangedListener(@NonNull OnVideoSizeChangedListener mediaPlayer);

    void setBufferingListener(@NonNull OnBufferingListener mediaPlayer);

    void setSeekListener(@NonNull OnSeekListener mediaPlayer);

}
