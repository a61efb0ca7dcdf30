/*
 * Holds a media player's track-selection limits and preferences as final fields, made from a
 * mutable Builder. The builder starts from defaults, or from an existing instance through
 * toBuilder and copyFrom, and is edited with chained setters. build then passes it to the
 * constructor, which reads every field. equals and hashCode cover the same fields, so a new field
 * must be added to the constructor, copyFrom, equals and hashCode together.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class TrackSelectionParams implements com.google.android.exoplayer2.f {

    /**
     * The lower limits are never assigned by the default builder, so they start at 0.
     */
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final int minVideoFrameRate;
    public final int minVideoBitrate;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoFrameRate;
    public final int maxVideoBitrate;
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    /**
     * An int rather than a boolean: it is 0 by default and -3 after setNoVideoBitrateLimit, and it
     * is compared and hashed as a plain int.
     */
    public final int forceLowestBitrate;
    public final boolean forceHighestSupportedBitrate;
    public final int maxAudioBitrate;
    public final int maxVideoCodecs;
    public final int maxVideoPixels;
    public final int maxTextBitrate;
    public final int maxAudioChannelCount;
    public final com.google.common.collect.f<String> preferredAudioLanguages;
    public final com.google.common.collect.f<String> preferredAudioRoles;
    public final com.google.common.collect.f<String> preferredVideoMimeTypes;
    public final com.google.common.collect.f<String> preferredTextLanguages;
    /**
     * Overrides keyed by track type. When they are added through addOverride, there is at most one
     * per renderer type.
     */
    public final com.google.common.collect.g<TrackTypeKey, TrackOverride> overrides;
    /**
     * Track types held as Integer values.
     */
    public final com.google.common.collect.h<Integer> disabledTrackTypes;

    static {
        Builder builder = new Builder();
        new TrackSelectionParams(builder);
    }

    /**
     * Reads every builder field. The override map and disabled-type set go through g.e and h.s to
     * become this class's collection types, while the four string lists are assigned as the same
     * references the builder holds.
     */
    public TrackSelectionParams(Builder builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        maxVideoFrameRate = builder.maxVideoFrameRate;
        maxVideoBitrate = builder.maxVideoBitrate;
        minVideoWidth = builder.minVideoWidth;
        minVideoHeight = builder.minVideoHeight;
        minVideoFrameRate = builder.minVideoFrameRate;
        minVideoBitrate = builder.minVideoBitrate;
        viewportWidth = builder.viewportWidth;
        viewportHeight = builder.viewportHeight;
        viewportOrientationMayChange = builder.viewportOrientationMayChange;
        preferredAudioLanguages = builder.preferredAudioLanguages;
        maxAudioChannelCount = builder.maxAudioChannelCount;
        preferredVideoMimeTypes = builder.preferredVideoMimeTypes;
        maxVideoPixels = builder.maxVideoPixels;
        maxAudioBitrate = builder.maxAudioBitrate;
        maxTextBitrate = builder.maxTextBitrate;
        preferredTextLanguages = builder.preferredTextLanguages;
        preferredAudioRoles = builder.preferredAudioRoles;
        maxVideoCodecs = builder.maxVideoCodecs;
        forceLowestBitrate = builder.forceLowestBitrate;
        forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
        allowVideoMixedMimeTypeAdaptiveness = builder.allowVideoMixedMimeTypeAdaptiveness;
        allowAudioMixedMimeTypeAdaptiveness = builder.allowAudioMixedMimeTypeAdaptiveness;
        overrides = com.google.common.collect.g.e(builder.overrides);
        disabledTrackTypes = com.google.common.collect.h.s(builder.disabledTrackTypes);
    }

    /** A builder for {@link TrackSelectionParams}. */
    public static class Builder {

        public int maxVideoWidth;
        public int maxVideoHeight;
        public int maxVideoFrameRate;
        public int maxVideoBitrate;
        public int minVideoWidth;
        public int minVideoHeight;
        public int minVideoFrameRate;
        public int minVideoBitrate;
        public int viewportWidth;
        public int viewportHeight;
        public boolean viewportOrientationMayChange;
        public boolean allowVideoMixedMimeTypeAdaptiveness;
        public boolean allowAudioMixedMimeTypeAdaptiveness;
        public int forceLowestBitrate;
        public boolean forceHighestSupportedBitrate;
        public com.google.common.collect.f<String> preferredAudioLanguages;
        public int maxAudioBitrate;
        public int maxVideoCodecs;
        public int maxVideoPixels;
        public int maxTextBitrate;
        public int maxAudioChannelCount;
        public com.google.common.collect.f<String> preferredAudioRoles;
        public com.google.common.collect.f<String> preferredVideoMimeTypes;
        public com.google.common.collect.f<String> preferredTextLanguages;
        /**
         * Mutable map edited by addOverride and removeOverridesForRenderer and handed to g.e by
         * the constructor.
         */
        public HashMap<TrackTypeKey, TrackOverride> overrides;
        /**
         * Integer set from which clearDisabledTrackType removes values.
         */
        public HashSet<Integer> disabledTrackTypes;

        /**
         * Upper limits for video size, frame rate, bitrate, viewport, audio bitrate and text
         * bitrate start at Integer.MAX_VALUE. maxAudioChannelCount, maxVideoPixels and
         * maxVideoCodecs are set to 0, and the orientation flag starts true.
         */
        @Deprecated
        public Builder() {
            maxVideoWidth = Integer.MAX_VALUE;
            maxVideoHeight = Integer.MAX_VALUE;
            maxVideoFrameRate = Integer.MAX_VALUE;
            maxVideoBitrate = Integer.MAX_VALUE;
            viewportWidth = Integer.MAX_VALUE;
            viewportHeight = Integer.MAX_VALUE;
            viewportOrientationMayChange = true;
            // read for its class-initialization side effect
            com.google.common.collect.f.b defaultMarker = com.google.common.collect.f.c;
            // All four preferred string lists point at this one shared empty list object.
            com.google.common.collect.l emptyList = com.google.common.collect.l.f;
            preferredTextLanguages = emptyList;
            preferredVideoMimeTypes = emptyList;
            preferredAudioLanguages = emptyList;
            preferredAudioRoles = emptyList;
            maxAudioChannelCount = 0;
            maxVideoPixels = 0;
            maxAudioBitrate = Integer.MAX_VALUE;
            maxTextBitrate = Integer.MAX_VALUE;
            maxVideoCodecs = 0;
            forceLowestBitrate = 0;
            forceHighestSupportedBitrate = false;
            allowVideoMixedMimeTypeAdaptiveness = false;
            allowAudioMixedMimeTypeAdaptiveness = false;
            // Each builder gets its own map and set, so edits on one builder never reach another.
            overrides = new HashMap<>();
            disabledTrackTypes = new HashSet<>();
        }

        /**
         * Leaves every field at Java defaults: ints 0, booleans false, and the lists, map and set
         * null. copyFrom must run before any method touches overrides or disabledTrackTypes, as
         * toBuilder ensures.
         */
        public Builder(int ignored) {
        }

        /**
         * Removes every override whose track type has this renderer type, matching on the map's
         * values rather than its keys. The explicit Iterator allows removal during the walk.
         * Example: overrides of types 1, 2 and 2 with argument 2 leave only the type-1 entry.
         */
        public Builder removeOverridesForRenderer(int rendererIndex) {
            Iterator<TrackOverride> it = overrides.values().iterator();
            while (it.hasNext()) {
                if (it.next().trackType.rendererType == rendererIndex) {
                    it.remove();
                }
            }
            return this;
        }

        /**
         * Stores -3 in forceLowestBitrate and leaves every other field untouched.
         */
        public Builder setNoVideoBitrateLimit() {
            this.forceLowestBitrate = -3;
            return this;
        }

        /**
         * Clears all overrides that share the new override's renderer type before inserting. This
         * keeps the same renderer type from holding two entries through this method, even under
         * different keys.
         */
        public Builder addOverride(TrackOverride override) {
            TrackTypeKey key = override.trackType;
            removeOverridesForRenderer(key.rendererType);
            overrides.put(key, override);
            return this;
        }

        /**
         * The int is boxed, so HashSet.remove(Object) removes that track-type value. A type not in
         * the set is ignored.
         */
        public Builder clearDisabledTrackType(int trackType) {
            disabledTrackTypes.remove(trackType);
            return this;
        }

        /**
         * Setting an explicit size also turns viewportOrientationMayChange back on.
         */
        public Builder setViewportSize(int viewportWidth, int viewportHeight) {
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            viewportOrientationMayChange = true;
            return this;
        }

        /**
         * Overwrites every field from the given params. The set and map are copied into a new
         * HashSet and HashMap, so later builder edits cannot change the params they came from,
         * while the list fields share the params' references.
         */
        public final void copyFrom(TrackSelectionParams trackSelectionParams) {
            maxVideoWidth = trackSelectionParams.maxVideoWidth;
            maxVideoHeight = trackSelectionParams.maxVideoHeight;
            maxVideoFrameRate = trackSelectionParams.maxVideoFrameRate;
            maxVideoBitrate = trackSelectionParams.maxVideoBitrate;
            minVideoWidth = trackSelectionParams.minVideoWidth;
            minVideoHeight = trackSelectionParams.minVideoHeight;
            minVideoFrameRate = trackSelectionParams.minVideoFrameRate;
            minVideoBitrate = trackSelectionParams.minVideoBitrate;
            viewportWidth = trackSelectionParams.viewportWidth;
            viewportHeight = trackSelectionParams.viewportHeight;
            viewportOrientationMayChange = trackSelectionParams.viewportOrientationMayChange;
            preferredAudioLanguages = trackSelectionParams.preferredAudioLanguages;
            maxAudioChannelCount = trackSelectionParams.maxAudioChannelCount;
            preferredVideoMimeTypes = trackSelectionParams.preferredVideoMimeTypes;
            maxVideoPixels = trackSelectionParams.maxVideoPixels;
            maxAudioBitrate = trackSelectionParams.maxAudioBitrate;
            maxTextBitrate = trackSelectionParams.maxTextBitrate;
            preferredTextLanguages = trackSelectionParams.preferredTextLanguages;
            preferredAudioRoles = trackSelectionParams.preferredAudioRoles;
            maxVideoCodecs = trackSelectionParams.maxVideoCodecs;
            forceLowestBitrate = trackSelectionParams.forceLowestBitrate;
            forceHighestSupportedBitrate = trackSelectionParams.forceHighestSupportedBitrate;
            allowVideoMixedMimeTypeAdaptiveness = trackSelectionParams.allowVideoMixedMimeTypeAdaptiveness;
            allowAudioMixedMimeTypeAdaptiveness = trackSelectionParams.allowAudioMixedMimeTypeAdaptiveness;
            disabledTrackTypes = new HashSet<>(trackSelectionParams.disabledTrackTypes);
            overrides = new HashMap<>(trackSelectionParams.overrides);
        }

        /**
         * Each call builds a new instance from the current builder state, and the builder stays
         * usable afterwards.
         */
        public TrackSelectionParams build() {
            return new TrackSelectionParams(this);
        }
    }

    /**
     * Returns a builder filled from this instance through copyFrom, ready for edits and a new
     * build.
     */
    public Builder toBuilder() {
        Builder builder = new Builder(0);
        builder.copyFrom(this);
        return builder;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so an instance of a subclass is never equal to a base
        // instance even with the same field values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackSelectionParams trackSelectionParams = (TrackSelectionParams) obj;
        // Every field is compared: primitives by ==, the lists and set by equals, and overrides
        // through k.a with the two maps passed in swapped order.
        return maxVideoWidth == trackSelectionParams.maxVideoWidth
                && maxVideoHeight == trackSelectionParams.maxVideoHeight
                && maxVideoFrameRate == trackSelectionParams.maxVideoFrameRate
                && maxVideoBitrate == trackSelectionParams.maxVideoBitrate
                && minVideoWidth == trackSelectionParams.minVideoWidth
                && minVideoHeight == trackSelectionParams.minVideoHeight
                && minVideoFrameRate == trackSelectionParams.minVideoFrameRate
                && minVideoBitrate == trackSelectionParams.minVideoBitrate
                && viewportOrientationMayChange == trackSelectionParams.viewportOrientationMayChange
                && viewportWidth == trackSelectionParams.viewportWidth
                && viewportHeight == trackSelectionParams.viewportHeight
                && preferredAudioLanguages.equals(trackSelectionParams.preferredAudioLanguages)
                && maxAudioChannelCount == trackSelectionParams.maxAudioChannelCount
                && preferredVideoMimeTypes.equals(trackSelectionParams.preferredVideoMimeTypes)
                && maxVideoPixels == trackSelectionParams.maxVideoPixels
                && maxAudioBitrate == trackSelectionParams.maxAudioBitrate
                && maxTextBitrate == trackSelectionParams.maxTextBitrate
                && preferredTextLanguages.equals(trackSelectionParams.preferredTextLanguages)
                && preferredAudioRoles.equals(trackSelectionParams.preferredAudioRoles)
                && maxVideoCodecs == trackSelectionParams.maxVideoCodecs
                && forceLowestBitrate == trackSelectionParams.forceLowestBitrate
                && forceHighestSupportedBitrate == trackSelectionParams.forceHighestSupportedBitrate
                && allowVideoMixedMimeTypeAdaptiveness == trackSelectionParams.allowVideoMixedMimeTypeAdaptiveness
                && allowAudioMixedMimeTypeAdaptiveness == trackSelectionParams.allowAudioMixedMimeTypeAdaptiveness
                && com.google.common.collect.k.a(trackSelectionParams.overrides, overrides)
                && disabledTrackTypes.equals(trackSelectionParams.disabledTrackTypes);
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same fields in the same order as equals, starting from
        // maxVideoWidth + 31, with booleans adding 1 or 0. Int arithmetic wraps, so the default
        // Integer.MAX_VALUE limits only change the hash value; for example, Integer.MAX_VALUE + 31
        // wraps to Integer.MIN_VALUE + 30.
        int prefix = (((((((((((((((((((((maxVideoWidth + 31) * 31) + maxVideoHeight) * 31) + maxVideoFrameRate) * 31) + maxVideoBitrate) * 31) + minVideoWidth) * 31) + minVideoHeight) * 31) + minVideoFrameRate) * 31) + minVideoBitrate) * 31) + (viewportOrientationMayChange ? 1 : 0)) * 31) + viewportWidth) * 31) + viewportHeight) * 31;
        com.google.common.collect.f<String> audioLanguages = preferredAudioLanguages;
        int hashCode = (((((prefix + audioLanguages.hashCode()) * 31) + maxAudioChannelCount) * 31) + preferredVideoMimeTypes.hashCode()) * 31;
        int videoPixels = maxVideoPixels;
        int audioBitrate = maxAudioBitrate;
        int textBitrate = maxTextBitrate;
        com.google.common.collect.f<String> textLanguages = preferredTextLanguages;
        int hashCode2 = (((((((hashCode + videoPixels) * 31) + audioBitrate) * 31) + textBitrate) * 31) + textLanguages.hashCode()) * 31;
        com.google.common.collect.f<String> audioRoles = preferredAudioRoles;
        int videoCodecs = maxVideoCodecs;
        int lowestBitrate = forceLowestBitrate;
        int rest = (((((((((((((hashCode2 + audioRoles.hashCode()) * 31) + videoCodecs) * 31) + lowestBitrate) * 31) + (forceHighestSupportedBitrate ? 1 : 0)) * 31) + (allowVideoMixedMimeTypeAdaptiveness ? 1 : 0)) * 31) + (allowAudioMixedMimeTypeAdaptiveness ? 1 : 0)) * 31) + overrides.hashCode()) * 31;
        com.google.common.collect.h<Integer> disabled = disabledTrackTypes;
        // disabledTrackTypes is the final term and is added without a trailing multiply.
        return rest + disabled.hashCode();
    }
}
