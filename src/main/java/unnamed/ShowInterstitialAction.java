/*
 * Runs a trash clean action, showing an interstitial ad in front of it when
 * StorageUtils.shouldShowAd allows. Without an ad, the clean action runs at once. With an ad, the
 * clean action is wrapped in a ServiceRegistryThunk and handed to the activity's showInterstitial,
 * together with an AdRequest and the view model's selected count, and is not run directly here.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class ShowInterstitialAction implements bq2 {
    public final MainActivity activity;
    public final DuplicateVideosFragment fragment;
    public final TrashCleanAction cleanAction;

    public ShowInterstitialAction(DuplicateVideosFragment duplicateVideosFragment, MainActivity mainActivity, TrashCleanAction trashCleanAction) {
        this.fragment = duplicateVideosFragment;
        this.activity = mainActivity;
        this.cleanAction = trashCleanAction;
    }

    @Override
    public final Object invoke() {
        DuplicateVideosFragment duplicateVideosFragment = this.fragment;
        if (!StorageUtils.shouldShowAd(duplicateVideosFragment.w())) {
            this.cleanAction.invoke();
            return e67.a;
        }
        AdRequest adRequest = new AdRequest(1);
        ServiceRegistryThunk serviceRegistryThunk = new ServiceRegistryThunk(this.cleanAction, 0);
        DuplicateVideosViewModel viewModel = this.fragment.viewModel;
        // A null view model makes dd3.g run and then throws before showInterstitial, so neither
        // the ad nor the clean is started.
        if (viewModel == null) {
            dd3.g("viewModel");
            throw null;
        }
        this.activity.showInterstitial(adRequest, serviceRegistryThunk, (Integer)viewModel.selectedCount.d());
        return e67.a;
    }
}
