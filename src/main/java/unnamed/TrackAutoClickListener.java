/*
 * Resets track type 1 to automatic selection when clicked: it reads the player's current
 * parameters, rebuilds them with that type's overrides cleared and the type enabled, and applies
 * them. It then sets label slot 1 of g to the auto string and dismisses l_2.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.google.android.exoplayer2.ui.R.string;
import com.google.android.exoplayer2.ui.d;
import com.google.android.exoplayer2.v;

public final class TrackAutoClickListener implements View.OnClickListener {
    public final d.a owner;

    public TrackAutoClickListener(d.a owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        d controlView = owner.this$0$;
        v player = controlView.i0;
        // With no player attached there is nothing to reset, so the click does nothing, not even
        // the label change or dismiss.
        if (player == null) {
            return;
        }
        PlayerTrackParameters parameters = player.k();
        v player2 = controlView.i0;
        int sdkInt = SdkInfo.SDK_INT;
        // Clear the overrides for track type 1 and switch the selection back to automatic.
        player2.i(parameters.buildUpon().clearTypeOverrides(1).enableTrackType(1).build());
        d.g settingsAdapter = controlView.g;
        Resources resources = controlView.getResources();
        int autoLabelId = R.string.exo_track_selection_auto;
        settingsAdapter.t[1] = resources.getString(autoLabelId);
        controlView.l_2.dismiss();
    }
}
