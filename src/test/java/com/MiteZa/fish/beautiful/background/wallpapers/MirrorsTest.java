/*
 * Checks the mirrors wait screen: it shows a loading text and waits the integrate extra in
 * milliseconds on the main looper's clock. It then finishes with RESULT_OK. idleFor moves that
 * clock, so the test can stop just short of the deadline and then reach it.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MirrorsTest extends AppHost {
    @Test
    public void waitsForIntegrateMillisecondsThenReturnsOk() {
        Intent intent = new Intent().putExtra("integrate", 1000L);
        mirrors wait = Robolectric.buildActivity(mirrors.class, intent).setup().get();
        ViewGroup content = wait.findViewById(android.R.id.content);
        // The text is the first child of the first child of the content view.
        assertEquals("Please wait, ad is loading...", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        // After 900 of the 1000 ms the screen is still open; the remaining 100 ms reach the
        // deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
    }

    @Test
    public void noExtraMeansNoWait() {
        // Without the integrate extra the screen finishes as soon as the looper idles.
        mirrors wait = Robolectric.buildActivity(mirrors.class).setup().get();
        idle();
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
    }
}
