/*
 * Runs the app once under Robolectric with native graphics on a 411 by 891 dp screen. It draws the
 * splash after 100 ms and MainActivity after the splash's wait.
 */
package com.raldabex.offpashtodictionary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): Robolectric plays Android and starts the app from its launcher activity.
 * SplashActivity loads the dictionary and opens MainActivity; a PNG of each screen goes under
 * target/screens. Not a test: the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Rule
    public final AppRunner.Rule appRule = new AppRunner.Rule();

    @Test
    public void start() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, AppRunner.launcherIntent()).setup().get();
        // 100 ms lets the splash's first posted work run before the picture is taken.
        AppRunner.idle(100);
        save(splash, "1-splash");
        // The further 6000 ms passes the splash's wait, so by then it has started MainActivity.
        AppRunner.idle(6000);
        save(AppRunner.follow(splash, MainActivity.class).get(), "2-main");
    }

    private static void save(Activity screen, String name) throws IOException {
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode is what makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on the first run. Its result is unchecked, so a failure
        // shows up as the stream's exception.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getClass().getSimpleName() + " shown: " + file.getAbsolutePath());
    }
}
