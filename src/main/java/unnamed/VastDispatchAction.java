/*
 * A zero-argument action chosen by kind. Kind 0 reports whether the quick-scan progress tracker is
 * in the PROGRESS state. Kind 1 and every kind above 2 pass the target to external static calls.
 * Kind 2, set by the two-argument constructor, flattens a VAST parse result. It walks each group
 * of entries and skips entries whose d holds text. It collects URLs and trackers into one new
 * result, and keeps the per-group lists aligned by group index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VastDispatchAction implements ServerUrl2 {
    public final Object target;
    public final int  kind;

    public VastDispatchAction(Object target, int kind) {
        this.kind  = kind;
        this.target = target;
    }

    /**
     * This constructor stores only parseResult as the target and fixes kind to 2; the parser
     * argument is not stored.
     */
    public VastDispatchAction(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l parser,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l.a parseResult) {
        this.kind  = 2;
        this.target = parseResult;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                 QuickScanViewModel viewModel = ((QuickScanFragment) this.target).viewModel;
                 // A missing view model ends the call through throwUninitialized.
                 if (viewModel == null) {
                     Checks.throwUninitialized("viewModel");
                     throw null;
                 }
                 // The enum comparison is boxed into the returned Boolean.
                 return viewModel.progressTracker.state == ProgressTracker.State.PROGRESS;
            }

            case 1:
                return yads.bx2.c((yads.bx2) this.target);

            case 2: {
                 com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l.a parseResult =
                         (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l.a) this.target;
                 ArrayList urls = new ArrayList();
                 ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b0> impressions = new ArrayList<>();
                 ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b0> progressEvents = new ArrayList<>();
                 ArrayList groupUrls = new ArrayList();
                 ArrayList groupProgressEvents = new ArrayList();

                // A null parse result skips the loop, so the result is built with all lists empty.
                if (parseResult != null) {
                     Iterator<List<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i>> groupIterator =
                             parseResult.c.iterator();

                    // Each group adds one inner list to groupUrls and one to groupProgressEvents,
                    // even when the list is empty, so index k in both refers to group k. For
                    // example, a group with one b-type entry holding f items x and y, followed by
                    // a group with one a-type entry holding z, gives [[x,y],[]] and [[],[z]].
                    while(groupIterator.hasNext()) {
                         List<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i> group = groupIterator.next();

                         ArrayList groupedUrls = new ArrayList();
                         ArrayList blockedUrls = new ArrayList();

                         // only entries whose d is missing or blank are processed
                         ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i> entries = new ArrayList<>();
                        for (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i candidate : group) {
                             String d = candidate.d;
                            if (d != null && !StringChecks.isBlank(d)) {
                                continue;
                            }
                            entries.add(candidate);
                        }

                         Iterator<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i> iterator = entries.iterator();

                         com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j content;
                        while(iterator.hasNext()) {
                             com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i entry = iterator.next();
                            content = entry.e;

                            if (content instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j.b) {
                                 com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r creative =
                                         ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j.b) content).a;
                                // urls, impressions and progressEvents are flat across all groups,
                                // unlike the per-group lists.
                                CollectionHelpersKt.addAllInto(creative.d, urls);

                                 com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a trackers = creative.e;
                                // A creative without trackers adds nothing to impressions or
                                // progressEvents, but it still contributes its d and f lists.
                                if (trackers != null) {
                                    CollectionHelpersKt.addAllInto(trackers.b, impressions);
                                    CollectionHelpersKt.addAllInto(trackers.c, progressEvents);
                                }

                                CollectionHelpersKt.addAllInto(creative.f, groupedUrls);
                            } else {
                                // Any other content, including null, goes to throwNoWhenBranch;
                                // the null return follows it.
                                if (!(content instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j.a)) {
                                    DisplayInfoFunction.throwNoWhenBranch();
                                    return null;
                                }

                                CollectionHelpersKt.addAllInto(
                                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j.a) content).a,
                                        blockedUrls);
                            }
                        }

                        groupUrls.add(groupedUrls);
                        groupProgressEvents.add(blockedUrls);
                    }
                }

                // The tracker object is built with null as its first argument, followed by the
                // collected impressions and progress events.
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l.b(urls,
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a(null, impressions,
                                progressEvents), groupUrls, groupProgressEvents);
            }

            default:
                return yads.yo0.d((yads.yo0) this.target);
        }
    }
}
