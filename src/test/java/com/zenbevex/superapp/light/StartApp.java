package com.zenbevex.superapp.light;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.garneno.sdk.GarneNoTestBackend;
import com.garneno.sdk.backend.GarneNoStandInServer;
import com.zenbevex.superapp.light.presentation.activity.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way Android does (Application from the manifest, then the launcher activity through its
 * lifecycle), with the GarneNo backend stand-in on the address the config asset names (as the GarneNo tests
 * start it; on a free port named by garneno.backend.url when that one is taken), gives the window focus as Android does, answers the consent form a fresh install shows with its
 * consent button (as the tests do), runs the main looper six seconds (the splash fills, then a fresh install's
 * start screen) and saves what the screen shows to target/start-screen.png; prints the activity, the fragment
 * shown and how many requests the stand-in received.
 * Not part of the test run (its name matches no test pattern) and asserts nothing: see README, "Start the app".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        GarneNoStandInServer backend = GarneNoTestBackend.INSTANCE.getServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        if (consent != null) consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.containerView);
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("fragment: " + (shown == null ? "none" : shown.getClass().getName()));
        System.out.println("screenshot: " + out.getAbsolutePath());
        System.out.println("GarneNo stand-in requests: " + backend.getRequests().size());
    }
}
