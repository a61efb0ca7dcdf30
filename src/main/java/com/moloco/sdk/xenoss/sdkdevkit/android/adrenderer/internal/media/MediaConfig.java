/*
 * Immutable value holding a chunk size, a streaming flag and a minimum playable duration in
 * seconds used on timeout. equals compares only those three fields. hashCode and toString also
 * include the fixed clean-up limit, which is the same for every instance.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HashUtils;

public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaConfig)) {
            return false;
        }
        MediaConfig config = (MediaConfig) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==, which
        // keeps equals consistent with Double.hashCode.
        return (this.chunkSize == config.chunkSize && this.isStreamingEnabled == config.isStreamingEnabled && Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, config.minStreamingPlayableDurationOnTimeoutSecs) == 0);
    }

    // The disk clean-up limit is fixed at 209715200 bytes and is not a field.
    @Override
    public final int hashCode() {
        // 31-multiplier fold: the chunkSize hash times 31 goes through HashUtils.combineBoolean
        // with the flag, the duration hash is added, the sum is multiplied by 31, and the
        // constant's hash is added; int overflow wraps silently.
        return (((HashUtils.combineBoolean(Integer.hashCode(this.chunkSize) * 31, 31, this.isStreamingEnabled) + Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs)) * 31) + Integer.hashCode(209715200));
    }

    @Override
    @NotNull
    public final String toString() {
        // Prints the clean-up limit as if it were a fourth field, so two equal configs always
        // print it alike.
        return "MediaConfig(chunkSize=" + this.chunkSize + ", isStreamingEnabled=" + this.isStreamingEnabled + ", minStreamingPlayableDurationOnTimeoutSecs=" + this.minStreamingPlayableDurationOnTimeoutSecs + ", mediaCacheDiskCleanUpLimit=209715200)";
    }
}
