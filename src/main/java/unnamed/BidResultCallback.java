package unnamed;

import com.zmaticoo.sdk.base.network.DravivanBidHelper;
import com.zmaticoo.sdk.flow.api.ApiResultCallback;

/**
 * Each result goes unchanged to DravivanBidHelper.a on the calling thread.
 */
public final class BidResultCallback implements ApiResultCallback {
  @Override
  public final void onResult(Object obj) {
    DravivanBidHelper.a(obj);
  }
}
