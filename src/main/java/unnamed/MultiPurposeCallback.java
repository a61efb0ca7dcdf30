/*
 * Implements four callback interfaces in one class and uses type only in test, to choose which
 * static Long predicate applies.
 */
package unnamed;

public final class MultiPurposeCallback implements ListenerSet.Event, Condition, com.zmaticoo.sdk.video.exo.mediacodec.a0, yads.z95 {
	public final int type;

	public MultiPurposeCallback(int type) {
		this.type = type;
	}

	/**
	 * Ignores all three arguments and behaves as type 0.
	 */
	public MultiPurposeCallback(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.m format, DecoderReuseEvaluation evaluation) {
		this.type = 0;
	}

	public static void throwDownloadError(String message, Object detail, long pkgId, Object cause, Throwable error) {
		// E.g. message "fail ", detail "x", pkgId 7 and cause "y" give "fail x, pkg id:7, caused
		// by:y".
		String fullMessage = (new StringBuilder(message)).append(detail).append((Object) ", pkg id:").append(pkgId).append((Object) ", caused by:").append(cause).toString();
		throw new com.bykv.vk.openvk.preload.geckox.b.b(fullMessage, error);
	}

	@Override
	public int a(Object obj) {
		return com.zmaticoo.sdk.video.exo.mediacodec.b0.a((com.zmaticoo.sdk.video.exo.mediacodec.p) obj);
	}

	@Override
	public boolean test(Object o) {
		int type = this.type;
		// o must be a non-null Long; unboxing a null throws NullPointerException.
		Long value = (Long) o;
		switch (type) {
			// Type 4 uses o01.b; every other type, including 0, uses vb1.a.
			case 4:
				return yads.o01.b(value.longValue());
			default:
				return yads.vb1.a(value.longValue());
		}
	}

	@Override
	public void a(Exception e) {
	}

	@Override
	public void invoke(Object o) {
		((AnalyticsListener) o).getClass();
	}
}
