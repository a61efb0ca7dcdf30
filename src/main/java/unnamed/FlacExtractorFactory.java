package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

/**
 * The first scan screen, opened by the start screen's Start before consent is given.
 */
public final class FlacExtractorFactory implements FragmentDestination {
	/**
	 * Always throws, wrapping the cause in IllegalStateException.
	 */
	public static void throwUnchecked(Throwable e) {
		throw new IllegalStateException(e);
	}

	@Override
	public Fragment createFragment(FragmentFactory activity) {
		activity.getClass();
		return new FirstScanFragment();
	}

	@Override
	public boolean replacesContainer() {
		return true;
	}

	@Override
	public String key() {
		return FlacExtractorFactory.class.getName();
	}
}
