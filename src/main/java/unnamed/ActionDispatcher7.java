/*
 * Adapts three unrelated one-argument actions to a single Function1, with actionId choosing which
 * cast of target and argument applies. Case 0 writes a found-items count into a fragment's screen
 * binding, guarding against a missing binding, a missing view and a destroyed view lifecycle, and
 * reports failures to Analytics. Case 1 deletes WorkProgress rows for a work spec id on a given
 * SqlConnection, and case 2 wraps a WebView in a full-size FrameLayout. Any other id is forwarded
 * to a static helper, and every throwable, checked or not, leaves invoke unchanged through
 * rethrow.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;

public final class ActionDispatcher7 implements Function1 {
    /**
     * Chooses the branch in invoke, and so fixes the runtime types that target and the argument
     * must have: 0 needs an AppsManagerFragment and an Integer, 1 a String and a SqlConnection, 2
     * a WebView and a Context.
     */
    public final int actionId;
    public final Object target;

    public ActionDispatcher7(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.actionId) {
                case 0: {
                    AppsManagerFragment fragment = (AppsManagerFragment) this.target;
                    Integer count = (Integer) obj;
                    String unknownMessage = "unknown";
                    ViewLifecycle.State state = null;
                    ScreenBinding binding;
                    // Reading the binding can throw, so the failure is logged and reported as
                    // binding_getter_error, and binding is then treated as null so the skip branch
                    // below runs instead of crashing.
                    try {
                        binding = fragment.binding;
                    } catch (Exception e) {
                        FragmentLog.logError(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        Analytics analytics = Analytics.getInstance();
                        String simpleName = AppsManagerFragment.class.getSimpleName();
                        Pair fragmentPair = new Pair<>("fragment", simpleName);
                        String message = e.getMessage();
                        String errorMessage = message == null ? "unknown" : message;
                        Pair[] pairs = new Pair[4];
                        pairs[0] = fragmentPair;
                        pairs[1] = new Pair<>("error", errorMessage);
                        String errorType = e.getClass().getSimpleName();
                        pairs[2] = new Pair<>("error_type", errorType);
                        String stackTraceString = Log.getStackTraceString(e);
                        pairs[3] = new Pair<>("stackTrace", stackTraceString);
                        analytics.logEvent("binding_getter_error", Maps.mapOf(pairs));
                        binding = null;
                    }
                    boolean viewPresent;
                    if (fragment.getView() != null) {
                        viewPresent = true;
                    } else {
                        viewPresent = false;
                    }
                    // Updates the text only when both the binding and the fragment view exist;
                    // otherwise the debug log records which of the two was missing.
                    if (binding != null && viewPresent) {
                        try {
                            // Asking for the view lifecycle owner can throw when there is no view,
                            // so a failure leaves state null and sends control to the skip log.
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // state stays null and the update is skipped
                        }
                        if (state != null && state != ViewLifecycle.State.DESTROYED) {
                            try {
                                TextView foundCountText = binding.foundCountText;
                                String found = fragment.getString(R.string.found);
                                String items = fragment.getString(R.string.items);
                                // For a count of 12 the text becomes the found string, ": 12 ",
                                // then the items string; a null count would print as "null".
                                foundCountText.setText(found + ": " + count + " " + items);
                            } catch (Exception e) {
                                FragmentLog.logError(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                Analytics analytics = Analytics.getInstance();
                                String simpleName = AppsManagerFragment.class.getSimpleName();
                                Pair fragmentPair = new Pair<>("fragment", simpleName);
                                String message = e.getMessage();
                                String errorMessage = message != null ? message : unknownMessage;
                                Pair[] pairs = new Pair[4];
                                pairs[0] = fragmentPair;
                                pairs[1] = new Pair<>("error", errorMessage);
                                String errorType = e.getClass().getSimpleName();
                                pairs[2] = new Pair<>("error_type", errorType);
                                String stackTraceString = Log.getStackTraceString(e);
                                pairs[3] = new Pair<>("stackTrace", stackTraceString);
                                // Errors from the update itself are reported as
                                // binding_block_error with the same four keys, so they can be told
                                // apart from getter failures.
                                analytics.logEvent("binding_block_error", Maps.mapOf(pairs));
                            }
                        } else {
                            FragmentSkipLog.log(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        }
                    } else {
                        boolean bindingPresent = binding != null;
                        String simpleName = AppsManagerFragment.class.getSimpleName();
                        DebugLog.log(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName,
                                "BaseFragment");
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    String workSpecId = (String) this.target;
                    SqlConnection connection = (SqlConnection) obj;
                    // The work spec id is bound as parameter 1 and a single step runs the DELETE;
                    // the finally block closes the statement even when binding or stepping fails.
                    SqlStatement statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?");
                    try {
                        statement.bindText(1, workSpecId);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    WebView persistentWebView = (WebView) this.target;
                    Context context = (Context) obj;
                    FrameLayout frameLayout = new FrameLayout(context);
                    // Colour 0 is fully transparent and visibility 0 is View.VISIBLE, so the page
                    // shows through the new container.
                    persistentWebView.setBackgroundColor(0);
                    persistentWebView.setVisibility(0);
                    // Both -1 values are MATCH_PARENT, so the WebView fills the FrameLayout, which
                    // is returned as this action's result.
                    frameLayout.addView(persistentWebView, new ViewGroup.LayoutParams(-1, -1));
                    return frameLayout;
                }
                default:
                    // Ids other than 0, 1 and 2, negatives included, all land here and need a
                    // target and argument of the helper's types, or the casts throw
                    // ClassCastException.
                    return yads.zl2.c((yads.zl2) this.target, (yads.g62) obj);
            }
        } catch (Throwable thrown) {
            // Written as throw so the compiler sees the branch end; rethrow itself never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unwrapped while the
        // compiler, inferring T as RuntimeException, asks for no throws clause.
        throw (T) thrown;
    }
}
