/*
 * Shared base for the Robolectric tests: each test gets its own database file inside a temporary
 * folder, and AsyncTask work runs inline. The database path reaches the app through the system
 * property firebase.database.file. host runs before each test, so the property is set before any
 * helper starts an activity. The static helpers start the main activity and drain the main looper,
 * read and write the fishwallpapers preferences, read private fields, and collect logged ad shows.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The phone's part for the tests: a database file of each test's own, AsyncTasks run in place. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    /**
     * TemporaryFolder removes its folder after each test, so no database file carries over into
     * the next one.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Tests write JSON into this file before start to seed a stored config, or read it after start
     * to see what was published.
     */
    File database;

    @Before
    public void host() {
        database = new File(folder.getRoot(), "database.json");
        // Must be set before start, since tests that seed the file expect start to read it.
        System.setProperty("firebase.database.file", database.getPath());
        // Background work runs on the calling thread instead of an executor, so it has finished
        // when the call that queued it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs the tasks due now on the paused main looper; delayed tasks wait until the clock is
     * advanced.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start and resume, and idle then lets the work it
     * posted finish.
     */
    static WallpaperActivity start() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        idle();
        return activity;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("fishwallpapers", Context.MODE_PRIVATE);
    }

    /** Stores name, value pairs (Long or String) in the app's preferences. */
    static void put(Object... pairs) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Long) {
                editor.putLong((String) pairs[i], (Long) pairs[i + 1]);
            } else {
                editor.putString((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        editor.commit();
    }

    /**
     * Reads a declared field even when it is private; a null owner reads a static field.
     */
    static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** What the ad stand-ins logged as shown. */
    static List<String> adsShown() {
        // The messages logged under tag InterstitialAd, in order, which the ad show calls write.
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            shown.add(item.msg);
        }
        return shown;
    }
}
