/*
 * Runnable with two kinds. Kind 0 applies a playback-info update to a player. It subtracts the
 * update's acknowledged operations and records any discontinuity and play-when-ready reason. Only
 * when no acknowledgements remain does it refresh per-source timelines, work out the discontinuity
 * position and call updatePlaybackInfo. Any other kind passes a postback listener and a string to
 * com.applovin.impl.x2.B.
 */
package unnamed;

import com.applovin.sdk.AppLovinPostbackListener;

import java.util.Arrays;
import java.util.List;

public final class TimelineUpdateTask2 implements Runnable {
    public final int kind;
    public final Object x;
    public final Object y;

    public TimelineUpdateTask2(int tag, Object x, Object y) {
        this.kind = tag;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PlayerCore player = (PlayerCore) this.x;
                PlayerInternal.PlaybackInfoUpdate update = (PlayerInternal.PlaybackInfoUpdate) this.y;
                // While other operations are still pending, updates only record their reasons. For
                // example, 3 pending minus 1 acknowledged leaves 2, so nothing is applied yet.
                player.pendingOperationAcks -= update.operationAcks;
                boolean z = true;
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (player.pendingOperationAcks == 0) {
                    androidx.media3.common.q qVar = update.playbackInfo.timeline;
                    // When the current timeline's p() is false and the new one's is true, the
                    // masking window index becomes -1 and its position 0.
                    if (!player.playbackInfo.timeline.p() && qVar.p()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!qVar.p()) {
                        List list = Arrays.asList(((PlaylistTimeline) qVar).timelines);
                        // The new timeline's child timelines must match the holders one to one;
                        // each holder then takes its timeline by index.
                        Assertions.checkArgument(list.size() == player.mediaSourceHolders.size());
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            ((PlayerCore.MediaSourceHolder) player.mediaSourceHolders.get(i2)).timeline = (androidx.media3.common.q) list.get(i2);
                        }
                    }
                    // Starts at the value of C.TIME_UNSET and keeps it when no discontinuity
                    // position applies.
                    long j = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is reported unless the period is unchanged and
                        // its discontinuity start equals the current position.
                        if (update.playbackInfo.periodId.equals(player.playbackInfo.periodId) && update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                            z = false;
                        }
                        if (z) {
                            // If the new timeline's p() or periodId.b() is true, the raw start is
                            // used. Otherwise the period is looked up in the new timeline and
                            // period.f is added: for example, start 5000 with f 2000 gives 7000.
                            if (qVar.p() || update.playbackInfo.periodId.b()) {
                                j = update.playbackInfo.discontinuityStartPositionUs;
                            } else {
                                PlaybackInfo playbackInfo = update.playbackInfo;
                                androidx.media3.exoplayer.source.h.b periodId = playbackInfo.periodId;
                                long startPositionUs = playbackInfo.discontinuityStartPositionUs;
                                androidx.media3.common.q.b period = player.period;
                                qVar.g(periodId.a, period);
                                j = startPositionUs + period.f;
                            }
                        }
                    } else {
                        z = false;
                    }
                    // The flag is cleared before the update is applied, so the next batch starts
                    // without a pending discontinuity.
                    player.pendingDiscontinuity = false;
                    // Passes the accumulated play-when-ready and discontinuity reasons together
                    // with the computed flag and position.
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, z, player.pendingDiscontinuityReason, j, -1);
                    return;
                }
                return;
            }
            default: {
                com.applovin.impl.x2.B((AppLovinPostbackListener) this.x, (String) this.y);
                return;
            }
        }
    }
}
