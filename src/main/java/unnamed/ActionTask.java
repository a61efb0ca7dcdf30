package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.light.presentation.customView.password.PasswordScreenView;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

/**
 * Runs the action chosen by taskKind against target. target must have the type that kind casts it
 * to, or invoke throws ClassCastException.
 */
public final class ActionTask implements Function0<Unit> {
    public final int taskKind;

    public final Object target;

    public ActionTask(Object obj, int i) {
        this.taskKind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.taskKind;
        Object obj = this.target;
        // Kinds 0 and 2 return Unit.INSTANCE. (Kind 1, a back handler of a memory analysis screen
        // with depth levels, an action overlay, an open job and native ads that MemoryAnalysisFragment
        // does not have, and kinds 3 and above, which forwarded to obfuscated ad SDK helpers that
        // exist nowhere, are gone.)
        switch (i) {
            case 0:
                ((BigFilesFragment) obj).onActionClicked();
                return Unit.INSTANCE;
            // Clears the PIN input on the password view.
            case 2:
                ((PasswordScreenView) obj).getBinding().passwordView.clear();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + i);
        }
    }
}
