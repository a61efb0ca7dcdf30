/*
 * Implements two interfaces over one source object, with each method casting it to a different
 * type. apply passes an AppLovinNativeAdImpl and its argument to that class's static a. invoke
 * hands the tracks from a PlaybackInfo's trackSelectorResult to a Player.Listener's
 * onTracksChanged.
 */
package unnamed;

import androidx.media3.common.Player;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

public final /* synthetic */ class TracksChangedForwarder implements Mapper, ListenerSet.Event {
    public final /* synthetic */ Object source;

    public /* synthetic */ TracksChangedForwarder(Object src) {
        this.source = src;
    }

    @Override
    public final Object apply(Object p0) {
        return AppLovinNativeAdImpl.a((AppLovinNativeAdImpl) this.source, (com.applovin.impl.m5) p0);
    }

    @Override
    public final void invoke(Object listener) {
        PlaybackInfo playbackInfo = (PlaybackInfo) this.source;
        ((Player.Listener) listener).onTracksChanged(playbackInfo.trackSelectorResult.tracks);
    }
}
