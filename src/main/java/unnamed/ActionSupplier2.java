/*
 * Runs one of two screen actions chosen by the action code given to the constructor, casting the
 * stored target to the type that branch needs. Code 0 posts a navigation command to the home
 * fragment's view model. Code 1 logs an analytics event and starts the junk function on the
 * fragment's main activity. Any other code does nothing and just returns e67.a.
 */
package unnamed;


public final class ActionSupplier2 implements bq2 {
    public final int action;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                HomeFragment homeFragment = (HomeFragment)this.target;
                BaseViewModel baseViewModel = homeFragment.viewModel;
                // A null view model makes dd3.g run with the field name, and the throw after it
                // means no navigation event is posted.
                if (baseViewModel == null) {
                    dd3.g("viewModel");
                    throw null;
                }
                DeferredEventForwarder deferredEventForwarder = new DeferredEventForwarder(o22.b);
                NavigationCommand navigationEvent = new NavigationCommand(deferredEventForwarder, true);
                baseViewModel.navigationEvents.postValue(navigationEvent);
                return e67.a;
            }
            case 1: {
                JunkFragment junkFragment = (JunkFragment)this.target;
                Analytics.getInstance().logEvent("fake_junk_result_btn_grant");
                FunctionStarter functionStarter = new FunctionStarter(FunctionType.JUNK, junkFragment.getMainActivity(), null, false, null, 124);
                functionStarter.startFunction();
                return e67.a;
            }
        }
        return e67.a;
    }

    public ActionSupplier2(Object object, int n) {
        this.target = object;
        this.action = n;
    }
}
