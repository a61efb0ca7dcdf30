/*
 * Runs one of five zero-argument actions, chosen by kind, on a payload of the matching type. Kind
 * 0 moves the selected entries of the dangerous-apps list into the trusted list, which is kept as
 * JSON under TRUSTED_LIST in the INTERNAL_PREFERENCES shared preferences. It then removes those
 * entries from the adapter and leaves selection mode. The other kinds hash a serial descriptor,
 * report whether the system scan is in progress, forward an untrust click to the trusted screen,
 * or return the result of yads.bx2.j1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.adapter.apps.DangerousAppsListAdapter$trustSelectedItems$type$1;
import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel;
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TrustedListSyncTask implements Function0 {
    public final int kind;
    public final Object payload;

    public TrustedListSyncTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        boolean z = false;
        Object obj = this.payload;
        switch (i) {
            case 0:
                DangerousAppsFragment self = (DangerousAppsFragment) obj;
                DangerousAppsListAdapter adapter = self.adapter;
                // With no adapter attached, nothing is read or written and Unit is returned.
                if (adapter != null) {
                    Context context = self.getSafeContext();
                    JsonConverter appCallbacks = self.appCallbacks;
                    appCallbacks.getClass();
                    ArrayList arrayList = new ArrayList();
                    // Any exception while reading or parsing the stored list is caught and
                    // arrayList keeps whatever was added before it, so the write below saves that
                    // partial or empty list plus the new entries.
                    try {
                        // The anonymous TypeToken subclass captures the full generic list type,
                        // which a plain class literal would lose to erasure.
                        Type type = new DangerousAppsListAdapter$trustSelectedItems$type$1().b;
                        AppPrefKey.INSTANCE.getClass();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        // A stored null is turned into an empty string before it is handed to the
                        // parser.
                        String string = sharedPreferences.getString("TRUSTED_LIST", "");
                        if (string == null) {
                            string = "";
                        }
                        Object parsed = appCallbacks.fromJson(string, TypeToken.get(type));
                        arrayList.addAll((Collection) parsed);
                    } catch (Exception unused) {
                    }
                    // Only entries flagged selected are trusted, in the order they appear in
                    // adapter.items.
                    Iterable list = (Iterable) adapter.items;
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : list) {
                        if (((AppEntry) obj2).selected) {
                            arrayList2.add(obj2);
                        }
                    }
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        AppEntry appEntry = (AppEntry) it.next();
                        String str = appEntry.name;
                        String str2 = appEntry.packageName;
                        AppPrefKey.INSTANCE.getClass();
                        // Entries are appended as they are, so an app that is already in the
                        // stored list appears twice after saving.
                        arrayList.add(new TrustedItem(str, str2, "TRUSTED_APP"));
                    }
                    String json = appCallbacks.toJson(arrayList);
                    AppPrefKey.INSTANCE.getClass();
                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    // apply writes asynchronously, so the adapter updates below run without
                    // waiting for the disk write.
                    sharedPreferences2.edit().putString("TRUSTED_LIST", json).apply();
                    ArrayList remaining = CollectionUtils.toMutableList((Collection) adapter.items);
                    CollectionsKt.removeAll(remaining, new AppSelectionFilter(0));
                    CollectionsKt.removeAll(adapter.visibleItems, new EntrySelectionFilter(0));
                    // Selection mode is cleared only after the pruned list has been submitted, so
                    // the callbacks below see the new items with selection off.
                    adapter.submitItems(remaining);
                    adapter.selectionMode = false;
                    adapter.selectedItems.clear();
                    // Listeners hear FALSE for selection mode, then onItemsChanged fires, and
                    // notifyDataSetChanged then redraws every row.
                    adapter.onSelectionModeChanged.invoke(Boolean.FALSE);
                    adapter.onItemsChanged.invoke();
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 1:
                GeneratedSerialDescriptor it2 = (GeneratedSerialDescriptor) obj;
                // Hashes the descriptor together with its type parameter descriptors.
                return DescriptorHashing.hashCodeImpl(it2, it2.typeParameterDescriptors);
            case 2:
                SystemFragment fragment = (SystemFragment) obj;
                SystemViewModel systemViewModel = fragment.viewModel;
                // An uninitialised lateinit view model throws instead of returning false.
                if (systemViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // True only during the PROGRESS phase; every other phase returns false.
                if (systemViewModel.scanState.phase == ScanState.ScanPhase.PROGRESS) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 3:
                ((TrustedFragment) obj).onUntrustClicked();
                return Unit.INSTANCE;
            default:
                // The default covers every kind from 4 upward, and negatives as well, and returns
                // whatever yads.bx2.j1 gives.
                return yads.bx2.j1((yads.bx2) obj);
        }
    }
}
