/*
 * Provides the script function isUrlNotValid, which passes its single argument to
 * ConditionScript.isNotHttpUrl and returns the result. The context and extra arguments are
 * ignored.
 */
package com.kwai.network.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class UrlValidityFunction extends BuiltinFunction {
    public final ConditionScript delegate;

    public UrlValidityFunction(ConditionScript delegate) {
        super("isUrlNotValid", 1, 0, 4);
        this.delegate = delegate;

    }

    @Override
    @NotNull
    public final Object evaluate(@Nullable EvalContext2 context, @Nullable Object arg, @Nullable Object extra) throws JSONException {
        return delegate.isNotHttpUrl(arg);
    }
}
