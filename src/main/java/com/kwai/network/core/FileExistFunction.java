/*
 * Script function that checks whether a file exists at the path in its first argument, returning 1
 * if it does and 0 if not. A missing argument, a non-string or a null path throws inside the try
 * and gives -1 after logging.
 */
package com.kwai.network.core;

import android.util.Log;

import java.io.File;

public class FileExistFunction extends FunctionDef {

    public FileExistFunction(String variableName, int requiredVarCount) {
        super(variableName, requiredVarCount);
    }


    @Override
    public Object evaluate(EvalContext context, Object... variableValues) {
        try {
            String path = (String) variableValues[0];
            return new File(path).exists() ? 1 : 0;
        } catch (Throwable t) {
            Log.e("PostEntranceEnv", "file_exist:", t);
            return -1;
        }
    }
}
