/*
 * An Analytics logger named "NeoDslLogger" that samples every channel at 1.0 and keeps the
 * inherited log level.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

public class NeoDslLogger extends Analytics {

  @Override
  @NonNull
  public String getLoggerName() {
    return "NeoDslLogger";
  }

  @Override
  public float getSampleRate(String channel) {
    return 1.0f;
  }
}
