/*
 * Groups small helpers. Two static methods always throw; one of them appends the value to the
 * message and attaches the cause. A listener callback reports a player release timeout as a
 * playback error. A component registrar processor returns the registrar's components unchanged.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.tradplus.ads.common.serialization.JSONPathException;

import java.util.List;

public final class ErrorHelper implements ComponentRegistrarProcessor, ListenerGroup.ListenerConsumer {
   public static void fail(String message) {
      throw new yads.jv1(message);
   }

   public static void failWithCause(String message, Object value, Throwable cause) {
      throw new JSONPathException(new StringBuilder(message).append(value).toString(), cause);
   }

   @Override
   public void invoke(Object listener) {
      ((Player.Listener)listener).onPlayerError(new ExoPlaybackException(2, new ExoTimeoutException("Player release timed out."), 1003));
   }

   @Override
   public List processRegistrar(ComponentRegistrar registrar) {
      return registrar.getComponents();
   }
}
