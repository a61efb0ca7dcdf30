/*
 * Zero-argument function whose branch and payload type are chosen by kind. Kind 0 returns a
 * Boolean from the big-files view model's state. Kind 1 turns off selection mode and hides
 * progress on the memory-analysis screen. Kind 2 logs a paywall event with its source, then closes
 * the paywall. Kinds 3 to 7, and every higher value, pass the payload to a static helper and
 * return its result.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment;
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.Collections;
import java.util.Map;

public final class MultiActionFunction0 implements Function0 {

    public final int kind;
    public final Object payload;

    public MultiActionFunction0(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // z stays true unless kind 0 finds loading inactive and storage permission granted.
        boolean z = true;
        switch (this.kind) {
            case 0:
                BigFilesFragment fragment = (BigFilesFragment) payload;
                BigFilesViewModel bigFilesViewModel = fragment.viewModel;
                if (bigFilesViewModel == null) {
                    PropertyChecks.throwUninitializedProperty("viewModel");
                    throw null;
                } else if (bigFilesViewModel.lock.animationRes == R.raw.trash) {
                    return Boolean.valueOf(PropertyChecks.areEqual(bigFilesViewModel.isInitialLive.getValue(), Boolean.TRUE));
                } else {
                    // Otherwise the result is true while loading is TRUE, and also when loading is
                    // not TRUE but storage permission is missing. For example, not loading with
                    // permission granted gives false.
                    if (!PropertyChecks.areEqual(bigFilesViewModel.isLoadingLive.getValue(), Boolean.TRUE)) {
                        BigFilesViewModel bigFilesViewModel2 = fragment.viewModel;
                        if (bigFilesViewModel2 != null) {
                            if (bigFilesViewModel2.hasStoragePermission()) {
                                z = false;
                            }
                        } else {
                            PropertyChecks.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                    }
                    return Boolean.valueOf(z);
                }
            case 1:
                MemoryAnalysisFragment memoryAnalysisFragment = (MemoryAnalysisFragment) payload;
                StorageListAdapter storageListAdapter = memoryAnalysisFragment.adapter;
                // A null adapter skips the selection reset, but progress is still hidden.
                if (storageListAdapter != null) {
                    storageListAdapter.setSelectionMode(false);
                }
                memoryAnalysisFragment.setProgressVisible(false);
                return Unit.INSTANCE;
            case 2:
                PayWallFragment payWallFragment = (PayWallFragment) payload;
                Analytics analytics = Analytics.getInstance();
                // The event's only parameter is the paywall's source.
                Map singletonMap = Collections.singletonMap("source", payWallFragment.source);
                singletonMap.getClass();
                analytics.logEvent("paywall_backfix_btn_yes", singletonMap);
                // The paywall closes only after the event is logged.
                payWallFragment.onCloseClicked();
                return Unit.INSTANCE;
            case 3:
                return ServiceProvider.B2((ServicesRegistry) payload);
            case 4:
                return UnityAdsModule.d((Context) payload);
            case 5:
                PendingCallbacks.run((CallbackOwner) payload);
                return Unit.INSTANCE;
            case 6:
                return yads.bx2.s1((yads.bx2) payload);
            case 7:
                return yads.po0.K((yads.po0) payload);
            // Kind 8 and any value not listed above reach this branch.
            default:
                return yads.rd0.n((yads.rd0) payload);
        }
    }
}
