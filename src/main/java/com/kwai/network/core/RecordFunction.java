/*
 * Script function named record that stores the resolved value of its second argument under its
 * first argument in the script's result map.
 */
package com.kwai.network.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class RecordFunction extends BuiltinFunction {
    public final ConditionScript store;

    public RecordFunction(ConditionScript store) {
        super("record", 2, 0, 4);
        this.store = store;
    }

    @Override
    @NotNull
    public Object evaluate(@Nullable EvalContext2 evaluator, @Nullable Object key, @Nullable Object value) throws JSONException {
        String k = key instanceof String ? (String) key : null;
        if (k == null) {
            k = "";
        }
        String value2 = value == null ? null : value.toString();
        if (value2 == null) {
            value2 = "";
        }
        ConditionScript store = this.store;

        // Example: key "a", value "x" and findValue returning 5 store a→"5" but return "key: a
        // value: x" with the unresolved text; a null lookup stores "".
        Object val = store.findValue(value2, false);
        String value3 = val == null ? null : val.toString();
        if (value3 == null) {
            value3 = "";
        }
        store.result.put(k, value3);

        return "key: " + k + " value: " + value2;
    }
}
