/*
 * Handles sending from the rating dialog. It logs a rate_btn_send analytics event, then calls
 * showDialog for the rate dialog with a false flag. Reading binding throws if it has not been
 * initialised.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class RateDialogSendAction implements Function0<Unit> {
    public final MainActivity activity;
    public final int attempt;
    public final int day;

    public RateDialogSendAction(MainActivity activity, int attempt, int day) {
        this.activity = activity;
        this.attempt = attempt;
        this.day = day;
    }

    @Override
    public final Unit invoke() {
        Analytics analytics = Analytics.getInstance();
        MainActivity activity = this.activity;
        ActivityMainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The feedback text is read at the moment of sending, while attempt and day were fixed
        // when this action was built; all three are logged as strings.
        Pair[] params = new Pair[3];
        params[0] = new Pair<>("feedback", binding.rateDialog.feedbackInput.getText().toString());
        params[1] = new Pair<>("attempt", String.valueOf(this.attempt));
        params[2] = new Pair<>("day", String.valueOf(this.day));
        analytics.logEvent("rate_btn_send", kotlin.collections.MapsKt.mapOf(params));
        activity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false);
        return Unit.INSTANCE;
    }
}
