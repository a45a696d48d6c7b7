/*
 * Runs the whole start-up path once as a JUnit test, with native graphics so the views really
 * draw. It then reports the main screen's visible texts on standard output and saves its rendered
 * window as a PNG under target/screenshots. The single assertion checks only that Programma is
 * among those texts.
 */
package com.meldazo.osteorheumatology;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meldazo.osteorheumatology.activities.system.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The README's start command: starts the launcher activity, lets Splash hand over to the main
 * screen and its first sync finish, prints the texts the screen shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // startApp resets the static state first, so this run sees no database or singletons left
        // by an earlier test in the same JVM.
        MyMainActivity main = AppTestSupport.startApp().get();
        View root = main.getWindow().getDecorView();
        List<String> texts = AppTestSupport.texts(main);
        System.out.println("Screen " + main.getClass().getSimpleName() + ", title: " + main.getSupportActionBar().getTitle());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = screenshot(root, "main");
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(texts.contains("Programma"));
    }

    /**
     * Draws the view hierarchy into an ARGB bitmap of the view's laid-out size. An unmeasured view
     * has width or height 0, and Math.max raises that to 1 because createBitmap rejects zero
     * sizes.
     */
    public static File screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
