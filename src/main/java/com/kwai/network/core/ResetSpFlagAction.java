package com.kwai.network.core;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.Unit;

public final class ResetSpFlagAction extends Lambda implements Function0 {
    public static final ResetSpFlagAction INSTANCE = new ResetSpFlagAction();

    public ResetSpFlagAction() {
        super(0);
    }

    /**
     * Zero-argument function that clears SwitchNotifier.active and returns Unit.
     */
    @Override
    public Object invoke() {
        SwitchNotifier.active = false;
        return Unit.INSTANCE;
    }
}
