/*
 * Drives the app once against a local HTTP server and saves a picture of the first screen; it
 * asserts nothing. The server must start first because the address written to preferences uses its
 * port, and that address must be stored before the launcher activity is built. The launcher's
 * started intent is then handed to the host activity, whose decor view is drawn into a bitmap.
 */
package com.evtanix.plat.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;
import unnamed.HttpTransport;

/**
 * The README's start command: starts the stand-in server, points the app at it, launches the app
 * under Robolectric and writes the first screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 is passed, so the address below reads the actual port back with getPort instead
        // of using a fixed number.
        StandInServer server = new StandInServer(0, Path.of("stubs/server/data"));
        // commit, unlike apply, writes synchronously, so the address is already stored when the
        // launcher activity is built on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences(HttpTransport.PREFS, Context.MODE_PRIVATE).edit()
                .putString(HttpTransport.KEY_ADDRESS, "127.0.0.1:" + server.getPort()).commit();
        AndroidLogoActivity logo = Robolectric.buildActivity(AndroidLogoActivity.class).setup().get();
        // The host is built from the intent the launcher fired, as the platform would start it,
        // and made visible so its decor view has a size to draw.
        MainActivity host = Robolectric.buildActivity(MainActivity.class, shadowOf(logo).getNextStartedActivity()).setup().visible().get();
        View root = host.getWindow().getDecorView();
        // createBitmap needs a positive width and height, which the visible() call above provides;
        // with the NATIVE graphics mode the draw produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
