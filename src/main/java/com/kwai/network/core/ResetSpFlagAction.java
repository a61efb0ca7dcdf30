/*
 * Kotlin no-argument function object, shared as INSTANCE, that clears SwitchNotifier.active when
 * invoked and returns Unit.
 */
package com.kwai.network.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetSpFlagAction extends Lambda implements Function0 {
    public static final ResetSpFlagAction INSTANCE = new ResetSpFlagAction();

    public ResetSpFlagAction() {
        // The arity passed to Lambda is zero, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        SwitchNotifier.active = false;
        return Unit.INSTANCE;
    }
}
