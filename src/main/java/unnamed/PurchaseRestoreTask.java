/*
 * Reports the outcome of a purchase restore on a MainActivity. A non-empty list of billing
 * Purchase objects shows a license-enabled toast and is handed, converted to PurchaseRecord
 * values, to the SubscriptionManager's callback; an empty list shows a nothing-found toast
 * instead. Nothing happens once the activity is finishing or destroyed.
 */
package unnamed;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.zenbevex.superapp.light.R;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class PurchaseRestoreTask implements Runnable {
    public final MainActivity activity;
    public final ArrayList purchases;
    public final SubscriptionManager subscriptionManager;

    public PurchaseRestoreTask(MainActivity mainActivity, ArrayList arrayList, SubscriptionManager subscriptionManager) {
        this.activity = mainActivity;
        this.purchases = arrayList;
        this.subscriptionManager = subscriptionManager;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Skipping a finishing or destroyed activity keeps the toasts and the callback from
        // running against an activity that is going away.
        if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            ArrayList purchaseList = this.purchases;
            if (!purchaseList.isEmpty()) {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.your_premium_license_enabled), 0).show();
                // The callback is read when the task runs, not when it is built, so one replaced
                // in between is the one invoked.
                Function1 callback = this.subscriptionManager.callback;
                ArrayList records = new ArrayList<>(purchaseList.size());
                // Records keep the order of the purchase list, each copying purchase time, order
                // id, token and product ids.
                for (Object purchase : purchaseList) {
                    Purchase purchase2 = (Purchase) purchase;
                    String orderId = purchase2.getOrderId();
                    String purchaseToken = purchase2.getPurchaseToken();
                    List<String> products = purchase2.getProducts();
                    long purchaseTime = purchase2.getPurchaseTime();

                    records.add(new PurchaseRecord(purchaseTime, orderId, purchaseToken, products));
                }
                callback.invoke(records);
                return;
            }
            Toast.makeText(mainActivity, mainActivity.getString(R.string.nothing_found), 0).show();
        }
    }
}
