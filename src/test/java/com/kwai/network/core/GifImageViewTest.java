package com.kwai.network.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Movie;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

// App (the manifest's Application) is not in the build yet; drop `application` once it is.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = GifImageViewTest.DecodingMovie.class)
public class GifImageViewTest {
    // A 1x1 GIF89a image.
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0x21, (byte) 0xF9, 4, 1, 0, 0, 0, 0,
            0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    /** Robolectric has no GIF decoder behind Movie: hand out a Movie for any data. */
    @Implements(Movie.class)
    public static class DecodingMovie {
        @Implementation
        protected static Movie decodeByteArray(byte[] data, int offset, int length) {
            return ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
    }

    @Test
    public void gifPlaysAgainWhenShownAfterHiding() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GifImageView view = new GifImageView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        view.setImageData(GIF);
        Thread first = view.animThread;
        assertNotNull(first);

        view.setVisibility(View.GONE);
        first.join(2000);
        assertNull(view.movie);
        assertNull(view.animThread);

        view.setVisibility(View.VISIBLE);
        assertNotNull(view.movie);
        assertNotNull(view.animThread);
        view.release();
    }
}
