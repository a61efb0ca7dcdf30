/*
 * One object serves as two callbacks that forward to static handlers, and each casts the stored
 * fields its own way. a(logger) treats cause as an Exception and passes the logger with both
 * fields. The consent-info update failure listener casts cause to another type and passes the
 * FormError instead. A pair built for one method throws ClassCastException in the other.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener,
		com.zmaticoo.sdk.video.exo.util.m {
	public final Object owner;
	public final Object cause;

	public ConsentInfoFailureCallback(Object owner, Object cause) {
		this.owner = owner;
		this.cause = cause;
	}

	@Override
	public void a(Object logger) {
		com.zmaticoo.sdk.video.exo.analytics.d.b((com.zmaticoo.sdk.video.exo.analytics.a) this.owner,
				(Exception) this.cause,
				(com.zmaticoo.sdk.video.exo.analytics.b) logger);
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError error) {
		com.applovin.impl.privacy.cmp.a.h((com.applovin.impl.privacy.cmp.a) this.owner,
				(com.applovin.impl.privacy.cmp.a.a_2) this.cause,
				error);
	}
}
