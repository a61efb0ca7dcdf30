/*
 * One video object serves two callbacks. Progress in seconds goes to its a method after a cast to
 * the hybrid template w type. A result is passed together with the object to yads.ow1.a.
 */
package unnamed;

import yads.d24;

public final class VideoProgressListener implements yads.d03, com.zmaticoo.sdk.base.common.webview.y
{
    public final Object videoView;

    public VideoProgressListener(Object videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public void a(float progressSec, float totalSec) {
        ((com.zmaticoo.sdk.flow.components.video.template.hybrid.w) this.videoView).a(progressSec, totalSec);
    }

    @Override
    public void invoke(Object result) {
        yads.ow1.a((yads.im0) this.videoView, (d24) result);
    }
}
