/*
 * Packs several unrelated zero-argument actions into one Function0. invoke picks the action by
 * caseIndex and casts the stored receiver to the type that case expects, so a receiver of the
 * wrong type fails with ClassCastException only when invoke runs. The constructor takes the
 * receiver first and the index second. The longest case adds the selected junk items to a trusted
 * list stored as JSON in shared preferences. It then removes those items from the adapter's lists
 * and resets the adapter's selection state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.light.presentation.fragments.junk.adapter.JunkListAdapter$trustSelectedItems$type$1;
import com.google.gson.reflect.TypeToken;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ActionInvoker implements Function0 {
    /**
     * Values 0 to 4 have their own branch in invoke; any other value, including negatives, falls
     * to the default branch.
     */
    public final int caseIndex;
    public final Object receiver;

    public ActionInvoker(Object receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Object receiver = this.receiver;
        switch (caseIndex) {
            case 0:
                ((DuplicateContactsFragment) receiver).reload();
                return Unit.INSTANCE;
            case 1:
			{
                // Adds the selected items to the trusted list and removes them from the adapter
                JunkFragment fragment = (JunkFragment) receiver;
                JunkItemsAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    Context safeContext = fragment.getSafeContext();
                    Iterable junkItems = (Iterable) adapter.displayedItems;
                    // An empty Collection skips the scan entirely; an Iterable that is not a
                    // Collection is always scanned, even if it has no items.
                    boolean noItems = junkItems instanceof Collection && ((Collection) junkItems).isEmpty();
                    if (!noItems) {
                        Iterator junkIterator = junkItems.iterator();

                        while (junkIterator.hasNext()) {
                            // The loop only looks for any selected item: the first one found runs
                            // the whole trust pass once, and the break below stops the scan so the
                            // pass is not repeated for each selected item.
                            if (((JunkItem) junkIterator.next()).selected) {
                                // Starts empty so that a missing, unreadable or null stored list
                                // still gives a usable list, holding only the entries added below.
                                List<TrustedEntry> list = new ArrayList<>();

                                try {
                                    Type type = new JunkListAdapter$trustSelectedItems$type$1().b;
                                    SharedPreferences p = safeContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                                    AppPrefKey u = AppPrefKey.INSTANCE;
                                    // An absent key reads as an empty string, and the null check
                                    // below covers a stored null the same way.
                                    String rawList = p.getString("TRUSTED_LIST", "");
                                    if (rawList == null) rawList = "";
                                    Object existing = fragment
                                            .junkQueue.fromJson(rawList, TypeToken.get(type));
                                    // getClass throws NullPointerException when the stored text
                                    // deserializes to null, so the catch below turns that case
                                    // into an empty starting list.
                                    existing.getClass();
                                    list.addAll((Collection<? extends TrustedEntry>) existing);
                                } catch (Exception ignored) {
                                }

                                // Selected items are collected again from the current displayed
                                // list, not reused from the scan above.
                                Iterable selected = (Iterable) adapter.displayedItems;
                                Collection<JunkItem> selectedItems = new ArrayList<>();
                                Iterator junkIterator1 = selected.iterator();

                                while (junkIterator1.hasNext()) {
                                    Object item = junkIterator1.next();
                                    if (((JunkItem) item).selected) {
                                        selectedItems.add((JunkItem) item);
                                    }
                                }

                                Iterator selectedIterator = selectedItems.iterator();

                                while (selectedIterator.hasNext()) {
                                    JunkItem junkItem = (JunkItem) selectedIterator.next();
                                    String filePath = junkItem.path;
                                    String fpath = junkItem.file.getPath().toString();
                                    fpath.getClass();
                                    // rootPath is the full file path with the item's path text
                                    // removed; for example, a full path "/sdcard/app/cache" and an
                                    // item path "cache" give "/sdcard/app/".
                                    String rootPath = TextEqualsKt.replace(fpath, junkItem.path, "", false);
                                    AppPrefKey u = AppPrefKey.INSTANCE;
                                    list.add(new TrustedEntry(filePath, rootPath, "TRUSTED_FILE"));
                                }

                                String trustedPaths = fragment.junkQueue.toJson(list);
                                SharedPreferences p = safeContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                                AppPrefKey u = AppPrefKey.INSTANCE;
                                trustedPaths.getClass();
                                // Every entry, old and new, is written back in one string; apply
                                // updates the in-memory preferences at once and writes to disk in
                                // the background.
                                p.edit().putString("TRUSTED_LIST", trustedPaths).apply();

                                Iterable itemsToTrust = (Iterable) adapter.displayedItems;
                                Collection<JunkItem> selectedItems3 = new ArrayList<>();
                                Iterator junkIterator3 = itemsToTrust.iterator();

                                while (junkIterator3.hasNext()) {
                                    Object item = junkIterator3.next();
                                    if (((JunkItem) item).selected) {
                                        selectedItems3.add((JunkItem) item);
                                    }
                                }

                                // A Set of full paths gives quick membership tests below and
                                // collapses duplicate paths.
                                Set<String> trustedPaths3 = new HashSet<>();
                                Iterator pathIterator = selectedItems3.iterator();

                                while (pathIterator.hasNext()) {
                                    Object item = pathIterator.next();
                                    JunkItem junkItem = (JunkItem) item;
                                    String absPath = junkItem.file.getPath().toString();
                                    trustedPaths3.add(absPath);
                                }

                                Iterable currentItems = (Iterable) adapter.displayedItems;
                                Collection<JunkItem> remainingItems = new ArrayList<>();
                                Iterator remainingIterator = currentItems.iterator();

                                while (remainingIterator.hasNext()) {
                                    Object item = remainingIterator.next();
                                    JunkItem junkItem = (JunkItem) item;
                                    String path = junkItem.file.getPath().toString();
                                    // Items are kept by full path rather than by their selected
                                    // flag, so an unselected item with the same path as a selected
                                    // one is also dropped.
                                    if (!trustedPaths3.contains(path)) {
                                        remainingItems.add(junkItem);
                                    }
                                }

                                // The trusted paths are removed from the adapter's full list as
                                // well, using a predicate built from the same path set.
                                CollectionHelpersKt.removeAllMatching(adapter.allItems, new ContainsPredicate(trustedPaths3));
                                adapter.updateItems(remainingItems);
                                adapter.selectedPaths.clear();
                                break;
                            }
                        }
                    }

                    // These callbacks run whenever the adapter exists, even when nothing was
                    // selected, so listeners always see the selection cleared after this action.
                    adapter.onSelectionChanged.invoke(Boolean.FALSE);
                    adapter.onDeleteSelected.invoke();
                    adapter.notifyDataSetChanged();
                }

                // With no adapter nothing is read or written, and the action still returns Unit.
                return Unit.INSTANCE;
			}
            case 2:
                return ServiceProvider.l2((ServicesRegistry) this.receiver);
            case 3:
                return yads.bx2.z2((yads.bx2) this.receiver);
            case 4: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f f = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f) receiver;
                // Case 4 clears three fields on the receiver and returns Unit; cases 2, 3 and the
                // default return whatever their static helper returns.
                f.c = null;
                f.d = null;
                f.e = null;
                return Unit.INSTANCE;
            }
            default:
                return yads.xr5.b((yads.xr5) this.receiver);
        }
    }
}
