/*
 * Works as a no-argument function whose kind picks one of four actions, each of which casts the
 * single target to the type it needs. The video branch selects everything when nothing is
 * selected, gathers the selected ids from the view model and hands a clean action to the main
 * activity inside a ShowInterstitialAction. Other kinds do a service lookup, post a clean-trash
 * navigation command, or return a read-only flow view.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// Runs one of several actions, selected by kind, against the captured target.
public final class ListRefreshInvoker implements Function0 {
    public final int kind;

    public final Object target;

    public ListRefreshInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                DuplicateVideosFragment duplicateVideosFragment = (DuplicateVideosFragment) obj;
                TrashFilesViewModel trashFilesViewModel = duplicateVideosFragment.viewModel;
                if (trashFilesViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // A null count is not treated as zero, so select-all runs only when the count is
                // known to be 0.
                Integer num = (Integer) trashFilesViewModel.selectedCount.getValue();
                if (num != null && num.intValue() == 0) {
                    SearchResult searchResult = duplicateVideosFragment.searchResult;
                    if (searchResult != null) {
                        searchResult.setAllSelected(true, new FragmentCallback(duplicateVideosFragment, 1));
                    }
                }
                // As in the first check, an uninitialised view model throws rather than being
                // skipped.
                TrashFilesViewModel trashFilesViewModel2 = duplicateVideosFragment.viewModel;
                if (trashFilesViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SelectionSet ids = new SelectionSet<>();
                // A missing list is treated as empty, so no ids are collected from it.
                List<VideoGroup> list = (List<VideoGroup>) trashFilesViewModel2.items.getValue();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                for (VideoGroup videoGroup : list) {
                    VideoEntry header = videoGroup.header;
                    // A selected header adds its id before its group's selected entries.
                    if (header != null && header.selected) {
                        ids.add(header.id);
                    }
                    // Entries are first filtered into a separate list, and then their ids are
                    // added in entry order. For example, selected flags [true, false, true] add
                    // the first and third ids.
                    ArrayList entries = CollectionUtils.toArrayList(videoGroup.entries);
                    ArrayList selectedEntries = new ArrayList<>();
                    int size = entries.size();
                    int selectedIndex = 0;
                    int index = 0;
                    while (index < size) {
                        Object item = entries.get(index);
                        index++;
                        if (((VideoEntry) item).selected) {
                            selectedEntries.add(item);
                        }
                    }
                    int selectedSize = selectedEntries.size();
                    while (selectedIndex < selectedSize) {
                        Object item = selectedEntries.get(selectedIndex);
                        selectedIndex++;
                        ids.add(((VideoEntry) item).id);
                    }
                }
                SelectionSet ids2 = AsyncUtils.nonEmptyOrDefault(ids);
                TrashCleanAction trashCleanAction = new TrashCleanAction(duplicateVideosFragment, ids2);
                // If the main activity is gone, no action runs, but Unit is still returned.
                MainActivity mainActivity = (MainActivity) new WeakReference<>(duplicateVideosFragment.getMainActivity()).get();
                if (mainActivity != null) {
                    mainActivity.runAction(new ShowInterstitialAction(duplicateVideosFragment, mainActivity, trashCleanAction));
                }
                return Unit.INSTANCE;
            }
            case 1:
                return ServiceProvider.d3((ServicesRegistry) obj);
            case 2: {
                TrashFragment trashFragment = (TrashFragment) obj;
                // The event is logged first, before any view model work.
                Analytics.getInstance().logEvent("trash_btn_start_clean");
                try {
                    BaseViewModel baseViewModel = trashFragment.viewModel;
                    if (baseViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    EmptyMapObj emptyMapObj = EmptyMapObj.INSTANCE;
                    DeferredEventForwarder deferredEventForwarder = new DeferredEventForwarder(emptyMapObj);
                    // Posts a navigation command that wraps an empty map, with the flag set to
                    // true, to the view model's navigation events.
                    NavigationCommand singleEvent = new NavigationCommand(deferredEventForwarder, true);
                    baseViewModel.navigationEvents.postValue(singleEvent);
                } catch (Exception e) {
                }
                return Unit.INSTANCE;
            }
            default:
                // Every kind other than 0, 1 and 2, negatives included, lands here.
                return Flows.asReadOnly(((com.moloco.sdk.internal.ilrd.provider.d) obj).f);
        }
    }
}
