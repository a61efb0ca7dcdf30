/*
 * Resolves paths that start with "local." or "_" into keys that read and write named variables of
 * an EvalContext, optionally descending into the variable's value by the rest of the path.
 */
package com.kwai.network.core;

import java.util.HashMap;

public class LocalPropertyKey extends PathNode {

  public static final PathResolver FACTORY = new PathResolver() {
    @Override public PathNode resolve(String fullPath) {
      // Splits at the first dot after the prefix: "local.user.name" gives head "user" and tail
      // "name", and "_count" gives head "count" and no tail. A bare prefix returns null.
      if (fullPath.startsWith("local.") && fullPath.length() > 6) {
        String subPath = fullPath.substring(6);
        int p = subPath.indexOf('.');
        if (p < 0) {
          return new LocalPropertyKey(fullPath, subPath, null);
        } else {
          return new LocalPropertyKey(
              fullPath, subPath.substring(0, p), subPath.substring(p + 1));
        }
      } else if (fullPath.startsWith("_") && fullPath.length() > 1) {
        String subPath = fullPath.substring(1);
        int p = subPath.indexOf('.');
        if (p < 0) {
          return new LocalPropertyKey(fullPath, subPath, null);
        } else {
          return new LocalPropertyKey(
              fullPath, subPath.substring(0, p), subPath.substring(p + 1));
        }
      }
      return null;
    }

    @Override public int getPriority() {
      return 10;
    }
  };

  public final String head;
  public final String tail;

  public LocalPropertyKey(String fullPath, String head, String tail) {
    super(fullPath);
    this.head = head;
    this.tail = tail;
  }

  @Override public Object getValue(EvalContext context, Object parent) {
    Object value = context.getVariable(head);
    // parent is ignored; the value always starts from the context variable named head.
    return PathUtil.getValue(value, tail);
  }

  @Override public void setValue(EvalContext context, Object object) {
    // Without a tail the variable itself is replaced, and the map is created on first write; with
    // a tail, the assignment goes into the variable's existing value.
    if (tail == null) {
      if (context.variables == null) {
        context.variables = new HashMap<>();
      }
      context.variables.put(head, object);
    } else {
      Object value = context.getVariable(head);
      PathUtil.setValue(value, tail, object);
    }
  }
}
