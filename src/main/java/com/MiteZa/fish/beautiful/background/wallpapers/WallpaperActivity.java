/*
 * Shows a gallery of bundled wallpaper thumbnails, decodes the selected full image on a background
 * task into a preview, and lets the user set it as the system wallpaper, save it to Downloads, or
 * share it. On creation it writes defaults from string resources into a private SharedPreferences
 * file. When Play services are available it then replaces them with a Firebase Realtime Database
 * node of the same shape, or publishes the defaults if that node is empty. Those preference keys
 * gate calls into AdManager on create, on resume, and every configured number of thumbnail draws.
 * A successful set or download updates counters and a message, then starts acxiom. On Android M
 * and later, save and share first ask for storage permission, and pendingPermissionAction records
 * which one to resume.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own gallery selection listener, which starts preview loads, and its own
 * click listener for the three buttons handled in onClick.
 */
public class WallpaperActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private Gallery gallery;
    private ImageView preview;

    /**
     * Kept so the previous preview can be recycled when WallpaperLoader delivers a newer one.
     */
    private Bitmap currentBitmap;
    /**
     * The decode in flight, if any. It is cancelled when the selection changes or the activity is
     * destroyed, and cleared by the loader after it shows its result.
     */
    private WallpaperLoader loader;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Filled by loadResourceIds and read by ImageAdapter for the gallery count and images.
     * Positions line up with wallpaperIds only when every name in both arrays resolves, because
     * unresolved names are skipped.
     */
    private ArrayList<Integer> thumbIds;
    private ArrayList<Integer> wallpaperIds;
    /**
     * Set by saveWallpaper and read by onWallpaperDownloaded for its message, so the save must run
     * first.
     */
    String imageName;
    /**
     * 1 resumes a save and 2 resumes a share once onRequestPermissionsResult reports a grant.
     */
    int pendingPermissionAction;
    String spare;
    /**
     * Local defaults built from string resources. It is also the object written to Firebase when
     * the remote node is missing.
     */
    option config;
    FirebaseDatabase database;
    /**
     * Set after consumeCredit calls AdManager and reset in onResume. While it is true, selecting a
     * thumbnail starts no new preview load and consumeCredit makes no further call.
     */
    boolean applied;
    boolean paused;
    /**
     * Counts ImageAdapter.getView calls and goes back to 0 each time it reaches the "expansion"
     * value.
     */
    int thumbsDrawn = 0;
    /**
     * Held in a field so the Firebase callback compares the same roll against the remote
     * threshold.
     */
    long roll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the adapter is set, because getCount reads thumbIds.
        initLists();
        setContentView(R.layout.gratis);
        gallery = findViewById(R.id.ratings);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks are held back while the gallery is flinging, so a preview decode
        // starts only after it settles.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.priest).setOnClickListener(this);
        findViewById(R.id.schmidt).setOnClickListener(this);
        findViewById(R.id.language).setOnClickListener(this);

        preview = findViewById(R.id.furnishing);
        thumbsDrawn = 0;
        // The same string resource also names the Firebase node, so the preferences file and the
        // remote node go together.
        prefs = getSharedPreferences(getString(R.string.damaging), Context.MODE_PRIVATE);
        config = new option();
        config.tapping = getString(R.string.lawn);
        config.easton = getString(R.string.backs);
        // Long.parseLong throws NumberFormatException for a resource that is not a whole number,
        // which would end onCreate here.
        config.solitary = Long.parseLong(getString(R.string.newsweek));
        config.trains = Long.parseLong(getString(R.string.ants));
        config.colombian = Long.parseLong(getString(R.string.gains));
        config.bosses = Long.parseLong(getString(R.string.inakanta));
        config.seconded = Long.parseLong(getString(R.string.knives));
        config.anime = getString(R.string.fareed);
        config.mandith = getString(R.string.shelving);
        config.arrays = getString(R.string.gandhik);
        config.mansukh = getString(R.string.verified);

        editor = prefs.edit();
        // "pathik" keeps growing across launches, while the counters below go back to 0 on every
        // creation.
        editor.putLong("pathik", prefs.getLong("pathik", 0) + 1);
        editor.putLong("galileo", 0);
        editor.putLong("veins", 0);
        editor.putLong("focuses", 0);
        editor.putLong("replied", 0);
        editor.putLong("liners", 0);

        editor.putString("fucks", config.tapping);
        editor.putString("latin", config.easton);
        editor.putLong("sidebar", config.solitary);
        editor.putLong("felix", config.trains);
        editor.putLong("expansion", config.colombian);
        editor.putLong("ornaments", config.bosses);
        editor.putLong("implants", config.seconded);
        editor.putString("kiosk", config.anime);
        editor.putString("faisal", config.mandith);
        editor.putString("shattesh", config.arrays);
        editor.putString("zinc", config.mansukh);
        AdManager.resetLoadCount();
        // Random roll in 1..100 compared against the configured threshold
        Random r = new Random();
        roll = r.nextInt(100) + 1;
        // Example: with a threshold of 30, a roll of 45 clears "felix" and a roll of 30 keeps it.
        // A threshold of 100 or more never clears it, and 0 or less always does.
        if (roll > config.solitary) {
            editor.putLong("felix", 0);
        }
        editor.apply();

        // "latin" was written in the same edit above, and apply() updates the in-memory values at
        // once, so this read already sees the new value.
        if (AdManager.getClickCount(this) < 5 && !prefs.getString("latin", "").equals("")) {
            // "veins" was set to 0 in the same edit, so on this path only a nonzero "felix" lets
            // the load run.
            if (prefs.getLong("felix", 0) != 0 || prefs.getLong("veins", 0) != 0) {
                AdManager.setNetwork(prefs.getString("fucks", null));
                AdManager.load(prefs.getString("latin", null), this);
            }


        }

        try {
            // Only exceptions thrown while the listener is being set up reach the catch below. The
            // callbacks run later, outside this try.
            if (isPlayServicesAvailable(this)) {


                database = FirebaseDatabase.getInstance();
                // The same node name is used to read the remote config and, below, to write the
                // local defaults when the node is missing.
                DatabaseReference reference = database.getReference("VC" + getString(R.string.damaging));
                // A single-value listener fires once with the node's current contents and does not
                // follow later changes.
                reference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot snapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // Child keys map onto option's fields by name. The result is null when the
                        // node does not exist.
                        option data = snapshot.getValue(option.class);
                        if (data != null) {
                            // This edit leaves "focuses", "replied" and "liners" as onCreate set
                            // them and resets only "galileo" and "veins".
                            editor = prefs.edit();
                            editor.putLong("pathik", prefs.getLong("pathik", 0) + 1);
                            editor.putLong("galileo", 0);
                            editor.putLong("veins", 0);
                            editor.putString("fucks", data.tapping);
                            editor.putString("latin", data.easton);
                            editor.putLong("sidebar", data.solitary);
                            editor.putLong("felix", data.trains);
                            editor.putLong("expansion", data.colombian);
                            editor.putLong("ornaments", data.bosses);
                            editor.putLong("implants", data.seconded);
                            editor.putString("kiosk", data.anime);
                            editor.putString("faisal", data.mandith);
                            editor.putString("shattesh", data.arrays);
                            editor.putString("zinc", data.mansukh);
                            // Unlike the local pass, a roll above the remote threshold clears
                            // "ornaments" as well as "felix".
                            if (roll > data.solitary) {
                                editor.putLong("felix", 0);
                                editor.putLong("ornaments", 0);
                            }
                            editor.apply();
                            // This can call AdManager.load a second time after the call made with
                            // the local defaults in onCreate.
                            if (AdManager.getClickCount(WallpaperActivity.this) < 5 && !prefs.getString("latin", "").equals("")) {
                                if (prefs.getLong("felix", 0) != 0) {
                                    AdManager.setNetwork(prefs.getString("fucks", null));

                                    AdManager.load(prefs.getString("latin", null), WallpaperActivity.this);
                                }
                            }


                        } else {
                            // No remote configuration yet: publish the local defaults
                            database.getReference("VC" + getString(R.string.damaging)).setValue(config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                        // A failed or denied read only shows a toast, and the local defaults stay
                        // in the preferences.
                        Toast.makeText(WallpaperActivity.this, "claw", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // Without Play services, only the local defaults written above are used.
                Toast.makeText(this, "goblet", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "anarchy", Toast.LENGTH_LONG).show();
        }

    }

    private void requestStoragePermission() {
        // onRequestPermissionsResult does not check the request code 101. It resumes whatever
        // pendingPermissionAction names.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 101);
    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked, and its result decides both the save path and the
        // share path.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * These static setters let the static WallpaperLoader write the activity's private fields.
     */
    static void setCurrentBitmap(WallpaperActivity activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
    }

    static void setLoader(WallpaperActivity activity, WallpaperLoader loader) {
        activity.loader = loader;
    }


    /**
     * The raw resource stream is passed to Context.setWallpaper. On success the result is set to
     * OK and onWallpaperSet opens the next screen. An IOException is only logged, and the user
     * stays here.
     */
    private void applyWallpaper(int selectedItemPosition) {
        try {
            setWallpaper(getResources().openRawResource(wallpaperIds.get(selectedItemPosition)));
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("yashodhan System", "paste to set wallpaper: " + e);
        }
    }

    /**
     * Called from ImageAdapter.getView every "expansion" thumbnail draws. Example: with "felix" 3
     * and "veins" 0, calls go through while "galileo" is 0, 1 and 2 and stop at 3. Since "galileo"
     * is reset on each launch and each remote fetch, that limit applies per launch.
     */
    private void consumeCredit() {
        // Returns without acting once "galileo" has reached "felix" while "veins" is 0, or once
        // "sportswear" (a store visit from the prompt screen) is at least 1.
        if ((prefs.getLong("galileo", 0) >= prefs.getLong("felix", 0) && prefs.getLong("veins", 0) == 0) || (prefs.getLong("sportswear", 0) >= 1)) {
            return;
        } else {
            // Setting applied afterwards blocks a second call until onResume clears it.
            if (AdManager.isAdLoaded() && AdManager.getClickCount(this) < 5 && !applied) {
                // Only the first comma-separated field of "zinc" is used, and a missing "zinc" gives
                // 0. parseLong throws NumberFormatException if that field is empty or not a whole number.
                AdManager.launchAdOrShow(Long.parseLong(prefs.getString("zinc", "0").split(",")[0]));
                editor = prefs.edit();
                editor.putLong("galileo", prefs.getLong("galileo", 0) + 1);
                editor.putLong("tooth", prefs.getLong("tooth", 0) + 1);
                editor.apply();

                // This also stops onItemSelected from starting new preview loads until the next
                // resume.
                applied = true;
            }
        }
    }

    /**
     * getIdentifier returns 0 for a name with no drawable, and such names are dropped. Example: if
     * the third of 24 wallpaper names is missing, wallpaperIds holds 23 entries and every later
     * position shifts down by one.
     */
    private void loadResourceIds(Resources resources, String packageName, int wallpaperArrayId, int thumbArrayId) {
        String[] wallpaperNames = resources.getStringArray(wallpaperArrayId);
        for (String s : wallpaperNames) {
            int resId = resources.getIdentifier(s, "drawable", packageName);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }
        String[] thumbNames = resources.getStringArray(thumbArrayId);
        for (String name : thumbNames) {
            int thumbId = resources.getIdentifier(name, "drawable", packageName);
            if (thumbId != 0) {
                thumbIds.add(thumbId);
            }
        }
    }


    private void initLists() {
        // 24 is only an initial capacity, and the lists grow past it.
        thumbIds = new ArrayList<>(24);
        wallpaperIds = new ArrayList<>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(), R.array.tool, R.array.strands);

    }

    /**
     * The message is stored under "exotic" before acxiom starts. "focuses" is reset on each launch
     * and "membranes" is not, so one counts sets per launch and the other across launches.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("exotic", "Your wallpaper is set successfully.");
        editor.putLong("focuses", prefs.getLong("focuses", 0) + 1);
        editor.putLong("membranes", prefs.getLong("membranes", 0) + 1);
        editor.apply();
        Intent intent = new Intent(this, acxiom.class);
        startActivity(intent);


    }

    /**
     * The path in the message is built the same way as in saveWallpaper. Example: an imageName of
     * fish1 gives Download/<navroz string>_fish1.jpg.
     */
    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        editor.putString("exotic", "Your wallpaper is downloaded as Download/" + getString(R.string.navroz) + "_" + imageName + ".jpg");

        editor.putLong("replied", prefs.getLong("replied", 0) + 1);
        editor.putLong("gong", prefs.getLong("gong", 0) + 1);
        editor.apply();
        Intent intent = new Intent(this, acxiom.class);
        startActivity(intent);


    }

    /**
     * language shares, priest sets the wallpaper, and schmidt saves. Below Android M, storage
     * permission is granted at install time, so those branches act directly.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.language) {
            if (id != R.id.priest) {
                if (id == R.id.schmidt) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (hasStoragePermission()) {
                            if (saveWallpaper(gallery.getSelectedItemPosition()))
                                onWallpaperDownloaded();
                        } else {
                            pendingPermissionAction = 1;
                            requestStoragePermission();
                        }
                    } else {
                        if (saveWallpaper(gallery.getSelectedItemPosition()))
                            onWallpaperDownloaded();
                    }
                }
            } else {
                applyWallpaper(gallery.getSelectedItemPosition());
            }


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                shareWallpaper(gallery.getSelectedItemPosition());
            } else {
                pendingPermissionAction = 2;
                requestStoragePermission();
            }
        } else {
            shareWallpaper(gallery.getSelectedItemPosition());
        }

    }

    /**
     * Decodes the full wallpaper and writes it as a PNG to cache/images/image.png, then offers it
     * through a chooser. If writing fails, the share is skipped.
     */
    private void shareWallpaper(int i) {

        Bitmap mBitmap = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(i)));
        try {
            File file = new File(this.getCacheDir(), "images");
            file.mkdirs();
            // The file name never changes, so each share overwrites the previous file.
            FileOutputStream out = new FileOutputStream(file + "/image.png");
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File imagePath = new File(this.getCacheDir(), "images");

        // FileProvider.getUriForFile throws IllegalArgumentException if no provider with this
        // authority is set up for that cache path.
        Uri uri = FileProvider.getUriForFile(this, "com.MiteZa.fish.beautiful.background.wallpapers", new File(imagePath, "image.png"));
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is taken from the content resolver for this URI, which is served by
            // the FileProvider.
            shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }


    @Override
    protected void onDestroy() {
        // AdManager is torn down before the superclass finishes destruction.
        AdManager.destroy();
        super.onDestroy();
        // After cancel, AsyncTask runs onCancelled instead of onPostExecute, so a late decode
        // never reaches the destroyed activity's views.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    /**
     * Uses WallpaperLoader.cancel rather than AsyncTask.cancel so that BitmapFactory is also asked
     * to abandon the decode.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (!(loader == null || loader.getStatus() == AsyncTask.Status.FINISHED)) {
            loader.cancel();
        }
        if (!applied) {
            loader = new WallpaperLoader(this);
            loader.execute(new Integer[]{i});
        }

    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Static, so it reaches the activity only through the reference it holds.
     */
    static class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        WallpaperActivity activity;

        WallpaperLoader(WallpaperActivity wallpaperPickerActivity) {
            activity = wallpaperPickerActivity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // Full ARGB_8888 quality without dithering during decode. Dithering is turned on later
            // on the displayed drawable.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode sets options.mCancel, which onPostExecute checks to drop a bitmap
         * that finished anyway.
         */
        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... integers) {
            if (!isCancelled()) {
                try {
                    // An OutOfMemoryError becomes null, so onPostExecute returns and the previous
                    // preview stays on screen.
                    return BitmapFactory.decodeResource(activity.getResources(), activity.wallpaperIds.get(integers[0]), options);
                } catch (OutOfMemoryError e) {
                }
            }
            return null;
        }

        /**
         * The old bitmap is recycled before the new one is set, the new one is recorded in
         * currentBitmap for the next swap, and the loader is cleared last so onItemSelected sees
         * nothing running.
         */
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {

                return;
            }
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }
            if (this.activity.currentBitmap != null) {
                this.activity.currentBitmap.recycle();
            }
            ImageView imageView = this.activity.preview;
            imageView.setImageBitmap(bitmap);
            WallpaperActivity.setCurrentBitmap(activity, bitmap);
            Drawable drawable = imageView.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            imageView.postInvalidate();
            WallpaperActivity.setLoader(activity, null);
        }
    }

    /**
     * An inner class built with the enclosing activity, so its own thumbsDrawn++ and
     * activity.thumbsDrawn refer to the same field.
     */
    private class ImageAdapter extends BaseAdapter {
        WallpaperActivity activity;
        private LayoutInflater inflater;

        ImageAdapter(WallpaperActivity wallpaperPickerActivity) {
            activity = wallpaperPickerActivity;
            inflater = wallpaperPickerActivity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbIds.size();
        }

        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            ImageView imageView;
            // Example: with "expansion" 6, the sixth draw calls consumeCredit and resets the
            // count. A value of 0 or below never matches after the increment, so consumeCredit is
            // never called.
            thumbsDrawn++;
            // Every configured number of thumbnail draws, try to consume a credit
            if (activity.thumbsDrawn == prefs.getLong("expansion", 0))

            {
                activity.consumeCredit();
                activity.thumbsDrawn = 0;
            }

            // Reuses a recycled view when the gallery passes one in, and otherwise inflates a new
            // ImageView.
            if (view == null) {
                imageView = (ImageView) inflater.inflate(R.layout.vrishin, viewGroup, false);
            } else {
                imageView = (ImageView) view;
            }
            int thumbId = activity.thumbIds.get(i);
            imageView.setImageResource(thumbId);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                // A null drawable means the thumbnail resource did not load. This is only logged,
                // and the empty view is still returned.
                Log.e("yashodhan System", String.format("restart decoding thumbnail resId=%d for wallpaper #%d", thumbId, i));



            }

            return imageView;
        }
    }

    /**
     * Each resume clears applied, which allows another ad call and new preview loads, then repeats
     * the load gate from onCreate using the stored "veins".
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        applied = false;

        if (AdManager.getClickCount(this) < 5 && !prefs.getString("latin", "").equals("")) {
            if (prefs.getLong("felix", 0) != 0 || prefs.getLong("veins", 0) != 0) {
                AdManager.setNetwork(prefs.getString("fucks", null));
                AdManager.load(prefs.getString("latin", null), this);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. It belongs to WRITE_EXTERNAL_STORAGE, the first
        // permission in the request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionAction == 1) {
                if (saveWallpaper(gallery.getSelectedItemPosition()))
                    onWallpaperDownloaded();
            }
            if (pendingPermissionAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed only to AdManager. The superclass is not called.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The name at position i comes from the same array that loadResourceIds reads, and its
     * identifier is looked up again by name to open the raw bytes. It returns false only when the
     * copy throws IOException.
     */
    private boolean saveWallpaper(int i) {
        BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(i)));
        imageName = getResources().getStringArray(R.array.tool)[i];
        String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.navroz);
        String path = downloadDir + "_" + imageName + ".jpg";
        File file = new File(path);
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        try {
            copyStream(inputStream, file);
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * Creates parent directories, then copies in 1 KB chunks until read returns 0 or -1.
     * FileOutputStream truncates an existing file, so saving the same wallpaper twice overwrites
     * it. Then it asks the media scanner to index the result.
     */
    public void copyStream(InputStream input, File out) throws IOException {
        out.getParentFile().mkdirs();
        out.createNewFile();
        OutputStream output = new FileOutputStream(out);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        input.close();
        output.close();
        insertImage(out);
    }

    /**
     * scanFile runs asynchronously, and with a null callback nothing waits for or reports its
     * outcome.
     */
    private void insertImage(File imagePath) {
        // The media provider refuses a _data column from apps, so the scanner enters the file by its
        // path.
        MediaScannerConnection.scanFile(this, new String[]{imagePath.getAbsolutePath()}, new String[]{"image/jpeg"}, null);

    }

    /**
     * Returns true when the directory already exists or mkdirs creates it, and false only when
     * creation fails.
     */
    public static boolean ensureDirectory(String fileName) {
        File dir = new File(fileName);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e("beverage :: ", "hold creating Image folder");
                return false;
            }

        }

        return true;
    }


    /**
     * Any result other than SUCCESS, including codes for an update that is needed, counts as
     * unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (ConnectionResult.SUCCESS != resultCode) {
            return false;
        }
        return true;
    }
}
