/*
 * Builds the video track info list for one track group, flagging each format as within the
 * viewport limit or not. When a viewport size is set, it first finds the smallest pixel count
 * among formats that nearly fill the viewport. Every format whose size is known and at or below
 * that count is then accepted. With no viewport, or when no format qualifies, every format is
 * accepted.
 */
package unnamed;

import android.graphics.Point;

public final class VideoTrackFactory implements DefaultTrackSelector.TrackInfo.Factory {
    public final DefaultTrackSelector.Parameters params;
    public final int[] mappedTrackGroupIndices;

    public VideoTrackFactory(DefaultTrackSelector.Parameters c, int[] iArr) {
        this.params = c;
        this.mappedTrackGroupIndices = iArr;
    }

    @Override
    public com.google.common.collect.l createVideoTracks(int trackGroupIndex, TrackGroup trackGroup, int[] formatSupport) {
        // The group's entry in this array is passed to every VideoTrackInfo built below.
        int groupSupport = this.mappedTrackGroupIndices[trackGroupIndex];
        DefaultTrackSelector.Parameters p = this.params;
        int viewportWidth = p.viewportWidth;
        int viewportHeight = p.viewportHeight;
        boolean orientationAware = p.viewportOrientationMayChange;
        int maxAreaLimit;

        // Integer.MAX_VALUE on either viewport side means there is no viewport constraint.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxAreaLimit = Integer.MAX_VALUE;
            for (int i = 0; i < trackGroup.length; i++) {
                com.google.android.exoplayer2.m f = trackGroup.formats[i];
                int width = f.r;
                int height = f.s;
                if (width > 0 && height > 0) {
                    int fitWidth;
                    int fitHeight;
                    // Swap the viewport sides when the video and viewport orientations differ
                    if (orientationAware && (width > height) != (viewportWidth > viewportHeight)) {
                        fitWidth = viewportHeight;
                        fitHeight = viewportWidth;
                    } else {
                        fitWidth = viewportWidth;
                        fitHeight = viewportHeight;
                    }
                    // Cross-multiplying compares aspect ratios without division. For example, a
                    // 1920x1080 video in a 1280x720 box gives 1920*720 = 1382400 and 1080*1280 =
                    // 1382400, so maxSize is 1280 by ceil(1382400/1920) = 720.
                    int scaledByHeight = width * fitHeight;
                    int scaledByWidth = height * fitWidth;
                    Point maxSize;
                    if (scaledByHeight >= scaledByWidth) {
                        maxSize = new Point(fitWidth, Util.ceilDivide(scaledByWidth, width));
                    } else {
                        maxSize = new Point(Util.ceilDivide(scaledByHeight, height), fitHeight);
                    }
                    int formatWidth = f.r;
                    int pixelCount = formatWidth * height;
                    // Each side must reach 98% of the fitted size, truncated to an int, and the
                    // smallest qualifying pixel count wins. For example, maxSize 1280x720 needs a
                    // width of at least 1254 and a height of at least 705.
                    if (formatWidth >= (int) (maxSize.x * 0.98F) && height >= (int) (maxSize.y * 0.98F) && pixelCount < maxAreaLimit) {
                        maxAreaLimit = pixelCount;
                    }
                }
            }
        } else {
            maxAreaLimit = Integer.MAX_VALUE;
        }

        com.google.common.collect.f.a i8 = new com.google.common.collect.f.a();
        for (int i_1 = 0; i_1 < trackGroup.length; i_1++) {
            com.google.android.exoplayer2.m f2 = trackGroup.formats[i_1];
            int pixelCount;
            // A format with an unknown side (-1) gets pixel count -1 and is rejected whenever a
            // limit exists.
            if (f2.r != -1 && f2.s != -1) {
                pixelCount = f2.r * f2.s;
            } else {
                pixelCount = -1;
            }
            boolean z = maxAreaLimit == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxAreaLimit;
            i8.c(new DefaultTrackSelector.VideoTrackInfo(trackGroupIndex, trackGroup, i_1, this.params, formatSupport[i_1], groupSupport, z));
        }
        return i8.g();
    }
}
