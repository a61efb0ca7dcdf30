/*
 * Runs one of two actions chosen by kind. Kind 0 marks an app entry as trusted on the apps manager
 * screen: it merges every trusted adapter entry into the trusted list stored as JSON in shared
 * preferences, writes that list back, re-sorts and resubmits the adapter items, and ends selection
 * mode. Any other kind passes the ad object and the handler to the static
 * HandleInvocationsFromAdViewer.X and returns its result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.presentation.fragments.appsManager.adapter.AppsListAdapter$trustItem$type$1;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TrustedAppsRefresher implements Thunk {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TrustedAppsRefresher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        Object result;
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (i) {
            case 0:
                AppsManagerFragment appsManagerFragment = (AppsManagerFragment) obj;
                AppEntry appEntry = (AppEntry) obj2;
                AppsAdapter appsAdapter = appsManagerFragment.appsAdapter;
                // Without an adapter, nothing is stored or changed and Unit is returned.
                if (appsAdapter != null) {
                    appsAdapter.setSelecting(false);
                }
                AppsAdapter appsAdapter2 = appsManagerFragment.appsAdapter;
                if (appsAdapter2 != null) {
                    Context context = appsManagerFragment.requireContext();
                    JsonMapper jsonMapper = appsManagerFragment.jsonMapper;
                    // The entry is flagged before the adapter items are scanned, so if it is one
                    // of those items it is picked up among the trusted entries collected below.
                    appEntry.trusted = true;
                    ArrayList trustedApps = new ArrayList();
                    // Any failure while reading, parsing or adding the stored list is swallowed,
                    // and the merge then starts from an empty list.
                    try {
                        Type type = new AppsListAdapter$trustItem$type$1().type;
                        SharedPreferences sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        AppPrefKey appPrefKey = AppPrefKey.INSTANCE;
                        String string = sharedPreferences.getString("TRUSTED_LIST", "");
                        Object stored = jsonMapper.fromJson(string != null ? string : "", TypeToken.get(type));
                        trustedApps.addAll((Collection) stored);
                    } catch (Exception unused) {
                    }
                    // The items field is used as an Iterable here and as a Collection for the
                    // sorted copy below.
                    Iterable iterable = (Iterable) appsAdapter2.items;
                    ArrayList arrayList = new ArrayList();
                    for (Object obj3 : iterable) {
                        if (((AppEntry) obj3).trusted) {
                            arrayList.add(obj3);
                        }
                    }
                    // Appended only when not already among the entries loaded above.
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        AppEntry appEntry2 = (AppEntry) it2.next();
                        String packageName = appEntry2.packageName;
                        String name = appEntry2.name;
                        AppPrefKey appPrefKey2 = AppPrefKey.INSTANCE;
                        // Each record holds the package name, the display name and the fixed tag
                        // "TRUSTED_APP".
                        TrustedAppRecord record = new TrustedAppRecord(packageName, name, "TRUSTED_APP");
                        if (!trustedApps.contains(record)) {
                            trustedApps.add(record);
                        }
                    }
                    // The whole merged list replaces the stored value; apply() updates the
                    // in-memory preferences at once and writes to disk in the background.
                    String json = jsonMapper.toJson(trustedApps);
                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    AppPrefKey appPrefKey3 = AppPrefKey.INSTANCE;
                    sharedPreferences2.edit().putString("TRUSTED_LIST", json).apply();
                    // A copy of the items, sorted by DispatchFunction4 of kind 0, is submitted and
                    // also passed to the change callback.
                    ArrayList sorted = CollectionUtils.toArrayList((Collection) appsAdapter2.items);
                    CollectionHelpersKt.sortWith(sorted, new DispatchFunction4(0));
                    appsAdapter2.submitItems(sorted);
                    appsAdapter2.onItemsChanged.invoke(sorted);
                    // Selection is cleared directly on the adapter's fields, then announced, and a
                    // full rebind follows.
                    appsAdapter2.selecting = false;
                    appsAdapter2.selectedItems.clear();
                    appsAdapter2.onSelectionCleared.invoke();
                    appsAdapter2.notifyDataSetChanged();
                }
                return UnitValue.INSTANCE;
            default:
                HandleInvocationsFromAdViewer handleInvocationsFromAdViewer = (HandleInvocationsFromAdViewer) obj;
                result = HandleInvocationsFromAdViewer.X((AdObject) obj2, handleInvocationsFromAdViewer);
                return result;
        }
    }
}
