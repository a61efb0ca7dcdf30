/*
 * Click listener that launches a NativeClickHandler job through the presenter's scope and stores
 * the job in the presenter's fallbackJob field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class LaunchOnClickListener implements View.OnClickListener {
    public final FrameLayout container;
    public final SourceConfig action;
    public final Context context;
    public final NativeAdController presenter;
    public LaunchOnClickListener(NativeAdController presenter, FrameLayout container, SourceConfig action, Context context) {
        this.presenter = presenter;
        this.container = container;
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        NativeAdController presenter = this.presenter;
        JobHandle job = presenter.fallbackJob;
        // A new job starts only when none exists or the previous one is no longer active, so taps
        // while one is running are ignored.
        if (job == null || !job.isActive()) {
            presenter.fallbackJob = ec0.c(presenter.scope,null,  null, new NativeClickHandler(presenter, container, action, context, null), 3);
        }
    }
}
