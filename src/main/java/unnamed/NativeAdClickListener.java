/*
 * Click listener that forwards every clicked view to a static InnerNativeMgr handler.
 */
package unnamed;

import android.view.View;

import com.tp.adx.sdk.InnerNativeMgr;

public final class NativeAdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        InnerNativeMgr.b(view);
    }
}
