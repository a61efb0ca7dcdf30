/*
 * Single-argument callback whose kind selects one of four actions on a stored target. Kind 0
 * passes a diagnostic event to a static method of AndroidDiagnosticEventRepository. Kind 1
 * refreshes a screenshots fragment and may resume its progress timer. Kind 2 starts a trash action
 * behind a rewarded ad. Any other kind null-checks a Context and returns the d_3 field of a
 * crash-service object.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

import java.lang.ref.WeakReference;

public final class MultiActionDispatcher implements Function1 {
    public final Object target;
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        int k = this.kind;
        Object target2 = this.target;
        switch (k) {
            case 0:
                return AndroidDiagnosticEventRepository.d((AndroidDiagnosticEventRepository) target2, (DiagnosticEventRequestOuterClass.DiagnosticEvent) value);
            case 1: {
                ScreenShotsFragment screen = (ScreenShotsFragment) target2;
                Boolean visible = (Boolean) value;
                screen.refreshState();
                // The timer resumes only when the flag is true, the result is not yet delivered
                // and a timer exists.
                if (visible && !screen.resultDelivered) {
                    CountDownTimer2 timer = screen.progressTimer;
                    if (timer != null) {
                        timer.resume();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                TrashFragment host = (TrashFragment) target2;
                TrashItem item = (TrashItem) value;
                // getClass null-checks the item, so a null item throws here.
                item.getClass();
                // isRestoring blocks re-entry: a second tap while it is set is ignored. This code
                // clears it only when no activity is available.
                if (!host.isRestoring) {
                    host.isRestoring = true;
                    Analytics.getInstance().logEvent("trash_btn_delete");
                    TrashViewModel vm = host.viewModel;
                    if (vm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Selection is turned off and the list redrawn before the ad is shown.
                    vm.setSelectionEnabled(false);
                    RecyclerView.g adapter = host.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The activity is read through a WeakReference once. If it is null, the guard
                    // is cleared so a later tap can try again.
                    MainActivity activity = (MainActivity) new WeakReference<>(host.getMainActivity()).get();
                    if (activity == null) {
                        host.isRestoring = false;
                    } else {
                        // ShowAdRunnable receives the host, activity and item, and ProviderThunk
                        // with kind 2 is passed as the second callback.
                        host.showRewardedAd(activity, new ShowAdRunnable(host, activity, item), new ProviderThunk(host, 2));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                com.moloco.sdk.internal.error.crash.j service = (com.moloco.sdk.internal.error.crash.j) target2;
                Context ctx = (Context) value;
                // The context is only null-checked; the returned field does not depend on it.
                ctx.getClass();
                return service.d_3;
            }
        }
    }

    public MultiActionDispatcher(Object obj, int k) {
        this.kind = k;
        this.target = obj;
    }
}
