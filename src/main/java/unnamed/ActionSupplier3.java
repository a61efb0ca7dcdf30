/*
 * Chooses one of five actions by caseIndex and casts payload to the type that case expects, so a
 * mismatched pair fails with ClassCastException at invoke time. Cases 0 and 1 drive app
 * navigation, case 4 builds a key-to-events index, and the other cases delegate straight to
 * library calls.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ActionSupplier3 implements Function0 {
    public final Object payload;
    public final int caseIndex;


    public ActionSupplier3(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }


    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                DuplicatePhotosFragment fragment = (DuplicatePhotosFragment)this.payload;
                Analytics.getInstance().logEvent("fake_dphotos_result_btn_back");
                DuplicatePhotosViewModel viewModel = fragment.viewModel;
                // A viewModel that was never assigned raises an uninitialized-property error
                // instead of navigating back.
                if (viewModel == null) {
                    Intrinsics.throwUninitialized("viewModel");
                    throw null;
                }
                NavigationActions.navigateBack(viewModel);
                return Unit.INSTANCE;
            }
            case 1: {
                // The fragment is held weakly, so once it has been collected the trash feature is
                // not started and Unit is still returned.
                BaseFragment fragment = (HomeFragment) ((WeakReference) this.payload).get();
                if (fragment != null) {
                    new FunctionStarter(FeatureType.TRASH, fragment.getMainActivity(), "trash", false).startFunction();
                }
                return Unit.INSTANCE;
            }
            case 2: return ServiceProvider.S0((ServicesRegistry)this.payload);
            case 3: return ((com.moloco.sdk.internal.g) this.payload).a.getVerifyBannerVisible();

            case 4: {
                Iterable events = ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e)this.payload).a;
                ArrayList keys = new ArrayList<>();
                for (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a event : (Iterable<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a>) events) {
                    // Collects the keys from each event's a() into one list, so a key carried by
                    // several events appears once per event.
                    CollectionUtils.addAll(event.a(), keys);
                }
                int capacity;
                // Capacity comes from mapCapacity on the key count and is never below 16, and the
                // LinkedHashMap keeps keys in first-seen order.
                Map map = new LinkedHashMap<>((capacity = MapUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(keys, 10))) < 16 ? 16 : capacity);
                int size = keys.size();
                int index = 0;
                // Group the events by every key they contain
                while (index < size) {
                    Object key = keys.get(index);
                    index++;
                    String name = (String) key;
                    ArrayList matching = new ArrayList<>();
                    for (Object candidate : events) {
                        if (((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a) candidate)
                                .a().contains(name)) {
                            matching.add(candidate);
                        }
                    }
                    // Example: events A with keys [x, y] and B with keys [y] give keys [x, y, y]
                    // and the map {x=[A], y=[A, B]}, and the repeated y just stores an equal list
                    // again.
                    map.put(key, matching);
                }
                return map;
            }

            default: return yads.nq5.a((yads.nq5) this.payload);
        }
    }
}
