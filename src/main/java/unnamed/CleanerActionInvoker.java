/*
 * Starts a scan or clean pass on the screenshots screen when invoked. It logs analytics, requests
 * an ad, and switches the layout from idle to progress while starting the chosen animation. It
 * then picks the paths to process: every top-level entry of external storage for the search
 * animation, or the selected cache entries otherwise, adding their sizes and count to the
 * fragment's totals. Finally it starts a 25000 ms countdown that steps through those paths. The
 * fragment's binding can be null, so each view update re-reads and checks it.
 */
package unnamed;

import android.os.Environment;

import com.zenbevex.superapp.light.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CleanerActionInvoker implements bq2 {
    /**
     * The fragment whose binding, view model, scan result and progress timer are read and replaced
     * here.
     */
    public final ScreenShotsFragment owner;
    /**
     * A raw animation resource id; R.raw.search_cleaner selects scanning, and R.raw.trash selects
     * cleaning.
     */
    public final int targetAction;
    public final boolean fromPush;

    public CleanerActionInvoker(ScreenShotsFragment owner, int targetAction, boolean fromPush) {
        this.owner = owner;
        this.targetAction = targetAction;
        this.fromPush = fromPush;
    }

    @Override
    public final Object invoke() {
        ScreenShotsFragment fragment = this.owner;
        // Both fields are set on the fragment before any view or analytics work.
        fragment.backPressEnabled = true;
        int targetAct = this.targetAction;
        fragment.animationResId = targetAct;

        ScanLayoutBinding bind = fragment.binding;

        if (bind != null) {
            bind.introLayout.setVisibility(8);
        }

        boolean isTriggerPush = !this.fromPush;

        // The push_start event is logged only for the scanning animation, only when fromPush is
        // false, and only when a notification trigger is stored.
        if (isTriggerPush && targetAct == R.raw.search_cleaner && fragment.notificationTrigger != null) {
            Analytics analytics = Analytics.getInstance();

            zt4[] pairArr = new zt4[3];


            PushNotificationData trigger = fragment.notificationTrigger;
            trigger.getClass();
            pairArr[0] = new zt4<>("push_name", trigger.name);

            PushNotificationData trigger2 = fragment.notificationTrigger;
            trigger2.getClass();
            pairArr[1] = new zt4<>("push_type", trigger2.type);

            PushNotificationData trigger3 = fragment.notificationTrigger;
            trigger3.getClass();
            pairArr[2] = new zt4<>("push_action", trigger3.action.getActionKey());

            analytics.logEvent("push_start", MapUtilsKt.mapOf(pairArr));
        }

        int searchCleaner = R.raw.search_cleaner;
        EmptyMapObj emptyMapObj = EmptyMapObj.INSTANCE;

        // The start event name depends on the view model: "fake_screenshots_start" when it reports
        // no screenshots.
        if (targetAct == searchCleaner && !this.fromPush) {
            StorageScanViewModel storageScanViewModel = fragment.viewModel;

            if (storageScanViewModel == null) {
                // With a null view model, dd3.g gets the field name; if it returns, throw null
                // raises a NullPointerException.
                dd3.g("viewModel");
                throw null;
            }

            if (!storageScanViewModel.hasScreenshots()) {
                fragment.trackProgressAction("fake_screenshots_start", emptyMapObj);
            } else {
                fragment.trackProgressAction("screenshots_start", emptyMapObj);
            }
        } else if (targetAct == R.raw.trash) {
            fragment.trackProgressAction("screenshots_clean", emptyMapObj);

            Object storageUtils = StorageUtils.INSTANCE;

            // The trash info and hint become visible only when the delete mode is MoveToTrash.
            if (StorageUtils.getDeleteMode(fragment.getSafeContext()) == StorageUtils.DeleteMode.MoveToTrash) {
                ScanLayoutBinding bind2 = fragment.binding;

                if (bind2 != null) {
                    bind2.trashInfo.root.setVisibility(0);
                }


                ScanLayoutBinding bind3 = fragment.binding;

                if (bind3 != null) {
                    bind3.trashHint.setVisibility(0);
                }
            }
        }

        // An interstitial ad load is requested on every invocation, before the layout switches.
        MediationWaterfall.companion.getInstance().loadAd(AdType2.INTER, fragment.getMainActivity());

        ScanLayoutBinding layoutBinding = fragment.binding;

        if (layoutBinding != null) {
            AdManager adManager = AdManager.INSTANCE;
            NativeAdBinding nativeAdBinding = layoutBinding.nativeAd;
            adManager.getClass();
            AdManager.bindNativeAd(nativeAdBinding);

        }

        ScanLayoutBinding layoutBinding2 = fragment.binding;
        if (layoutBinding2 != null) {
            layoutBinding2.idleLayout.setVisibility(8);
        }

        ScanLayoutBinding layoutBinding3 = fragment.binding;
        if (layoutBinding3 != null) {
            layoutBinding3.progressLayout.setVisibility(0);
        }

        ScanLayoutBinding layoutBinding4 = fragment.binding;
        if (layoutBinding4 != null) {
            layoutBinding4.scanStatusLayout.setVisibility(0);
        }

        ScanLayoutBinding layoutBinding5 = fragment.binding;
        if (layoutBinding5 != null) {
            layoutBinding5.resultLayout.setVisibility(8);
        }

        ScanLayoutBinding layoutBinding6 = fragment.binding;
        if (layoutBinding6 != null) {
            layoutBinding6.cleanButton.setVisibility(8);
        }

        ScanLayoutBinding bind4 = fragment.binding;
        if (bind4 != null) {
            bind4.doneLayout.setVisibility(8);
        }


        ScanLayoutBinding bind5 = fragment.binding;
        if (bind5 != null) {
            bind5.animationView.setAnimation(targetAct);
        }

        ScanLayoutBinding bind6 = fragment.binding;
        if (bind6 != null) {
            bind6.animationView.v();
        }

        ScanLayoutBinding bind7 = fragment.binding;
        if (bind7 != null) {
            bind7.progressBar.setProgress(0);
        }



        ScanLayoutBinding bind8 = fragment.binding;
        if (bind8 != null) {
            // The maximum of 25000 equals the timer length passed to CountDownTimer2 below.
            bind8.progressBar.setMax(25000);
        }



        ArrayList arrayList = null;


        // Scanning uses the direct children of the external storage root. If listFiles returns
        // null, arrayList stays null and the item count becomes 0.
        if (targetAct == searchCleaner) {
            File[] listFiles = new File(Environment.getExternalStorageDirectory().getPath()).listFiles();
            if (listFiles != null) {
                arrayList = new ArrayList(listFiles.length);
                for (File it : listFiles) {
                    arrayList.add(it.getPath());
                }
            }
        } else {
            StorageScanViewModel storageScanViewModel = fragment.viewModel;

            if (storageScanViewModel == null) {
                dd3.g("viewModel");
                throw null;
            }


            // getClass() throws if the view model's item list is null.
            Iterable list = (Iterable) storageScanViewModel.items.d();
            list.getClass();


            List arrayList2 = new ArrayList();


            // Only entries whose selected flag is set are processed.
            for (Object obj : list) {
                if (((CacheEntry) obj).selected) {
                    arrayList2.add(obj);
                }
            }


            Iterable list2 = new ArrayList(arrayList2);

            arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(list2, 10));
            Iterator iterator = list2.iterator();


            while (iterator.hasNext()) {
                arrayList.add(((CacheEntry) iterator.next()).path);
            }

            List list3 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list2, 10));
            Iterator iterator2 = list2.iterator();


            while (iterator2.hasNext()) {
                list3.add(Long.valueOf(((CacheEntry) iterator2.next()).size));
            }


            // The summed sizes of the selected entries are added to totalSize; this is skipped
            // when nothing is selected. Example: sizes 100 and 250 with totalSize 1000 give 1350.
            if (!list3.isEmpty()) {
                CleanupStats scanResult = fragment.scanResult;
                scanResult.getClass();

                long sizeToClean = scanResult.totalSize;


                List list4 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list2, 10));


                Iterator it2 = list2.iterator();

                while (it2.hasNext()) {
                    list4.add(Long.valueOf(((CacheEntry) it2.next()).size));
                }

                Iterator sizeIterator = list4.iterator();
                if (!sizeIterator.hasNext()) {
                    Logger2.fail("Empty collection can't be reduced.");
                    return null;
                }

                Object total = sizeIterator.next();
                while (sizeIterator.hasNext()) {
                    long longValue = ((Number) sizeIterator.next()).longValue();
                    total = Long.valueOf(((Number) total).longValue() + longValue);
                }
                scanResult.totalSize = ((Number) total).longValue() + sizeToClean;
            }

            CleanupStats countStats = fragment.scanResult;
            countStats.getClass();
            // The count grows by the number of selected paths, including by zero.
            countStats.totalCount += (long) arrayList.size();
        }

        double targetTimeMs = 25000.0;

        int itemCount;
        if (arrayList != null) {
            itemCount = arrayList.size();
        } else {
            itemCount = 0;
        }

        // Spreads 25000 ms over the items, plus 1. Four items give ceil(6250)+1 = 6251; zero items
        // use 1, giving 25001.
        int stepDuration = (int) Math.ceil(targetTimeMs / Math.max(itemCount, 1)) + 1;

        FailureCounter exceptionCounter = new FailureCounter();
        exceptionCounter.count = -1;


        // The timer is stored on the fragment, then started. BindingProgressTask receives the
        // paths, counter and step; ScanErrorCallback receives the animation id.
        fragment.progressAnimator = new CountDownTimer2(fragment, 25000L, new BindingProgressTask(fragment, arrayList, exceptionCounter, stepDuration, targetAct), new ScanErrorCallback(fragment, targetAct), 0L);
        CountDownTimer2 countDownTimer2 = fragment.progressAnimator;
        countDownTimer2.start();
        return e67.a;
    }
}
