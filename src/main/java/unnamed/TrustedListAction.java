/*
 * Moves a ScreenShotsFragment's cleanable scan results into the trusted list kept as JSON under
 * TRUSTED_LIST in INTERNAL_PREFERENCES. It parses the stored list with the fragment's Gson and
 * appends a TrustedItem for each cleanable entry. It writes the JSON back and removes those
 * entries in place from the view model's file list. It then recounts, refreshes the adapter and
 * shows either the results or the empty state. Any variant other than 0 does nothing and returns
 * Unit.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The variant picks the behaviour, and target must have the type that variant casts to. Variant 0
 * moves the selected screenshots into the trusted list.
 */
public final class TrustedListAction implements kotlin.jvm.functions.Function0 {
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
                Gson jsonConverter = ((ScreenShotsFragment) this.target).getJsonConverter();
                ArrayList arrayList = new ArrayList();
                // A failure in this block is printed and leaves arrayList empty, so the saved list
                // then holds only this run's entries.
                try {
                    Type type = new TypeToken<List<TrustedItem>>() {}.getType();
                    String stored = ((ScreenShotsFragment) this.target).getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).getString("TRUSTED_LIST", "");
                    Object fromJson = jsonConverter.fromJson(stored != null ? stored : "", TypeToken.get(type));
                    arrayList.addAll((Collection) fromJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StorageScanViewModel storageScanViewModel = ((ScreenShotsFragment) this.target).viewModel;
                if (storageScanViewModel == null) {
                    // viewModel is a late-initialised field; reading it before it is set throws
                    // here, and the throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                List<CacheEntry> list = (List) storageScanViewModel.getFiles().getValue();
                if (list != null) {
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : list) {
                        if (((CacheEntry) obj).isCleanable()) {
                            arrayList2.add(obj);
                        }
                    }
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        CacheEntry cacheEntry = (CacheEntry) it.next();
                        // Each entry becomes a TrustedItem named by the last segment of its path,
                        // e.g. /x/shot.png gives shot.png, with kind TRUSTED_IMAGE.
                        arrayList.add(new TrustedItem(new File(cacheEntry.getPath()).getName(), cacheEntry.getPath(), "TRUSTED_IMAGE"));
                    }
                }
                String json = jsonConverter.toJson(arrayList);
                SharedPreferences.Editor edit = ((ScreenShotsFragment) this.target).getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).edit();
                // apply writes in the background, so the preference may not be on disk when this
                // returns.
                edit.putString("TRUSTED_LIST", json).apply();
                StorageScanViewModel storageScanViewModel2 = ((ScreenShotsFragment) this.target).viewModel;
                if (storageScanViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                List<CacheEntry> list2 = (List) storageScanViewModel2.getFiles().getValue();
                if (list2 != null) {
                    // Removes the same cleanable entries in place from the list the LiveData
                    // holds, so that list must be mutable, and this change alone does not notify
                    // observers.
                    CollectionsKt.removeAll(list2, CacheEntry::isCleanable);
                }
                StorageScanViewModel storageScanViewModel3 = ((ScreenShotsFragment) this.target).viewModel;
                if (storageScanViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Counts are recomputed only after the removal, so they reflect the remaining
                // entries.
                storageScanViewModel3.updateCounts();
                RecyclerView.Adapter adapter = ((ScreenShotsFragment) this.target).getScanResult();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                CleanupStats cleanupStats = ((ScreenShotsFragment) this.target).getScanResult();
                // An absent result or a non-empty item list shows the results; only an empty list
                // shows the nothing-found state.
                if (cleanupStats == null || cleanupStats.getItems().size() != 0) {
                    ((ScreenShotsFragment) this.target).showFoundResult();
                    return Unit.INSTANCE;
                }
                ((ScreenShotsFragment) this.target).showNothingFound();
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
