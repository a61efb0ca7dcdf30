/*
 * A zero-argument callback whose kind decides how item and context are read. Kind 0 handles a
 * danger-app item: only when it is checked or is the first pending one, it goes to the adapter's
 * listener and the whole list is refreshed. Other kinds store a count and a byte-size pair into
 * the shared SCREENSHOTS tip, along with its display text.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.R;

import java.io.Serializable;

public final class ItemClickAction2 implements Function0 {
    public final int kind;
    public final Serializable item;
    public final Object context;

    public ItemClickAction2(int i, Serializable serializable, Object obj) {
        this.kind = i;
        this.item = serializable;
        this.context = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DangerAppItem app = (DangerAppItem) this.item;
                DangerAppAdapter adapter = (DangerAppAdapter) this.context;
                if (app.checked || DangerAppAdapter.isFirstPending(app)) {
                    adapter.listener.invoke(app);
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            default:
                Pair4 pair = (Pair4) this.item;
                Context context = (Context) this.context;
                ScanTipType.SCREENSHOTS.count = ((Number) pair.first).intValue();
                ScanTipType.SCREENSHOTS.sizeBytes = ((Number) pair.second).longValue();
                // E.g. pair (4, 2048) gives "4 ", then the item_s string, a comma, and the
                // formatter's text for 2048.
                ScanTipType.SCREENSHOTS.text = pair.first + " " + context.getString(R.string.item_s) + ", " + ByteSizeFormatter.Companion.format(((Number) pair.second).longValue());
                return Unit.INSTANCE;
        }
    }
}
