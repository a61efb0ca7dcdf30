/*
 * Handles a purchase-button tap on the paywall fragment passed as target. It logs the chosen plan,
 * looks up the selected product in the fragment's subscription manager and, when billing is ready,
 * posts a billing flow launch to the activity's UI thread. Each reason the launch cannot proceed
 * is logged as a billing_launch_skipped event. The paywall is closed only when there is no
 * manager, no matching product or no activity. Once an activity exists, the tap counts as handled
 * and the paywall stays open even when the launch is skipped.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener of the paywall's purchase button (any mode; mode 0 belonged to an ad SDK's grid
 * view, whose obfuscated handler exists nowhere).
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * The switch has only a default branch, so every mode value runs the same handler.
     */
    public final int mode;
    public final Object target;

    public ViewClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;

        switch (this.mode) {
            default:
                PayWallFragment thiz = ((PayWallFragment) target);
                thiz.hasLoggedOpen = true;

                PayWallViewModel viewModel = thiz.viewModel;

                // The Kotlin helper throws when the view model is unset, so the code below never
                // sees it as null.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                PayWallViewModel.PlanPeriod period1 = (PayWallViewModel.PlanPeriod) viewModel.selectedPeriod.getValue();

                // Any period other than YEARLY, null included, counts as weekly and produces the
                // event paywall_click_cta_weekly.
                PayWallViewModel.PlanPeriod selectedPlan = period1 == PayWallViewModel.PlanPeriod.YEARLY ? PayWallViewModel.PlanPeriod.YEARLY : PayWallViewModel.PlanPeriod.WEEKLY;
                Analytics.getInstance().logEvent("paywall_click_cta_" + (selectedPlan == PayWallViewModel.PlanPeriod.YEARLY ? "yearly" : "weekly"), java.util.Collections.singletonMap("source", thiz.source));

                // Set once the click has been handled, so the paywall is not closed afterwards.
                boolean handled = false;
                SubscriptionManager sm = thiz.subscriptionManager;
                if (sm != null) {
                    ArrayList products = sm.products;
                    Object found = null;
                    // Takes the first product whose id equals selectedProductId; later duplicates
                    // are ignored.
                    for (int i = 0; i < products.size(); i++) {
                        Object next = products.get(i);
                        if (((ProductInfo2) next).productId.equals(thiz.selectedProductId)) {
                            found = next;
                            break;
                        }
                    }

                    ProductInfo2 productInfo = (ProductInfo2) found;

                    if (productInfo != null) {
                        // A null activity leaves handled false, so the paywall is closed below.
                        MainActivity activity = thiz.getMainActivity();

                        if (activity != null) {
                            // The same connection token selects the billing client and is passed
                            // into the launch task.
                            long launchId = sm.getConnectionToken();
                            BillingClient billingClient = sm.billingClientFor(launchId);
                            if (billingClient == null) {
                                Analytics.getInstance().logEvent("billing_launch_skipped", java.util.Collections.singletonMap("reason", "not_connected"));
                            } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                                ProductDetails productDetails = (ProductDetails) sm.productDetailsById.get(productInfo.productId);
                                if (productDetails == null) {
                                    Analytics.getInstance().logEvent("billing_launch_skipped", java.util.Collections.singletonMap("reason", "product_missing"));
                                } else {
                                    List subscriptionOfferDetails = productInfo.subscriptionOffers;
                                    if (subscriptionOfferDetails != null) {
                                        Object offerFound = null;
                                        // Picks the first offer with at least one pricing phase;
                                        // its token goes into the billing parameters.
                                        for (Object next : subscriptionOfferDetails) {
                                            if (!((SubscriptionOffer) next).pricingPhases.phases.isEmpty()) {
                                                offerFound = next;
                                                break;
                                            }
                                        }

                                        SubscriptionOffer offer = (SubscriptionOffer) offerFound;
                                        if (offer != null) {
                                            String offerToken = offer.offerToken;

                                            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails).setOfferToken(offerToken).build();

                                            BillingFlowParams params = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(java.util.Collections.singletonList(productDetailsParams)).build();

                                            // The launch itself runs later on the UI thread, not
                                            // inside this click call.
                                            activity.runOnUiThread(new BillingFlowLaunchTask(sm, launchId, billingClient, activity, params));
                                        } else {
                                            Analytics.getInstance().logEvent("billing_launch_skipped", java.util.Collections.singletonMap("reason", "no_offer_token"));
                                        }
                                    } else {
                                        Analytics.getInstance().logEvent("billing_launch_skipped", java.util.Collections.singletonMap("reason", "no_offer_token"));
                                    }
                                }
                            } else {
                                Analytics.getInstance().logEvent("billing_launch_skipped", java.util.Collections.singletonMap("reason", "activity_finishing"));
                            }
                            // Reached on every branch once the activity exists, including the
                            // logged skips, so none of them closes the paywall.
                            handled = true;
                        }
                    } else {
                        // No matching product closes the paywall at once.
                        thiz.onCloseClicked();
                        handled = true;
                    }
                }

                if (!handled) {
                    thiz.onCloseClicked();
                }
                break;
        }

    }


}
