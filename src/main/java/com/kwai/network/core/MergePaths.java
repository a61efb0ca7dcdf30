/*
 * Slot for a merge-paths element that keeps a name and a mode but yields no content: createContent
 * only logs a warning and returns null. toString shows the mode by its MergeModes name.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

public class MergePaths implements AdSlot {
    public final String name;
    public final int mode;

    public MergePaths(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    @Override
    @Nullable
    public NamedNode createContent(AdContext context, AdRequest2 request) {
        AnimationLogger.warning("Animation contains merge paths but they are disabled.");
        return null;
    }

    @Override
    public String toString() {
        return "MergePaths{" +
                "mode=" + MergeModes.toName(mode) +
                '}';
    }
}
