package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

/**
 * The prepared plan screen, with target (a Map) as its extra params. Its back-stack entry is
 * PREPARED_PLAN_FRAGMENT, which the screen's close button pops.
 */
public final class TaskContinuation implements FragmentDestination {
    public final Object target;

    public TaskContinuation(Object obj) {
        this.target = obj;
    }

    @Override
    public Fragment createFragment(FragmentFactory manager) {
        Map map = (Map) this.target;
        manager.getClass();
        BaseFragment preparedPlanFragment = new PreparedPlanFragment();
        // The map reference itself is stored, not a copy.
        preparedPlanFragment.extraParams = map;
        return preparedPlanFragment;
    }

    @Override
    public String key() {
        return "PREPARED_PLAN_FRAGMENT";
    }

    @Override
    public boolean replacesContainer() {
        return true;
    }
}
