/*
 * A zero-argument callback whose behaviour is chosen by an integer tag fixed at construction. The
 * single payload object is cast to whatever type that tag expects. One branch records an analytics
 * event about leaving a push-driven screen and then hands the back press to the screen's view
 * model. The other branch reads a progress bar and the trash view model's elapsed time and returns
 * a Boolean. A payload of the wrong type for its tag fails with ClassCastException inside invoke,
 * not at construction.
 */
package unnamed;

import android.widget.ProgressBar;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 handles back on the push screen, and others report whether trash progress is nearly
 * complete.
 */
public final class ActionSupplier5 implements kotlin.jvm.functions.Function0 {
    /**
     * Only the value 0 is special; every other value, negatives included, falls through to the
     * progress check.
     */
    public final int kind;
    /**
     * Cast in invoke to PushScreenFragment when kind is 0 and to TrashFragment otherwise.
     */
    public final Object payload;

    public ActionSupplier5(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        boolean z = false;
        Object obj = this.payload;
        switch (i) {
            case 0:
                PushScreenFragment fragment = (PushScreenFragment) obj;
                Analytics analytics = Analytics.getInstance();
                PushNotificationData pushNotificationData = fragment.getTriggerNotification();
                // With no trigger notification, the name falls back to "shortcut_" followed by the
                // entry source, so an entry source X yields shortcut_X; push_type below uses the
                // same fallback.
                String str = pushNotificationData != null ? pushNotificationData.name : "shortcut_" + fragment.getEntrySource();
                Pair namePair = new Pair("push_name", str);
                PushNotificationData pushNotificationData2 = fragment.getTriggerNotification();
                String str2 = pushNotificationData2 != null ? pushNotificationData2.type : "shortcut_" + fragment.getEntrySource();
                Pair[] pairs = new Pair[4];
                pairs[0] = namePair;
                pairs[1] = new Pair("push_type", str2);
                pairs[2] = new Pair("screen_number", fragment.countSelectedItems());
                pairs[3] = new Pair("push_action", fragment.getPushScreenType().getAction());
                // The event is logged before the view model is checked, so it is recorded even
                // when the check below throws.
                analytics.logEvent("push_screen_btn_back", MapsKt.mapOf(pairs));
                MemoryViewModel memoryViewModel = fragment.viewModel;
                if (memoryViewModel != null) {
                    BaseViewModel.handleBackPress(memoryViewModel);
                    return Unit.INSTANCE;
                }
                // Reached when the lateinit view model was never assigned; the call itself throws,
                // so the following throw null is never executed.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            default:
                TrashFragment trashFragment = (TrashFragment) obj;
                ScreenLayoutBinding layoutBinding = trashFragment.getBinding();
                if (layoutBinding != null) {
                    ProgressBar progressBar = layoutBinding.cleanStatusProgressBar;
                    // With a max of 0, any elapsed time would pass the comparison below, so a bar
                    // without a max reports false.
                    if (progressBar.getMax() > 0) {
                        TrashViewModel trashViewModel = trashFragment.viewModel;
                        if (trashViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Compares elapsed*100 with max*99 instead of dividing, so the test means
                        // "at least 99%" without integer truncation, and the long operands keep
                        // the products from overflowing int; e.g. max 2000 with elapsed 1980 gives
                        // 198000 >= 198000, true, while elapsed 1979 gives false.
                        if (trashViewModel.getState().getElapsedMs() * 100L >= progressBar.getMax() * 99L) {
                            z = true;
                        }
                    }
                }
                // z stays false when getBinding returns null or the bar's max is not positive.
                return Boolean.valueOf(z);
        }
    }
}
