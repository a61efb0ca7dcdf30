/*
 * Prepares the dangerous-apps screen for a scan run and then starts it. The animation resource
 * picks the mode: a full scan, a category search or cleaning the selected apps. Any other case
 * steps through three status messages. On a fresh run it clears pending view-model state, logs
 * analytics and preloads an interstitial. When restoring it skips those steps and reuses the
 * stored list. It then switches the binding to the scan and progress layout, hides the ads and
 * plays the animation. Finally it stores the chosen list on the view model and hands it, with a
 * per-item step, to ScanTimerStarter.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DangerousAppsUpdater implements NoArgCallback {
    /**
     * True when rebuilding the screen for a scan already under way. It skips the resets, analytics
     * and ad preload, and reuses viewModel.scannedApps instead of building a new list.
     */
    public final boolean restoring;
    public final DangerousAppsFragment fragment;
    /**
     * Raw animation resource. It is also compared with security_scan, search_security and
     * security_clean to choose the mode.
     */
    public final int animationRes;
    /**
     * Read only in search_security mode. If it is null there, no banner is shown and the list
     * falls back to the three status messages.
     */
    public final DangerAppItem category;

    public DangerousAppsUpdater(boolean restoring, DangerousAppsFragment fragment, int animationRes, DangerAppItem category) {
        this.restoring = restoring;
        this.fragment = fragment;
        this.animationRes = animationRes;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        boolean restoring = this.restoring;
        DangerousAppsFragment fragment = this.fragment;
        int animationRes = this.animationRes;
        // Fresh run only: the animation is recorded in the report, and the previous result and
        // pending app request are cleared so values from an earlier run are dropped.
        if (!restoring) {
            DangerousAppsViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                // If throwUninitialized ever returned, this throw null would still end the method
                // with a NullPointerException.
                throw null;
            }
            viewModel.report.setScanAnimation(animationRes);
            fragment.observeCleanState();
            fragment.resultState = null;
            DangerousAppsViewModel resetViewModel = fragment.viewModel;
            if (resetViewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            resetViewModel.unusedCounter = 0;
            resetViewModel.pendingApp = null;
            resetViewModel.pendingPackageId = null;
            resetViewModel.pendingRequestCode = null;
        }
        DangerousAppsViewModel currentViewModel = fragment.viewModel;
        if (currentViewModel == null) {
            NullChecks.throwUninitialized("viewModel");
            throw null;
        }
        // The secure flow counts as active at every report stage except AD.
        fragment.isSecureFlowActive = currentViewModel.report.stage != ProgressTracker.Stage.AD;
        // Each view change re-reads fragment.binding and does nothing when it is null.
        DangerousAppsBinding resultBinding = fragment.binding;
        if (resultBinding != null) {
            // 8 is View.GONE and 0 is View.VISIBLE. Result, banner, list, action button, empty
            // view, select-all and bottom bar are hidden, and the scan and progress layouts are
            // shown.
            resultBinding.resultLayout.setVisibility(8);
        }
        DangerousAppsBinding titleBinding = fragment.binding;
        if (titleBinding != null) {
            titleBinding.toolbarTitle.setText(fragment.getString(R.string.dangerous_apps));
        }
        DangerousAppsBinding bannerBinding = fragment.binding;
        if (bannerBinding != null) {
            bannerBinding.categoryBanner.root.setVisibility(8);
        }
        DangerousAppsBinding listBinding = fragment.binding;
        if (listBinding != null) {
            listBinding.appsRecycler.setVisibility(8);
        }
        DangerousAppsBinding actionBinding = fragment.binding;
        if (actionBinding != null) {
            actionBinding.actionButton.setVisibility(8);
        }
        DangerousAppsBinding emptyBinding = fragment.binding;
        if (emptyBinding != null) {
            emptyBinding.emptyView.setVisibility(8);
        }
        DangerousAppsBinding scanBinding = fragment.binding;
        if (scanBinding != null) {
            scanBinding.scanLayout.setVisibility(0);
        }
        DangerousAppsBinding progressLayoutBinding = fragment.binding;
        if (progressLayoutBinding != null) {
            progressLayoutBinding.progressLayout.setVisibility(0);
        }
        DangerousAppsBinding selectAllBinding = fragment.binding;
        if (selectAllBinding != null) {
            selectAllBinding.selectAllCheck.setVisibility(8);
        }
        DangerousAppsBinding bottomBarBinding = fragment.binding;
        if (bottomBarBinding != null) {
            bottomBarBinding.bottomBar.setVisibility(8);
        }
        AdManager adManager = AdManager.INSTANCE;
        DangerousAppsBinding topAdBinding = fragment.binding;
        // getClass() acts only as a null check. hideAd is static and receives null for each ad
        // view whose binding is gone.
        adManager.getClass();
        AdManager.hideAd(topAdBinding != null ? topAdBinding.nativeAdTop : null);
        DangerousAppsBinding bottomAdBinding = fragment.binding;
        AdManager.hideAd(bottomAdBinding != null ? bottomAdBinding.nativeAdBottom : null);
        DangerousAppsBinding bannerAdBinding = fragment.binding;
        AdManager.hideAd(bannerAdBinding != null ? bannerAdBinding.bannerAd : null);
        DangerousAppsBinding animationBinding = fragment.binding;
        if (animationBinding != null) {
            animationBinding.scanAnimation.setAnimation(animationRes);
        }
        DangerousAppsBinding playBinding = fragment.binding;
        if (playBinding != null) {
            playBinding.scanAnimation.playAnimation();
        }
        DangerousAppsBinding finishBinding = fragment.binding;
        if (finishBinding != null) {
            finishBinding.finishLabel.setVisibility(8);
        }
        // Push analytics are logged only for a fresh full scan opened from a notification. The
        // three pairs carry the notification's name, type and action key.
        if (!restoring && animationRes == R.raw.security_scan && fragment.notificationTrigger != null) {
            Analytics analytics = Analytics.getInstance();
            Pair4[] pairs = new Pair4[3];
            PushNotificationData namePush = fragment.notificationTrigger;
            namePush.getClass();
            pairs[0] = new Pair4("push_name", namePush.name);
            PushNotificationData typePush = fragment.notificationTrigger;
            typePush.getClass();
            pairs[1] = new Pair4("push_type", typePush.type);
            PushNotificationData actionPush = fragment.notificationTrigger;
            actionPush.getClass();
            pairs[2] = new Pair4("push_action", actionPush.action.getActionKey());
            analytics.logEvent("push_start", MapUtilsKt.mapOf(pairs));
        }
        DangerAppItem category = this.category;
        // Starts as an empty parameter map. It becomes a single "category" entry when the current
        // filter has an analytics name.
        Map<String, ? extends Object> map = EmptyMapObj.INSTANCE;
        // Logging by mode: a fresh full scan logs dapps_start. A search with a category logs
        // dapps_category_start on fresh runs, and it shows the category banner even when
        // restoring.
        if (!restoring && animationRes == R.raw.security_scan) {
            fragment.trackProgressAction("dapps_start", map);
        } else if (animationRes == R.raw.search_security && category != null) {
            if (!restoring) {
                DangerousAppsViewModel filterViewModel = fragment.viewModel;
                if (filterViewModel == null) {
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                DangerAppItem currentFilter = filterViewModel.currentFilter;
                String categoryName = currentFilter != null ? currentFilter.analyticsName : null;
                if (categoryName != null) {
                    Map singletonMap = Collections.singletonMap("category", categoryName);
                    // getClass() here serves only as a non-null check on the new map.
                    singletonMap.getClass();
                    map = singletonMap;
                }
                fragment.trackProgressAction("dapps_category_start", map);
            }
            // Ordinal 0 shows no banner. Ordinals 1 to 6 show the banner with the camera,
            // location, contacts, messages, microphone or other text. Any other ordinal returns
            // null before the progress setup, so the scan never starts.
            switch (category.ordinal()) {
                case 0:
                    break;
                case 1: {
                    DangerousAppsBinding hintBinding = fragment.binding;
                    if (hintBinding != null) {
                        hintBinding.categoryBanner.root.setVisibility(0);
                    }
                    DangerousAppsBinding textBinding = fragment.binding;
                    if (textBinding != null) {
                        textBinding.categoryBanner.message.setText(R.string._8super_prepares_a_list_of_apps_camera);
                    }
                    break;
                }
                case 2: {
                    DangerousAppsBinding hintBinding = fragment.binding;
                    if (hintBinding != null) {
                        hintBinding.categoryBanner.root.setVisibility(0);
                    }
                    DangerousAppsBinding textBinding = fragment.binding;
                    if (textBinding != null) {
                        textBinding.categoryBanner.message.setText(R.string._8super_prepares_a_list_of_apps_location);
                    }
                    break;
                }
                case 3: {
                    DangerousAppsBinding hintBinding = fragment.binding;
                    if (hintBinding != null) {
                        hintBinding.categoryBanner.root.setVisibility(0);
                    }
                    DangerousAppsBinding textBinding = fragment.binding;
                    if (textBinding != null) {
                        textBinding.categoryBanner.message.setText(R.string._8super_prepares_a_list_of_apps_contacts);
                    }
                    break;
                }
                case 4: {
                    DangerousAppsBinding hintBinding = fragment.binding;
                    if (hintBinding != null) {
                        hintBinding.categoryBanner.root.setVisibility(0);
                    }
                    DangerousAppsBinding textBinding = fragment.binding;
                    if (textBinding != null) {
                        textBinding.categoryBanner.message.setText(R.string._8super_prepares_a_list_of_apps_messages);
                    }
                    break;
                }
                case 5: {
                    DangerousAppsBinding hintBinding = fragment.binding;
                    if (hintBinding != null) {
                        hintBinding.categoryBanner.root.setVisibility(0);
                    }
                    DangerousAppsBinding textBinding = fragment.binding;
                    if (textBinding != null) {
                        textBinding.categoryBanner.message.setText(R.string._8super_prepares_a_list_of_apps_microphone);
                    }
                    break;
                }
                case 6: {
                    DangerousAppsBinding hintBinding = fragment.binding;
                    if (hintBinding != null) {
                        hintBinding.categoryBanner.root.setVisibility(0);
                    }
                    DangerousAppsBinding textBinding = fragment.binding;
                    if (textBinding != null) {
                        textBinding.categoryBanner.message.setText(R.string._8super_prepares_a_list_of_apps_other);
                    }
                    break;
                }
                default:
                    WhenErrors.noMatchingBranch();
                    return null;
            }
        } else if (animationRes == R.raw.security_clean && !restoring) {
            DangerousAppsViewModel cleanViewModel = fragment.viewModel;
            if (cleanViewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            // A fresh cleaning run tags dapps_category_clean with the filter's category name, in
            // the same way as the search branch.
            DangerAppItem currentFilter = cleanViewModel.currentFilter;
            String categoryName = currentFilter != null ? currentFilter.analyticsName : null;
            if (categoryName != null) {
                Map singletonMap = Collections.singletonMap("category", categoryName);
                singletonMap.getClass();
                map = singletonMap;
            }
            fragment.trackProgressAction("dapps_category_clean", map);
        }
        if (!restoring) {
            // The interstitial is preloaded against the host activity on fresh runs only.
            MediationWaterfall.companion.getInstance().preload(AdType2.INTER, fragment.hostActivity());
        }
        fragment.setBannerVisible(false);
        DangerousAppsBinding progressBinding = fragment.binding;
        TextView percentView = progressBinding != null ? progressBinding.progressText : null;
        ProgressBar progressBar = progressBinding != null ? progressBinding.progressBar : null;
        TextView itemView = progressBinding != null ? progressBinding.currentItemText : null;
        // The bar is reset to 0 and given a fixed range of 25000, which the step below divides
        // among the items.
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (progressBar != null) {
            progressBar.setMax(25000);
        }
        List apps;
        // List choice: a restore reuses the stored list, cleaning takes the selected entries, and
        // a category search takes the category's apps. Every other case uses three status
        // messages.
        if (restoring) {
            DangerousAppsViewModel restoredViewModel = fragment.viewModel;
            if (restoredViewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            apps = restoredViewModel.scannedApps;
        } else if (animationRes == R.raw.security_clean) {
            DangerousAppsViewModel cleanListViewModel = fragment.viewModel;
            if (cleanListViewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            Object value = cleanListViewModel.appsView.getValue();
            // The appsView value must be non-null. Only entries marked selected are kept, so 5
            // listed apps with 2 selected give a 2-item list.
            value.getClass();
            Iterable<Object> iterable = (Iterable) value;
            apps = new ArrayList();
            for (Object item : iterable) {
                if (((AppEntry) item).selected) {
                    apps.add(item);
                }
            }
        } else if (animationRes == R.raw.search_security && category != null) {
            // An empty category list falls back to scanning the installed apps through the app
            // context.
            apps = category.apps;
            if (apps.isEmpty()) {
                apps = DangerousAppsViewModel.AppScanner.scanInstalledApps(fragment.appContext());
            }
        } else {
            // Three status strings (checking for updates, updating the threat database, creating a
            // list of threats), each wrapped as an AppEntry with an empty second field.
            apps = ListFactory.listOf(new AppEntry[]{new AppEntry(Objects.requireNonNull(fragment.getString(R.string.checking_for_updates)), "", 496), new AppEntry(Objects.requireNonNull(fragment.getString(R.string.updating_the_threat_database)), "", 496), new AppEntry(Objects.requireNonNull(fragment.getString(R.string.creating_a_list_of_threats)), "", 496)});
        }
        DangerousAppsViewModel targetViewModel = fragment.viewModel;
        if (targetViewModel == null) {
            NullChecks.throwUninitialized("viewModel");
            throw null;
        }
        apps.getClass();
        // The list is stored here so a later restore steps through the same items.
        targetViewModel.scannedApps = apps;
        if (!restoring && animationRes == R.raw.security_clean) {
            DangerousAppsViewModel reportViewModel = fragment.viewModel;
            if (reportViewModel == null) {
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
            // On a fresh cleaning run, the report stats record how many apps are being cleaned.
            reportViewModel.report.result.stats.appCount = apps.size();
        }
        int size = apps.size();
        // Each item's share of the 25000 range, plus one, with an empty list treated as size 1.
        // Three items give ceil(25000/3)=8334, so the step is 8335. Zero items give 25001.
        int step = 1 + (int) Math.ceil(25000.0d / (size < 1 ? 1 : size));
        IntBox currentIndex = new IntBox();
        // A shared mutable index handed to the starter. It begins at -1, before the first item.
        currentIndex.value = -1;
        // The starter receives the views, the list, the shared index, the step and the animation,
        // and runIfAttached is given the fragment.
        SpannableUtilsKt.runIfAttached(fragment, new ScanTimerStarter(fragment, percentView, progressBar, apps, currentIndex, step, animationRes, itemView));
        return UnitValue.INSTANCE;
    }
}
