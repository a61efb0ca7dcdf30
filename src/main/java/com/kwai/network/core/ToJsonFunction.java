/*
 * Script function that parses a string first argument into a JSONObject, e.g. {"a":1}. A
 * non-string or missing argument gives null, and malformed JSON is logged and also gives null.
 */
package com.kwai.network.core;

import android.util.Log;

import org.json.JSONObject;

public class ToJsonFunction extends FunctionDef {
    public ToJsonFunction(String variableName, int requiredVarCount) {
        super(variableName, requiredVarCount);
    }

    @Override
    public Object evaluate(EvalContext context, Object... variableValues) {
        try {
            Object jsonStr = variableValues[0];
            if (jsonStr instanceof String) {
                return new JSONObject((String) jsonStr);
            }
        } catch (Throwable t) {
            Log.e("PostEntranceEnv", "toJsonString:", t);
        }
        return null;
    }
}
