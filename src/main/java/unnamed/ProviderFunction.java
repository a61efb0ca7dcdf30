/*
 * A no-argument function whose target type and result are fixed by kind. Kind 0 switches an apps
 * fragment between its empty state and its list. Kind 2 trims empty edge entries from a list of
 * character sequences. The remaining kinds delegate to static methods on the target's class.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;

public final class ProviderFunction implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppsManagerFragment fragment = (AppsManagerFragment) target;
                BindingAdapter bindingAdapter = fragment.adapter;
                // A null adapter leads to the app list, not the empty state; only an adapter
                // holding zero items shows the empty state.
                if (bindingAdapter != null && bindingAdapter.getItemCount() == 0) {
                    fragment.showEmptyState();
                } else {
                    fragment.showAppList();
                }
                return Unit.a;
            case 1:
                return ServiceProvider.h0((ServicesRegistry) target);
            case 2:
                ArrayList list = (ArrayList) target;
                // An empty input returns EmptyList.b rather than a sublist.
                if (list.isEmpty()) {
                    return EmptyList.b;
                }
                // drop an empty first and an empty last entry
                return list.subList(((CharSequence) CollectionUtils.first(list)).length() == 0 && list.size() > 1 ? 1 : 0, ((CharSequence) CollectionUtils.last(list)).length() == 0 ? list.size() - 1 : list.size());
            case 3:
                return yads.bx2.K1((yads.bx2) target);
            case 4:
                return yads.po0.v((yads.po0) target);
            default:
                return yads.zl2.g((yads.zl2) target);
        }
    }
}
