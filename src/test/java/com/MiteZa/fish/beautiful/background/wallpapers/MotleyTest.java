/*
 * Checks the motley app list screen, built fresh for each test. It has eight label and image
 * pairs, each image opening its own web store listing, a bitmap background, and a last button that
 * closes the screen. A share menu item sends the app's own listing as plain text.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MotleyTest extends AppHost {
    private final motley screen = Robolectric.buildActivity(motley.class).setup().get();

    @Test
    public void eachLabelAndImageOpensItsAppListingAndExitCloses() {
        // The arrays are paired by index: pair i shows Sample app i+1 and links to com.example.app
        // followed by i+1.
        int[] labels = {R.id.burned, R.id.innings, R.id.responding, R.id.campuses, R.id.julius, R.id.oven, R.id.destroy, R.id.vinyl};
        int[] images = {R.id.xiii, R.id.nirmit, R.id.visions, R.id.kalidas, R.id.lanka, R.id.bruno, R.id.shortage, R.id.palmer};
        for (int i = 0; i < 8; i++) {
            assertEquals("Sample app " + (i + 1), ((TextView) screen.findViewById(labels[i])).getText().toString());
            screen.findViewById(images[i]).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.example.app" + (i + 1), shadowOf(screen).getNextStartedActivity().getDataString());
        }
        assertTrue(screen.findViewById(R.id.mainLL).getBackground() instanceof BitmapDrawable);

        // The exit button is found by position, as the last child of the layout two levels above
        // the first label.
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.burned).getParent().getParent();
        ((Button) list.getChildAt(list.getChildCount() - 1)).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareMenuSendsTheStoreLinkAsText() {
        // clickMenuItem is true only when the activity handled the share item.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared link uses http, unlike the https listings opened elsewhere.
        assertEquals("http://play.google.com/store/apps/details?id=com.MiteZa.fish.beautiful.background.wallpapers", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
