package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class DefaultValueSupplier implements Function0 {
    public final int type;

    public DefaultValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                int i = MainActivity.INIT_MARKER;
                return Unit.INSTANCE;
            default:
                return yads.rd0.b();
        }
    }
}
