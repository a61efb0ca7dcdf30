/*
 * Zero-argument callback whose kind selects one of five actions on a stored target. Kind 0 hides a
 * memory analysis fragment's progress and launches a MemoryAnalysisTask in that fragment's
 * lifecycle scope. Kinds 1 to 3 and the default pass the target to a static method of its own type
 * and return the result.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SupplierDispatcher implements Callback {
    public final Object target;
    public final int kind;

    @Override
    public final Object invoke() {
        int k = this.kind;
        Object target2 = this.target;
        switch (k) {
            case 0: {
                MemoryAnalysisFragment frag = (MemoryAnalysisFragment) target2;
                frag.setProgressVisible(false);
                // Progress is hidden before the task starts, and the returned value is the
                // launched job.
                return BuildersKt.launch(LifecycleScopes.scopeOf(frag), null, null, new MemoryAnalysisTask(frag, null), 3);
            }
            case 1:
                return ServiceProvider.Q((ServicesRegistry) target2);
            case 2:
                return WorkDatabase_Impl.d((WorkDatabase_Impl) target2);
            case 3:
                return yads.bx2.z1((yads.bx2) target2);
            default:
                return yads.po0.G((yads.po0) target2);
        }
    }

    public SupplierDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
