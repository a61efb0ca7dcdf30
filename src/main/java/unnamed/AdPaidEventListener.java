/*
 * Forwards paid-event revenue from an app-open ad to MediationWaterfall.reportAdRevenue. It
 * reports only while the shared timed flag is active and the provider has a listener; otherwise
 * the event is dropped. The ad value is reported in several forms: raw micros, a decimal amount
 * string and a precision string. The ad's mediation adapter class name goes with it, or an empty
 * string when there is none.
 */
package unnamed;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdPaidEventListener implements OnPaidEventListener {
    public final TimedFlag flag;
    public final AdMobAdProvider provider;
    public final AppOpenAd appOpenAd;

    public AdPaidEventListener(TimedFlag timedFlag, AdMobAdProvider adMobAdProvider, AppOpenAd appOpenAd) {
        this.flag = timedFlag;
        this.provider = adMobAdProvider;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // These getClass calls fail fast with a NullPointerException on a null ad value, app-open
        // ad id or currency code.
        adValue.getClass();
        if (this.flag.active) {
            AdMobAdProvider adMobAdProvider = this.provider;
            if (adMobAdProvider.getListener() != null) {
                String appOpenAdId = adMobAdProvider.getAppOpenAdId();
                appOpenAdId.getClass();
                String currencyCode = adValue.getCurrencyCode();
                currencyCode.getClass();
                int valueMicros = (int) adValue.getValueMicros();
                // The decimal amount divides micros by one million, so 1500000 micros gives the
                // string 1.5.
                String valueOf = String.valueOf(adValue.getValueMicros() / 1000000.0d);
                String precisionType = String.valueOf(adValue.getPrecisionType());
                String mediationAdapterClassName = this.appOpenAd.getResponseInfo().getMediationAdapterClassName();
                if (mediationAdapterClassName == null) {
                    mediationAdapterClassName = "";
                }
                MediationWaterfall.reportAdRevenue(adMobAdProvider, appOpenAdId, AdType2.APPOPEN, currencyCode, valueMicros, valueOf, precisionType, mediationAdapterClassName);
            }
        }
    }
}
