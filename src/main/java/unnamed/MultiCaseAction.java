/*
 * No-argument action whose kind picks the owner operation to run. Kind 1 holds the main logic: if
 * any displayed big file is selected, the selected files are added to the trusted list stored as
 * JSON in shared preferences, removed from the adapter's lists and deselected. It then always
 * notifies the selection and select-all callbacks and refreshes the adapter. Kinds 0 and 3 trigger
 * screen analytics or a dialog, and the rest delegate to static helpers on the owner's class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.adapter.BigFileListAdapter$trustSelectedItems$type$1;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.UnityAdsModule;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MultiCaseAction implements Function0 {
    public final int kind;
    public final Object owner;

    public MultiCaseAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ((AppsManagerFragment) owner).sendScreenAnalytics();
                return Unit.INSTANCE;
            case 1:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) owner;
                BigFileAdapter bigFileAdapter = bigFilesFragment.adapter;
                // A null adapter skips everything, including the callbacks below, and still
                // returns Unit.
                if (bigFileAdapter != null) {
                    Context context = bigFilesFragment.w();
                    final Gson gson = bigFilesFragment.pendingActions;
                    // getClass() here and below only serves as a null check, throwing
                    // NullPointerException on null.
                    gson.getClass();
                    Iterable displayItems = (Iterable) bigFileAdapter.displayItems;
                    boolean hasSelection = false;
                    // Any-match over displayItems: an empty collection means no selection, and
                    // only Boolean.TRUE counts, so a null selected flag is treated as unselected.
                    if (!(displayItems instanceof Collection) || !((Collection) displayItems).isEmpty()) {
                        Iterator iterator = displayItems.iterator();
                        while (iterator.hasNext()) {
                            if (Intrinsics.areEqual(((BigFileItem) iterator.next()).selected, Boolean.TRUE)) {
                                hasSelection = true;
                                break;
                            }
                        }
                    }
                    if (hasSelection) {
                        // Existing trusted entries are loaded first, so new entries are appended
                        // and do not replace them.
                        ArrayList trustedList = new ArrayList();
                        try {
                            Type type = new BigFileListAdapter$trustSelectedItems$type$1().getType();
                            type.getClass();
                            SharedPreferences sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                            sharedPreferences.getClass();
                            AppPrefKey.INSTANCE.getClass();
                            String string = sharedPreferences.getString("TRUSTED_LIST", "");
                            if (string == null) {
                                string = "";
                            }
                            // For an empty stored string Gson returns null, so getClass throws and
                            // the catch leaves the list empty.
                            Object fromJson = gson.fromJson(string, TypeToken.get(type));
                            fromJson.getClass();
                            trustedList.addAll((Collection) fromJson);
                        } catch (Exception e) {
                            // an unreadable stored list is treated as empty
                        }
                        Iterable currentItems = (Iterable) bigFileAdapter.displayItems;
                        ArrayList selectedItems = new ArrayList();
                        for (Object candidate : currentItems) {
                            if (Intrinsics.areEqual(((BigFileItem) candidate).selected, Boolean.TRUE)) {
                                selectedItems.add(candidate);
                            }
                        }
                        Iterator selectedIterator = selectedItems.iterator();
                        while (selectedIterator.hasNext()) {
                            BigFileItem item = (BigFileItem) selectedIterator.next();
                            String name = item.name;
                            // Each entry keeps the file name and the path with every occurrence of
                            // the name removed, tagged TRUSTED_BIG_FILE. Name a.mp4 and path
                            // /sdcard/a.mp4 give /sdcard/.
                            trustedList.add(new TrustedEntry(name, StringsKt.replace(item.path, name, "", false), "TRUSTED_BIG_FILE"));
                        }
                        // The combined old and new list is written back under TRUSTED_LIST using
                        // apply, which saves without blocking.
                        String json = gson.toJson(trustedList);
                        SharedPreferences sharedPreferences2 = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        sharedPreferences2.getClass();
                        AppPrefKey.INSTANCE.getClass();
                        json.getClass();
                        sharedPreferences2.edit().putString("TRUSTED_LIST", json).apply();
                        // This copy, minus the entries matched by MappingFunction(0), becomes the
                        // new item list in setItems.
                        ArrayList mutableList = CollectionUtils.toMutableList((Collection) bigFileAdapter.displayItems);
                        CollectionHelpersKt.removeAllMatching(mutableList, new MappingFunction(0));
                        // The selected paths are gathered again from displayItems, which setItems
                        // has not replaced yet. They are then used to prune originalItems and
                        // items.
                        Iterable remainingItems = (Iterable) bigFileAdapter.displayItems;
                        ArrayList removedItems = new ArrayList();
                        for (Object candidate : remainingItems) {
                            if (Intrinsics.areEqual(((BigFileItem) candidate).selected, Boolean.TRUE)) {
                                removedItems.add(candidate);
                            }
                        }
                        // Presized to the size of the removed list; 10 is the default for a
                        // non-collection.
                        ArrayList removedPaths = new ArrayList(CollectionSizes.collectionSizeOrDefault(removedItems, 10));
                        Iterator removedIterator = removedItems.iterator();
                        while (removedIterator.hasNext()) {
                            removedPaths.add(((BigFileItem) removedIterator.next()).path);
                        }
                        Set pathSet = CollectionUtils.toSet(removedPaths);
                        CollectionHelpersKt.removeAllMatching(bigFileAdapter.originalItems, new OriginalItemPathFilter(pathSet, 0));
                        CollectionHelpersKt.removeAllMatching(bigFileAdapter.items, new ItemPathFilter(pathSet, 0));
                        bigFileAdapter.setItems(mutableList);
                        // Clearing selectedPaths keeps the paths of removed files from staying
                        // selected.
                        bigFileAdapter.selectedPaths.clear();
                    }
                    // These run whether or not anything was selected: selection is reported off,
                    // the select-all callback fires and every row is redrawn.
                    bigFileAdapter.onSelectionChanged.invoke(Boolean.FALSE);
                    bigFileAdapter.onSelectAll.invoke();
                    bigFileAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 2:
                return HandleInvocationsFromAdViewer.x((HandleInvocationsFromAdViewer) owner);
            case 3:
                MainActivity mainActivity = (MainActivity) owner;
                // Asks MainActivity to show the delete dialog inside its main content container.
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.dangerAppDeleteDialog, 50L, false);
                return Unit.INSTANCE;
            case 4:
                return ServiceProvider.a0((UnityAdsModule) owner);
            case 5:
                return yads.bx2.H1((yads.bx2) owner);
            // Every kind not listed above, including negative ones, goes to this last helper.
            default:
                return yads.po0.i((yads.po0) owner);
        }
    }
}
