/*
 * Runs a trash action either directly or behind an ad. When StorageUtils.isEligible approves the
 * fragment's main activity, the callback asks MainActivity.runAfterAd to run the action wrapped in
 * a TaggedThunk. That call also receives a ConstantOrSdkProvider and the view model's current file
 * count. Otherwise the action runs at once.
 */
package unnamed;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class MainActivityCallback implements NoArgFunction {
    public final DuplicatePhotosFragment fragment;
    public final MainActivity activity;
    public final TrashActionFunction action;

    public MainActivityCallback(DuplicatePhotosFragment fragment, MainActivity activity, TrashActionFunction action) {
        this.fragment = fragment;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Object storageUtils = StorageUtils.INSTANCE;
        DuplicatePhotosFragment duplicatePhotosFragment = this.fragment;
        boolean eligible = StorageUtils.isEligible(duplicatePhotosFragment.requireMainActivity());
        TrashActionFunction trashActionFunction = this.action;
        if (eligible) {
            ConstantOrSdkProvider presets = new ConstantOrSdkProvider(0);
            TaggedThunk taggedThunk = new TaggedThunk(trashActionFunction, 1);
            StorageStatusViewModel storageStatusViewModel = duplicatePhotosFragment.viewModel;
            if (storageStatusViewModel != null) {
                // The file count is read from the view model when invoke runs and is cast to
                // Integer.
                this.activity.runAfterAd(presets, taggedThunk, (Integer) storageStatusViewModel.fileCount.currentValue());
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        trashActionFunction.invoke();
        return Unit.INSTANCE;
    }
}
