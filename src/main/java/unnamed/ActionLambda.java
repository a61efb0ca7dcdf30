/*
 * Runs one of five actions, chosen by kind and applied to target: continuing on the dangerous-apps
 * screen, opening a support link from settings, trusting the selected system items, delegating to
 * another object, or checking the screen's smallest width. Each kind must be paired with a target
 * of the type its branch casts to, or invoke throws ClassCastException. Cases 0 to 2 return
 * Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.light.presentation.fragments.system.adapter.SystemListAdapter$trustSelectedItems$type$1;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ActionLambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 3 pick a numbered case, and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; its runtime type must match the cast in that branch.
     */
    public final Object target;

    public ActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) this.target;
                Analytics.getInstance().logEvent("dapps_btn_continue");
                DangerAppItem.Companion companion = DangerAppItem.companion;
                Context context = dangerousAppsFragment.getSafeContext();
                companion.getClass();
                // Walks the items from DangerAppItem.Companion.getItems, skipping those already
                // marked handled.
                Iterator it = DangerAppItem.Companion.getItems(context).iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        DangerAppItem dangerAppItem = (DangerAppItem) next;
                        if (dangerAppItem.handled) {
                            continue;
                        }
                        // The first unhandled item becomes the view model's current filter and is
                        // shown, and the method then returns, so at most one item is shown per
                        // call.
                        DangerousAppsViewModel dangerousAppsViewModel = dangerousAppsFragment.viewModel;
                        // A null viewModel means the fragment's property was never set, so the
                        // call throws instead of going on.
                        if (dangerousAppsViewModel == null) {
                            Intrinsics.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        dangerousAppsViewModel.currentFilter = dangerAppItem;
                        DangerousAppsFragment.showDangerItem(dangerousAppsFragment, R.raw.search_security, dangerAppItem, 4);
                    } else {
                        // Reached only when the list is empty or every item is handled; the screen
                        // view is then tracked instead of an item being shown.
                        dangerousAppsFragment.trackScreenView();
                    }
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                ContextUtils utils = ContextUtils.INSTANCE;
                // Opens a mailto link through the fragment's context; no state is changed.
                SettingsFragment.openLink(settingsFragment.getSafeContext(), "mailto:support@mail.example");
                return Unit.INSTANCE;
            }
            case 2: {
                SystemFragment systemFragment = (SystemFragment) this.target;
                SystemItemAdapter systemItemAdapter = systemFragment.adapter;
                // A null adapter makes this branch do nothing.
                if (systemItemAdapter != null) {
                    final Context context2 = systemFragment.getSafeContext();
                    Gson gson = systemFragment.lifecycleTracker;
                    gson.getClass();
                    // Gathers the items whose isSelected flag is set, in adapter order.
                    ArrayList selected = new ArrayList();
                    for (Object item : (Iterable) systemItemAdapter.items) {
                        if (((SystemItem) item).isSelected) {
                            selected.add(item);
                        }
                    }
                    List toTrust = CollectionUtils.toList(selected);
                    // With nothing selected, no preference is read or written and the list is not
                    // refreshed.
                    if (!toTrust.isEmpty()) {
                        ArrayList arrayList = new ArrayList();
                        try {
                            // Gson needs this reflective Type to rebuild the stored JSON as a
                            // typed collection.
                            Type type = new SystemListAdapter$trustSelectedItems$type$1().b;
                            type.getClass();
                            SharedPreferences preferences = context2.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                            preferences.getClass();
                            ContextUtils utils = ContextUtils.INSTANCE;
                            // A missing key yields an empty string, which skips parsing and starts
                            // from an empty list.
                            String stored = preferences.getString("TRUSTED_LIST", "");
                            if (stored == null) {
                                stored = "";
                            }
                            if (stored.length() > 0) {
                                Collection list = (Collection) gson.fromJson(stored, TypeToken.get(type));
                                // A JSON null result counts as an empty list, so addAll never
                                // receives null.
                                arrayList.addAll(list == null ? EmptyList.INSTANCE : list);
                            }
                        } catch (Exception unused) {
                            // an unreadable stored list is overwritten below
                        }
                        // New entries are appended after the stored ones with no duplicate check,
                        // so trusting an already trusted feature adds a second entry;
                        // requireNonNull throws if either string lookup returns null.
                        Iterator it2 = toTrust.iterator();
                        while (it2.hasNext()) {
                            SystemItem systemItem = (SystemItem) it2.next();
                            arrayList.add(new TrustedEntry(Objects.requireNonNull(context2.getString(systemItem.feature.titleRes)), Objects.requireNonNull(context2.getString(systemItem.feature.descriptionRes)), systemItem.feature.name()));
                        }
                        // The whole list is serialized again and stored under the same key;
                        // apply() writes it asynchronously.
                        String serialized = gson.toJson(arrayList);
                        SharedPreferences preferences = context2.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        preferences.getClass();
                        ContextUtils utils = ContextUtils.INSTANCE;
                        serialized.getClass();
                        preferences.edit().putString("TRUSTED_LIST", serialized).apply();
                        // Holding the lock on items keeps the removal and the clearing of
                        // selectedItems together for other code synchronized on the same list.
                        synchronized (systemItemAdapter.items) {
                            MutableCollectionUtils.removeMatching(systemItemAdapter.items, new SystemItemFilter(0));
                            systemItemAdapter.selectedItems.clear();
                            Unit unit = Unit.INSTANCE;
                        }
                        // After the data change, the selection callback is told the selection is
                        // off, the batch callback runs, and the whole list is redrawn.
                        systemItemAdapter.onSelectionChanged.invoke(Boolean.FALSE);
                        systemItemAdapter.onBatchDone.invoke();
                        systemItemAdapter.notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3:
                // Delegates to bx2.n0 and returns its result unchanged.
                return yads.bx2.n0((yads.bx2) this.target);
            default:
                // Returns a boxed Boolean rather than Unit: true when the smallest screen width is
                // at least 600 dp, false otherwise.
                return Boolean.valueOf(((com.moloco.sdk.internal.services.w) this.target).a.getResources().getConfiguration().smallestScreenWidthDp >= 600);
        }
    }
}
