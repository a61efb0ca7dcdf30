package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

// Single-argument function whose behaviour is picked by kind:
//   kind 0 passes a Boolean to the big-files screen and returns the void result.
public final class SwitchInvoker2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public SwitchInvoker2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((BigFilesFragment) this.target).updateDeleteButton((Boolean) obj);
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
