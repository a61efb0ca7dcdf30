/*
 * Builds a UserTrackerImpl from a new no-argument UserTrackerConfig and the repository in
 * EventsLocator.userTrackerLazy; reading that lazy resolves the preferences chain first.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.usertracker.UserTrackerConfig;
import com.moloco.sdk.internal.services.usertracker.UserTrackerImpl;
import com.moloco.sdk.internal.services.usertracker.UserTrackerRepository;

import kotlin.jvm.functions.Function0;

public final class UserTrackerServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new UserTrackerImpl(new UserTrackerConfig(), (UserTrackerRepository) EventsLocator.userTrackerLazy.getValue());
    }
}
