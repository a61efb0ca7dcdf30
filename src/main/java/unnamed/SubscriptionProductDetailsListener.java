/*
 * Handles a Play Billing product-details reply for one SubscriptionManager request. A stale reply
 * is dropped. On success, the returned details are indexed by id and, in the order of the
 * manager's requested ids, stored in productDetailsById and converted into ProductInfo2 entries
 * with their offers and pricing phases. Unfetched products and failed queries are logged as
 * analytics events. Every reply that is not stale bumps responseCounter, so observers see each
 * completed query whether it succeeded or failed.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UnfetchedProduct;
import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SubscriptionProductDetailsListener implements ProductDetailsResponseListener {
	public final long requestTime;
	public final SubscriptionManager subscriptionManager;

	public SubscriptionProductDetailsListener(SubscriptionManager subscriptionManager, long requestTime) {
		this.subscriptionManager = subscriptionManager;
		this.requestTime = requestTime;
	}

	@Override
	public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
		// getClass() on each argument is a null check that throws NullPointerException for null.
		billingResult.getClass();
		result.getClass();
		SubscriptionManager manager = this.subscriptionManager;
		// requestTime identifies this query; if the manager no longer treats it as current, the
		// reply is ignored and responseCounter is not bumped.
		if (!manager.isCurrentToken(this.requestTime)) {
			return;
		}

		// 0 is BillingResponseCode.OK.
		if (billingResult.getResponseCode() == 0) {
			List<ProductDetails> productDetailsList = result.getProductDetailsList();
			productDetailsList.getClass();
			Iterable<ProductDetails> detailsIterable = productDetailsList;
			// Sizes the map so every entry fits under the 0.75 load factor, with 16 as the floor:
			// 30 products give 30 * 4 / 3 + 1 = 41, while 5 give 7, which is raised to 16.
			int capacity = productDetailsList.size() * 4 / 3 + 1;
			if (capacity < 16) {
				capacity = 16;
			}

			LinkedHashMap<String, ProductDetails> detailsById = new LinkedHashMap<>(capacity);
			for (ProductDetails details : detailsIterable) {
				// A repeated product id keeps the last details returned.
				detailsById.put(details.getProductId(), details);
			}

			// Walking the requested ids rather than the reply keeps products in request order and
			// skips ids the reply left out.
			for (String requestedId : manager.getProductIds()) {
				ProductDetails details = detailsById.get(requestedId);
				if (details != null) {
					manager.productDetailsById.put(details.getProductId(), details);
					ArrayList products = manager.products;
					String productId = details.getProductId();
					productId.getClass();
					List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = details.getSubscriptionOfferDetails();
					ArrayList offers;
					// A product without subscription offer details gets null offers, not an empty
					// list.
					if (offerDetailsList != null) {
						Iterable<ProductDetails.SubscriptionOfferDetails> offerIterable = offerDetailsList;
						offers = new ArrayList<>(offerDetailsList.size());

						for (ProductDetails.SubscriptionOfferDetails offerDetails : offerIterable) {
							String offerToken = offerDetails.getOfferToken();
							offerToken.getClass();
							List<ProductDetails.PricingPhase> pricingPhaseList = offerDetails.getPricingPhases().getPricingPhaseList();
							pricingPhaseList.getClass();
							Iterable<ProductDetails.PricingPhase> phaseIterable = pricingPhaseList;
							ArrayList phases = new ArrayList<>(pricingPhaseList.size());

							// Each pricing phase is copied into a SubscriptionPricingPhase with
							// its price text, micros, currency and billing period.
							for (ProductDetails.PricingPhase phase : phaseIterable) {
								String formattedPrice = phase.getFormattedPrice();
								formattedPrice.getClass();
								long priceAmountMicros = phase.getPriceAmountMicros();
								String priceCurrencyCode = phase.getPriceCurrencyCode();
								priceCurrencyCode.getClass();
								String billingPeriod = phase.getBillingPeriod();
								billingPeriod.getClass();
								phases.add(new SubscriptionPricingPhase(formattedPrice, priceAmountMicros, priceCurrencyCode, billingPeriod));
							}

							offers.add(new SubscriptionOffer(offerToken, new SubscriptionPricingPhases(phases)));
						}
					} else {
						offers = null;
					}

					products.add(new ProductInfo2(productId, offers));
				}
			}

			List<UnfetchedProduct> unfetchedProductList = result.getUnfetchedProductList();
			unfetchedProductList.getClass();
			Iterator<UnfetchedProduct> iterator = unfetchedProductList.iterator();

			// One billing_unfetched_product event is logged per product, carrying its id and its
			// status code as strings.
			while (iterator.hasNext()) {
				kotlin.Pair[] params = new kotlin.Pair[2];
				UnfetchedProduct product = iterator.next();
				Analytics analytics = Analytics.getInstance();
				String unfetchedId = product.getProductId();
				params[0] = new kotlin.Pair<>("productId", unfetchedId);
				String code = String.valueOf(product.getStatusCode());
				params[1] = new kotlin.Pair<>("code", code);
				analytics.logEvent("billing_unfetched_product", kotlin.collections.MapsKt.mapOf(params));
			}
		} else {
			Analytics analytics = Analytics.getInstance();
			Map errorParams = Collections.singletonMap("code", String.valueOf(billingResult.getResponseCode()));
			errorParams.getClass();
			analytics.logEvent("billing_query_products_error", errorParams);
		}

		// Runs after both the success and the error branch; the counter's value must be a Number.
		ObservableValue counter = manager.responseCounter;
		counter.update(((Number) counter.getValue()).intValue() + 1);
	}
}
