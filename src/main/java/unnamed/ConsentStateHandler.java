package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class ConsentStateHandler implements Function1 {
    public final int id;
    public final Object target;

    public ConsentStateHandler(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 treats the argument as a consent state for MainActivity; any other id passes it to
        // yads.ak5.
        switch (this.id) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                ConsentManager.ConsentState state = (ConsentManager.ConsentState) obj;
                Log.d("MainActivity", "consent start");
                // The state is stored before branching, so it is recorded even when no branch
                // matches.
                mainActivity.consentState = state;
                if (state instanceof ConsentManager.ConsentState.Granted) {
                    // Only Granted continues startup; Denied skips it but still notifies the
                    // splash below.
                    mainActivity.continueStartup(false);
                } else if (!(state instanceof ConsentManager.ConsentState.Denied)) {
                    // Any state other than Granted or Denied returns null, and the splash is not
                    // notified.
                    BranchErrors.noMatch();
                    return null;
                }
                Fragment findTopVisibleFragment = SpannableUtilsKt.findTopVisibleFragment(mainActivity.fragmentManager());
                SplashFragment splashFragment = findTopVisibleFragment instanceof SplashFragment ? (SplashFragment) findTopVisibleFragment : null;
                // Only a top visible fragment that is a SplashFragment is notified.
                if (splashFragment != null) {
                    splashFragment.onAdStateChanged(state);
                }
                return Unit.INSTANCE;
            default:
                return yads.ak5.a((yads.ak5) this.target, (yads.cg0) obj);
        }
    }
}
