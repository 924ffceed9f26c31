/*
 * Presents eight entries, each a label set from a string resource beside an image whose click
 * opens a store listing for an id from another string resource. The background is a bitmap decoded
 * from resources. An options menu shares this app's store link as plain text. openStoreListing is
 * the same store-opening routine as in acxiom, preferring the installed store app and falling back
 * to the web listing.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class motley extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * Public and taking a View so that a layout onClick attribute can name it; it closes the
	 * screen.
	 */
	public void exits(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.organisers);

		// Opens a preferences file named by a literal, not acxiom's resource-named file.
		prefs = getSharedPreferences("sbin", MODE_PRIVATE);

		
		// Each pair below finds the label, sets its text, then attaches a click that reads the
		// matching id resource and passes it to openStoreListing; the resource is read at click
		// time.
		TextView appsmadetext = findViewById(R.id.burned);
		appsmadetext.setText(R.string.filing);

		ImageView more_appimg = findViewById(R.id.xiii);
		more_appimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openStoreListing(motley.this, motley.this.getString(R.string.kristin));
			}
		});

		
		
		
		
		// appsmadetext and more_appimg are reassigned for every pair; each listener captures only
		// its resource id, so reassigning them doesn't affect earlier listeners.
		appsmadetext = findViewById(R.id.innings);
		appsmadetext.setText(R.string.hospitals);

		more_appimg = findViewById(R.id.nirmit);
		more_appimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openStoreListing(motley.this, motley.this.getString(R.string.underage));
			}
		});

		appsmadetext = findViewById(R.id.responding);
		appsmadetext.setText(R.string.demons);

		more_appimg = findViewById(R.id.visions);
		more_appimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openStoreListing(motley.this, motley.this.getString(R.string.stanford));
			}
		});

		appsmadetext = findViewById(R.id.campuses);
		appsmadetext.setText(R.string.muller);

		more_appimg = findViewById(R.id.kalidas);
		more_appimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openStoreListing(motley.this, motley.this.getString(R.string.fact));
			}
		});

		appsmadetext = findViewById(R.id.julius);
		appsmadetext.setText(R.string.settings);
		
		more_appimg = findViewById(R.id.lanka);
		more_appimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openStoreListing(motley.this, motley.this.getString(R.string.wont));
			}
		});

		appsmadetext = findViewById(R.id.oven);
		appsmadetext.setText(R.string.madur);
		
		more_appimg = findViewById(R.id.bruno);
		more_appimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openStoreListing(motley.this, motley.this.getString(R.string.rockville));
			}
		});

		appsmadetext = findViewById(R.id.destroy);
		appsmadetext.setText(R.string.heinz);

		more_appimg = findViewById(R.id.shortage);
		more_appimg.setOnClickListener(new View.OnClickListener() {

			// This listener has no @Override but still overrides onClick, because the annotation
			// is optional.
			public void onClick(View v) {

				openStoreListing(motley.this, motley.this.getString(R.string.whipping));
			}
		});

		appsmadetext = findViewById(R.id.vinyl);
		appsmadetext.setText(R.string.archives);

		more_appimg = findViewById(R.id.palmer);
		more_appimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openStoreListing(motley.this, motley.this.getString(R.string.sandra));
			}
		});

		RelativeLayout mainLL = findViewById(R.id.mainLL);
		// setBackgroundDrawable below replaces this colour entirely, so the final background is
		// the bitmap alone.
		mainLL.setBackgroundColor(Color.BLACK);
		Bitmap bm=BitmapFactory.decodeResource(getResources(),R.drawable.mute);
		BitmapDrawable bmd=new BitmapDrawable(bm);
		mainLL.setBackgroundDrawable(bmd);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		// The superclass result is returned after inflating, so the share item is shown.
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();

		// Only the share item is handled here: it sends an ACTION_SEND text intent with no chooser
		// wrapper. Any other id goes to the superclass.
		if (itemId == R.id.action_share) {

			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);

			sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
			sharingIntent.setType("text/plain");
			startActivity(sharingIntent);

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// Open google play store app
	public static void openStoreListing(Context context, String appID) {

		// Same lookup as acxiom.openStoreListing: the first resolver from com.android.vending is launched
		// explicitly, otherwise the https listing opens.
		boolean marketFound = false;

		final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID));
		final PackageManager manager = context.getPackageManager();
		List<ResolveInfo> list = manager.queryIntentActivities(marketIntent, 0);

		for (ResolveInfo resolveInfo : list) {
			String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
			if (packageName.equals("com.android.vending")) {
				ActivityInfo activity = resolveInfo.activityInfo;
				ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

				// NEW_TASK is required because context may be any Context; the other flags reuse
				// and clear an existing store task.
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				marketIntent.setComponent(name);
				context.startActivity(marketIntent);
				marketFound = true;
				break;

			}
		}
		if (!marketFound) {
			// if GPlay not installed!! Open web
			Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appID));
			// The web fallback depends on some installed app handling https view intents.
			context.startActivity(webIntent);
		}

	}
}
