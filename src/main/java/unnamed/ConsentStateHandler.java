/*
 * Reacts to a consent result for MainActivity. It records the state and continues startup when
 * consent is granted. It then hands the state to a SplashFragment if one is currently shown in the
 * container view. The id fixed at construction selects the behaviour, and target must then be a
 * MainActivity.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zenbevex.superapp.light.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;

public final class ConsentStateHandler implements Function1<ConsentManager.ConsentState, Unit> {
    public final int id;
    public final Object target;

    public ConsentStateHandler(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(ConsentManager.ConsentState obj) {
        // Id 0 treats the argument as a consent state for MainActivity. (Other ids went to an ad
        // SDK's obfuscated helper, which exists nowhere.)
        switch (this.id) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                ConsentManager.ConsentState state = (ConsentManager.ConsentState) obj;
                Log.d("MainActivity", "consent start");
                // The state is stored before branching, so a Denied result is recorded too even
                // though startup is not continued.
                mainActivity.consentState = state;
                if (state instanceof ConsentManager.ConsentState.Granted) {
                    mainActivity.continueStartup(false);
                } else if (!(state instanceof ConsentManager.ConsentState.Denied)) {
                    // Granted and Denied are the only accepted subtypes; anything else throws
                    // before the splash fragment is told.
                    throw new NoWhenBranchMatchedException();
                }
                Fragment findTopVisibleFragment = mainActivity.fragmentManager().findFragmentById(R.id.containerView);
                // findFragmentById may return null or some other fragment; only a SplashFragment
                // is notified, so other screens ignore the change.
                SplashFragment splashFragment = findTopVisibleFragment instanceof SplashFragment ? (SplashFragment) findTopVisibleFragment : null;
                if (splashFragment != null) {
                    splashFragment.onAdStateChanged(state);
                }
                return Unit.INSTANCE;
            default:
                // Any id other than 0 is rejected here rather than ignored.
                throw new IllegalArgumentException("id " + this.id);
        }
    }
}
