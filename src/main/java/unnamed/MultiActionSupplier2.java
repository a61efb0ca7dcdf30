/*
 * Runs one of five actions on the target, chosen by kind. Kind 0 plays a success animation through
 * a FirstScanFragment binding behind view and lifecycle checks, logs and reports any failure or
 * skip, and then calls onBindingHandled. Kind 2 flips the selection of every item in a
 * ScreenShotsFragment adapter and refreshes its counts and rows. Kinds 1, 3 and any other kind
 * delegate to static calls.
 */
package unnamed;

import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.light.R;
import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiActionSupplier2 implements Function0 {
    public final int kind;
    public final Object target;

    public MultiActionSupplier2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Stays null if reading the lifecycle throws, which makes the animation step be skipped.
        Lifecycle.State state = null;
        // The fallback used for bindingPresent when there is no binding.
        boolean defaultFlag = false;
        Object obj = this.target;
        switch (kind) {
            case 0:
                {
                    FirstScanFragment fragment = (FirstScanFragment) obj;
                    // Used as the error text when an exception has no message.
                    String fallback = "unknown";
                    FirstScanBinding binding;
                    // A failing binding getter is caught here. Setting binding to null below sends
                    // the code into the "binding absent" branch instead of crashing.
                    try {
                        binding = fragment.binding;
                    } catch (Exception e) {
                        // The analytics event carries four pairs: the fragment's simple class
                        // name, the message or "unknown", the exception's simple class name, and
                        // the full stack trace.
                        ExceptionLogging.logFailure(FirstScanFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        Analytics analytics = Analytics.getInstance();
                        String fragmentName = FirstScanFragment.class.getSimpleName();
                        Pair fragmentPair = new Pair<>("fragment", fragmentName);
                        String message = e.getMessage();
                        String error = message == null ? "unknown" : message;
                        Pair[] pairs = new Pair[4];
                        pairs[0] = fragmentPair;
                        pairs[1] = new Pair<>("error", error);
                        String errorType = e.getClass().getSimpleName();
                        pairs[2] = new Pair<>("error_type", errorType);
                        String stackTraceString = Log.getStackTraceString(e);
                        pairs[3] = new Pair<>("stackTrace", stackTraceString);
                        analytics.logEvent("binding_getter_error", Maps.mapOf(pairs));
                        binding = null;
                    }
                    boolean viewPresent;
                    // Whether the fragment has a view right now. The animation is touched only if
                    // it does.
                    if (fragment.getView() != null) {
                        viewPresent = true;
                    } else {
                        viewPresent = false;
                    }
                    String simpleName;
                    boolean bindingPresent;
                    if (binding != null) {
                        LottieAnimationView animationView = binding.animationView;
                        if (viewPresent) {
                            try {
                                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception e) {
                                // the state stays null and the block is skipped below
                            }
                            // Plays only when the state is known and not DESTROYED. A lifecycle
                            // read that threw lands in the skip branch.
                            if (state != null && state != Lifecycle.State.DESTROYED) {
                                try {
                                    animationView.setAnimation(R.raw.first_scan_success);
                                    // Calls t() on the view after the animation resource is set.
                                    animationView.t();
                                } catch (Exception e) {
                                    // Failures while setting up the animation are logged and
                                    // reported as "binding_block_error" with the same four fields,
                                    // and are not rethrown.
                                    ExceptionLogging.logFailure(FirstScanFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                    Analytics analytics = Analytics.getInstance();
                                    String fragmentName = FirstScanFragment.class.getSimpleName();
                                    Pair fragmentPair = new Pair<>("fragment", fragmentName);
                                    String message = e.getMessage();
                                    String error = message != null ? message : fallback;
                                    Pair[] pairs = new Pair[4];
                                    pairs[0] = fragmentPair;
                                    pairs[1] = new Pair<>("error", error);
                                    String errorType = e.getClass().getSimpleName();
                                    pairs[2] = new Pair<>("error_type", errorType);
                                    String stackTraceString = Log.getStackTraceString(e);
                                    pairs[3] = new Pair<>("stackTrace", stackTraceString);
                                    analytics.logEvent("binding_block_error", Maps.mapOf(pairs));
                                }
                            } else {
                                ClassLogging.logSkip(FirstScanFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            }
                        } else {
                            // The binding is non-null on this path, so the message reports
                            // binding=true with viewPresent=false.
                            bindingPresent = binding != null ? true : defaultFlag;
                            simpleName = FirstScanFragment.class.getSimpleName();
                            CommonHelpers.logWithName(MessageFormatting.twoFlags("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName,
                                    "BaseFragment");
                        }
                    } else {
                        // No binding on this path, so bindingPresent becomes defaultFlag, which is
                        // false.
                        bindingPresent = binding != null ? true : defaultFlag;
                        simpleName = FirstScanFragment.class.getSimpleName();
                        CommonHelpers.logWithName(MessageFormatting.twoFlags("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName,
                                "BaseFragment");
                    }
                    // Runs on every path, whether the animation played, was skipped or failed.
                    fragment.onBindingHandled();
                    return Unit.INSTANCE;
                }
            case 1:
                return ProcessDataManagerImpl.b((ProcessDataManagerImpl) obj);
            case 2:
                {
                    ScreenShotsFragment fragment = (ScreenShotsFragment) obj;
                    // With no adapter the action does nothing and returns Unit.
                    ScreenshotsAdapter adapter = fragment.pendingList;
                    if (adapter != null) {
                        List<CacheEntry> items = adapter.items;
                        Iterable<CacheEntry> iterable = (Iterable) items;
                        ArrayList list = new ArrayList<>();
                        // Checked items are collected only to test whether any exist.
                        for (Object item : iterable) {
                            if (((CacheEntry) item).checked) {
                                list.add(item);
                            }
                        }
                        // Selects everything when nothing is checked, otherwise clears the selection.
                        boolean empty = list.isEmpty();
                        // With 3 items and one checked, the list is not empty, so all 3 are
                        // unchecked. With none checked, all 3 become checked.
                        Iterator iterator = ((Iterable) items).iterator();
                        while (iterator.hasNext()) {
                            ((CacheEntry) iterator.next()).checked = empty;
                        }
                        StorageScanViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        // Counts are refreshed after every flag has changed.
                        viewModel.updateCounts();
                        // Every row is rebound with the payload "payload_selection", so
                        // RecyclerView can do a partial rebind instead of a full one.
                        adapter.notifyItemRangeChanged(0, items.size(), "payload_selection");
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                return ServiceProvider.s2((ServicesRegistry) obj);
            default:
                return yads.yc2.a((yads.yc2) obj);
        }
    }
}
