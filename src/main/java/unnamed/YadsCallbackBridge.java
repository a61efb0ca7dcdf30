/*
 * Implements three callback interfaces by forwarding each method to a static yads helper. The
 * bundle goes to a73.a, the insets to rb.a, and a Long argument is unboxed for d71.d.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class YadsCallbackBridge implements yads.nu, yads.z95, InsetsApplier {
  @Override
  public yads.ou a(Bundle bundle) {
    return yads.a73.a(bundle);
  }

  @Override
  public WindowInsetsState applyInsets(View v, WindowInsetsState insets) {
    return yads.rb.a(v, insets);
  }

  @Override
  public boolean a_5(Object obj) {
    return yads.d71.d(((Long) obj).longValue());
  }
}
