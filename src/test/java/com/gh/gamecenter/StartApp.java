/*
 * Starts the app against the ApiServer, waits for the first video list item, draws MainActivity's
 * decor view into a bitmap and saves it as a PNG. The output path comes from the start.png
 * property, and the server is stopped even if a step fails.
 */
package com.gh.gamecenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.ApiServer;

/**
 * The README's start command (not one of the tests): starts the app against the stand-in server
 * with the data of -Dstart.data (default example/api) and writes MainActivity's screen, drawn with
 * Robolectric's native graphics, to -Dstart.png (default target/main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Uses the same server setup as the tests, including the app's fresh state and the data
        // folder set by start.data.
        ApiServer server = TestApp.server();
        try {
            MainActivity main = TestApp.startMain();
            // Waits only for at least one item, so any data set with videos produces a screenshot.
            TestApp.waitFor(() -> AppStartTest.videoCount(main.getWindow().getDecorView()) > 0);
            View screen = main.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size, which must be non-zero at this
            // point.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.png", "target/main-screen.png"));
            // getAbsoluteFile comes first, because a bare relative file name has no parent.
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("MainActivity's screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
