/*
 * Base for tests that need the server. One Backend runs per test class, and before each test the
 * app's host preference is pointed at its URL. Subclasses use waitFor to drive the main looper
 * until asynchronous results arrive, and shownText to read what a view tree displays.
 */
package com.drabetro.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.drabetro.backend.Backend;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the backend stand-in for a test class and points the app's host setting at it.
 */
public abstract class BackendTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointHostAtBackend() {
        setHost(backend.url());
    }

    protected static void setHost(String url) {
        // commit writes synchronously, so the host is stored before the test body starts any
        // request.
        ApplicationProvider.getApplicationContext().getSharedPreferences("app_data", 0).edit().putString("host", url).commit();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 500 rounds of 20 ms make up the ten seconds. Each round lets background threads work,
        // then idles the main looper so the callbacks they posted run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a condition met in the last round still passes, while a
        // timeout fails here.
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the visible TextViews under view, joined by "|". */
    protected static String shownText(View view) {
        // Hidden subtrees add nothing, so GONE and INVISIBLE views drop out of the text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text ends with a bar; for example, a title and a count give "Title|12|".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
