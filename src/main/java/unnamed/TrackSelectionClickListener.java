/*
 * Click listener that applies one track choice to a player and then hands off to the controller.
 * It rebuilds the player's current parameters with a TrackOverride for the stored track group and
 * indices built from the option, enables the option's track type, and passes the result to
 * player.i. Only after that does it send the option's label to controller.c and call dismiss on
 * the outer instance's l_2.
 */
package unnamed;

import android.view.View;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.ui.d.k controller;
    public final com.google.android.exoplayer2.v player;
    public final TrackGroup trackGroups;
    public final com.google.android.exoplayer2.ui.d.j option;

    public TrackSelectionClickListener(com.google.android.exoplayer2.ui.d.k controller, com.google.android.exoplayer2.v player,
            TrackGroup trackGroups, com.google.android.exoplayer2.ui.d.j option) {
        this.controller = controller;
        this.player = player;
        this.trackGroups = trackGroups;
        this.option = option;
    }

    @Override
    public final void onClick(View it) {
        com.google.android.exoplayer2.v player = this.player;
        // buildUpon starts from the player's current parameters, so settings not touched here
        // carry over into the new ones.
        TrackSelectionParams.Builder builder = player.k().buildUpon();
        com.google.android.exoplayer2.ui.d.j option = this.option;
        com.google.common.collect.l trackIndices = com.google.common.collect.f.w(option.b);
        TrackGroup trackGroups = this.trackGroups;
        player.i(builder.addOverride(new TrackOverride(trackGroups, trackIndices)).enableTrackType(option.a.c.d).build());
        String label = option.c;
        com.google.android.exoplayer2.ui.d.k controller = this.controller;
        // The label goes to the controller and the dismiss runs only after the new parameters have
        // been set.
        controller.c(label);
        controller.this$0.l_2.dismiss();
    }
}
