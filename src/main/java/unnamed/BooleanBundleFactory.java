/*
 * Decodes a b0 from a Bundle whose keys are base-36 digit strings, and null-checks an
 * AnalyticsListener when used as a listener event.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.b0;
import com.google.android.exoplayer2.f;

public final class BooleanBundleFactory implements ListenerSet.Event, f.a {
	@Override
	public void invoke(Object o) {
		((AnalyticsListener) o).getClass();
	}

	@Override
	public f fromBundle(Bundle bundle) {
		// Key "0" must hold 3; a missing key reads as -1 and fails the check.
		Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
		// Key "1" false or absent gives the no-argument b0; otherwise key "2" supplies the flag,
		// defaulting to false.
		if (!bundle.getBoolean(Integer.toString(1, 36), false)) {
			return new b0();
		} else {
			String valueKey = Integer.toString(2, 36);
			boolean value;
			if (bundle.getBoolean(valueKey, false)) {
				value = true;
			} else {
				value = false;
			}

			return new b0(value);
		}
	}
}
