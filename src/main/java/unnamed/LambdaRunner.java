/*
 * Defers one of several actions on a captured target, chosen by type code: 0 delegates to
 * AndroidFullscreenWebViewAdPlayer.a, 1 routes a DuplicateVideosFragment by its search result, 2
 * starts a restore from trash, and any other code delegates to yads.iq5.b.
 */
package unnamed;

import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;

public final class LambdaRunner implements Function0 {
    public final Object target;
    public final int type;

    public LambdaRunner(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return AndroidFullscreenWebViewAdPlayer.a((AndroidFullscreenWebViewAdPlayer) obj);
            case 1:
                DuplicateVideosFragment fragment = (DuplicateVideosFragment) obj;
                SearchResult searchResult = fragment.mSearchResult;
                // Only a present but empty result calls trackDuplicateVideos; a null result or one
                // holding items shows the selected result instead.
                if (searchResult != null && searchResult.items.size() == 0) {
                    fragment.trackDuplicateVideos();
                    return Unit.INSTANCE;
                }
                fragment.showSelectedResult();
                return Unit.INSTANCE;
            case 2:
                ((TrashRestorer) obj).startRestoreFromTrash();
                return Unit.INSTANCE;
            default:
                return yads.iq5.b((yads.iq5) obj);
        }
    }
}
