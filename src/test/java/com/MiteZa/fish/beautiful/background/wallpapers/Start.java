/*
 * Launches whichever activity the manifest names as launcher and prints a text outline of its
 * screen. Buttons show their text, galleries their count and selection, and images whether they
 * hold a drawable. AsyncTask work runs inline and the main looper is idled before printing, so
 * views filled by that work show their final state.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start, with Robolectric standing for the phone: launches the activity that the
 * manifest names as launcher, lets the main looper run and prints what the screen shows. Not a
 * test; README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        // The class comes from the manifest's launcher entry, so a package without one gives a
        // null intent and fails on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails at once if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("started " + launcher.getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A view without an id prints an empty name; otherwise it prints its resource entry name,
        // such as priest.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof Button) {
            System.out.println("button " + id + ": " + ((Button) view).getText());
        } else if (view instanceof AdapterView) {
            AdapterView<?> gallery = (AdapterView<?>) view;
            System.out.println("gallery " + id + ": " + gallery.getCount() + " thumbnails, selected " + gallery.getSelectedItemPosition());
        } else if (view instanceof ImageView) {
            System.out.println("image " + id + ": " + (((ImageView) view).getDrawable() != null ? "holds a picture" : "empty"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
