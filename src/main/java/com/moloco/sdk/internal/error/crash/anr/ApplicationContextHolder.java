/*
 * Wraps the Android Context that the ANR scan uses to reach its SharedPreferences.
 */
package com.moloco.sdk.internal.error.crash.anr;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class ApplicationContextHolder {
   @NotNull
   public final Context context;

   public ApplicationContextHolder(@NotNull Context context) {
      this.context = context;
   }
}
