/*
 * Fans one player-prepared callback out to a list of listeners, then applies a start and a seek
 * that were requested before preparation finished.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CompositeListener implements VideoPlayer.OnPreparedListener {
    public boolean started = false;
    public boolean pendingStart = false;
    public int pendingFrame = 0;
    public final List<VideoPlayer.OnPreparedListener> listeners = new ArrayList<>();

    @Override
    public void onPrepared(@NonNull VideoPlayer mp) {
        started = true;
        for (VideoPlayer.OnPreparedListener listener : listeners) {
            listener.onPrepared(mp);
        }
        if (pendingStart) {
            mp.start();
            // The pending seek runs only once, because pendingFrame is reset to 0, and a value of
            // 0 means no seek is made.
            if (pendingFrame > 0) {
                mp.seekTo(pendingFrame);
                pendingFrame = 0;
            }
        }
    }
}
