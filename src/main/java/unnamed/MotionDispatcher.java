/*
 * dispatchMotion throws a NullPointerException on every call, whatever its arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

public class MotionDispatcher {
  public void dispatchMotion(@NonNull MotionTarget view, float dx, float dy) {
    throw null;
  }
}
