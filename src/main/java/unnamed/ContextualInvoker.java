/*
 * One-argument callback that carries three captured values. Depending on selector, it either
 * forwards them with the argument to a static helper or handles a permission result for a trash
 * fragment.
 */
package unnamed;

import android.view.View;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import yads.kw0;

public final class ContextualInvoker implements dq2 {
    public final int selector;

    public final Object first;
    public final Object second;
    public final Object third;
    public ContextualInvoker(int selector, Object first, Object second, Object third) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg) {
        int selector = this.selector;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Only 1 takes the forwarding branch; all other selectors treat arg as a
        // MainActivity.PermissionResult.
        switch (selector) {
            case 1:
                return yads.qw0.c((View) first, (kw0) second, (yads.qy1) third, arg);
            default:
                MainActivity.PermissionResult permissionResult = (MainActivity.PermissionResult) arg;
                TrashFragment fragment = (TrashFragment) first;
                bq2 action = (bq2) second;
                bq2 fallbackAction = (bq2) third;
                permissionResult.getClass();
                // After a null check on the result, it is wrapped with the action and the fallback
                // action and run through withFragment against the trash fragment.
                SpannableUtilsKt.withFragment(fragment, new PermissionResultAction(permissionResult, action, fallbackAction));
                return e67.a;
        }
    }
}
