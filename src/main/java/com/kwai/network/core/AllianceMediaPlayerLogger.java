/*
 * An Analytics logger named "Alliance-MediaPlayer" with log level 4 and a sample rate of 1.0 for
 * every channel.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

public class AllianceMediaPlayerLogger extends Analytics {

  @Override
  @NonNull
  public String getLoggerName() {
    return "Alliance-MediaPlayer";
  }

  @Override
  public int getLogLevel() {
    return 4;
  }

  @Override
  public float getSampleRate(final String channel) {
    return 1.0f;
  }
}
