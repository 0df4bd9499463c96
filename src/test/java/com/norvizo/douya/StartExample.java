/*
 * Walks the app from its launcher activity against a local ApiServer and saves a PNG of each
 * screen it reaches. start points the app at the server through the douya.base_url system
 * property, then follows at most five activities, building each one from the intent the previous
 * one started, idling it, drawing it and writing the image out. screenshot renders with native
 * graphics: first the activity's decor view, then each showing dialog over a dimmed layer.
 */
package com.norvizo.douya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServer;

/**
 * The start (README): the API server replacement on 127.0.0.1, the app pointed at it, the launcher
 * activity of the manifest launched, and a PNG of each screen it reaches under target/screens/.
 * Run with ./build.sh -Dtest=StartExample; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        // The property is set before any activity is built, and the finally block stops the server
        // even when a step throws.
        System.setProperty("douya.base_url", server.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            // The loop ends when a screen starts nothing or after five screens, so a chain of
            // redirects cannot run forever.
            for (int i = 1; intent != null && i <= 5; i++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                idle();
                // Files are numbered by step, as in 1-<simple class name>.png for the first
                // screen.
                File png = new File(dir, i + "-" + type.getSimpleName() + ".png");
                screenshot(activity, png);
                System.out.println("START " + type.getName() + " -> " + png.getPath());
                // The next step follows the first intent this activity started, and any later
                // starts are ignored.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static void idle() throws InterruptedException {
        // Fifty rounds of a 20 ms real sleep plus a looper idle, about one second in all, give
        // background threads time to post their results to the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The activity's window, with each dialog showing drawn over it, centred. */
    private static void screenshot(Activity activity, File png) throws Exception {
        int w = 720, h = 1280;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(activity.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.EXACTLY);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Half-alpha black (0x80 of 0xFF) dims everything drawn so far, beneath each
                // showing dialog.
                canvas.drawARGB(0x80, 0, 0, 0);
                draw(dialog.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.AT_MOST);
            }
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View root, Canvas canvas, int w, int h, int mode) {
        // The width is always exact; the height is exact for the activity and AT_MOST for a
        // dialog, so a dialog takes only its content height.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, mode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        canvas.save();
        // The view is centred vertically: a dialog 400 px tall in 1280 is shifted (1280 - 400) / 2
        // = 440 px down, while the activity, exactly 1280 tall, gets 0.
        canvas.translate(0, (h - root.getMeasuredHeight()) / 2f);
        root.draw(canvas);
        canvas.restore();
    }
}
