/*
 * Deferred action chosen by type. Type 0 runs the duplicate-photo delete: it logs which button was
 * used, shows the trash loading animation, and launches the deletion in the view model's scope.
 * Any other type returns ServiceProvider.M for the given module and registry.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.Set;

public final class TrashActionFunction implements Function0 {
    public final int type;
    public final Object target;
    public final Object other;

    public TrashActionFunction(int type, Object target, Object other) {
        this.type = type;
        this.target = target;
        this.other = other;
    }

    @Override
    public final Object invoke() {
        int self = this.type;
        Object obj = this.other;
        Object target = this.target;
        Object result;
        switch (self) {
            case 0:
                DuplicatePhotosFragment fragment = (DuplicatePhotosFragment) target;
                Set<?> duplicates = (Set) obj;
                StorageStatusViewModel model = fragment.viewModel;
                // viewModel is read twice below, and each read throws if it has not been
                // initialised.
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Logs the clean-all event when fileCount equals the number of sets in the scan
                // result, for example 5 and 5. With no scan result the comparison is against null,
                // so only a null count matches.
                if (Intrinsics.areEqual(model.fileCount.getValue(),
                        fragment.scanResult != null ? fragment.scanResult.sets.size() : null)) {
                    Analytics.getInstance().logEvent("dphotos_btn_clean_all");
                } else {
                    Analytics.getInstance().logEvent("dphotos_btn_delete");
                }
                fragment.showLoadingAnimation(R.raw.trash, false);
                StorageStatusViewModel model2 = fragment.viewModel;
                if (model2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else {
                    SetListAdapter scan = fragment.scanResult;
                    // The selection goes through CollectionUtils.toSet before reaching the
                    // coroutine, together with the current scan result, which may be null.
                    BuildersKt.launch(Flows.getViewModelScope(model2), null, null,
                            new DeleteSelectedFilesCoroutine(model2,
                                    CollectionUtils.toSet(duplicates),
                                    scan, null), 3);
                    result = Unit.INSTANCE;
                }
                break;
            default:
                UnityAdsModule module = (UnityAdsModule) target;
                ServicesRegistry registry = (ServicesRegistry) obj;
                result = ServiceProvider.M(module, registry);
        }
        return result;
    }
}
