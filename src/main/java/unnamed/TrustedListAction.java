package unnamed;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.light.presentation.fragments.screenshots.ScreenShotsFragment$trust$type$1;
import com.google.gson.reflect.TypeToken;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The variant picks the behaviour, and target must have the type that variant casts to. Variant 0
 * moves the selected screenshots into the trusted list; any other variant delegates to
 * ServiceProvider with target as a ServicesRegistry.
 */
public final class TrustedListAction implements NoArgFunction {
    public final int variant;
    public final Object target;

    public TrustedListAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                JsonConverter jsonConverter = ((ScreenShotsFragment) this.target).jsonConverter;
                ArrayList arrayList = new ArrayList();
                // Any failure while reading or parsing the stored list is only printed. arrayList
                // then stays empty, so the save below keeps only the newly trusted entries.
                try {
                    Type type = new ScreenShotsFragment$trust$type$1().getType();
                    String stored = ((ScreenShotsFragment) this.target).getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).getString("TRUSTED_LIST", "");
                    Object fromJson = jsonConverter.fromJson(stored != null ? stored : "", TypeToken.get(type));
                    arrayList.addAll((Collection) fromJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StorageScanViewModel storageScanViewModel = ((ScreenShotsFragment) this.target).viewModel;
                if (storageScanViewModel == null) {
                    LateinitChecks.throwUninitialized("viewModel");
                    throw null;
                }
                // When files has no value, nothing is added, but the trusted list is still written
                // back.
                List<CacheEntry> list = (List) storageScanViewModel.files.getValue();
                if (list != null) {
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : list) {
                        if (((CacheEntry) obj).selected) {
                            arrayList2.add(obj);
                        }
                    }
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        CacheEntry cacheEntry = (CacheEntry) it.next();
                        // Each entry keeps the file name, the full path and the "TRUSTED_IMAGE"
                        // tag. Paths are not checked for duplicates, so trusting a file twice
                        // stores two entries.
                        arrayList.add(new TrustedEntry(new File(cacheEntry.path).getName(), cacheEntry.path, "TRUSTED_IMAGE"));
                    }
                }
                String json = jsonConverter.toJson(arrayList);
                SharedPreferences.Editor edit = ((ScreenShotsFragment) this.target).getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).edit();
                // apply() writes asynchronously. The list is saved before the selected entries
                // leave the view model.
                edit.putString("TRUSTED_LIST", json).apply();
                StorageScanViewModel storageScanViewModel2 = ((ScreenShotsFragment) this.target).viewModel;
                if (storageScanViewModel2 == null) {
                    LateinitChecks.throwUninitialized("viewModel");
                    throw null;
                }
                List<CacheEntry> list2 = (List) storageScanViewModel2.files.getValue();
                if (list2 != null) {
                    // Selected entries are removed from the live list in place, after being copied
                    // into the trusted list above.
                    ListUtils.removeAll(list2, new SelectedEntryFilter());
                }
                StorageScanViewModel storageScanViewModel3 = ((ScreenShotsFragment) this.target).viewModel;
                if (storageScanViewModel3 == null) {
                    LateinitChecks.throwUninitialized("viewModel");
                    throw null;
                }
                // Counts are refreshed only after the removal, so they reflect the remaining
                // files.
                storageScanViewModel3.updateCounts();
                RecyclerView.Adapter adapter = ((ScreenShotsFragment) this.target).scanResult;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                CleanupStats cleanupStats = ((ScreenShotsFragment) this.target).scanResult;
                // A null scanResult or a non-empty item list shows the results; only an empty list
                // shows the empty state.
                if (cleanupStats == null || cleanupStats.items.size() != 0) {
                    ((ScreenShotsFragment) this.target).showFoundResult();
                    return VoidResult.INSTANCE;
                }
                ((ScreenShotsFragment) this.target).showNothingFound();
                return VoidResult.INSTANCE;
            default:
                return ServiceProvider.V0((ServicesRegistry) this.target);
        }
    }
}
