/*
 * Zero-argument click callback over a BaseFragment, chosen by kind: 0 starts view-model
 * observation on a duplicate-photos fragment, 1 handles the home screen's notification button, and
 * any other kind opens the screenshots search or its results. The owner is cast to the fragment
 * its kind expects, so a mismatched pair fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler3 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BaseFragment owner;

    public ClickHandler3(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DuplicatePhotosFragment) this.owner).observeViewModel();
                return Unit.INSTANCE;
            case 1: {
                HomeFragment home = (HomeFragment) this.owner;
                // The event is logged on every click, before the activity and permission checks.
                Analytics.getInstance().logEvent("notifi_home_btn_on");
                MainActivity activity = home.getMainActivity();
                if (activity != null) {
                    Context applicationContext = activity.getApplicationContext();
                    applicationContext.getClass();
                    // Nothing more happens when notifications are already enabled. Only when they
                    // are off is the view-model flag set and the NOTIFICATION permission
                    // requested.
                    if (!new NotificationManagerCompatHelper(applicationContext).notificationManager.areNotificationsEnabled()) {
                        FlagState flagState = home.viewModel;
                        if (flagState != null) {
                            flagState.setEnabled(true);
                            activity.requestAppPermissions(CollectionsKt.listOf(AppPermission.NOTIFICATION), new UnitOrResultSupplier(0), true);
                        } else {
                            // An unset viewModel ends the click with Kotlin's
                            // UninitializedPropertyAccessException.
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ScreenShotsFragment shots = (ScreenShotsFragment) this.owner;
                StorageScanViewModel storageScanViewModel = shots.viewModel;
                if (storageScanViewModel != null) {
                    List list = (List) storageScanViewModel.getFiles().getValue();
                    // A null value counts as empty, so a search starts both before any scan result
                    // exists and when the last scan found no files.
                    if (list == null || list.isEmpty()) {
                        shots.startSearch();
                    } else {
                        shots.showFoundResult();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
