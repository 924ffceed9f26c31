/*
 * Tests the main wallpaper screen end to end under Robolectric. This covers the gallery and
 * preview, setting the wallpaper, downloading and sharing after a storage grant, the settings
 * stored and published at start, and the thumbnail-driven ad path. Pictures are compared by the
 * single pixel at (1,1), which assumes the fish pictures differ there. Stored configs are seeded
 * by writing JSON into this test's database file before start, and the preferences are read back
 * afterwards.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class WallpaperActivityTest extends AppHost {

    /**
     * Decodes the drawable resource and samples pixel (1,1) for comparison with the preview or the
     * wallpaper.
     */
    private static int pixel(WallpaperActivity activity, int drawable) {
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(1, 1);
    }

    private static int previewPixel(WallpaperActivity activity) {
        // The preview must hold a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.furnishing)).getDrawable()).getBitmap().getPixel(1, 1);
    }

    private static void grantStorage(WallpaperActivity activity) {
        // Expects request code 101 and the platform's permission request intent as the only
        // activity started so far. It then grants both storage permissions and delivers the result
        // by calling onRequestPermissionsResult.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else may have started before the grant, which shows the download or share waited
        // for it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void startShowsGalleryPreviewButtonsAndStoresLocalSettings() {
        WallpaperActivity activity = start();
        Gallery gallery = activity.findViewById(R.id.ratings);
        // Three thumbnails, with the first one selected and shown in the preview.
        assertEquals(3, gallery.getCount());
        assertEquals(0, gallery.getSelectedItemPosition());
        assertEquals(pixel(activity, R.drawable.fish_1), previewPixel(activity));
        assertEquals("Set", ((Button) activity.findViewById(R.id.priest)).getText().toString());
        assertEquals("Download", ((Button) activity.findViewById(R.id.schmidt)).getText().toString());
        assertEquals("Share", ((Button) activity.findViewById(R.id.language)).getText().toString());
        // With an empty database, start writes these defaults and loads an ad.
        assertEquals("admob", prefs().getString("fucks", null));
        assertEquals("fish-interstitial", prefs().getString("latin", null));
        assertEquals(3, prefs().getLong("felix", -1));
        assertEquals("1500,2500", prefs().getString("zinc", null));
        assertEquals(1, prefs().getLong("pathik", 0));
        assertTrue(AdManager.isAdLoaded());
    }

    @Test
    public void selectingAThumbnailShowsItsWallpaper() {
        WallpaperActivity activity = start();
        ((Gallery) activity.findViewById(R.id.ratings)).setSelection(2);
        idle();
        assertEquals(pixel(activity, R.drawable.fish_3), previewPixel(activity));
    }

    @Test
    public void setWallpaperAppliesItCountsAndOpensThePrompt() {
        WallpaperActivity activity = start();
        activity.findViewById(R.id.priest).performClick();
        // The system wallpaper the shadow recorded must match fish_1, the selected picture.
        assertEquals(pixel(activity, R.drawable.fish_1), shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));
        // A set counts focuses and membranes once each and stores the prompt's message under
        // exotic.
        assertEquals(1, prefs().getLong("focuses", 0));
        assertEquals(1, prefs().getLong("membranes", 0));
        assertEquals("Your wallpaper is set successfully.", prefs().getString("exotic", null));
        assertEquals(acxiom.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadAsksForStorageThenCopiesTheWallpaper() throws Exception {
        WallpaperActivity activity = start();
        activity.findViewById(R.id.schmidt).performClick();
        // The name is FishWallpaper_ plus the resource entry name plus .jpg, in the public
        // Download directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "FishWallpaper_fish_1.jpg");
        // Nothing is written before the grant.
        assertFalse(saved.exists());
        grantStorage(activity);
        // The saved file must be a byte-for-byte copy of the raw resource, not a re-encoded
        // bitmap, and the media scanner is told its path.
        byte[] wallpaper = activity.getResources().openRawResource(R.drawable.fish_1).readAllBytes();
        assertArrayEquals(wallpaper, Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertEquals("Your wallpaper is downloaded as Download/FishWallpaper_fish_1.jpg", prefs().getString("exotic", null));
        // A download counts replied and gong once each before the prompt opens.
        assertEquals(1, prefs().getLong("replied", 0));
        assertEquals(1, prefs().getLong("gong", 0));
        assertEquals(acxiom.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Granted now: a second download goes on at once and replaces the file.
        activity.findViewById(R.id.schmidt).performClick();
        // The second download raises replied to 2 with no new permission request.
        assertArrayEquals(wallpaper, Files.readAllBytes(saved.toPath()));
        assertEquals(2, prefs().getLong("replied", 0));
    }

    @Test
    public void shareAsksForStorageThenSendsTheImageThroughTheFileProvider() {
        WallpaperActivity activity = start();
        activity.findViewById(R.id.language).performClick();
        grantStorage(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the image as a content URI under the
        // app id authority. The URI's path, images/image.png, matches a non-empty file in the
        // cache directory.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.MiteZa.fish.beautiful.background.wallpapers/images/image.png", uri.toString());
        assertEquals("image/png", send.getType());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void freshStartPublishesTheLocalSettings() throws Exception {
        start();
        // Reads what start wrote under VCfishwallpapers. tapping, trains and mansukh match the
        // fucks, felix and zinc defaults of admob, 3 and 1500,2500.
        JsonObject node = JsonParser.parseString(new String(Files.readAllBytes(database.toPath()))).getAsJsonObject().getAsJsonObject("VCfishwallpapers");
        option published = new Gson().fromJson(node, option.class);
        assertEquals("admob", published.tapping);
        assertEquals(3, published.trains);
        assertEquals("1500,2500", published.mansukh);
    }

    @Test
    public void storedConfigOverwritesTheSettingsAndItsRollZeroesCredits() throws Exception {
        // The asserts below show the mapping: tapping to fucks, easton to latin, colombian to
        // expansion, anime to kiosk and mansukh to zinc.
        Files.write(database.toPath(), ("{\"VCfishwallpapers\": {\"tapping\": \"facebook\", \"easton\": \"fb-unit\","
                + " \"solitary\": 0, \"trains\": 7, \"colombian\": 9, \"bosses\": 1, \"seconded\": 2,"
                + " \"anime\": \"AD\", \"mandith\": \"publisher\", \"arrays\": \"dev\", \"mansukh\": \"10,20\"}}").getBytes());
        start();
        assertEquals("facebook", prefs().getString("fucks", null));
        assertEquals("fb-unit", prefs().getString("latin", null));
        assertEquals(9, prefs().getLong("expansion", 0));
        assertEquals("AD", prefs().getString("kiosk", null));
        assertEquals("10,20", prefs().getString("zinc", null));
        // Every roll (1..100) is above a threshold of 0.
        assertEquals(0, prefs().getLong("felix", -1));
        // ornaments ends at 0 under the same roll.
        assertEquals(0, prefs().getLong("ornaments", -1));
    }

    @Test
    public void storedConfigWithoutUnitIdOrLimitsStillRuns() throws Exception {
        // easton is missing, so latin stays unset. With colombian of 5, one round of five draws
        // still shows one ad.
        Files.write(database.toPath(), "{\"VCfishwallpapers\": {\"tapping\": \"admob\", \"solitary\": 100, \"trains\": 3, \"colombian\": 5}}".getBytes());
        WallpaperActivity activity = start();
        assertNull(prefs().getString("latin", null));
        drawThumbnails(activity);
        assertEquals(1, adsShown().size());
    }

    @Test
    public void remoteSettingsFailuresShowToasts() throws Exception {
        // Unparseable database contents make start show the toast claw.
        Files.write(database.toPath(), "{not json".getBytes());
        start();
        assertEquals("claw", ShadowToast.getTextOfLatestToast());

        // An activity that reports no Play services shows the toast goblet.
        Robolectric.buildActivity(NoPlayServices.class).setup();
        assertEquals("goblet", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Overrides the availability check so that the no-services branch runs under Robolectric.
     */
    public static class NoPlayServices extends WallpaperActivity {
        @Override
        public boolean isPlayServicesAvailable(Context context) {
            return false;
        }
    }

    @Test
    public void thumbnailDrawsOpenTheWaitScreenThenShowTheAd() {
        WallpaperActivity activity = start();
        // A round of draws with start's defaults starts the wait screen for result 789 with zinc's
        // first number, 1500, and counts galileo and tooth once each.
        drawThumbnails(activity);
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(789, wait.requestCode);
        assertEquals(mirrors.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(1500, wait.intent.getLongExtra("integrate", 0));
        assertEquals(1, prefs().getLong("galileo", 0));
        assertEquals(1, prefs().getLong("tooth", 0));
        // The OK result shows the admob ad with unit fish-interstitial.
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertEquals("showing admob ad fish-interstitial", adsShown().get(0));

        // One try a resume.
        drawThumbnails(activity);
        // A second round in the same resume starts no wait screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void thumbnailDrawsOpenNothingWithoutCreditsOrAfterAStoreVisit() {
        WallpaperActivity activity = start();
        // galileo at 3 stops the draws from opening anything, and so does a store visit
        // (sportswear 1) with galileo back at 0.
        put("galileo", 3L);
        drawThumbnails(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        put("galileo", 0L, "sportswear", 1L);
        drawThumbnails(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** As many thumbnail draws as "expansion" asks for a try. */
    private static void drawThumbnails(WallpaperActivity activity) {
        // Zeroing thumbsDrawn makes each call count its five draws afresh, whatever the layout
        // passes already drew. Each getView on position 0 without a recycled view counts as one
        // draw.
        Gallery gallery = activity.findViewById(R.id.ratings);
        activity.thumbsDrawn = 0;
        for (int i = 0; i < 5; i++) {
            ((BaseAdapter) gallery.getAdapter()).getView(0, null, gallery);
        }
    }
}
