/*
 * Static helpers that handle ad payloads and ad clicks by reading fields of a parsed TPPayloadInfo
 * and launching ACTION_VIEW intents. handleClick tries the bid's deeplink first, then the bid's
 * fallback, then the click URL, and each attempt goes through openDeepLink or openInBrowser. Both
 * of those start an activity in a new task and report success as a boolean.
 * applyMaterialPreloadStrategy decodes a payload taken from a header map and passes a strategy
 * string to the adapter's network map. getAutoRedirectFlag draws a random 0 or 1 weighted by a
 * ratio from the payload, and no state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.util.JumpUtils;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class AdRedirectHelper {
    // Returns 1 when a random draw in [0, 100) falls below the filter ratio, else 0.
    public static int getAutoRedirectFlag(TPPayloadInfo payloadInfo) {
        int ratio = 0;
        if (payloadInfo != null && payloadInfo.getExt() != null && payloadInfo.getExt().getAuto_redirect() != null) {
            ratio = payloadInfo.getExt().getAuto_redirect().getFilter_ratio();
        }
        // A ratio of 100 or more returns 1 without a draw. Negative ratios are clamped to 0, so
        // they always give 0, because no draw in 0..99 is below 0.
        if (ratio >= 100) {
            return 1;
        }
        if (ratio < 0) {
            ratio = 0;
        }
        // Example: with a ratio of 30, draws 0..29 return 1 and draws 30..99 return 0, so about
        // 30% of calls give 1.
        return new Random().nextInt(100) >= ratio ? 0 : 1;
    }

    public static void openPrivacyPolicy(Context context) {
        if (context == null) {
            return;
        }
        // The privacy URL from JumpUtils opens in a browser, and the boolean result of
        // openInBrowser is ignored.
        openInBrowser(context, JumpUtils.getJumpPrivacyUrl(context));
    }

    public static void applyMaterialPreloadStrategy(TPBaseAdapter adapter, Context context, Map<String, String> headers) {
        TPPayloadInfo.SeatBid seatBid;
        TPPayloadInfo payloadInfo;
        ArrayList<TPPayloadInfo.SeatBid.Bid> bids;
        if (context == null || headers == null) {
            return;
        }
        // Only the ADX-Payload header is read, and a missing or empty value ends the method
        // without changing anything.
        String payload = headers.get("ADX-Payload");
        if (!TextUtils.isEmpty(payload)) {
            try {
                String bundle = null;
                if (!TextUtils.isEmpty(payload)) {
                    try {
                        // A malformed JSON payload becomes null instead of an exception, so the
                        // method returns quietly at the next check.
                        payloadInfo = new JsonCodec().fromJson(payload, TPPayloadInfo.class);
                    } catch (Exception ignored) {
                        payloadInfo = null;
                    }
                } else {
                    payloadInfo = null;
                }
                if (payloadInfo == null) {
                    return;
                }
                try {
                    ArrayList<TPPayloadInfo.SeatBid> seatBids = payloadInfo.getSeatBid();
                    // Only the first bid of the first seat bid is read. A null or empty list at
                    // any level leaves bundle null, which ends the method below.
                    if (seatBids != null && !seatBids.isEmpty() && (seatBid = seatBids.get(0)) != null && (bids = seatBid.getBid()) != null && !bids.isEmpty()) {
                        TPPayloadInfo.SeatBid.Bid firstBid = bids.get(0);
                        if (firstBid != null) {
                            bundle = firstBid.getBundle();
                        }
                    }
                } catch (Exception ignored) {
                }
                if (TextUtils.isEmpty(bundle)) {
                    return;
                }
                // The value starts at -1 so that a missing ext or tp block leaves the adapter
                // untouched, as does any strategy other than 0 or 1.
                int strategy = -1;
                try {
                    if (payloadInfo.getExt() != null && payloadInfo.getExt().getTp() != null) {
                        strategy = payloadInfo.getExt().getTp().getMaterial_preload_strategy();
                    }
                } catch (Exception ignored) {
                }
                // Strategy 0 sends "100" whether or not the bundle's app is installed. A null
                // adapter skips the update.
                if (strategy == 0) {
                    if (adapter != null) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("material_preload_strategy", "100");
                        adapter.setNetworkhashMap(hashMap);
                    }
                } else if (strategy == 1) {
                    // "101" when the advertised package is installed, "102" otherwise
                    String strategyValue = null;
                    if (!TextUtils.isEmpty(bundle)) {
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, and the catch turns that into "102".
                            if (context.getPackageManager().getPackageInfo(bundle, 0) != null) {
                                strategyValue = "101";
                            } else {
                                strategyValue = "102";
                            }
                        } catch (Exception ignored) {
                            strategyValue = "102";
                        }
                    }
                    if (adapter == null || TextUtils.isEmpty(strategyValue)) {
                        return;
                    }
                    HashMap<String, Object> hashMap2 = new HashMap<>();
                    hashMap2.put("material_preload_strategy", strategyValue);
                    adapter.setNetworkhashMap(hashMap2);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true once startActivity returns. It returns false for an empty url, a null context,
     * or any exception, for example when no activity can handle the intent.
     */
    public static boolean openInBrowser(Context context, String url) {
        if (!TextUtils.isEmpty(url) && context != null) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri parse = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    // The BROWSABLE category limits resolution to activities that accept links
                    // opened from a browser.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity work
                    // when the context is not an Activity.
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns true at the first target that is handled, in this order: the bid deeplink, the bid
     * fallback, then url. Once url is non-empty, the method returns true even if the launch fails,
     * unless an exception escapes. It returns false only when nothing was tried or an exception
     * was caught.
     */
    public static boolean handleClick(Context context, String url, TPPayloadInfo.SeatBid.Bid bid, BannerClickContext clickContext) {
        try {
            if (bid != null && bid.getExt() != null && openDeepLink(context, bid.getExt().getDeeplink())) {
                return true;
            }
            if (bid != null && bid.getExt() != null) {
                String fallback = bid.getExt().getFallback();
                if (!TextUtils.isEmpty(fallback) && context != null) {
                    // A fallback starting with http, including https, opens in the browser. Any
                    // other fallback is tried as a deep link, and a failure there moves on to url.
                    if (fallback.startsWith("http")) {
                        if (openInBrowser(context, fallback)) {
                            return true;
                        }
                    } else if (openDeepLink(context, fallback)) {
                        return true;
                    }
                }
            }
            if (!TextUtils.isEmpty(url)) {
                // market: links go through openDeepLink, and its result is not checked.
                if (url.startsWith("market:")) {
                    openDeepLink(context, url);
                    return true;
                }
                if (clickContext != null) {
                    InnerBannerMgr innerBannerMgr = clickContext.bannerMgr;
                    if (url.contains("mraid://open") && innerBannerMgr.d() != 1) {
                        InnerBannerMgr.a(innerBannerMgr, url);
                        return true;
                    }
                }
                // Other http-prefixed urls open in the browser. Anything else is tried as a deep
                // link, and true is returned either way.
                if (url.startsWith("http")) {
                    openInBrowser(context, url);
                    return true;
                }
                openDeepLink(context, url);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Performs the same launch as openInBrowser but without the BROWSABLE category, so any
     * activity registered for the URI can handle it.
     */
    public static boolean openDeepLink(Context context, String url) {
        if (!TextUtils.isEmpty(url) && context != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setFlags(268435456);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
