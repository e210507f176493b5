/*
 * Runs as a plain main program that hands itself to JUnit, so that Robolectric sets up the app,
 * then drives Host through install, launch and a timed run before drawing the window.
 */
package com.weldarel.dsasta;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README: the start command): does what the Android launcher
 * does, starting the manifest's MAIN/LAUNCHER intent in the app's own App, lets the app run while the
 * API server stand-in answers (bounded), prints the resumed activity and saves a PNG screenshot of
 * its window to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        // The exit code is 0 only when the launch test passed, so a script can check the run.
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Host.launch(Host.install());
        // The run length comes from the system property launch.millis, 4000 ms of looper time by
        // default.
        Activity activity = Host.run(Long.getLong("launch.millis", 4000));
        System.out.println("Resumed activity: " + activity.getClass().getName());
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode makes draw
        // render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
