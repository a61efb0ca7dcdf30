/*
 * Script function named visit that looks up a value by string key in its ConditionScript. A
 * non-string or null argument is treated as an empty key. A missing value gives an empty string,
 * so evaluate never returns null.
 */
package com.kwai.network.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class VisitFunction extends BuiltinFunction {
  public final ConditionScript engine;

  public VisitFunction(ConditionScript script) {
    super("visit", 1, 0, 4);
    this.engine = script;
  }

  @NotNull
  @Override
  public Object evaluate(@Nullable EvalContext2 context, @Nullable Object obj, @Nullable Object obj2) throws JSONException {
    String str;
    if (obj instanceof String) {
      str = (String) obj;
    } else {
      str = null;
    }
    if (str == null) {
      str = "";
    }
    Object value = ConditionScript.findValue(this.engine, str, false, 2);
    return value == null ? "" : value;
  }
}
