/*
 * Bundles several screen actions into one Function0, chosen by caseIndex, with the receiver cast
 * to the type each case expects. The actions refresh duplicate-photo stats, respond to the home
 * screen's notification check, and report whether junk-scan progress is nearly complete. Others
 * fetch a service and request storage access during onboarding. Any other index passes the
 * receiver as a Context to a static helper.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.presentation.fragments.junk.JunkViewModel;
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class UiActionInvoker implements Function0 {
    public final int caseIndex;
    public final Object receiver;

    public UiActionInvoker(Object receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Object receiver = this.receiver;
        switch (caseIndex) {
            case 0: {
				DuplicatePhotosFragment fragment = (DuplicatePhotosFragment) receiver;
				DuplicatePhotosViewModel viewModel = fragment.viewModel;
				if (viewModel == null) {
					// An unset viewModel throws an uninitialized-property exception; the throw
					// null after it is never reached and only marks the branch as ending.
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}

				viewModel.refreshStats();
				return Unit.INSTANCE;
			}
            case 1: {
				HomeFragment homeFragment = (HomeFragment) receiver;

				Context context = homeFragment.getSafeContext();
				// The success event, the background work and the widget update happen only when
				// notifications are enabled at this moment; otherwise only the failure event is
				// logged.
				if (new NotificationStatusChecker(context).notificationManager.areNotificationsEnabled()) {
					Analytics.getInstance().logEvent("notifi_home_on_success");
					CoroutineContext coroutineContext = MainDispatchers.main;
					// A new scope on the IO dispatcher gets its own job, so the launched work is
					// not cancelled along with the fragment.
					CoroutineScope scope = CoroutineScopeKt.CoroutineScope(CoroutineDispatcher2.io);
					BuildersKt.launch(scope, null, null, new HomeFragment$ResumeWorkCoroutine(homeFragment, null), 3);
					WidgetService.Companion.updateNotification(homeFragment.getSafeContext());
				} else {
					Analytics.getInstance().logEvent("notifi_home_on_fail");
				}

				return Unit.INSTANCE;
			}
            case 2: {
				// True once the progress reaches 99% of the bar's maximum
				JunkFragment fragment = (JunkFragment) this.receiver;
                FragmentJunkBinding binding = fragment.binding;
                boolean nearlyDone = false;
                if (binding != null) {
                    ProgressBar progressBar = binding.progressBar;
                    // A maximum of zero or less leaves the result false, so an empty bar never
                    // counts as nearly done.
                    if (progressBar.getMax() > 0) {
                        JunkViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Both sides are scaled and compared as longs instead of dividing: with a
                        // maximum of 200, progress 198 gives 19800 >= 19800, true, while 197 gives
                        // 19700, false.
                        nearlyDone = viewModel.itemsLock.progress * 100L >= (long) progressBar.getMax() * 99L;
                    }
                }

				// A missing binding also gives false, and the boolean is boxed as the Function0
				// result.
				return nearlyDone;
			}
            case 3:
                return ServiceProvider.U2((ServicesRegistry) this.receiver);
            case 4: {
                OnboardingStepFragment fragment = (OnboardingStepFragment) this.receiver;

                OnboardingStepFragment.Companion companion = OnboardingStepFragment.companion;
                // The event name embeds the step number; for example, step 2 logs
                // "onboard_setup2_btn_grant".
                Analytics.getInstance().logEvent("onboard_setup" + fragment.step + "_btn_grant");

                Context context = fragment.getSafeContext();
                // All-files access is requested only when storage access is missing and the
                // fragment has a main activity; otherwise the action only logs the event.
                if (!PermissionManager.checks.hasStorageAccess(context)) {
                    MainActivity activity = fragment.getMainActivity();
                    if (activity != null) {
                        PermissionManager.checks.requestAllFilesAccess(activity);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                return yads.cz2.a((Context) receiver);
        }
    }
}
