/*
 * A predicate over app entries. It rebuilds a TrustedAppEntry from the entry's package name and
 * display name, tagged "TRUSTED_APP", and returns whether the held list contains it.
 */
package unnamed;

import java.util.List;

public final class TrustedAppFilter2 implements UnaryFunction {
    public final List trustedApps;

    public TrustedAppFilter2(List trustedApps) {
        this.trustedApps = trustedApps;
    }

    @Override
    public final Object invoke(Object entry) {
        AppEntry trustedApp = (AppEntry) entry;
        String packageName = trustedApp.packageName;
        String displayName = trustedApp.displayName;
        AppPrefKey prefKey = AppPrefKey.INSTANCE;
        TrustedAppEntry trustedAppEntry = new TrustedAppEntry(packageName, displayName, "TRUSTED_APP");
        // The match relies on TrustedAppEntry's equals, because a newly built object is compared
        // against the list.
        return this.trustedApps.contains(trustedAppEntry);
    }
}
