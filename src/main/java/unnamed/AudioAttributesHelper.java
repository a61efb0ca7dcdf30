package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void setAutoSpatialization(AudioAttributes.Builder builder) {
        // 0 is SPATIALIZATION_BEHAVIOR_AUTO. This call needs API 32 or later.
        builder.setSpatializationBehavior(0);
    }
}
