/*
 * Runnable that, when run, forwards a stored target and argument to one of three calls, chosen by
 * a variant code fixed at construction.
 */
package unnamed;

import android.widget.FrameLayout;

import com.ironsource.W8;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import java.util.List;

public final class DispatchRunnable21 implements Runnable {
    public final int variant;
    public final Object target;
    public final Object argument;

    public DispatchRunnable21(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        Object argument = this.argument;
        Object target = this.target;
        switch (variant) {
            case 0: {
                // Variant 0 passes the target and the impression-data argument to W8.b.
                W8.b((W8)target, (LevelPlayImpressionData)argument);
                return;
            }
            case 1: {
                ((com.zmaticoo.sdk.flow.components.video.popup.f)target).a((FrameLayout)argument);
                return;
            }
            default: {
                // Every other variant passes the target and the argument, as a List, to r0.b.
                com.my.tracker.obfuscated.r0.b((com.my.tracker.obfuscated.r0)target, (List)argument);
                return;
            }
        }
    }
}
