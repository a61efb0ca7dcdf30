/*
 * Works as a no-argument function whose kind picks one of six actions on the single target. These
 * are the duplicate-photo delete flow, a navigation post, a service lookup, closing an onboarding
 * step, building a combined state flow, or handing the target to a static helper as a Function0.
 * The photo branch may first auto-select entries up to a total of 10. It then collects the
 * selected ids from the view model and passes a trash action to the main activity through
 * runAction. Branches that read an unset view model throw.
 */
package unnamed;

import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Runs one of several actions, selected by kind, against the captured target.
public final class SwitchedFunction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchedFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0: {
                DuplicatePhotosFragment fragment = (DuplicatePhotosFragment) obj;
                StorageStatusViewModel storageStatusViewModel = fragment.viewModel;
                if (storageStatusViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Integer num = (Integer) storageStatusViewModel.fileCount.getValue();
                // Auto-selection runs only when the view model reports exactly 0 files. A null
                // count skips it.
                if (num != null && num.intValue() == 0) {
                    // At most 10 items may be selected in total. For example, a selectedCount of 7
                    // leaves 3, so the first three entries across all groups are marked.
                    int remaining = 10 - fragment.selectedCount;
                    // A selectedCount of 10 or more leaves no budget, and marking is skipped
                    // entirely.
                    if (remaining > 0) {
                        SetListAdapter adapter = fragment.scanResult;
                        if (adapter != null) {
                            // Marking walks the adapter's sets, not the view model's item list.
                            for (CacheGroup cacheGroup : adapter.sets) {
                                CacheEntry header = cacheGroup.header;
                                if (header != null) {
                                    // Group headers are cleared, and only individual entries are
                                    // chosen.
                                    header.selected = false;
                                }
                                ArrayList entries = cacheGroup.entries;
                                int size = entries.size();
                                int index = 0;
                                while (index < size) {
                                    Object item = entries.get(index);
                                    index++;
                                    CacheEntry cacheEntry = (CacheEntry) item;
                                    // Once the budget reaches 0, the remaining entries are still
                                    // visited but keep their current selected state.
                                    if (remaining > 0) {
                                        remaining--;
                                        cacheEntry.selected = true;
                                    }
                                }
                            }
                            StorageStatusViewModel storageStatusViewModel2 = fragment.viewModel;
                            if (storageStatusViewModel2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // After marking, the view model stats are recomputed and the adapter
                            // is notified, so the new selection shows. Neither happens when the
                            // adapter is null.
                            storageStatusViewModel2.refreshStats();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                limitCheck:
                {
                    if (1 == 0) {
                        int selected = fragment.selectedCount;
                        StorageStatusViewModel storageStatusViewModel3 = fragment.viewModel;
                        if (storageStatusViewModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Integer num2 = (Integer) storageStatusViewModel3.fileCount.getValue();
                        if (selected + (num2 != null ? num2.intValue() : 0) <= 10) {
                            StorageStatusViewModel storageStatusViewModel4 = fragment.viewModel;
                            if (storageStatusViewModel4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Integer num3 = (Integer) storageStatusViewModel4.fileCount.getValue();
                            if ((num3 != null ? num3.intValue() : 0) != 0) {
                                break limitCheck;
                            }
                        }
                        MainActivity activity = fragment.getMainActivity();
                        if (activity != null) {
                            LimitConfirmCallback confirmCallback = new LimitConfirmCallback();
                            DuplicateFragmentAction cancelAction = new DuplicateFragmentAction(fragment, 0);
                            int remaining = 10 - fragment.selectedCount;
                            activity.showDialog(150L, R.id.mainActivityContent, R.id.limitPremiumDialog, 50L, true);
                            ActivityMainBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView messageText = binding.limitDialog.messageText;
                            String message = activity.getString(R.string.duplicate_limit_reached);
                            messageText.setText(String.format(message,
                                    Arrays.copyOf(new Object[]{Integer.valueOf(remaining), Integer.valueOf(10)}, 2)));
                            ActivityMainBinding binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.limitDialog.confirmButton.setOnClickListener(
                                    new ActionClickListener(new LimitConfirmAction(activity, confirmCallback)));
                            ActivityMainBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.limitDialog.cancelButton.setOnClickListener(
                                    new ActionClickListener(new LimitCancelAction(activity, cancelAction)));
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Ids are gathered from the view model's item list. A missing list yields no ids.
                StorageStatusViewModel storageStatusViewModel5 = fragment.viewModel;
                if (storageStatusViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                SelectionSet ids = new SelectionSet<>();
                List<CacheGroup> list = (List<CacheGroup>) storageStatusViewModel5.items.getValue();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                for (CacheGroup cacheGroup : list) {
                    CacheEntry header = cacheGroup.header;
                    // A selected header's id comes first, then the group's selected entries in
                    // order. For example, an unselected header with entry flags [false, true] adds
                    // only the second entry's id.
                    if (header != null && header.selected) {
                        ids.add(header.id);
                    }
                    ArrayList entries = cacheGroup.entries;
                    ArrayList selectedEntries = new ArrayList<>();
                    int size = entries.size();
                    int index = 0;
                    while (index < size) {
                        Object item = entries.get(index);
                        index++;
                        if (((CacheEntry) item).selected) {
                            selectedEntries.add(item);
                        }
                    }
                    int selectedSize = selectedEntries.size();
                    int selectedIndex = 0;
                    while (selectedIndex < selectedSize) {
                        Object item = selectedEntries.get(selectedIndex);
                        selectedIndex++;
                        ids.add(((CacheEntry) item).id);
                    }
                }
                SelectionSet ids2 = AsyncUtils.nonEmptyOrDefault(ids);
                // The fragment and the gathered ids go into the trash action, which
                // MainActivityCallback wraps. Nothing runs when the main activity is gone.
                TrashActionFunction trashActionFunction = new TrashActionFunction(0, fragment, ids2);
                MainActivity mainActivity = (MainActivity) new WeakReference<>(fragment.getMainActivity()).get();
                if (mainActivity != null) {
                    mainActivity.runAction(new MainActivityCallback(fragment, mainActivity, trashActionFunction));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                BaseViewModel baseViewModel = ((HomeFragment) obj).viewModel;
                if (baseViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Posts the same empty-map navigation command, with the flag set to true, as
                // ListRefreshInvoker's clean-trash branch, but logs no event.
                DeferredEventForwarder deferredEventForwarder = new DeferredEventForwarder(EmptyMapObj.INSTANCE);
                NavigationCommand singleEvent = new NavigationCommand(deferredEventForwarder, true);
                baseViewModel.navigationEvents.postValue(singleEvent);
                return Unit.INSTANCE;
            }
            case 2:
                return ServiceProvider.N2((ServicesRegistry) obj);
            case 3: {
                OnboardingSetupFragment fragment = (OnboardingSetupFragment) obj;
                // The event name embeds the page. For example, page 2 logs onboard_setup2_btn_x.
                Analytics.getInstance().logEvent("onboard_setup" + fragment.page + "_btn_x");
                // Logging happens before the view model check, so the event is recorded even when
                // the view model is unset and the call throws.
                ReceiveWrapper receiveWrapper = fragment.viewModel;
                if (receiveWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BaseViewModel.close(receiveWrapper);
                return Unit.INSTANCE;
            }
            case 4: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b adView = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b) obj;
                ValueFlow firstFlow = adView.i;
                SourceFlow secondFlow = adView.f.h;
                // Combines two flows read from the target using a combiner built with 3 and null.
                // The result becomes a state flow that starts as false under the default sharing
                // policy.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a combiner = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a(3,
                        null);
                return Flows.stateIn(new CombinedFlow(firstFlow, secondFlow, combiner), adView.d,
                        SharingPolicy.Companion.defaultPolicy, Boolean.FALSE);
            }
            default:
                // Every kind other than 0 to 4, negatives included, lands here, with the target
                // cast to Function0.
                return yads.q05.a((Function0) obj);
        }
    }
}
