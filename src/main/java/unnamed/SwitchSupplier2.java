package unnamed;

import android.content.Context;

import com.unity3d.services.core.di.ServiceProvider;

public final class SwitchSupplier2 implements Callback {
   public final int kind;

   public SwitchSupplier2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object result;
      // The kind set at construction picks one supplier; any kind other than 0, 1 or 2 takes the
      // default branch.
      switch(this.kind) {
      case 0:
         result = EmptyResult.INSTANCE;
         break;
      case 1:
         result = ServiceProvider.o0();
         break;
      case 2:
         // A new instance is built on every call; nothing is cached.
         Context context = com.moloco.sdk.internal.android_context.b.a(null);
         com.moloco.sdk.acm.recorder.b recorder = com.moloco.sdk.acm.recorder.a.a_2.b();
         result = new com.moloco.sdk.internal.services.n(context, recorder);
         break;
      default:
         result = yads.rd0.h();
      }

      return result;
   }
}
