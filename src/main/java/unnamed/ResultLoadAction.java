/*
 * Starts the duplicate-photos scan screen for one action. It marks the fragment shown, records the
 * action, hides the progress panel and logs analytics, then requests an interstitial load and
 * switches the views to the animation. Next it builds the list to show while the animation runs:
 * with storage permission, mapped entries of the external-storage root for the search action or
 * the paths of selected cache entries otherwise; without permission the list stays empty. Finally
 * it starts a 25000-long timer that receives this list, the shared views and a step size.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ProgressBar;

import com.zenbevex.superapp.light.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultLoadAction implements Callback {
    public final DuplicatePhotosFragment presenter;

    public final int actionType;

    /**
     * When true, the push and start analytics below are not logged; the ad request, views and
     * timer still run.
     */
    public final boolean suppressAds;

    public ResultLoadAction(DuplicatePhotosFragment fragment, int actionType, boolean fromTrigger) {
        this.presenter = fragment;
        this.actionType = actionType;
        this.suppressAds = fromTrigger;
    }

    @Override
    public final Object invoke() {
        DuplicatePhotosFragment fragment = this.presenter;
        fragment.isShown = true;
        int actionType = this.actionType;
        // actionType serves three roles: the animation resource given to animationView, the
        // selector between the search and trash paths, and a value passed to the timer handlers.
        fragment.pendingActionId = actionType;
        DuplicatePhotosBinding binding = fragment.binding;
        if (binding != null) {
            // 8 is View.GONE and 0 is View.VISIBLE throughout.
            binding.progressPanel.setVisibility(8);
        }
        boolean suppressAds = this.suppressAds;
        if (!suppressAds) {
            int cleaner1 = R.raw.search_cleaner;
            // push_start is logged only for the search action when a trigger notification is
            // present, carrying its name, type and action.
            if (actionType == cleaner1 && fragment.triggerNotification != null) {
                Analytics.getInstance().logEvent("push_start", MapUtilsKt.mapOf(new Pair4[]{new Pair4("push_name", fragment.triggerNotification.name), new Pair4("push_type", fragment.triggerNotification.type), new Pair4("push_action", fragment.triggerNotification.f.action)}));
            }
        }
        boolean suppressed = suppressAds;
        int cleaner = R.raw.search_cleaner;
        EmptyMapObj emptyMap = EmptyMapObj.INSTANCE;
        // The start event records whether storage permission is held: fake_dphotos_start without
        // it, dphotos_start with it.
        if (actionType == cleaner && !suppressed) {
            StorageStatusViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.g("viewModel");
                throw null;
            }
            if (!viewModel.hasStoragePermission()) {
                fragment.logEvent("fake_dphotos_start", emptyMap);
            } else {
                fragment.logEvent("dphotos_start", emptyMap);
            }
        } else if (actionType == R.raw.trash) {
            fragment.logEvent("dphotos_clean", emptyMap);
            // The trash panel and button are shown only when the fragment is attached and the
            // cleaning mode is MoveToTrash.
            if (fragment.getActivity() != null && fragment.isAdded()) {
                Object root = StorageUtils.ROOT;
                if (StorageUtils.getMode(fragment.getSafeContext()) == StorageUtils.CleanMode.MoveToTrash) {
                    DuplicatePhotosBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        binding2.trashPanel.root.setVisibility(0);
                    }
                    DuplicatePhotosBinding binding3 = fragment.binding;
                    if (binding3 != null) {
                        binding3.trashButton.setVisibility(0);
                    }
                }
            }
        }
        // An interstitial is requested on every run, whatever the action or flags.
        MediationWaterfall.companion.a().loadAd(AdType2.INTER, fragment.getMainActivity());
        DuplicatePhotosBinding binding4 = fragment.binding;
        if (binding4 != null) {
            // Shows the content and animation views and hides the empty, result, hint and footer
            // views, then passes actionType to setAnimation and calls v(); each step is skipped
            // when the binding is gone.
            binding4.contentView.setVisibility(0);
        }
        DuplicatePhotosBinding binding5 = fragment.binding;
        if (binding5 != null) {
            binding5.emptyView.setVisibility(8);
        }
        DuplicatePhotosBinding binding6 = fragment.binding;
        if (binding6 != null) {
            binding6.animationView.setVisibility(0);
        }
        DuplicatePhotosBinding binding7 = fragment.binding;
        if (binding7 != null) {
            binding7.resultView.setVisibility(8);
        }
        DuplicatePhotosBinding binding8 = fragment.binding;
        if (binding8 != null) {
            binding8.hintView.setVisibility(8);
        }
        DuplicatePhotosBinding binding9 = fragment.binding;
        if (binding9 != null) {
            binding9.footerView.setVisibility(8);
        }
        DuplicatePhotosBinding binding10 = fragment.binding;
        if (binding10 != null) {
            binding10.animationView.setAnimation(actionType);
        }
        DuplicatePhotosBinding binding11 = fragment.binding;
        if (binding11 != null) {
            binding11.animationView.v();
        }
        // The title, progress and count views and the list are boxed in ValueHolders so the
        // updater built below works on the same references.
        ValueHolder titleRef = new ValueHolder<>();
        ValueHolder<ProgressBar> progressRef = new ValueHolder<>();
        ValueHolder countRef = new ValueHolder<>();
        DuplicatePhotosBinding binding12 = fragment.binding;
        titleRef.value = binding12 != null ? binding12.titleView : null;
        progressRef.value = binding12 != null ? binding12.progressBar : null;
        countRef.value = binding12 != null ? binding12.countView : null;
        ProgressBar progress = (ProgressBar) progressRef.value;
        if (progress != null) {
            progress.setProgress(0);
        }
        ProgressBar progress2 = (ProgressBar) progressRef.value;
        if (progress2 != null) {
            // Progress runs from 0 to 25000, the same value as the timer length below.
            progress2.setMax(25000);
        }
        ValueHolder<List<Object>> itemsRef = new ValueHolder<>();
        // Without storage permission the list stays this empty list.
        List display = EmptyList.INSTANCE;
        itemsRef.value = display;
        StorageStatusViewModel viewModel2 = fragment.viewModel;
        if (viewModel2 == null) {
            Intrinsics.g("viewModel");
            throw null;
        }
        if (viewModel2.hasStoragePermission()) {
            int fakeCleaner = R.raw.search_cleaner;
            if (actionType == fakeCleaner) {
                Object paths;
                try {
                    // A null listing or any Throwable while listing or mapping leaves the empty
                    // list in place.
                    File[] listFiles = new File(Environment.getExternalStorageDirectory().getPath()).listFiles();
                    if (listFiles != null) {
                        Sequence files = Arrays2.q(listFiles);
                        FilePathMapper transform = new FilePathMapper();
                        Sequence paths2 = FlowUtils.k(files, transform);
                        SkipFirstFlow allPaths = FlowUtils.l(paths2, 500);
                        paths = FlowUtils.m(allPaths);
                    } else {
                        paths = null;
                    }
                } catch (Throwable error) {
                    paths = new Result2.Failure(error);
                }
                if (paths instanceof Result2.Failure) {
                    paths = null;
                }
                List paths3 = (List) paths;
                if (paths3 != null) {
                    display = paths3;
                }
                itemsRef.value = display;
            } else {
                // Gathers each group's single entry, if any, and all of its entries, keeps those
                // marked selected and then takes their non-null paths.
                ArrayList selectedEntries = new ArrayList();
                StorageStatusViewModel selected = fragment.viewModel;
                if (selected == null) {
                    Intrinsics.g("viewModel");
                    throw null;
                }
                List list = (List) selected.items.d();
                // A null items list leaves nothing selected, so the list shown is built from no
                // paths.
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        CacheGroup group = (CacheGroup) it.next();
                        CacheEntry singleEntry = group.entry;
                        if (singleEntry != null) {
                            selectedEntries.add(singleEntry);
                        }
                        selectedEntries.addAll(group.entries);
                    }
                }
                ArrayList selectedEntries2 = new ArrayList();
                Iterator prePaths = selectedEntries.iterator();
                while (prePaths.hasNext()) {
                    Object next = prePaths.next();
                    CacheEntry entry = (CacheEntry) next;
                    if (entry.selected) {
                        selectedEntries2.add(next);
                    }
                }
                ArrayList selectedEntries3 = new ArrayList(selectedEntries2);
                ArrayList prePaths2 = new ArrayList();
                Iterator it2 = selectedEntries3.iterator();
                while (it2.hasNext()) {
                    CacheEntry entry2 = (CacheEntry) it2.next();
                    String assetPath = entry2.path;
                    if (assetPath != null) {
                        prePaths2.add(assetPath);
                    }
                }
                Object prePaths3 = prePaths2;
                // Any exception while updating the totals is dropped, so the scan still starts.
                try {
                    SetListAdapter scanResult = fragment.scanResult;
                    if (scanResult != null) {
                        Iterable entries = selectedEntries3;
                        // Sums the sizes of the selected entries, e.g. 3 and 5 give 8, and adds
                        // that sum to rangeEnd and the path count to rangeStart; an entry without
                        // a path adds its size but not to the count.
                        ArrayList selectedSizes = new ArrayList(CollectionSizes.q(entries, 10));
                        Iterator it3 = selectedEntries3.iterator();
                        while (it3.hasNext()) {
                            selectedSizes.add(Long.valueOf(((CacheEntry) it3.next()).size));
                        }
                        if (!selectedSizes.isEmpty()) {
                            long total = 0;
                            Iterator sizeIterator = selectedSizes.iterator();
                            if (sizeIterator.hasNext()) {
                                Object itemAt = sizeIterator.next();
                                while (sizeIterator.hasNext()) {
                                    long longValue = ((Number) sizeIterator.next()).longValue();
                                    itemAt = ((Number) itemAt).longValue() + longValue;
                                }
                                total = ((Number) itemAt).longValue();
                            } else {
                                throw new UnsupportedOperationException("Empty collection can't be reduced.");
                            }
                            scanResult.rangeEnd = total + scanResult.rangeEnd;
                            scanResult.rangeStart += ((List) prePaths3).size();
                        }
                    }
                } catch (Exception ignored) {
                }
                // selectedCount grows by the number of paths and is capped at 10, e.g. 8 plus 5
                // gives 10, then is saved as DAILY_DUPLICATES_LIMIT_KEY in the private
                // INTERNAL_PREFERENCES file with apply(), which writes in the background.
                int selectedCount = fragment.selectedCount;
                fragment.selectedCount = ((List) prePaths3).size() + selectedCount;
                if (fragment.selectedCount > 10) {
                    fragment.selectedCount = 10;
                }
                SharedPreferences sp = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                sp.getClass();
                int limit = fragment.selectedCount;
                sp.edit().putInt("DAILY_DUPLICATES_LIMIT_KEY", limit).apply();
                display = FlowUtils.m(FlowUtils.l(new ListFlow(prePaths3), 500));
                itemsRef.value = display;
            }
        }
        // The step is ceil(25000 / size), or 25000 for an empty list; e.g. 3 paths give
        // ceil(8333.3) = 8334 and 30000 paths give 1.
        int size = ((List) itemsRef.value).size();
        int intervalify = 25000;
        if (size > 0) {
            int intervalify2 = (int) Math.ceil(25000.0 / size);
            intervalify = intervalify2 < 1 ? 1 : intervalify2;
        }
        FailureCounter fail = new FailureCounter();
        // The counter starts at -1 and is shared with the updater.
        fail.count = -1;
        // The timer gets the updater, which holds every shared holder together with the step,
        // counter, action and fragment, and a FragmentBindingRefresher2 for the same action.
        CountDownTimer2 countDownTimerJava = new CountDownTimer2(fragment, 25000L, new DownloadProgressUpdater(titleRef, progressRef, itemsRef, intervalify, fail, actionType, fragment, countRef), new FragmentBindingRefresher2(fragment, actionType), 0L);
        // Stored on the fragment before e() is called, so the fragment keeps a handle on this
        // timer.
        fragment.resultTimer = countDownTimerJava;
        countDownTimerJava.e();
        return Unit.a;
    }

}
