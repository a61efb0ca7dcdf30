/*
 * Script function computing the logistic sigmoid 1 / (1 + e^-x) of a numeric first argument, which
 * lies between 0 and 1, e.g. 0 gives 0.5. A non-number or a missing argument gives 0.
 */
package com.kwai.network.core;

import android.util.Log;

public class SigmoidFunction extends FunctionDef {

    public SigmoidFunction(String variableName, int requiredVarCount) {
        super(variableName, requiredVarCount);
    }

    @Override
    public Object evaluate(EvalContext context, Object... variableValues) {
        try {
            Object var = variableValues[0];
            if (var instanceof Number) {
                return 1.0 / (1.0 + Math.exp(-((Number) var).doubleValue()));
            }
        } catch (Throwable t) {
            Log.e("PostEntranceEnv", "sigmoid error:", t);
        }

        return 0;
    }
}
