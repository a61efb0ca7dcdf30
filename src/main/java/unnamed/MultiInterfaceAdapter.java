/*
 * Gathers unrelated callback implementations in one stateless class: a view factory, a mapper, a
 * fragment creator that returns StartScreenFragment, an HTTP call handler and a Bundle decoder for
 * an ExoPlayer object. It also has static helpers that compute a hash or throw.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzige;
import com.yandex.mobile.ads.mediation.vungle.vup;
import com.zmaticoo.sdk.base.network.Networking;

public final class MultiInterfaceAdapter implements com.google.android.exoplayer2.f.a, com.zmaticoo.sdk.okhttp3.o, ArgumentsCallback, Mapper, com.yandex.mobile.ads.mediation.vungle.n {
	/**
	 * Long.hashCode folds the high and low 32 bits; e.g. value 5, offset 3 and multiplier 31 give
	 * (5 + 3) * 31 = 248, with int overflow wrapping.
	 */
	public static int combineHash(long value, int offset, int multiplier) {
		return (Long.hashCode(value) + offset) * multiplier;
	}

	public static void throwAdsError(String message) throws zzige {
		throw new zzige(message);
	}

	public static void throwFormattedError(String prefix, float first, Object middle, float second, Object suffix) {
		StringBuilder builder = new StringBuilder(prefix);
		// E.g. prefix "w=", 1.5f, ", h=", 2.0f and "" give "w=1.5, h=2.0".
		throw new IllegalArgumentException(builder.append(first).append(middle).append(second).append(suffix).toString());
	}

	@Override
	public View a(Context context) {
		return vup.a(context);
	}

	@Override
	public Object apply(Object o) {
		return com.applovin.impl.c3.v((com.applovin.impl.m5) o);
	}

	@Override
	public Object create(androidx.fragment.app.f activity) {
		activity.getClass();
		return new StartScreenFragment();
	}

	@Override
	public com.google.android.exoplayer2.f fromBundle(Bundle bundle) {
		com.google.android.exoplayer2.p.a.a_2 builder = new com.google.android.exoplayer2.p.a.a_2();
		long position = bundle.getLong(Integer.toString(0, 36), 0L);
		boolean endValid = false;
		boolean startValid;
		// Key "0" holds the start position, default 0; a negative value fails the check.
		if (position >= 0L) {
			startValid = true;
		} else {
			startValid = false;
		}

		Assertions.checkArgument(startValid);
		builder.a = position;
		position = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
		// Key "1" may be absent, reading as Long.MIN_VALUE, or non-negative; any other negative,
		// such as -1, is rejected.
		if (position == Long.MIN_VALUE || position >= 0L) {
			endValid = true;
		}

		Assertions.checkArgument(endValid);
		builder.b = position;
		// Keys "2" to "4" are booleans that default to false.
		builder.c = bundle.getBoolean(Integer.toString(2, 36), false);
		builder.d = bundle.getBoolean(Integer.toString(3, 36), false);
		builder.e = bundle.getBoolean(Integer.toString(4, 36), false);
		return new com.google.android.exoplayer2.p.b(builder);
	}

	@Override
	public com.zmaticoo.sdk.okhttp3.p a(com.zmaticoo.sdk.okhttp3.d call) {
		return Networking.a(call);
	}
}
