/*
 * Contract for a video player. It covers playback control (setDataSource, prepare, start, pause,
 * seekTo, setSpeed, stopPlayback, reset), queries for position, duration, buffering, track and
 * readiness, and a SurfaceTexture to render onto. Nested listener interfaces report mute changes,
 * start, stop, seek and error events, video size changes, and buffering, preparation, completion
 * and progress.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public interface PlayerInterface {

    interface BooleanListener {
        void onMutedChanged(boolean z);
    }

    interface EventListener {
        void onError(long j, int i);

        void onSeekEnd(long j, long j2);

        void onSeekStart(long j, int i);

        void onStart();

        void onStop();
    }

    interface SizeListener {
        void onVideoSizeChanged(int i, int i2);
    }

    interface StateListener {
        void onBufferingEnd();

        void onBufferingStart();

        void onCompleted();

        void onPrepared();

        void onProgress(long j, long j2);
    }

    int getBufferedPercent();

    long getBufferedPosition();

    int getCurrentIndex();

    long getDuration();

    long getPosition();

    TrackInfo getTrackInfo();

    void logEvent(boolean z, String str);

    VideoCore mVideoCore();

    boolean isPlaying();

    boolean isPrepared();

    boolean isReady();

    void pause();

    void prepare();

    void reset();

    boolean setDataSource(CacheEntryConfig cacheEntryConfig);

    void seekTo(long j);

    void setListener(EventListener eventListener);

    boolean setSpeed(float f);

    void setSurface(SurfaceTexture surfaceTexture);

    void start();

    void stopPlayback();
}
