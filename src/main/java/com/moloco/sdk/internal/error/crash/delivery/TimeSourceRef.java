/*
 * Wraps System.currentTimeMillis as a shared no-argument function, so delivery code can take its
 * time source as a Function0 that yields epoch milliseconds as a boxed Long.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TimeSourceRef extends FunctionReferenceImpl implements Function0 {
   public static final TimeSourceRef timeSource = new TimeSourceRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   public TimeSourceRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return System.currentTimeMillis();
   }
}
