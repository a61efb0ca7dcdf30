/*
 * A no-argument function holding two payloads, with kind choosing the action. Kind 0 starts a
 * screen: it logs the request, records an analytics event when an event prefix is set, and
 * navigates when both the route and the activity are present. Kinds 1 and 2 forward the payloads
 * to static methods and return their results.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

public final class StartupFunction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public StartupFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                FunctionStarter starter = (FunctionStarter) obj2;
                boolean startFromNext = starter.startFromNext;
                ScreenRoute route = (ScreenRoute) obj;
                // Any exception while building the log line, for example from a null fragment, is
                // swallowed so analytics and navigation still run.
                try {
                    Log.d("FunctionStarter", "startFunction: fragment=" + starter.fragment.name() + ", data=" + starter.data + ", startFromNext=" + startFromNext);
                } catch (Exception e) {
                }
                String eventPrefix = starter.eventPrefix;
                // The event name is the prefix plus a suffix: prefix "clean" with startFromNext
                // true logs "clean_start_next", otherwise "clean_start_main". No event is logged
                // without a prefix.
                if (eventPrefix != null) {
                    if (startFromNext) {
                        Analytics.getInstance().logEvent(eventPrefix.concat("_start_next"));
                    } else {
                        Analytics.getInstance().logEvent(eventPrefix.concat("_start_main"));
                    }
                }
                // Navigation is skipped silently when the route or the activity is null, but the
                // event above has already been logged.
                if (route != null) {
                    MainActivity mainActivity = starter.activity;
                    if (mainActivity != null) {
                        mainActivity.getNavigator().navigate(route);
                    }
                }
                // Case 0 always returns Unit.a, whatever happened above.
                return Unit.a;
            case 1:
                return ServiceProvider.B3((UnityAdsModule) obj2, (ServicesRegistry) obj);
            default:
                return yads.rd0.d((Context) obj2, (yads.rd0) obj);
        }
    }
}
