/*
 * Script function that stores a value into an object, taking the target, a field name or path, and
 * the value as its three arguments. Failures such as too few arguments, a non-string name or a
 * failed write are logged and swallowed. It returns -1 whether or not the write succeeded.
 */
package com.kwai.network.core;

import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class JavaSetFunction extends FunctionDef {
    public JavaSetFunction(String variableName, int requiredVarCount) {
        super(variableName, requiredVarCount);
    }

    @Override
    public Object evaluate(EvalContext context, Object... variableValues) {
        try {
            Object target = variableValues[0];

            String fieldName = (String) variableValues[1];
            Object value = variableValues[2];


            // JSON objects, maps and path-settable objects are written by path, others by reflection
            if (target instanceof JSONObject
                    || target instanceof Map
                    || (target instanceof PathAccessor && ((PathAccessor) target).canSetPath())) {
                PathUtil.setPath(target, fieldName, value);
            } else {
                ReflectionUtil.setField(target, fieldName, value);
            }
        } catch (Throwable t) {
            Log.e("PostEntranceEnv", "javaSet:", t);
        }
        return -1;
    }
}
