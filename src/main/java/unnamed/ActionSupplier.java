/*
 * Runs one of two callbacks chosen by kind. Kind 0 passes a collected file list to a big-files
 * screen. Any other kind checks whether an activity's post-action state machine is still waiting
 * for an ad for a given request.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

import java.util.ArrayList;

public final class ActionSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionSupplier(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ArrayList files = (ArrayList) first;
                BigFilesFragment fragment = (BigFilesFragment) second;
                // An empty list is skipped, so the category is shown only when there are files;
                // Unit is returned either way.
                if (!files.isEmpty()) {
                    fragment.showCategory(R.string.big, files);
                }
                return Unit.INSTANCE;
            }
            default: {
                MainActivity activity = (MainActivity) first;
                PostActionRequest request = (PostActionRequest) second;
                PostActionStateMachine stateMachine = activity.postActionStateMachine;
                String currentId = null;
                // The state machine is a late-initialised property, so reaching this point before
                // it is set throws instead of returning false.
                if (stateMachine == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("postActionStateMachine");
                    throw null;
                }
                PostActionState state = stateMachine.getCurrentState();
                // True only when the activity is neither finishing nor destroyed, the current
                // state's id equals the request's action id, and that state is waiting for an ad;
                // a null state is compared as a null id.
                return !activity.isFinishing() && !activity.isDestroyed()
                        && Intrinsics.areEqual(state != null ? state.id : currentId, request.action.id)
                        && state.status == PostActionStatus.WAITING_FOR_AD;
            }
        }
    }
}
