package unnamed;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Each method casts target to the type its own interface needs. An instance only works through the
 * interface that matches the object it was built with.
 */
public final class DeferredEventForwarder implements Deferred.DeferredHandler, FragmentSource, yads.ee4 {
    public final Object target;

    public DeferredEventForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(yads.bm5 value) {
        yads.ei3.a((yads.di3) this.target, value);
    }

    @Override
    public Object createHolder(androidx.fragment.app.f factory) {
        Map map = (Map) this.target;
        // Throws NullPointerException if factory is null.
        factory.getClass();
        // target must be a Map. It is handed to the new fragment as extra params.
        BaseFragment quickScanFragment = new QuickScanFragment();
        quickScanFragment.setExtraParams(map);
        return quickScanFragment;
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }
}
