/*
 * A Function0 whose kind picks the action. Kinds 0 and 1 return the result of a static call on the
 * target. Any other kind treats the target as a TrashFragment, ends its selection and returns
 * Unit.
 */
package unnamed;

import com.unity3d.ads.core.data.repository.AndroidMediationRepository;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ProviderThunk implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return AndroidMediationRepository.a((AndroidMediationRepository) obj);
            case 1:
                result = ServiceProvider.y0((ServicesRegistry) obj);
                return result;
            default:
                TrashFragment trashFragment = (TrashFragment) obj;
                // The flag is cleared before updateSelection runs, so that method already sees
                // selection as inactive.
                trashFragment.selectionActive = false;
                trashFragment.updateSelection(false);
                return Unit.INSTANCE;
        }
    }
}
