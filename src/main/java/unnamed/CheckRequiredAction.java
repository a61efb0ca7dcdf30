/*
 * Resets the shared ScanTipType.checkEntry when invoked. Its count becomes zero, its start time
 * takes the captured value, and its description becomes the localized check-required string from
 * the captured context.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.R;

public final class CheckRequiredAction implements Function0 {
    public final long startTime;
    public final Context context;

    public CheckRequiredAction(long startTime, Context context) {
        this.startTime = startTime;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ScanTipType entry = ScanTipType.checkEntry;
        entry.count = 0;
        entry.startTime = startTime;
        String checkRequired = this.context.getString(R.string.check_required);
        entry.description = checkRequired;
        return Unit.INSTANCE;
    }
}
