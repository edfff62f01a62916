/*
 * Launches MainActivity under Robolectric with native graphics against the Backend and waits until
 * the topic list has rows. It then prints the visible text and writes a PNG of the window. The
 * backend lifecycle and host setup come from BackendTest.
 */
package com.drabetro.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.client.ui.oa.OaTopicAdapter;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: launches the app against the backend stand-in, prints what the screen
 * shows and saves it to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the topic adapter specifically, and for at least one attached row, so the
        // capture shows loaded data.
        waitFor(() -> list.getAdapter() instanceof OaTopicAdapter && list.getChildCount() > 0);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen shows: " + shownText(screen));
        // The bitmap matches the decor view's laid-out size, so drawing the decor view into it
        // captures the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there.
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
