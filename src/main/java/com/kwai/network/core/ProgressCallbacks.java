/*
 * Plain holder for a set of progress listeners, a map of AnimationTarget objects by string key,
 * and a dirty flag. No code here reads or changes them.
 */
package com.kwai.network.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.CompactSet;

public class ProgressCallbacks {
  public final Set<ProgressListener> listeners = new CompactSet<>();
  public final Map<String, AnimationTarget> tasksByKey = new HashMap<>();
  public boolean dirty = false;

  public interface ProgressListener {
    void onProgress(float progress);
  }
}
