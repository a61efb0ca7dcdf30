package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class StateValueGetter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Returns the type's description. A null argument throws NullPointerException.
        PermissionType type = (PermissionType) obj;
        int i = MainActivity.stateCode;
        type.getClass();
        return type.description;
    }
}
