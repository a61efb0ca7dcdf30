/*
 * Runnable that, by kind, either syncs app-specific locales into the framework on API 33 and
 * later, or hands target to z1.F. The locale path copies locales kept by AppLocalesStorageHelper
 * into the system LocaleManager and then enables a marker component, whose enabled state makes
 * later runs skip the copy.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

public final class LocaleMetadataInitializer implements Runnable {
	public final Object target;
	public final int kind;

	public LocaleMetadataInitializer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				Context context = (Context) this.target;
				int sdkInt = Build.VERSION.SDK_INT;
				if (sdkInt >= 33) {
					ComponentName component = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
					PackageManager packageManager = context.getPackageManager();
					// 1 is COMPONENT_ENABLED_STATE_ENABLED; any other state, including the
					// default, means the copy still runs.
					if (packageManager.getComponentEnabledSetting(component) != 1) {
						LocaleListCompat locales;
						if (sdkInt >= 33) {
							Object localeManager = AppCompatDelegate.getLocaleManagerForApplication();
							if (localeManager != null) {
								LocaleList localeList = AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(localeManager);
								locales = new LocaleListCompat(new LocaleListPlatformWrapper(localeList));
							} else {
								locales = LocaleListCompat.sEmptyLocaleList;
							}
						} else {
							locales = AppCompatDelegate.sRequestedAppLocales;
							if (locales == null) {
								locales = LocaleListCompat.sEmptyLocaleList;
							}
						}

						// Stored locales are copied only when the framework list is empty, so
						// locales already set in the system are not overwritten.
						if (locales.mImpl.mLocaleList.isEmpty()) {
							String storedLocales = AppLocalesStorageHelper.readLocales(context);
							Object localeService = context.getSystemService("locale");
							if (localeService != null) {
								AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(localeService, AppCompatDelegate.Api24Impl.localeListForLanguageTags(storedLocales));
							}
						}

						// Enables the marker with DONT_KILL_APP so the running process is not
						// killed.
						context.getPackageManager().setComponentEnabledSetting(component, 1, 1);
					}
				}

				// Set on every kind-0 run, whatever the API level or the component state.
				AppCompatDelegate.sIsFrameworkSyncChecked = true;
				break;
			default:
				com.applovin.impl.z1.F((com.applovin.impl.z1) this.target);
		}
	}
}
