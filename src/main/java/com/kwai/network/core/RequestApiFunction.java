/*
 * Script function taking three arguments. When the third is an AdCallback, it passes the second to
 * PathUtil.track. It returns 1 on every path, including errors, which are logged.
 */
package com.kwai.network.core;

import android.util.Log;

public class RequestApiFunction extends FunctionDef {
    public RequestApiFunction(String variableName, int requiredVarCount) {
        super(variableName, requiredVarCount);
    }

    @Override
    public Object evaluate(EvalContext context, Object... variableValues) {
        try {
            String apiUrl = (String) variableValues[0];
            Object param = variableValues[1];
            Object adCallback = variableValues[2];
            if (!(adCallback instanceof AdCallback)) {
               return 1;
            }
            PathUtil.track(param);
            return 1;
        } catch (Throwable t) {
            Log.e("PostEntranceEnv", "requestAPI:", t);
        }
        return 1;
    }

}
