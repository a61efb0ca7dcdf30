/*
 * GLSurfaceView subclass exposing accessors for a video surface, a frame-metadata listener and a
 * camera-motion listener. Each of these accessors returns null, and setUseSensorRotation ignores
 * its argument.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import androidx.annotation.Nullable;

public final class VideoSurfaceView extends GLSurfaceView {
    protected VideoSurfaceView() {
        super(null);
    }

    /**
     * Marked Nullable, so callers must handle the null this returns.
     */
    @Nullable
    public Surface getVideoSurface() {
        return null;
    }

    public VideoFrameMetadataListener getVideoFrameMetadataListener() {
        return null;
    }

    public CameraMotionListener getCameraMotionListener() {
        return null;
    }

    public void setDefaultStereoMode(int stereoMode) {
        throw null;
    }

    public void setUseSensorRotation(boolean useSensorRotation) {
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        throw null;
    }
}
