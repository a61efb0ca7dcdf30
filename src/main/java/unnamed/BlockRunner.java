/*
 * Callback that runs one of four unrelated blocks, chosen by the caseIndex fixed at construction,
 * with arg as the captured receiver and the invoke argument as input. Cases 0 and 1 take a new
 * list for a fragment. They create its adapter on first use and try to attach it to the screen's
 * list view only while a binding and a view exist and the view lifecycle is not destroyed; later
 * calls only refresh the data. Case 2 hands a continuation to SuspendWork.execute, and any other
 * index looks up work rows by name through a prepared statement. Every Throwable leaving invoke is
 * rethrown unchanged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class BlockRunner implements Function1 {
    /**
     * Captured receiver for the chosen case: a fragment, a SuspendWork, or the work name string
     * for the query case.
     */
    public final Object arg;
    /**
     * Selects the branch in invoke; 0, 1 and 2 have their own cases and every other value runs the
     * query.
     */
    public final int caseIndex;

    public BlockRunner(Object obj, int i) {
        this.caseIndex = i;
        this.arg = obj;
    }

    /**
     * Returns Unit for cases 0 and 1, whatever execute returns for case 2, and the list of
     * builders for the query case.
     */
    @Override
    public final Object invoke(Object obj) {
        List list;
        try {
            int i2 = this.caseIndex;
            // DESTROYED serves only as the comparison value for the view lifecycle checks; an
            // attach is skipped when the current state equals it.
            Lifecycle.State lifecycleState = Lifecycle.State.DESTROYED;
            Object obj2 = this.arg;
            switch (i2) {
                case 0:
                    AppsFragment fragment = (AppsFragment) obj2;
                    list = (List) obj;
                    // The adapter is built once, on the first list; later emissions go straight to
                    // submitList below.
                    if (fragment.adapter == null) {
                        Context safeContext = fragment.getSafeContext();
                        // The getClass() call only forces a NullPointerException if the list is
                        // null.
                        list.getClass();
                        FragmentCallbackA fragmentCallbackA = new FragmentCallbackA(fragment, 0);
                        FragmentCallbackB fragmentCallbackB = new FragmentCallbackB(fragment, 0);
                        AppDetailsBinder appDetailsBinder = new AppDetailsBinder(fragment, list);
                        FragmentCallbackC fragmentCallbackC = new FragmentCallbackC(fragment, 0);
                        fragment.adapter = new AppsAdapter(
                                safeContext,
                                list,
                                fragmentCallbackA,
                                fragmentCallbackB,
                                appDetailsBinder,
                                fragmentCallbackC
                        );
                        ScreenBinding screenBinding = null;
                        // Reading the binding can throw. The failure is logged and reported as
                        // binding_getter_error, and screenBinding stays null, so the attach is
                        // skipped.
                        try {
                            screenBinding = fragment.binding;
                        } catch (Exception e) {
                            ErrorLogger.error(
                                    AppsFragment.class,
                                    "withBinding getter failed in ",
                                    "BaseFragment",
                                    e
                            );
                            Analytics analytics = Analytics.getInstance();
                            String simpleName = AppsFragment.class.getSimpleName();
                            Pair pair = new Pair("fragment", simpleName);
                            String message2 = e.getMessage();
                            String message = message2 == null ? "unknown" : message2;
                            Pair pair2 = new Pair("error", message);
                            Pair pair3 = new Pair("error_type", e.getClass().getSimpleName());
                            String stackTraceString = Log.getStackTraceString(e);
                            analytics.logEvent("binding_getter_error",
                                    MapUtilsKt.mapOf(pair, pair2, pair3, new Pair("stackTrace", stackTraceString)));
                        }
                        // The RecyclerView is touched only when there is both a binding and an
                        // attached view; otherwise the else branch logs which of the two was
                        // missing.
                        boolean z = fragment.getView() != null;
                        if (screenBinding != null && z) {
                            Lifecycle.State lifecycleState2 = null;
                            try {
                                // Any exception while reading the view lifecycle leaves the state
                                // null, which is treated the same as destroyed.
                                lifecycleState2 = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception unused) {
                            }
                            if (lifecycleState2 == null || lifecycleState2 == lifecycleState) {
                                DebugLogger.debug(
                                        AppsFragment.class,
                                        "withBinding skipped (lifecycle destroyed) in ",
                                        "BaseFragment"
                                );
                            } else {
                                // An exception from setAdapter is caught and reported as
                                // binding_block_error, so a failed attach does not stop the list
                                // from being submitted.
                                try {
                                    screenBinding.recyclerView.setAdapter(fragment.adapter);
                                }
                                catch (Exception e2) {
                                    ErrorLogger.error(
                                            AppsFragment.class,
                                            "withBinding ERROR in ",
                                            "BaseFragment",
                                            e2
                                    );
                                    Analytics analytics2 = Analytics.getInstance();
                                    String simpleName3 = AppsFragment.class.getSimpleName();
                                    Pair pair4 = new Pair("fragment", simpleName3);
                                    String message3 = e2.getMessage();
                                    String message4 = message3 != null ? message3 : "unknown";
                                    Pair pair5 = new Pair("error", message4);
                                    Pair pair6 = new Pair("error_type", e2.getClass().getSimpleName());
                                    String stackTraceString2 = Log.getStackTraceString(e2);
                                    analytics2.logEvent("binding_block_error",
                                            MapUtilsKt.mapOf(pair4, pair5, pair6, new Pair("stackTrace", stackTraceString2)));
                                }
                            }
                        } else {
                            // The skip message records the binding flag and the view flag
                            // separately, so a missing binding can be told apart from a detached
                            // view.
                            boolean z2 = screenBinding != null;
                            String simpleName2 = AppsFragment.class.getSimpleName();
                            MessageLogger.log(
                                    MessageFormatter.build("withBinding skipped (binding=", ", viewPresent=", ") in ", z2, z),
                                    simpleName2,
                                    "BaseFragment"
                            );
                        }
                    }

                    // Runs on every call, whether or not the attach above happened, so the adapter
                    // holds the latest list even if it is not yet on screen.
                    BindingAdapter bindingAdapter = fragment.adapter;
                    if (bindingAdapter != null) {
                        list.getClass();
                        bindingAdapter.submitList(list);
                    }
                    return Unit.INSTANCE;
                case 1:
                    BigFilesFragment bigFilesFragment = (BigFilesFragment) obj2;
                    List list3 = (List) obj;
                    // A null list from the source becomes an empty list, so the adapter always
                    // gets non-null original items.
                    if (list3 == null) {
                        list3 = new ArrayList();
                    }
                    BigFilesViewModel bigFilesViewModel2 = bigFilesFragment.viewModel;
                    // An unset viewModel throws UninitializedPropertyAccessException, so the throw
                    // null that follows is never reached.
                    if (bigFilesViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // In display mode 2, or while a navigation is pending, the view model's
                    // dataset is shown instead of the incoming list, and the incoming list is
                    // still kept as the original items. Example: with 40 incoming files and a
                    // dataset of 3, the adapter shows 3 rows while originalItems keeps all 40.
                    list = (bigFilesViewModel2.displayMode == 2 || bigFilesViewModel2.pendingNavigation != null) ? bigFilesViewModel2.dataset : list3;
                    BigFileAdapter bigFileAdapter = bigFilesFragment.adapter;
                    if (bigFileAdapter == null) {
                        Context safeContext2 = bigFilesFragment.getSafeContext();
                        BigFilesInvoker bigFilesInvoker = new BigFilesInvoker(bigFilesFragment, 0);
                        OnSelectionChange onSelectionChange = new OnSelectionChange(bigFilesFragment, 1);
                        OnLongClick onLongClick = new OnLongClick(bigFilesFragment, 0);
                        BigFilesHandler bigFilesHandler = new BigFilesHandler(bigFilesFragment, 0);
                        // On first use both the shown list and the original list go to a new
                        // adapter; the binding handling below works the same way as in case 0.
                        bigFilesFragment.adapter = new BigFileAdapter(safeContext2, list, list3, bigFilesInvoker, onSelectionChange, onLongClick, bigFilesHandler);
                        ListItemBinding listItemBinding = null;
                        try {
                            listItemBinding = bigFilesFragment.binding;
                        } catch (Exception e3) {
                            ErrorLogger.error(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e3);
                            Analytics analytics3 = Analytics.getInstance();
                            String simpleName4 = BigFilesFragment.class.getSimpleName();
                            Pair pair7 = new Pair("fragment", simpleName4);
                            String message5 = e3.getMessage();
                            String message6 = message5 != null ? message5 : "unknown";
                            Pair pair8 = new Pair("error", message6);
                            Pair pair9 = new Pair("error_type", e3.getClass().getSimpleName());
                            String stackTraceString3 = Log.getStackTraceString(e3);
                            analytics3.logEvent("binding_getter_error",
                                    MapUtilsKt.mapOf(pair7, pair8, pair9, new Pair("stackTrace", stackTraceString3)));
                        }
                        boolean z3 = bigFilesFragment.getView() != null;
                        if (listItemBinding != null && z3) {
                            Lifecycle.State lifecycleState3 = null;
                            try {
                                lifecycleState3 = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception unused2) {
                            }
                            if (lifecycleState3 == null || lifecycleState3 == lifecycleState) {
                                DebugLogger.debug(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            } else {
                                try {
                                    listItemBinding.list.setAdapter(bigFilesFragment.adapter);
                                }
                                catch (Exception e4) {
                                    ErrorLogger.error(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e4);
                                    Analytics analytics4 = Analytics.getInstance();
                                    String simpleName6 = BigFilesFragment.class.getSimpleName();
                                    Pair pair10 = new Pair("fragment", simpleName6);
                                    String message7 = e4.getMessage();
                                    String message8 = message7 != null ? message7 : "unknown";
                                    Pair pair11 = new Pair("error", message8);
                                    Pair pair12 = new Pair("error_type", e4.getClass().getSimpleName());
                                    String stackTraceString4 = Log.getStackTraceString(e4);
                                    analytics4.logEvent("binding_block_error",
                                            MapUtilsKt.mapOf(pair10, pair11, pair12, new Pair("stackTrace", stackTraceString4)));
                                }
                            }
                        } else {
                            boolean z4 = listItemBinding != null;
                            String simpleName5 = BigFilesFragment.class.getSimpleName();
                            MessageLogger.log(MessageFormatter.build("withBinding skipped (binding=", ", viewPresent=", ") in ", z4, z3), simpleName5, "BaseFragment");
                        }
                    } else {
                        // When an adapter already exists, its lists are replaced in place and the
                        // selection is recomputed instead of building a new adapter.
                        list.getClass();

                        bigFileAdapter.items = list;
                        bigFileAdapter.originalItems = list3;
                        ArrayList arrayList = new ArrayList();
                        // Only items whose selected value is Boolean.TRUE count; null and FALSE
                        // both mean unselected.
                        for (Object obj3 : list) {
                            if (Intrinsics.areEqual(((BigFileItem) obj3).selected, Boolean.TRUE)) {
                                arrayList.add(obj3);
                            }
                        }
                        bigFileAdapter.displayItems = CollectionUtils.toMutableList(list);
                        List list4 = arrayList;
                        // selectedPaths is cleared and refilled from the selected items, so paths
                        // left over from earlier lists are dropped. As a LinkedHashSet it keeps
                        // first-seen order and merges items that share a path. Example: selected
                        // paths a, b, a leave the set as a, b.
                        LinkedHashSet linkedHashSet = bigFileAdapter.selectedPaths;
                        linkedHashSet.clear();
                        int size = list4.size();
                        for (int i = 0; i < size; i++) {
                            linkedHashSet.add(((BigFileItem) list4.get(i)).path);
                        }
                        linkedHashSet.isEmpty();
                        // A full refresh is signalled because both the items and the selection set
                        // may have changed.
                        bigFileAdapter.notifyDataSetChanged();
                    }
                    return Unit.INSTANCE;
                case 2:
                    SuspendWork suspendWork = (SuspendWork) obj2;
                    // Case 2 returns the result of SuspendWork.execute for the given continuation
                    // without changing it.
                    return SuspendWork.execute(suspendWork, (Continuation) obj);

                default:
                    String str = (String) obj2;
                    SqlConnection connection = (SqlConnection) obj;
                    // Fails fast with a NullPointerException when no connection is passed.
                    connection.getClass();
                    String sql = "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                    DbStatement prepare = connection.prepare(sql);
                    try {
                        // The name fills the single placeholder, which is index 1 because
                        // statement parameters are numbered from 1.
                        prepare.bindText(1, str);
                        list = new ArrayList();
                        // Each row yields one builder carrying the work id and the state decoded
                        // from the integer state column; if there are no rows, the result is an
                        // empty list.
                        while (prepare.step()) {
                            String id = prepare.getText(0);
                            WorkInfoState workInfoState = WorkStateMapper.toWorkState((int) prepare.getLong(1));
                            id.getClass();

                            ConstraintsTracker.Builder builder = new ConstraintsTracker.Builder();
                            builder.id = id;
                            builder.state = workInfoState;

                            list.add(builder);
                        }
                    }
                    finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        prepare.close();
                    }
                    return list;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler accepts throwing a checked exception here. The
        // RuntimeException return type lets callers write throw rethrow(t), even though the method
        // never returns normally.
        throw (T) thrown;
    }
}
