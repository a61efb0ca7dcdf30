/*
 * Tests GifImageView under Robolectric. Hiding a playing GIF ends its animation thread and clears
 * its movie, and showing the view again rebuilds both. Image data set while the view is detached
 * must show once it is attached again. A shadow of Movie lets any bytes decode, and the still
 * images are PNGs written with ImageIO.
 */
package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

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
            // Builds a Movie through its one-long constructor, so decoding yields a non-null
            // Movie.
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
        // Waits up to 2 s for the animation thread to end before checking that the fields are
        // cleared.
        first.join(2000);
        assertNull(view.movie);
        assertNull(view.animThread);

        // Only visibility changes here, so playback must restart from the GIF data the view kept.
        view.setVisibility(View.VISIBLE);
        assertNotNull(view.movie);
        assertNotNull(view.animThread);
        view.release();
    }

    @Test
    public void imageSetWhileDetachedIsShownOnReattach() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        GifImageView view = new GifImageView(activity);
        root.addView(view);
        // A PNG of size n is n pixels wide, so the shown width tells which of the two images is on
        // screen.
        view.setImageData(png(1));
        assertEquals(1, shownWidth(view, 1));

        // The 2-pixel image is set while the view is removed, so it must be kept and drawn on
        // reattach.
        root.removeView(view);
        view.setImageData(png(2));
        root.addView(view);
        assertEquals(2, shownWidth(view, 2));
    }

    private static byte[] png(int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Lets the decode thread and the main looper run until the shown bitmap is that wide, or 5 s pass. */
    private static int shownWidth(GifImageView view, int expected) throws Exception {
        int width = -1;
        // 250 rounds of 20 ms give the 5 s bound; each round idles the main looper so posted
        // bitmap updates reach the view.
        for (int i = 0; i < 250 && width != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Anything but a BitmapDrawable counts as -1, so an image not yet shown keeps the loop
            // going.
            width = view.getDrawable() instanceof BitmapDrawable
                    ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
            Thread.sleep(20);
        }
        return width;
    }
}
