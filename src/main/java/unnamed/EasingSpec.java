/*
 * Holds a fixed list of four easing names and an instance name that is always "identity", which
 * toString returns.
 */
package unnamed;

public class EasingSpec {

  public static final String[] EASING_NAMES = {
          "standard",
          "accelerate",
          "decelerate",
          "linear"
  };

  public final String name;

  public EasingSpec() {
    name = "identity";
  }

  @Override
  public final String toString() {
    return name;
  }

}
