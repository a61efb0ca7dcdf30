package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The target type depends on the entry point: t for a, Map for createState, and Callable for then.
 */
public final class TaskContinuation implements Continuation, ArgumentsCallback, com.zmaticoo.sdk.flow.components.endcard.c {
    public final Object target;

    public TaskContinuation(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(com.zmaticoo.sdk.base.network.bean.e result) {
        ((com.zmaticoo.sdk.flow.components.endcard.t) this.target).a(result);
    }

    @Override
    public Object createState(androidx.fragment.app.f manager) {
        Map map = (Map) this.target;
        manager.getClass();
        PlanFragmentBase preparedPlanFragment = new PreparedPlanFragment();
        // The map reference itself is stored, not a copy.
        preparedPlanFragment.extraParams = map;
        return preparedPlanFragment;
    }

    @Override
    public Object then(Task task) {
        return CrashlyticsWorker.a((Callable) this.target, task);
    }
}
