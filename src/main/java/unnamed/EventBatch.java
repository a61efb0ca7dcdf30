/*
 * Declares an AutoValue value type whose getters describe one batch: session data, log events, an
 * event code, a session id, a payload, and start and end times. The events are encoded under the
 * name logEvent.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@AutoValue
public abstract class EventBatch {
   @Nullable
   public abstract SessionData getSessionData();

   @Encodable.Field(
      name = "logEvent"
   )
   @Nullable
   public abstract List<LogEvent> getLogEvents();

   @Nullable
   public abstract Integer getEventCode();

   @Nullable
   public abstract String getSessionId();

   @Nullable
   public abstract Payload getPayload();

   public abstract long getStartTime();

   public abstract long getEndTime();
}
