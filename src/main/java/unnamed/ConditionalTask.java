/*
 * Function0 whose invoke() uses an integer tag to pick one of five unrelated actions on the
 * captured target. Tags 0 and 3 and the default call static helpers and return their result. Tags
 * 1 and 2 drive fragment UI and return Unit.
 */
package unnamed;

import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;

public final class ConditionalTask implements Function0 {
    public final int kind;
    public final Object target;

    public ConditionalTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                return AndroidAdQualityVersionDataSource.b((ClassNotFoundException) target);
            case 1:
                ((DuplicateContactsFragment) target).startContactsScan();
                return Unit.INSTANCE;
            case 2:
                JunkFragment junkFragment = (JunkFragment) target;
                // Tag 2 first hands ActionInvoker with tag 1 to runIfAttached. It then chooses
                // which screen to show.
                SpannableUtilsKt.runIfAttached(junkFragment, new ActionInvoker(junkFragment, 1));
                BindingAdapter bindingAdapter = junkFragment.adapter;
                // A null adapter counts as non-empty, so showNotFound runs only when an adapter
                // exists and reports zero items. For example, a count of 3 shows the result and a
                // count of 0 shows not found.
                if (bindingAdapter == null || bindingAdapter.getItemCount() != 0) {
                    junkFragment.showResult();
                    return Unit.INSTANCE;
                }
                junkFragment.showNotFound();
                return Unit.INSTANCE;
            case 3:
                return yads.bx2.v2((yads.bx2) target);
            default:
                return yads.dx0.b((yads.dx0) target);
        }
    }
}
