/*
 * Exposes System.currentTimeMillis as a shared no-argument function object in the delivery
 * package, so time can be passed around as a Function0 that yields current epoch milliseconds
 * boxed as a Long.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ClockSourceRef extends FunctionReferenceImpl implements Function0 {
   public static final ClockSourceRef clockSource = new ClockSourceRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   public ClockSourceRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return System.currentTimeMillis();
   }
}
