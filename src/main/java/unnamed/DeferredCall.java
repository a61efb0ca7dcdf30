/*
 * Holds three untyped arguments and casts them only when run executes. A wrong argument type
 * therefore shows up as ClassCastException when the call runs, not when it is built.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayInitListener;

// Runs one of several deferred calls, selected by kind, with three captured arguments.
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredCall(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int i2 = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 calls a method on the first argument, and kind 1 calls a static helper with all
        // three. Every other kind, negatives included, passes the first argument, a View and
        // FrameLayout.LayoutParams to another static helper.
        switch (i2) {
            case 0:
                ((yads.a83) first).a((yads.b83) second, (yads.h73) third);
                return;
            case 1:
                com.ironsource.rb.e((com.ironsource.ne) first, (LevelPlayInitListener) second, (com.ironsource.ne) third);
                return;
            default:
                com.ironsource.z2.R((com.ironsource.z2) first, (View) second, (FrameLayout.LayoutParams) third);
                return;
        }
    }
}
