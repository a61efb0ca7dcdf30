/*
 * Script function returning e raised to its first argument when that argument is a Number, e.g. 1
 * gives about 2.718. A non-number gives 0, and so does a missing argument, whose error is logged.
 */
package com.kwai.network.core;

import android.util.Log;

public class ExpFunction extends FunctionDef {

    protected ExpFunction() {
        super(null, 0);
    }

    @Override
    public Object evaluate(EvalContext context, Object... variableValues) {
        try {
            Object var = variableValues[0];
            if (var instanceof Number) {
                return Math.exp(((Number) var).doubleValue());
            }
        } catch (Throwable t) {
            Log.e("PostEntranceEnv", "exp error:", t);
        }

        return 0;
    }
}
