/*
 * Holds two static keys made once at class load, one from one part and one from two, beside
 * mutable public animation and extra-info slots.
 */
package unnamed;

public final class ConfigKeys {
   public static final Keys.Key EMPTY_KEY;
   public static final Keys.Key EMPTY_PAIR_KEY;
   public FloatKeyframeAnimation lockTimeout;
   public ExtraInfo extraInfo;
   public FloatKeyframeAnimation lockState;
   public FloatKeyframeAnimation lockHandle;
   public FloatKeyframeAnimation lockOwner;

   static {
      EMPTY_KEY = Keys.Key.of("");
      EMPTY_PAIR_KEY = Keys.Key.of("", "");
   }
}
