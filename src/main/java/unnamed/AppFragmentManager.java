/*
 * Final FragmentManager subclass that adds no fields or methods.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class AppFragmentManager extends FragmentManager {
}
