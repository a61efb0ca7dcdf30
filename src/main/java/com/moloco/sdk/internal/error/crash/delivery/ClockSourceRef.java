package com.moloco.sdk.internal.error.crash.delivery;

import unnamed.Function0;
import unnamed.FunctionReference;

/**
 * Zero-argument reference to System.currentTimeMillis, shared through one static instance.
 */
public final class ClockSourceRef extends FunctionReference implements Function0 {
   public static final ClockSourceRef clockSource = new ClockSourceRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   public ClockSourceRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return System.currentTimeMillis();
   }
}
