/*
 * Runs a one-argument call chosen by the type code given at construction, and both branches return
 * VoidResult.INSTANCE. Code 0 treats the stored argument as a JunkFragment and the input as its
 * item list. On the first call it builds and attaches the fragment's adapter; on later calls it
 * refreshes that adapter. Any other code treats the stored argument as a work spec id and the
 * input as a database connection, and deletes that id's worktag rows.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DispatchFunction5 implements UnaryFunction {

    public final int type;
    public final Object argument;

    public DispatchFunction5(Object obj, int i) {
        this.type = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the type code picks the branch, so each code must be paired with the matching
        // argument and input types, or the casts below throw.
        switch (this.type) {
            case 0: {
                JunkFragment fragment = (JunkFragment) this.argument;
                List items = (List) obj;
                // A null list becomes an empty one, so the adapter never holds null.
                if (items == null) {
                    items = new ArrayList();
                }
                JunkItemsAdapter junkItemsAdapter = fragment.adapter;
                if (junkItemsAdapter == null) {
                    // The first call passes the same list as both the full and the displayed
                    // items, and every callback is bound to this fragment.
                    JunkItemsAdapter adapter = new JunkItemsAdapter(
                            fragment.getSafeContext(),
                            items,
                            items,
                            new AdapterItemCallback(fragment),
                            new ItemClickDispatch(fragment, 1),
                            new ItemCheckDispatch(fragment, 1),
                            new ItemMenuDispatch(fragment, 1)
                    );
                    // The adapter is stored before attaching is tried, so later calls take the
                    // refresh branch even when attaching is skipped below.
                    fragment.adapter = adapter;
                    ViewLifecycle.State state = null;
                    FragmentJunkBinding binding;
                    // If reading the binding throws, the error is logged and sent as a
                    // "binding_getter_error" event. The binding is then treated as absent.
                    try {
                        binding = fragment.binding;
                    } catch (Exception e2) {
                        ErrorLogger.logError(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", e2);
                        Analytics l2 = Analytics.getInstance();
                        String simpleName = JunkFragment.class.getSimpleName();
                        ValuePair pair = new ValuePair("fragment", simpleName);
                        String str = e2.getMessage();
                        // The message may be null, and "unknown" is reported in its place.
                        if (str == null) {
                            str = "unknown";
                        }
                        ValuePair pair2 = new ValuePair("error", str);
                        Class cls = e2.getClass();
                        String str2 = cls.getSimpleName();
                        ValuePair pair3 = new ValuePair("error_type", str2);
                        String stackTrace = Log.getStackTraceString(e2);
                        ValuePair pair4 = new ValuePair("stackTrace", stackTrace);
                        Map params = MapUtilsKt.mapOf(new ValuePair[]{pair, pair2, pair3, pair4});
                        l2.logEvent("binding_getter_error", params);
                        binding = null;
                    }
                    boolean viewPresent = fragment.getView() != null;
                    // Attaching needs both a binding and a view; otherwise the skip is logged with
                    // both flags, for example binding=true and viewPresent=false.
                    if (binding != null && viewPresent) {
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e3) {
                            // without a readable lifecycle state the adapter is not attached
                        }
                        // A null state, either because reading it failed or because it is unset,
                        // skips attaching just as DESTROYED does.
                        if (state != null && state != ViewLifecycle.State.DESTROYED) {
                            try {
                                // A failure here is reported as "binding_block_error" and then
                                // swallowed, so the adapter stays stored but unattached.
                                binding.recyclerView.setAdapter(fragment.adapter);
                            } catch (Exception e4) {
                                ErrorLogger.logError(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", e4);
                                Analytics l4 = Analytics.getInstance();
                                String simpleName2 = JunkFragment.class.getSimpleName();
                                ValuePair pair5 = new ValuePair("fragment", simpleName2);
                                String str4 = e4.getMessage();
                                if (str4 == null) str4 = "unknown";
                                ValuePair pair6 = new ValuePair("error", str4);
                                Class cls2 = e4.getClass();
                                String simpleName3 = cls2.getSimpleName();
                                ValuePair pair7 = new ValuePair("error_type", simpleName3);
                                String stackTrace5 = Log.getStackTraceString(e4);
                                ValuePair pair8 = new ValuePair("stackTrace", stackTrace5);
                                Map params2 = MapUtilsKt.mapOf(new ValuePair[]{pair5, pair6, pair7, pair8});
                                l4.logEvent("binding_block_error", params2);
                            }
                        } else {
                            DebugLogger.logDebug(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        }
                    } else {
                        boolean bindingPresent = binding != null;
                        String simpleName4 = JunkFragment.class.getSimpleName();
                        BindingLogger.logSkip(
                                MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ",
                                        bindingPresent, viewPresent),
                                simpleName4, "BaseFragment");
                    }
                } else {
                    // Refresh path: the full list is replaced and the displayed list becomes a
                    // copy of it, so later changes to one do not reach the other.
                    junkItemsAdapter.allItems = items;
                    junkItemsAdapter.displayedItems = CollectionUtils.copyToList((Iterable) items);
                    // The old selection is cleared first. Then the paths are rebuilt only from
                    // items whose selected flag is set, keyed by document URI string.
                    junkItemsAdapter.selectedPaths.clear();
                    Iterable iterable3 = (Iterable) junkItemsAdapter.displayedItems;
                    Collection collection = new ArrayList();
                    Iterator it = iterable3.iterator();
                    while (it.hasNext()) {
                        Object element = it.next();
                        if (!((RequestItem) element).selected) continue;
                        collection.add(element);
                    }
                    Iterator it2 = ((ArrayList) collection).iterator();
                    while (it2.hasNext()) {
                        Object item = it2.next();
                        RequestItem it3 = (RequestItem) item;
                        junkItemsAdapter.selectedPaths.add(it3.document.getUri().toString());
                    }
                    junkItemsAdapter.selectedPaths.isEmpty();
                    // A full rebind, because any number of items may have changed.
                    junkItemsAdapter.notifyDataSetChanged();
                }
                return VoidResult.INSTANCE;
            }
            default: {
                String workSpecId = (String) this.argument;
                DbConnection _connection = (DbConnection) obj;
                // The statement is bound with the id and stepped once, which deletes every
                // matching row.
                DbStatement _stmt = _connection.prepare("DELETE FROM worktag WHERE work_spec_id=?");
                try {
                    _stmt.bindText(1, workSpecId);
                    _stmt.step();
                } finally {
                    // Closed in finally, so the statement is released even when binding or
                    // stepping throws.
                    _stmt.close();
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
