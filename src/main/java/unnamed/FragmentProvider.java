/*
 * Wraps one object and uses it in two ways. As a fragment supplier it returns the object as a
 * BaseFragment and ignores the manager. As a task it calls load on it as a Loader.
 */
package unnamed;

public final class FragmentProvider implements FragmentSupplier, SafeExecutor.Task {
   public final Object primary;

   public FragmentProvider(Object primary) {
      this.primary = primary;
   }

   @Override
   public Object provideFragment(androidx.fragment.app.f fragmentManager) {
      BaseFragment fragment = (BaseFragment) this.primary;
      return fragment;
   }

   @Override
   public Object execute() {
      return ((Loader) this.primary).load();
   }
}
