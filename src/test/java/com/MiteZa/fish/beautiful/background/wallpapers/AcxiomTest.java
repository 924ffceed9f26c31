/*
 * Exercises the acxiom prompt screen under Robolectric. Each test seeds the app's preferences,
 * opens a fresh prompt, clicks its buttons, and reads back the started intents, preference
 * counters and ad state. The open helper runs the main activity first, so that activity's startup
 * settings are already stored, and only then writes the test's values. Clicks are judged through
 * the shadow's next started activity, which gives either a component class name or a data URL.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class AcxiomTest extends AppHost {
    /**
     * Application id used to build the expected store listing URLs, in both the web and the market
     * form.
     */
    private static final String PACKAGE = "com.MiteZa.fish.beautiful.background.wallpapers";

    /** The prompt screen as it opens after a start, with these preferences changed first. */
    private static ActivityController<acxiom> open(Object... settings) {
        // start stores the main screen's default settings, so put must follow it for the test's
        // values to replace those defaults rather than be replaced by them.
        start();
        put(settings);
        // start's own ad load is cleared here, so a later isAdLoaded check reflects only what the
        // prompt itself loaded.
        AdManager.resetLoadCount();
        ActivityController<acxiom> controller = Robolectric.buildActivity(acxiom.class).setup();
        // Drains the main looper so that work the prompt posted during setup has run before any
        // view is inspected.
        idle();
        return controller;
    }

    /**
     * Compares by the resource id the rating image's drawable was created from, so tests match
     * R.drawable ids instead of pixels.
     */
    private static int image(acxiom prompt) {
        return shadowOf(((ImageView) prompt.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The click must start an activity, since a null next intent would end in a
     * NullPointerException. The result is the class name when the intent names a component,
     * otherwise its data URL, such as a store listing.
     */
    private static String click(acxiom prompt, int button) {
        prompt.findViewById(button).performClick();
        Intent next = shadowOf(prompt).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void promptAfterSettingTheWallpaperShowsItsMessageAndLoadsAnAd() {
        // The set button on the main screen starts the prompt, and the prompt is built from that
        // exact intent, so it gets whatever the main screen passed along.
        WallpaperActivity main = start();
        main.findViewById(R.id.priest).performClick();
        // Reset after the main screen's click, so the later assertion counts only the prompt's
        // load.
        AdManager.resetLoadCount();
        acxiom prompt = Robolectric.buildActivity(acxiom.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The message is the one the set action stored under exotic.
        assertEquals("Your wallpaper is set successfully.", ((TextView) prompt.findViewById(R.id.waived)).getText().toString());
        assertEquals(R.drawable.collateral, image(prompt));
        // The default, two-button layout: dinners is shown and valve is hidden.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.dinners).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.valve).getVisibility());
        assertTrue(AdManager.isAdLoaded());
    }

    @Test
    public void ratingImageFollowsTheCounters() {
        // One open per case, each on top of start's defaults. veins of 1, liners of 3 or
        // sportswear of 1 each switch the image to mahadev, while liners of 2 still gives
        // collateral.
        assertEquals(R.drawable.mahadev, image(open("veins", 1L).get()));
        assertEquals(R.drawable.mahadev, image(open("liners", 3L).get()));
        assertEquals(R.drawable.collateral, image(open("liners", 2L).get()));
        assertEquals(R.drawable.mahadev, image(open("sportswear", 1L).get()));
    }

    @Test
    public void oneButtonLayoutHidesTheRightButtonAndCentresTheLeft() {
        // felix of 0 with one set (focuses 1) gives the one-button layout, and opening it raises
        // liners from 0 to 1.
        acxiom prompt = open("felix", 0L, "focuses", 1L).get();
        assertEquals(View.GONE, prompt.findViewById(R.id.dinners).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.valve).getVisibility());
        View lets = prompt.findViewById(R.id.lets);
        // The left button's centre must lie within one pixel of the parent's centre, for example a
        // parent 400 wide needs left plus half width near 200.
        assertEquals(((View) lets.getParent()).getWidth() / 2, lets.getLeft() + lets.getWidth() / 2, 1);
        assertEquals(1, prefs().getLong("liners", 0));

        // With felix left at start's default of 3, six sets and one download, gong of 5 drops to
        // one button while gong of 4 keeps two.
        prompt = open("membranes", 6L, "gong", 5L, "focuses", 1L, "replied", 1L).get();
        assertEquals(View.GONE, prompt.findViewById(R.id.dinners).getVisibility());
        prompt = open("membranes", 6L, "gong", 4L, "focuses", 1L, "replied", 1L).get();
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.dinners).getVisibility());
    }

    @Test
    public void adLoadsOnlyWithAUnitIdAndNonzeroOrnamentsAndACondition() {
        // Each open resets the load count, so each assertion covers one opening. An empty latin,
        // ornaments of 0, or felix of 0 without more each prevent a load.
        open("latin", "");
        assertFalse(AdManager.isAdLoaded());
        open("ornaments", 0L);
        assertFalse(AdManager.isAdLoaded());
        open("felix", 0L);
        assertFalse(AdManager.isAdLoaded());
        // felix of 0 loads only together with kiosk set to AD and at least one set.
        open("felix", 0L, "kiosk", "AD", "focuses", 1L);
        assertTrue(AdManager.isAdLoaded());
        // A stored config may lack the unit id or the setting words.
        open("latin", null);
        assertFalse(AdManager.isAdLoaded());
        // Same as the loading case above but with kiosk missing, which blocks the load.
        open("felix", 0L, "kiosk", null, "focuses", 1L);
        assertFalse(AdManager.isAdLoaded());
    }

    @Test
    public void leftButtonOpensTheStoreListingInTheStoreAppOrOnTheWeb() {
        // With start's defaults and no store app able to resolve the market link, the left button
        // opens the web listing, closes the prompt and sets sportswear to 1.
        acxiom prompt = open().get();
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, click(prompt, R.id.lets));
        assertTrue(prompt.isFinishing());
        assertEquals(1, prefs().getLong("sportswear", 0));

        // Registers an activity in the store app's package for the market listing intent, after
        // which the click targets that component instead of the web URL.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(prompt.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)), store);
        // sportswear is still 1 from the click above, because preferences persist within a test,
        // so it is reset to 0 to take the same path again.
        assertEquals("Store", click(open("sportswear", 0L).get(), R.id.lets));
    }

    @Test
    public void leftButtonAfterAStoreVisitFollowsShelving() {
        // After a store visit (veins 1), the developer page opens when faisal is Publisher or left
        // as start leaves it. motley opens instead when a set exists or faisal holds another
        // value.
        String developer = "https://play.google.com/store/apps/developer?id=example";
        assertEquals(developer, click(open("veins", 1L, "faisal", "Publisher").get(), R.id.lets));
        assertEquals(developer, click(open("veins", 1L).get(), R.id.lets));
        assertEquals(motley.class.getName(), click(open("veins", 1L, "focuses", 1L).get(), R.id.lets));
        assertEquals(motley.class.getName(), click(open("veins", 1L, "faisal", "other").get(), R.id.lets));
    }

    @Test
    public void rightButtonCountsWaitsForTheSecondNumberThenShowsTheAd() {
        ActivityController<acxiom> controller = open();
        acxiom prompt = controller.get();
        // A right click counts veins and minors once each, then starts the wait screen for request
        // 789 with zinc's second number, 2500 out of start's 1500,2500.
        prompt.findViewById(R.id.dinners).performClick();
        assertEquals(1, prefs().getLong("veins", 0));
        assertEquals(1, prefs().getLong("minors", 0));
        ShadowActivity.IntentForResult wait = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(789, wait.requestCode);
        assertEquals(2500, wait.intent.getLongExtra("integrate", 0));
        // Feeding the OK result back to the prompt shows exactly one ad.
        shadowOf(prompt).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, adsShown().size());

        // After the wait, the first pause and resume keeps the prompt open and the second closes
        // it.
        controller.pause().resume();
        assertFalse(prompt.isFinishing());
        controller.pause().resume();
        assertTrue(prompt.isFinishing());

        // Without a second number there is no wait.
        prompt = open("zinc", "1500").get();
        prompt.findViewById(R.id.dinners).performClick();
        assertNull(shadowOf(prompt).getNextStartedActivityForResult());
        assertEquals(2, adsShown().size());
    }

    @Test
    public void rightButtonClosesWhenAGuardFailsAndResumeClosesWithoutALimit() {
        // ornaments of 0 makes the right button close the prompt.
        acxiom prompt = open("ornaments", 0L).get();
        prompt.findViewById(R.id.dinners).performClick();
        assertTrue(prompt.isFinishing());

        prompt = open().get();
        // Resetting after opening leaves no ad loaded, so the right button closes without counting
        // veins.
        AdManager.resetLoadCount();
        prompt.findViewById(R.id.dinners).performClick();
        assertTrue(prompt.isFinishing());
        assertEquals(0, prefs().getLong("veins", 0));

        prompt = open().get();
        // The valve button closes the prompt as well.
        prompt.findViewById(R.id.valve).performClick();
        assertTrue(prompt.isFinishing());

        // With only start's defaults, the first pause and resume already closes the prompt, unlike
        // after the right button's wait above.
        ActivityController<acxiom> controller = open();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
