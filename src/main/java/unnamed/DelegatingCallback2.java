/*
 * One class serves two callback roles, chosen by which interface method is called. perform moves a
 * side sheet to the state held in kind. invoke forwards a media item transition to a player
 * listener, with kind as the reason. target is cast to the type the called method expects, so an
 * instance built for one role fails with a ClassCastException when used through the other.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class DelegatingCallback2 implements ListenerRegistry.ListenerConsumer, ListenerAction {
    public final Object target;
    public final int kind;

    public DelegatingCallback2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean perform(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        int stateConstant = SideSheetBehavior.w;
        int state = this.kind;
        String stateName = "SETTLING";
        // States 1 and 2 are refused. State 1 puts DRAGGING in the message and state 2 keeps
        // SETTLING.
        switch (state) {
            case 1:
            case 2:
                if (state == 1) {
                    stateName = "DRAGGING";
                }
                throw new IllegalArgumentException(StringConcat.appendAndBuild(new StringBuilder("STATE_"), stateName, " should not be set externally."));
            default:
                Reference viewRef = sideSheetBehavior.p;
                // With no view reference, or one already cleared, the state goes straight to s and
                // no runnable is created.
                if (viewRef == null || viewRef.get() == null) {
                    sideSheetBehavior.s(state);
                    return true;
                }
                View child = (View) sideSheetBehavior.p.get();
                SettleRunnable settleRunnable = new SettleRunnable(sideSheetBehavior, state);
                ViewParent parent = child.getParent();
                // wait for the pending layout before settling
                if (parent != null && parent.isLayoutRequested()) {
                    WeakHashMap weakHashMap = ViewTagHolder.transitionNames;
                    if (child.isAttachedToWindow()) {
                        child.post(settleRunnable);
                        return true;
                    }
                }
                // Reached when the parent is null, no layout is pending, or the child is detached.
                // The settle then runs synchronously on the calling thread.
                settleRunnable.run();
                return true;
        }
    }

    @Override
    public void invoke(Object obj) {
        MediaItem mediaItem = (MediaItem) this.target;
        ((Player.Listener) obj).onMediaItemTransition(mediaItem, this.kind);
    }

}
