/*
 * An accessibility delegate that fills in node info as the base class does, then sets the node's
 * text to null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class AccessibilityNodeDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, @NonNull AccessibilityNodeWrapper node) {
        super.onInitializeAccessibilityNodeInfo(view, node);
        node.setText(null);
    }
}
