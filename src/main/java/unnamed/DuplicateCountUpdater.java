/*
 * Copies the count onto the shared ScanTipType instance. It also builds that instance's label from
 * the count, a space and the localized duplicate string; for example, a count of 4 gives "4 "
 * followed by the resource text.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.R;

public final class DuplicateCountUpdater implements Function0 {
    public final int count;
    public final Context context;

    public DuplicateCountUpdater(int i, Context context) {
        this.count = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ScanTipType tip = ScanTipType.instance;
        int count = tip.count = this.count;
        tip.label = count + " " + this.context.getString(R.string.duplicate_s);
        return Unit.INSTANCE;
    }
}
