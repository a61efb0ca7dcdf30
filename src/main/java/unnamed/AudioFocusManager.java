/*
 * Keeps a local audio focus state for a player and forwards focus events to a listener that must
 * be a PlayerImpl.ComponentListener, since both callers cast it. System focus callbacks are
 * reposted to the given handler. A state change derives a volume multiplier and pushes the
 * player's volume times that multiplier to the renderers. requestAudioFocus makes no system
 * request: it drops any held focus and answers from playWhenReady alone.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.Nullable;

public final class AudioFocusManager {
    public final AudioManager audioManager;
    @Nullable
    public FocusListener listener;
    public final FocusChangeListener focusChangeListener;
    /**
     * 0 means no focus is held; abandonAudioFocus returns at once in that state.
     */
    public int focusState;
    public float volumeMultiplier = 1.0f;

    public interface FocusListener {
    }

    public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        public final Handler handler;

        public FocusChangeListener(Handler handler) {
            this.handler = handler;
        }

        @Override // android.media.AudioManager.OnAudioFocusChangeListener
        public final void onAudioFocusChange(int i) {
            AudioFocusRunnable audioFocusRunnable = new AudioFocusRunnable(this, i);
            // Posting makes the focus code run on the handler's thread instead of the thread that
            // delivered the callback.
            this.handler.post(audioFocusRunnable);
        }
    }

    public AudioFocusManager(Context context, Handler handler, FocusListener focusListener) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        audioManager.getClass();
        this.audioManager = audioManager;
        this.listener = focusListener;
        this.focusChangeListener = new FocusChangeListener(handler);
        this.focusState = 0;
    }

    public final void abandonAudioFocus() {
        if (this.focusState == 0) {
            return;
        }
        // From API 26 on, only the local state is reset; the system call here is made only on
        // older versions.
        if (BuildInfo.SDK_INT < 26) {
            FocusChangeListener focusChangeListener = this.focusChangeListener;
            this.audioManager.abandonAudioFocus(focusChangeListener);
        }
        setFocusState(0);
    }

    public final void onFocusChanged(int i) {
        FocusListener focusListener = this.listener;
        if (focusListener != null) {
            PlayerImpl.ComponentListener componentListener = (PlayerImpl.ComponentListener) focusListener;
            PlayerImpl player = componentListener.player;
            boolean playWhenReady = player.getPlayWhenReady();
            // The command is 1 when not playing or when i is 1, otherwise 2; for example, playing
            // with i of -1 gives 2.
            player.updatePlayWhenReady(i, (!playWhenReady || i == 1) ? 1 : 2, playWhenReady);
        }
    }

    public final void setFocusState(int state) {
        if (this.focusState != state) {
            this.focusState = state;
            // State 3 ducks to 0.2, so a player volume of 0.5 is sent as 0.1; every other state
            // uses 1.0.
            float f = state == 3 ? 0.2f : 1.0f;
            if (this.volumeMultiplier != f) {
                this.volumeMultiplier = f;
                FocusListener focusListener = this.listener;
                if (focusListener != null) {
                    PlayerImpl.ComponentListener componentListener = (PlayerImpl.ComponentListener) focusListener;
                    PlayerImpl player = componentListener.player;
                    player.sendRendererMessage(1, 2, Float.valueOf(player.volume * player.audioFocusManager.volumeMultiplier));
                }
            }
        }
    }

    public final int requestAudioFocus(int playerCommand, boolean playWhenReady) {
        // Resetting to state 0 also restores a ducked multiplier to 1.0.
        abandonAudioFocus();
        return playWhenReady ? 1 : -1;
    }
}
