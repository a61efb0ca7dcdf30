package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class FlacExtractorFactory implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, androidx.media3.common.d.a, ArgumentsCallback {
	/**
	 * Always throws, wrapping the cause in IllegalStateException.
	 */
	public static void throwUnchecked(Throwable e) {
		throw new IllegalStateException(e);
	}

	@Override
	public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Loaded by name, so without the FLAC extension ClassNotFoundException is thrown.
		Class flacClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
		Object isAvailable = flacClass.getMethod("isAvailable", (Class[]) null).invoke((Object) null, (Object[]) null);
		// When the library reports it is unavailable, null is returned instead of an exception.
		if (Boolean.TRUE.equals(isAvailable)) {
			flacClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor");
			// The extractor must declare a public constructor taking one int.
			return flacClass.asSubclass(Extractor.class).getConstructor(Integer.TYPE);
		} else {
			return null;
		}
	}

	@Override
	public Object create(androidx.fragment.app.f activity) {
		activity.getClass();
		return new FirstScanFragment();
	}

	@Override
	public androidx.media3.common.d fromBundle(Bundle bundle) {
		// The uri is required; a bundle without it throws NullPointerException here.
		Uri uri = (Uri) bundle.getParcelable(androidx.media3.common.j.i.i);
		uri.getClass();
		// The string fields may be null, and both int fields default to 0.
		String mimeType = bundle.getString(androidx.media3.common.j.i.j);
		String language = bundle.getString(androidx.media3.common.j.i.k);
		int selectionFlags = bundle.getInt(androidx.media3.common.j.i.l, 0);
		int roleFlags = bundle.getInt(androidx.media3.common.j.i.m, 0);
		String label = bundle.getString(androidx.media3.common.j.i.n);
		String id = bundle.getString(androidx.media3.common.j.i.o);
		androidx.media3.common.j.i.a builder = new androidx.media3.common.j.i.a();
		builder.a = uri;
		builder.b = mimeType;
		builder.c = language;
		builder.d = selectionFlags;
		builder.e = roleFlags;
		builder.f = label;
		builder.g = id;
		return new androidx.media3.common.j.i(builder);
	}
}
