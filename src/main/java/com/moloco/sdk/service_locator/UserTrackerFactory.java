/*
 * Creates the user-tracker repository over the preferences service from
 * PreferencesLocator.preferencesLazy; EventsLocator.userTrackerLazy holds it.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.PreferencesService;
import com.moloco.sdk.internal.services.usertracker.UserTrackerRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class UserTrackerFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new UserTrackerRepositoryImpl((PreferencesService) PreferencesLocator.preferencesLazy.getValue());
    }
}
