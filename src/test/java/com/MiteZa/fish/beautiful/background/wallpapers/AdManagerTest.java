/*
 * Drives AdManager directly against a plain Robolectric activity. Each load resets the load state,
 * picks a network by name and loads unit "unit". Shown ads are read back from log lines, and
 * clicks are produced by taking the private listener out of each ad object through reflection. The
 * tests cover network choice, the daily click count that stops ads at start, and the wait screen's
 * request code 789.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class AdManagerTest extends AppHost {
    /**
     * A new activity for each test instance; AdManager receives it in load and starts the wait
     * screen from it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Starting from a reset count makes isAdLoaded reflect only this load.
     */
    private void load(String network) {
        AdManager.resetLoadCount();
        AdManager.setNetwork(network);
        AdManager.load("unit", activity);
    }

    @Test
    public void networkNamePicksTheSdkInAnyCase() {
        // Network names match regardless of case: FaceBook and ADMOB both load, and a wait of 0
        // shows at once.
        load("FaceBook");
        assertTrue(AdManager.isAdLoaded());
        AdManager.launchAdOrShow(0);
        load("ADMOB");
        AdManager.launchAdOrShow(0);
        AdManager.destroy();
        assertEquals(Arrays.asList("showing facebook ad unit", "showing admob ad unit"), adsShown());

        // An unrecognised name loads nothing, and resetLoadCount also clears an admob ad that did
        // load.
        load("other");
        assertFalse(AdManager.isAdLoaded());
        load("admob");
        AdManager.resetLoadCount();
        assertFalse(AdManager.isAdLoaded());
    }

    @Test
    public void clicksOnEitherNetworkCountTodayAndFiveStopAdsAtStart() throws Exception {
        load("admob");
        // Takes the admob ad's private listener and fires leave-application, which counts as the
        // first click of today.
        Object admob = field(null, AdManager.class, "admobAd");
        ((AdListener) field(admob, admob.getClass(), "listener")).onAdLeftApplication();
        assertEquals(1, AdManager.getClickCount(activity));
        load("facebook");
        Object facebook = field(null, AdManager.class, "facebookAd");
        InterstitialAdListener listener = (InterstitialAdListener) field(facebook, facebook.getClass(), "listener");
        // Four facebook clicks raise today's count from 1 to 5.
        for (int click = 2; click <= 5; click++) {
            listener.onAdClicked(null);
        }
        assertEquals(5, AdManager.getClickCount(activity));

        // With five clicks today, a new start loads no ad.
        start();
        assertFalse(AdManager.isAdLoaded());
    }

    @Test
    public void aWaitOpensTheWaitScreenAndOnlyItsOkResultShowsTheAd() {
        load("admob");
        // A wait of 1200 starts the wait screen for a result instead of showing the ad.
        AdManager.launchAdOrShow(1200);
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(789, wait.requestCode);
        assertEquals(1200, wait.intent.getLongExtra("integrate", 0));
        // A cancel, or OK under request 790, shows nothing. Only 789 with OK shows the ad, and no
        // second wait screen follows.
        AdManager.onActivityResult(789, Activity.RESULT_CANCELED, null);
        AdManager.onActivityResult(790, Activity.RESULT_OK, null);
        assertTrue(adsShown().isEmpty());
        AdManager.onActivityResult(789, Activity.RESULT_OK, new Intent());
        assertEquals(1, adsShown().size());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
