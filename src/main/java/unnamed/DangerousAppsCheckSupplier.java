/*
 * Returns a value picked by kind from the captured target. Kind 0 reads the scan screen's binding
 * and view model, and the other kinds forward the target to outside static methods.
 */
package unnamed;

import android.widget.ProgressBar;

import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.unity3d.ads.adplayer.WebViewAdPlayer;

// No-argument function whose behaviour is picked by kind.
//   kind 0: whether the dangerous-apps scan progress has reached 99% of the progress bar's maximum.
public final class DangerousAppsCheckSupplier implements NoArgFunction {
    public final int kind;
    public final Object target;

    public DangerousAppsCheckSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DangerousAppsFragment fragment = (DangerousAppsFragment) this.target;
                DangerousAppsBinding binding = fragment.binding;
                // Stays false when the view binding is null.
                boolean z = false;
                if (binding != null) {
                    ProgressBar progressBar = binding.progressBar;
                    // A maximum of 0 or less gives false, so an empty progress bar never counts as
                    // done.
                    if (progressBar.getMax() > 0) {
                        DangerousAppsViewModel dangerousAppsViewModel = fragment.viewModel;
                        if (dangerousAppsViewModel == null) {
                            // Fails when the view model has not been set; the throw null only ends
                            // the branch.
                            Checks.throwUninitialized("viewModel");
                            throw null;
                        }
                        // Example with a maximum of 1000: a progress of 990 gives 99000 >= 99000,
                        // which is true, while 989 gives 98900, which is false.
                        if (dangerousAppsViewModel.report.progress * 100L >= progressBar.getMax() * 99L) {
                            z = true;
                        }
                    }
                    return Boolean.valueOf(z);
                }
                return Boolean.valueOf(z);
            case 1:
                return WebViewAdPlayer.e((byte[]) this.target);
            case 2:
                return yads.bx2.R((yads.bx2) this.target);
            default:
                return yads.cm2.a((yads.cm2) this.target);
        }
    }
}
