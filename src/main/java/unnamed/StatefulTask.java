/*
 * Function0 that uses an integer tag to choose an action on the captured target. Tag 0 switches
 * the memory-analysis fragment's adapter into selection mode. Tags 1 and 2 and the default return
 * whatever their static helper produces.
 */
package unnamed;

import android.content.Context;

import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;

public final class StatefulTask implements Function0 {
    public final int kind;
    public final Object target;

    public StatefulTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                StorageListAdapter storageListAdapter = ((MemoryAnalysisFragment) target).adapter;
                // If the adapter is null, tag 0 does nothing but still returns Unit.
                if (storageListAdapter != null) {
                    storageListAdapter.setSelectionMode(true);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                return UniversalRequestDataStoreProvider.a((UniversalRequestDataStoreProvider) target);
            case 2:
                return yads.bx2.v1((yads.bx2) target);
            default:
                // In the default branch the target must be a Context.
                return yads.rd0.b((Context) target);
        }
    }
}
