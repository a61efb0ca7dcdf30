package unnamed;

import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;

// Single-argument function whose behaviour is picked by kind:
//   kind 0 passes a Boolean to the big-files screen and returns the void result,
//   any other kind passes an int to yads.x32 and returns its result.
public final class SwitchInvoker2 implements SingleArgFunction {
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
                return VoidResult.INSTANCE;
            default:
                // Every kind other than 0 ends here and needs a yads.x32 target and an Integer
                // argument; a null argument throws when it is unboxed.
                return yads.x32.a((yads.x32) this.target, ((Integer) obj).intValue());
        }
    }
}
