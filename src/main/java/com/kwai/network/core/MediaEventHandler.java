/*
 * Forwards playback events to a DownloadService, pairing each event code with that stage's media
 * URLs from the referrer data and sending them with its payload.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediaEventHandler implements MediaEventListener {
    @Nullable
    public final DownloadService handler;
    @NonNull
    public final ReferrerData layer;

    public MediaEventHandler(@NonNull ReferrerData referrerData, @Nullable DownloadService downloadController) {
        this.layer = referrerData;
        this.handler = downloadController;
    }

    @Override
    public void onMediaEvent(int event) {
        MediaUrls mediaUrls = this.layer.data.mediaUrls;
        // Nothing happens, not even the unknown-code report, when there is no handler or no
        // mediaUrls.
        if (this.handler != null && mediaUrls != null) {
            switch (event) {
                // Codes 3 to 7 are start, pause, resume, end and error; any other code is reported
                // as unrecognized.
                case 3:
                    this.notifyMedia(event, mediaUrls.playStart);
                    return;
                case 4:
                    this.notifyMedia(event, mediaUrls.playPause);
                    return;
                case 5:
                    this.notifyMedia(event, mediaUrls.playResume);
                    return;
                case 6:
                    this.notifyMedia(event, mediaUrls.playEnd);
                    return;
                case 7:
                    this.notifyMedia(event, mediaUrls.playError);
                    return;
                default:
                    ErrorReporter.report(DensityUtils.tagOf(this.layer), "MediaHandlerImpl 无法识别的type类型 " + event);
                    return;
            }
        }
    }

    public final void notifyMedia(int check, @Nullable MediaItem events) {
        // A null media item for the stage is skipped without calling the handler.
        if (this.handler != null && events != null) {
            this.handler.download(check, this.layer.data.payload, events);
        }
    }
}
