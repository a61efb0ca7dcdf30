/*
 * Handles a back press for DuplicateVideosFragment in case 0, while every other index delegates to
 * ServiceProvider.b3 with the payload as a ServicesRegistry.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class BackPressAction implements Function0 {
    public final Object payload;
    public final int caseIndex;


    public BackPressAction(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;

        this.payload = payload;
    }


    @Override
    public final Object invoke() {

        switch (this.caseIndex) {
            case 0: {
                DuplicateVideosFragment fragment = (DuplicateVideosFragment)this.payload;
                // Once the fragment has started, back ends it with the ON_BACK_PRESSED reason.
                // Before that, it navigates back through the view model, which must already be set
                // or an uninitialized-property error is thrown.
                if (fragment.hasStarted) {
                    fragment.finishWithReason(FinishReason.ON_BACK_PRESSED);
                } else {
                    TrashFilesViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitialized("viewModel");
                        throw null;
                    }

                    NavigationActions.navigateBack(viewModel);
                }

                return Unit.INSTANCE;

            }
            default: return ServiceProvider.b3((ServicesRegistry)this.payload);
        }
    }


}
