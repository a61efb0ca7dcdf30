/*
 * A clickable text span that, when tapped, runs one fixed accessibility action on its wrapped
 * node's info. It passes the span's id in a Bundle so the action handler can tell which span was
 * clicked.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeWrapper node;
    public final int action;

    public AccessibilityClickableSpan(int i, AccessibilityNodeWrapper node, int i2) {
        this.spanId = i;
        this.node = node;
        this.action = i2;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.node.info.performAction(this.action, bundle);
    }
}
