/*
 * Runs when deletion of selected duplicate videos is confirmed. It logs whether all found items or
 * only some were chosen, then calls startScan with the trash raw resource. Finally it launches a
 * delete task in the view model's scope with the selected items.
 */
package unnamed;

import com.zenbevex.superapp.light.R;

import java.util.Set;

public final class TrashCleanAction implements Function0 {
    public final DuplicateVideosFragment host;
    public final Set selectedItems;

    public TrashCleanAction(DuplicateVideosFragment host, SelectionSet selectedItems) {
        this.host = host;
        this.selectedItems = selectedItems;
    }

    @Override
    public final Object invoke() {
        final TrashFilesViewModel viewModel = host.viewModel;
        // The view model must be set both here and below, or the action fails through Intrinsics.
        if(viewModel == null) {
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        }
        final Integer selectedCount = (Integer) viewModel.selectedCount.getValue();

        final SearchResult result = host.searchResult;
        // The action counts as clean-all only when the selected count equals the search result
        // size. A null result compares against null, so a null count with no result also counts as
        // clean-all.
        if(Intrinsics.areEqual(selectedCount, result != null ? Integer.valueOf(result.items.size()) : null)) {
            Analytics.getInstance().logEvent("dvideos_btn_clean_all");
        }
        else {
            Analytics.getInstance().logEvent("dvideos_btn_delete");
        }

        final boolean newScan = false;
        host.startScan(R.raw.trash, newScan);
        final TrashFilesViewModel viewModel2 = host.viewModel;
        if(viewModel2 == null) {
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        }
        final SearchResult result2 = host.searchResult;
        final Set items = CollectionUtilsKt.toSet((Iterable) this.selectedItems);
        // The task receives the view model, the selection converted to a set, and the search
        // result read just before the launch.
        Coroutines.launch(ViewModelScopes.scopeOf(viewModel2), null, null, new DeleteFilesTask(viewModel2, items, result2, null), 3);
        return Unit.INSTANCE;
    }

}
