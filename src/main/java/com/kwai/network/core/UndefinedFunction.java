/*
 * A zero-arity FunctionDef whose apply always throws IllegalStateException with its name, for
 * example "foo() is not defined".
 */
package com.kwai.network.core;

public class UndefinedFunction extends FunctionDef {

    public UndefinedFunction(String name) {
        super(name, 0);
    }

    @Override
    public Object apply(EvalContext eval, Object value, Object defaultVal) {
        throw new IllegalStateException(name + "() is not defined");
    }
}
