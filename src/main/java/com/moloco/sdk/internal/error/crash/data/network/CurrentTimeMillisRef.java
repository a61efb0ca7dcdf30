package com.moloco.sdk.internal.error.crash.data.network;

import unnamed.Function0;
import unnamed.FunctionReference;

/**
 * Zero-argument function reference to System.currentTimeMillis, shared through one static
 * instance.
 */
public final class CurrentTimeMillisRef extends FunctionReference implements Function0 {
   public static final CurrentTimeMillisRef currentTimeSource = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return System.currentTimeMillis();
   }
}
