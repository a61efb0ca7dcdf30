/*
 * Adapts two different one-argument callbacks to a single Function1, choosing the behaviour by the
 * integer kind fixed at construction. Kind 0 treats target as an AppsManagerFragment and the
 * argument as a Long byte count. It writes a caption only when the binding exists, the view exists
 * and the view lifecycle is known and not destroyed. Failures while reading the binding or setting
 * the text are logged and reported to analytics, not thrown. Any other kind ignores the argument
 * and wraps target, cast to WebView, in a new c object.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class ViewBindingInvoker implements Function1 {
    public final int kind;
    public final Object target;

    public ViewBindingInvoker(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind 0 updates the "can be freed" caption, any other kind wraps the target WebView
        switch (kind) {
            case 0: {
                AppsManagerFragment appsManagerFragment = (AppsManagerFragment) this.target;
                Long bytes = (Long) obj;
                ViewLifecycle.State state = null;
                ScreenBinding binding;
                // Reading binding can throw; the failure is reported and binding falls back to
                // null, which skips the update.
                try {
                    binding = appsManagerFragment.binding;
                } catch (Exception e2) {
                    ErrorLogger.logError(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", e2);
                    Analytics.getInstance().logEvent("binding_getter_error", MapUtilsKt.mapOf(new EventParam<>("fragment", AppsManagerFragment.class.getSimpleName()), new EventParam<>("error", e2.getMessage() != null ? e2.getMessage() : "unknown"), new EventParam<>("error_type", e2.getClass().getSimpleName()), new EventParam<>("stackTrace", Log.getStackTraceString(e2))));
                    binding = null;
                }
                boolean z = appsManagerFragment.getView() != null;
                // Both a binding and a non-null view are required before the lifecycle is
                // consulted.
                if (binding != null && z) {
                    try {
                        // If the lifecycle lookup throws, state stays null and the update is
                        // skipped as if the view were destroyed.
                        state = appsManagerFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception unused) {
                    }
                    if (state != null && state != ViewLifecycle.State.DESTROYED) {
                        try {
                            TextView textView = binding.textCaption;
                            // Text is the can_be_freed string, a colon and space, then the byte
                            // count from ByteSizeFormatter; a null Long throws inside this try and
                            // is reported as binding_block_error.
                            textView.setText(appsManagerFragment.getString(R.string.can_be_freed) + ": " + ByteSizeFormatter.Companion.format(bytes.longValue()));
                        } catch (Exception e2) {
                            ErrorLogger.logError(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                            Analytics.getInstance().logEvent("binding_block_error", MapUtilsKt.mapOf(new EventParam<>("fragment", AppsManagerFragment.class.getSimpleName()), new EventParam<>("error", e2.getMessage() != null ? e2.getMessage() : "unknown"), new EventParam<>("error_type", e2.getClass().getSimpleName()), new EventParam<>("stackTrace", Log.getStackTraceString(e2))));
                        }
                    } else {
                        FragmentLogger.logSkipped(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    }
                } else {
                    boolean z2 = binding != null;
                    LogFormatter.log(MessageFormatter2.format("withBinding skipped (binding=", ", viewPresent=", ") in ", z2, z), AppsManagerFragment.class.getSimpleName(), "BaseFragment");
                }
                // Every kind 0 path returns Unit, including skips, so the caller cannot tell
                // whether the caption changed.
                return Unit.INSTANCE;
            }
            default:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c((WebView) this.target);
        }
    }
}
