/*
 * Destination that builds a MemoryAnalysisFragment carrying the stored bindings map as extra
 * parameters.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import java.util.Map;

/** The memory analysis screen's destination. */
public final class BindingViewModelFactory implements FragmentDestination {

   public final Map bindings;

   public BindingViewModelFactory(Map bindings) {
      this.bindings = bindings;
   }

   @Override
   public final Fragment createFragment(FragmentFactory fragment) {
      // Only dereferenced, so a null factory fails here; the fragment itself is constructed
      // directly.
      fragment.getClass();
      MemoryAnalysisFragment analysisFragment = new MemoryAnalysisFragment();
      analysisFragment.setExtraParams(bindings);
      return analysisFragment;
   }

   @Override
   public boolean replacesContainer() {
      return true;
   }

   @Override
   public String key() {
      // Uses the class name, so every instance yields the same key whatever its bindings.
      return getClass().getName();
   }
}
