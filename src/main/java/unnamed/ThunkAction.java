/*
 * A zero-argument action chosen by kind. Kinds 0 and 2 and every higher kind pass the target, cast
 * to the type that branch expects, to an external static call. Kind 1 selects every item in the
 * junk fragment's adapter.
 */
package unnamed;

import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;

public final class ThunkAction implements ServerUrl2 {
    public final int  kind;
    public final Object target;

    /**
     * The target's type must match kind, because each branch casts it differently.
     */
    public ThunkAction(Object onSelectAllClicked, int kind) {
        this.kind  = kind;
        this.target = onSelectAllClicked;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AndroidAdQualityVersionDataSource.a((NoClassDefFoundError) target);
            case 1: {
                JunkItemsAdapter adapter = ((JunkFragment) this.target).adapter;
                // When the adapter is null, selection is skipped and unit is still returned.
                if (adapter != null) {
                    adapter.selectAll(true);
                }

                return UnitResult.INSTANCE;
            }
            case 2:
                return yads.bx2.u2((yads.bx2) this.target);
            default:
                return yads.dx0.a((yads.dx0) this.target);
        }
    }
}
