/*
 * Runnable that applies a skip-silence setting to the PlayerImpl reached through the holder's
 * component listener.
 */
package unnamed;

public final class SkipSilenceRunnable implements Runnable {

   public final androidx.media3.exoplayer.audio.a playerHolder;
   public final boolean skipSilenceEnabled;

   public SkipSilenceRunnable(androidx.media3.exoplayer.audio.a playerHolder, boolean skipSilenceEnabled) {
      this.playerHolder = playerHolder;
      this.skipSilenceEnabled = skipSilenceEnabled;
   }

   @Override
   public final void run() {
      PlayerImpl.ComponentListener componentListener = this.playerHolder.b;
      int sdkInt = ObjectsHelper.sdkInt;
      PlayerImpl player = componentListener.outer;
      // Acts only when the player's flag differs from the requested one, so an unchanged value
      // sends no event. Otherwise it sets the flag and sends event 23 with a SkipSilenceEvent.
      if (!player.skipSilenceEnabled == this.skipSilenceEnabled) {
         player.skipSilenceEnabled = this.skipSilenceEnabled;
         player.listeners.sendEvent(23, new SkipSilenceEvent(this.skipSilenceEnabled));
      }
   }
}
