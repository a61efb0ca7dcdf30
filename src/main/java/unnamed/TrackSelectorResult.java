/*
 * Holds one track selection result as arrays indexed by renderer position, together with the track
 * groups and optional extra info.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TrackSelectorResult {
	public final Renderer[] renderers;
	public final SampleStream2[] selections;

	public final androidx.media3.common.u trackGroups;

	@Nullable
	public final Object info;

	public final int rendererCount;

	public TrackSelectorResult(Renderer[] renderers, SampleStream2[] selections, androidx.media3.common.u trackGroups, @Nullable MediaPeriodHolder.Callback info) {
		this.renderers = renderers;
		// Cloning means later writes to the caller's selections array do not change this result,
		// while renderers keeps the caller's array.
		this.selections = selections.clone();
		this.trackGroups = trackGroups;
		this.info = info;
		this.rendererCount = renderers.length;
	}

	/**
	 * Returns false for a null other; otherwise index must be valid in both results' arrays, and
	 * the slots are equivalent only when both renderer and selection compare equal.
	 */
	public final boolean isEquivalentAt(@Nullable TrackSelectorResult other, int index) {
		if (other == null) {
			return false;
		}
		return ObjectsHelper.areEqual(this.renderers[index], other.renderers[index])
				&& ObjectsHelper.areEqual(this.selections[index], other.selections[index]);
	}

	public final boolean isRendererEnabled(int index) {
		// A null slot marks a renderer that takes no part in this selection.
		return this.renderers[index] != null;
	}
}
