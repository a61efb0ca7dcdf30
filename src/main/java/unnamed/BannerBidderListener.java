/*
 * Adapts the bigoads o callback. When a token arrives through a(), it passes the token on to
 * bal.a() together with the listener and banner size fixed at construction.
 */
package unnamed;

import com.monetization.ads.mediation.banner.MediatedBannerSize;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.bigoads.bal;

public final class BannerBidderListener implements com.yandex.mobile.ads.mediation.bigoads.o {
   public final MediatedBidderTokenLoadListener listener;
   public final MediatedBannerSize bannerSize;

   public BannerBidderListener(MediatedBidderTokenLoadListener listener, MediatedBannerSize bannerSize) {
      this.listener = listener;
      this.bannerSize = bannerSize;
   }

   /**
    * The token goes on unchanged, with both stored fields, each time this is called.
    */
   public final void a(String token) {
      bal.a(this.listener, this.bannerSize, token);
   }
}
