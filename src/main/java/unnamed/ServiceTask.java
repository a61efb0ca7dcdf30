/*
 * A no-argument task chosen by variant, with target cast to a type that depends on the variant.
 * Variant 0 builds a BusinessSessionStore from a NativeRequestSigner's fields. Variant 1 logs the
 * push screen's continue event and posts navigation to the next screen. Variant 2 returns
 * ServiceProvider.W1 for the registry, variant 3 reports whether a TrashFragment is not restoring,
 * and any other variant delegates to yads.cb3.a.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceTask implements NoArgFunction {
    public final int variant;
    public final Object target;

    public ServiceTask(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0: {
                NativeRequestSigner nativeRequestSigner = (NativeRequestSigner) target;
                return new BusinessSessionStore(nativeRequestSigner.context, nativeRequestSigner.config, nativeRequestSigner.apiToken, nativeRequestSigner.accessTokenProvider, nativeRequestSigner.httpClient);
            }
            case 1: {
                PushScreenFragment pushScreenFragment = (PushScreenFragment) target;
                Analytics analytics = Analytics.getInstance();
                PushNotificationData pushNotificationData = pushScreenFragment.triggerNotification;
                // Without a trigger notification, both the name and the type fall back to
                // StringConcat.join of "shortcut_" and the entry source.
                String pushName = pushNotificationData != null ? pushNotificationData.name : StringConcat.join("shortcut_", pushScreenFragment.entrySource);
                Pair4 namePair = new Pair4<>("push_name", pushName);
                PushNotificationData pushNotificationData2 = pushScreenFragment.triggerNotification;
                String pushType = pushNotificationData2 != null ? pushNotificationData2.type : StringConcat.join("shortcut_", pushScreenFragment.entrySource);
                Pair4[] pairs = new Pair4[4];
                pairs[0] = namePair;
                pairs[1] = new Pair4<>("push_type", pushType);
                Integer screenNumber = pushScreenFragment.countSelectedItems();
                pairs[2] = new Pair4<>("screen_number", screenNumber);
                String pushAction = pushScreenFragment.pushScreenType.action;
                pairs[3] = new Pair4<>("push_action", pushAction);
                // The pairs go to mapOf in the order push_name, push_type, screen_number,
                // push_action. screen_number is the number of items selected when the button is
                // pressed.
                analytics.trackEventWithParams("push_screen_btn_continue", MapUtilsKt.mapOf(pairs));
                RoomPushViewModel viewModel = pushScreenFragment.viewModel;
                // The analytics event is sent before this check, so it is logged even when
                // viewModel is unset.
                if (viewModel == null) {
                    Intrinsics.throwUninitialized("viewModel");
                    throw null;
                }
                NavTarget navTarget = new NavTarget(ScreenKey.NEXT);
                NavigationCommand navigationEvent = new NavigationCommand(navTarget, true);
                viewModel.navigationEvents.postValue(navigationEvent);
                return Unit.INSTANCE;
            }
            case 2:
                return ServiceProvider.W1((ServicesRegistry) target);
            case 3:
                // Returns true unless a restore is in progress; ShowAdRunnable sets isRestoring
                // around its runAfterAd call.
                return Boolean.valueOf(!((TrashFragment) target).isRestoring);
            default:
                return yads.cb3.a((yads.cb3) target);
        }
    }
}
