/*
 * Callback for an initialization step. It clears the owner ReportController's initializing flag on
 * both outcomes, and it opens the owner's initCondition only on success.
 */
package com.kwai.network.core;

import com.kuaishou.security.kste.export.IKSTECallback;
import com.kuaishou.security.kste.logic.event.KSTEException;

public class AttributionSource implements IKSTECallback {

    public final ReportController owner;

    public AttributionSource(ReportController reportController) {
        this.owner = reportController;
    }

    @Override
    public void onError(KSTEException kSTEException) {
        ReportController.setInitializing(this.owner, false);
        // The message is read and discarded, and this path does not open initCondition.
        kSTEException.getMessage();
    }

    @Override
    public void onSuccess() {
        ReportController.setInitializing(this.owner, false);
        this.owner.initCondition.open();
    }

    /**
     * Reported key/value pairs are ignored.
     */
    @Override
    public void report(String key, String value) {
    }
}
