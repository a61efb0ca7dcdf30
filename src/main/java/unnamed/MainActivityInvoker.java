/*
 * Function with no arguments that fetches a component from the activity through u() at call time,
 * passes it to the stored callback, and returns e67.a.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class MainActivityInvoker implements bq2 {
    public final MainActivity activity;
    public final ActivityCallback callback;

    @Override
    public final Object invoke() {
        jm5 component = this.activity.u();
        this.callback.invoke(component);
        return e67.a;
    }

    public MainActivityInvoker(ActivityCallback activityCallback, MainActivity mainActivity) {
        this.callback = activityCallback;
        this.activity = mainActivity;
    }
}
