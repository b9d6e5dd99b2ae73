/*
 * Starts the backend Server, points the api.host property at its port, and launches the manifest's
 * launcher activity. After about three seconds of looper idling, it renders the decor view into a
 * 360 by 640 bitmap and saves it as a PNG. The server is stopped in finally, even if the launch or
 * the drawing fails.
 */
package com.normeto.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Server;

/**
 * The start command: the manifest's application and launcher activity under Robolectric, against
 * the backend replacement on 127.0.0.1 (port -Dbackend.port, default any free one; data in
 * -Dbackend.data, default a fresh folder), keeping a picture of the first screen in
 * -Dscreenshot (default target/start_screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // When backend.data is unset, a new temporary directory is used, so each run starts with
        // empty data.
        String data = System.getProperty("backend.data");
        Server server = Server.start(Integer.getInteger("backend.port", 0),
                data != null ? Paths.get(data) : Files.createTempDirectory("backend"));
        // Set before the launch activity is built, with the port the server actually bound, which
        // matters when port 0 is requested.
        System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
        try {
            Context context = ApplicationProvider.getApplicationContext();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher class is loaded by name from the launch intent, hence the unchecked
            // cast.
            Activity activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
            // answers arrive on the IO thread and are handed to the main looper
            for (int i = 0; i < 30; i++) {
                // Thirty rounds of 100 ms give about three seconds for responses to reach the main
                // looper.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            // At mdpi one dp equals one pixel, so 360 by 640 pixels matches the w360dp-h640dp
            // qualifiers.
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 360, 640);
            Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screenshot", "target/start_screen.png"));
            // getAbsoluteFile ensures a parent exists even for a bare relative file name.
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("started " + activity.getClass().getName() + " against " + System.getProperty("api.host")
                    + "; first screen: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
