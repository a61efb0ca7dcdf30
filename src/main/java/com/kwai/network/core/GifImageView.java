/*
 * Shows either an animated GIF or a static bitmap from a byte array. setData checks for the GIF
 * signature. GIF bytes are decoded into a Movie, and a daemon thread advances the movie's time and
 * invalidates the view every frameDelay ms, while onDraw scales and draws the current frame. Other
 * bytes are decoded to a Bitmap on AsyncTask's thread pool and posted back to the UI thread.
 * Attach, detach and visibility changes start and stop this work, and detaching also drops the
 * movie and the requested size.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class GifImageView extends AppCompatImageView {
    public volatile boolean isGif;
    public volatile Movie movie;
    public final Integer movieLock;
    public final Integer lock;
    public volatile float scaleX;
    public volatile float scaleY;
    public volatile int gifWidth;
    public volatile int gifHeight;
    /**
     * Milliseconds the animation thread sleeps between frames. It is also the shortest movie
     * duration that gets animated instead of being held at time 0.
     */
    public volatile long frameDelay;
    public Thread animThread;
    public volatile int imageWidth;
    public volatile int imageHeight;
    public volatile byte[] data;
    /**
     * Wall-clock millis of the first animated frame, or -1 until one is computed; each frame's
     * time is measured from it.
     */
    public volatile long startTime;
    public boolean attached;
    public boolean staticLoaded;

    public GifImageView(Context context) {
        super(context);
        isGif = false;
        lock = 0;
        // Both fields refer to one boxed object, so they guard with a single monitor.
        movieLock = lock;
        scaleX = 1;
        scaleY = 1;
        gifWidth = 0;
        gifHeight = 0;
        frameDelay = 33;
        animThread = null;
        imageWidth = 0;
        imageHeight = 0;
        data = null;
        startTime = -1;
        attached = false;
        staticLoaded = false;
    }

    /**
     * Runs on a pool thread and hands the result to the UI thread through post, where
     * setImageBitmap is called. Nothing is shown if decoding returns null.
     */
    private void decodeBitmap() {
        // Reads the field once, so a single byte array is decoded even if setData replaces it
        // meanwhile.
        byte[] data1 = data;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        SoftReference<Bitmap> reference = new SoftReference<>(BitmapFactory.decodeStream(inputStream, null, options));
        Bitmap bitmap = reference.get();
        try {
            inputStream.close();
        } catch (IOException ignore) {
        }
        if (bitmap != null) {
            post(() -> showBitmap(bitmap));
        }
    }

    public void setImageData(byte[] data) {
        // A width and height of zero mean no requested size, so updateScale fits frames to the
        // view's own size.
        setData(data, 0,0);
    }

    /**
     * width and height are the requested drawing size of a GIF. release runs before the type
     * check, so an earlier animation thread and movie are dropped whatever the new bytes are.
     */
    public void setData(byte[] data, int width, int height) {
        this.data = data;
        gifHeight = height;
        gifWidth = width;
        release();
        // GIF files start with the "GIF" signature
        isGif = data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
        if (isGif) {
            // A GIF starts here only when the view is attached; otherwise onAttachedToWindow
            // starts it.
            if (movie == null && attached) {
                startAnimation();
            }
        } else {
            // Marks the static image as requested so a later attach does not decode it again;
            // when detached it stays unrequested so the next attach decodes it.
            staticLoaded = attached;
            if (attached) {
                decodeAsync();
            }
        }

    }

    /**
     * Sets the scale from frame size to target size, using the requested size when both parts are
     * positive and the view's size otherwise. Example: a 100x50 frame with 200x100 requested gives
     * scaleX 2 and scaleY 2. Nothing changes until the frame size is known, or while the view
     * still has no width.
     */
    public void updateScale() {
        if (gifWidth > 0 && gifHeight > 0 && imageWidth != 0 && imageHeight != 0) {
            scaleX = (float) gifWidth / (float) imageWidth;
            scaleY = (float) gifHeight / (float) imageHeight;
        } else if (imageWidth != 0 && imageHeight != 0) {
            int width = getWidth();
            if (width <= 0) {
                return;
            }
            scaleX = (float) width / (float) imageWidth;
            scaleY = (float) getHeight() / (float) imageHeight;
        }

    }

    /**
     * Queues decoding of the current bytes; a rejected submission is logged instead of thrown.
     */
    public final void decodeAsync() {
        if (data != null) {
            try {
                submitTask(() -> decodeBitmap(this));
            } catch (Exception e) {
                String msg = "submit Exception " + e;
                Log.w("KSImageView", msg);
            }

        }
    }

    public static void decodeBitmap(GifImageView view) {
        view.decodeBitmap();
    }

    /**
     * Catches and logs any exception from a background job, so it does not escape onto the pool
     * thread.
     */
    private void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            String msg = "set bitmap exception " + e;
            Log.w("KSImageView", msg);
        }
    }

    public static void runSafely(GifImageView view, Runnable runnable) {
        view.runSafely(runnable);
    }

    public final void submitTask(Runnable bitmapExtractor) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> runSafely(this, bitmapExtractor));
    }


    /**
     * Decodes the bytes into a Movie, then starts an animation thread if none exists. The check is
     * repeated under lock, so two concurrent callers cannot both start a thread.
     */
    public void startAnimation() {
        updateScale();
        movie = Movie.decodeByteArray(data, 0, data.length);
        if (animThread != null || data == null) {
            return;
        }

        synchronized (lock) {
            if (animThread != null) {
                return;
            }
            animThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Loops while the view shows a GIF, is visible and holds a movie; release
                    // clearing the movie ends the loop on its next pass.
                    while (isGif && getVisibility() == VISIBLE && movie != null) {
                        if (isGif) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inInputShareable = true;
                            // Reads only the frame width and height, not the pixels; these feed
                            // updateScale.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            imageWidth = options.outWidth;
                            imageHeight = options.outHeight;
                        }
                        advanceFrame();
                        postInvalidate();
                        try {
                            // An interrupt from release ends the sleep early. The exception is
                            // dropped and the loop condition decides whether to continue.
                            Thread.sleep(frameDelay);
                        } catch (Exception ignored) {
                        }
                    }
                    // Resets timing, so a restarted animation begins from its first frame.
                    startTime = -1;
                    synchronized (lock) {
                        // Clears shared state only if no newer thread has replaced this one, so an
                        // old thread that exits late cannot stop a new animation.
                        if (animThread == this) {
                            movie = null;
                            animThread = null;
                        }
                    }
                }
            };
            animThread.setDaemon(true);
            animThread.start();
        }
    }


    /**
     * Sets the movie to the elapsed time modulo its duration, so playback loops. Example: with a
     * duration of 1000 ms and 2500 ms since startTime, the time is 500. A movie shorter than
     * frameDelay, including one with duration 0 that would otherwise divide by zero, is held at
     * time 0.
     */
    public final void advanceFrame() {
        try {
            synchronized (movieLock) {
                if (movie != null) {
                    long duration = movie.duration();
                    if (duration < frameDelay) {
                        movie.setTime(0);
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (startTime < 0) {
                            startTime = currentTimeMillis;
                        }

                        int t = (int) ((currentTimeMillis - startTime) % duration);
                        movie.setTime(t);
                    }
                }
            }

        } catch (Exception ignore) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (isGif) {
            if (movie == null) {
                startAnimation();
            }

        } else {
            // Decodes only if setData ran while detached and so did not decode.
            if (!staticLoaded) {
                decodeAsync();
            }

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Stops the thread and drops the movie but keeps the bytes, so a later attach can restart
        // from data.
        release();
        // Forgets the requested size, so a reattached GIF fits the view unless setData supplies a
        // size again.
        gifWidth = 0;
        gifHeight = 0;
    }

    /**
     * The movie is cleared under movieLock, so clearing cannot interleave with onDraw or
     * advanceFrame, which read it under the same lock.
     */
    public void release() {
        if (animThread != null) {
            animThread.interrupt();
            animThread = null;
        }
        try {
            synchronized (movieLock) {
                if (movie != null) {
                    movie = null;
                }
            }
        } catch (Exception ignore) {
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isGif) {
            try {
                synchronized (movieLock) {
                    if (movie != null) {
                        updateScale();
                        canvas.save();
                        // Scales from frame pixels to the target size before drawing at the
                        // origin; save and restore keep the scale out of later drawing.
                        canvas.scale(scaleX, scaleY);
                        advanceFrame();
                        movie.draw(canvas, 0 ,0);
                        canvas.restore();
                    }
                }

            } catch (Exception ignore) {
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The animation loop polls getVisibility() itself and ends once hidden; showing the view
        // again starts it anew.
        super.onVisibilityChanged(changedView, visibility);
        // Requires no running thread, so repeated visibility events do not start extra animations.
        if (isGif && attached && data != null && getVisibility() == VISIBLE && animThread == null) {
            startAnimation();
        }
    }

    private void showBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
