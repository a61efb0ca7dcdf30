/*
 * Bound function reference that asks the ConnectivityMonitor held as its receiver whether the
 * network is available, each time it is invoked, and returns the answer as a boxed Boolean.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import com.moloco.sdk.internal.services.ConnectivityMonitor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NetworkAvailableRef extends FunctionReferenceImpl implements Function0 {
   public NetworkAvailableRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return ((ConnectivityMonitor)this.receiver).isNetworkAvailable();
   }
}
