package unnamed;

import java.util.Map;

public final class BindingViewModelFactory implements ArgumentsCallback {

   public final Map bindings;

   public BindingViewModelFactory(Map bindings) {
      this.bindings = bindings;
   }

   @Override
   public final Object create(androidx.fragment.app.f fragment) {
      // Throws NullPointerException for a null argument, which is otherwise unused.
      fragment.getClass();
      // Every call returns a new fragment carrying the same bindings map.
      MemoryAnalysisFragment analysisFragment = new MemoryAnalysisFragment();
      analysisFragment.setExtraParams(bindings);
      return analysisFragment;
   }
}
