/*
 * Callback run with the AppEntry chosen in the apps manager fragment; it opens a dialog about that
 * entry on the main activity. Excluded entries get nothing, and system apps get a small dialog
 * that names the package. Every other entry gets a details dialog filled with icon, title,
 * package, size and permissions, with buttons wired to force stop, a general action, cache
 * clearing, the market page, the trusted toggle and uninstall. The fragment and list captured at
 * construction feed the uninstall and trusted-refresh actions built on each call.
 */
package unnamed;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;

import java.util.Collection;
import java.util.List;

public final class AppDetailsBinder implements Function1 {
    public final AppsManagerFragment fragment;
    /**
     * The list handed to each UninstallAction built in invoke, together with the fragment and the
     * chosen entry.
     */
    public final List items;

    public AppDetailsBinder(AppsManagerFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke(Object selected) {
        AppEntry appEntry = (AppEntry) selected;
        AppsManagerFragment fragment = this.fragment;
        // Without an attached MainActivity no dialog opens and Unit is returned.
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            // Both actions are created before the excluded and system checks, and they are
            // attached to buttons only in the full details branch.
            final UninstallAction uninstallAction = new UninstallAction(this.items, appEntry, fragment);
            final TrustedAppsRefresher trustedAppsRefresher = new TrustedAppsRefresher(0, fragment, appEntry);
            appEntry.getClass();
            String packageName = appEntry.packageName;
            // An excluded entry is ignored outright: no dialog and no listeners.
            if (appEntry.excluded) {
                return Unit.INSTANCE;
            }
            if (appEntry.system) {
                int i = R.id.mainActivityContent;
                int i2 = R.id.systemAppDetailsDialog;
                int i3 = MainActivity.INIT_MARKER;
                activity.showDialog(150L, i, i2, 50L, true);
                ActivityMainBinding binding = activity.binding;
                // The binding field is reread and null-checked before each use; an activity whose
                // binding was never set throws the uninitialized-property exception.
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                binding.systemAppDetailsDialog.closeButton.setOnClickListener(new DebouncedClickListener(new ActionDispatcher22(activity, 0)));
                ActivityMainBinding binding2 = activity.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // The message is the package name, one space, then the localized
                // system-application text.
                binding2.systemAppDetailsDialog.messageText.setText(packageName + " " + activity.getString(R.string.is_a_system_application));
                return Unit.INSTANCE;
            }
            int i4 = R.id.mainActivityContent;
            int i5 = R.id.appDetailsDialog;
            int i6 = MainActivity.INIT_MARKER;
            activity.showDialog(150L, i4, i5, 50L, true);
            ActivityMainBinding binding3 = activity.binding;
            if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding3.appDetailsDialog.closeButton.setOnClickListener(new DebouncedClickListener(new ServiceInvoker(activity, 0)));
            ActivityMainBinding binding4 = activity.binding;
            if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding4.appDetailsDialog.appIcon.setImageDrawable(appEntry.icon);
            ActivityMainBinding binding5 = activity.binding;
            if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding5.appDetailsDialog.appName.setText(appEntry.title);
            ActivityMainBinding binding6 = activity.binding;
            if (binding6 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding6.appDetailsDialog.packageName.setText(packageName);
            ActivityMainBinding binding7 = activity.binding;
            if (binding7 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding7.appDetailsDialog.appSize.setText(((ByteSizeFormatter.Formatter) null).format(appEntry.size));
            ActivityMainBinding binding8 = activity.binding;
            if (binding8 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding8.appDetailsDialog.forceStopButton.setOnClickListener(new DebouncedClickListener(new ForceStopAction(activity, appEntry)));
            ActivityMainBinding binding9 = activity.binding;
            if (binding9 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding9.appDetailsDialog.actionButton.setOnClickListener(new DebouncedClickListener(new ActionDispatcher1(1, activity, appEntry)));
            // An empty permission list shows the localized not-found text instead of a blank line.
            boolean isEmpty = ((Collection) appEntry.permissions).isEmpty();
            ActivityMainBinding binding10 = activity.binding;
            // The binding is read once here and null-checked separately inside each branch.
            if (isEmpty) {
                if (binding10 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                binding10.appDetailsDialog.permissionsText.setText(activity.getString(R.string.not_found));
            } else {
                if (binding10 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Each permission is passed through StateValueGetter before joining, so three
                // entries come out as one line separated by ", ".
                binding10.appDetailsDialog.permissionsText.setText(CollectionUtils.joinToString((Iterable) appEntry.permissions, ", ", null, null, new StateValueGetter(), 30));
            }
            ActivityMainBinding binding11 = activity.binding;
            if (binding11 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding11.appDetailsDialog.clearCacheButton.setOnClickListener(new DebouncedClickListener(new ClearCacheAction(activity, appEntry)));
            ActivityMainBinding binding12 = activity.binding;
            if (binding12 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding12.appDetailsDialog.marketButton.setOnClickListener(new DebouncedClickListener(new MarketOpener(0, activity, appEntry)));
            ActivityMainBinding binding13 = activity.binding;
            if (binding13 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            // The toggle receives the refresher created at the top, which holds the fragment and
            // this entry.
            binding13.appDetailsDialog.trustedToggleButton.setOnClickListener(new DebouncedClickListener(new TrustedAppToggleAction(activity, trustedAppsRefresher, 0)));
            ActivityMainBinding binding14 = activity.binding;
            if (binding14 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            // The uninstall button's action pairs the activity with the UninstallAction built at
            // the top.
            binding14.appDetailsDialog.uninstallButton.setOnClickListener(new DebouncedClickListener(new DeferredAction2(1, activity, uninstallAction)));
        }
        return Unit.INSTANCE;
    }
}
