/*
 * On each run, one call is made on the target given at construction. The target's type must match
 * the kind, because each case casts it directly.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

import com.zmaticoo.sdk.base.common.DravivanInnerActivity;

/**
 * Kind 0 targets a DravivanInnerActivity, 1 a Toolbar, and any other value is passed to s8.f.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                ((DravivanInnerActivity) target).b();
                return;
            case 1:
                ((Toolbar) target).n();
                return;
            // Every kind other than 0 and 1 lands here, so a target of any other type throws a
            // ClassCastException.
            default:
                com.applovin.impl.s8.f((com.applovin.impl.sdk.l) target);
                return;
        }

    }


}
