/*
 * Runs a prompt screen whose image, buttons and follow-up actions depend on settings and counters
 * read from one private preferences file. onCreate loads the settings into an option object and
 * the counters into fields. It then picks the rating image, may hide the right button and centre
 * the left one, and decides whether to call AdManager.setNetwork and then AdManager.load. The left
 * button opens this app's store listing, the developer page or the motley screen; the right button
 * may raise counters and pass a parsed limit to AdManager.launchAdOrShow. onResume counts resumes and
 * closes the screen once a limit that depends on pendingLimit is passed.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class acxiom extends Activity {

	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	Button leftButton, rightButton;
	private InterstitialAd interstitialAd;

	/**
	 * Stays 0 until the right button sets it from the "zinc" preference; once it is non-zero,
	 * onResume allows one extra resume before closing.
	 */
	long pendingLimit;
	/**
	 * Counts onResume calls since onCreate reset it, so the first resume after creation gives 1.
	 */
	long resumeCount;
	/**
	 * Each counter mirrors the stored long under the key named after it. veins, minors, sportswear
	 * and liners are also raised in memory when written, so later checks in the same session see
	 * the new value.
	 */
	long galileoCount;
	long veinsCount;
	long toothCount;
	long minorsCount;
	long focusesCount;
	long repliedCount;
	long membranesCount;
	long gongCount;
	long pathikCount;
	long sportswearCount;
	long linersCount;

	public Activity c;

	String omaha, localized;
	/**
	 * Settings snapshot filled once in onCreate; the left listener and the ad decision read it
	 * instead of re-reading preferences.
	 */
	option options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount = 0;

		options = new option();

		// Every key read or written in this class lives in this one file.
		prefs = getSharedPreferences(getString(R.string.damaging), MODE_PRIVATE);

		// Stored keys map one to one onto option fields; a missing unit id or "kiosk" word loads as
		// empty, any other missing string as null and a missing long as 0.
		options.tapping = prefs.getString("fucks", null);
		options.easton = prefs.getString("latin", "");
		options.solitary = prefs.getLong("sidebar", 0);
		options.trains = prefs.getLong("felix", 0);
		options.colombian = prefs.getLong("expansion", 0);
		options.bosses = prefs.getLong("ornaments", 0);
		options.seconded = prefs.getLong("implants", 0);
		options.anime = prefs.getString("kiosk", "");
		options.mandith = prefs.getString("faisal", null);
		options.arrays = prefs.getString("shattesh", null);

		
		galileoCount = prefs.getLong("galileo", 0);
		veinsCount = prefs.getLong("veins", 0);
		toothCount = prefs.getLong("tooth", 0);
		minorsCount = prefs.getLong("minors", 0);
		focusesCount = prefs.getLong("focuses", 0);
		repliedCount = prefs.getLong("replied", 0);
		membranesCount = prefs.getLong("membranes", 0);
		gongCount = prefs.getLong("gong", 0);
		pathikCount = prefs.getLong("pathik", 0);
		sportswearCount = prefs.getLong("sportswear", 0);
		linersCount = prefs.getLong("liners", 0);
		
		

		// The layout must be set before the findViewById calls below, which find nothing without
		// it.
		setContentView(R.layout.preset);
	
		 leftButton = findViewById(R.id.lets);
         rightButton = findViewById(R.id.dinners);
         
         // Set on click listeners
         leftButton.setOnClickListener(new MainClickListener(this));
         rightButton.setOnClickListener(new AdClickListener(this));
         
		 
		
		
		

		
		ImageView rate_5star_img = findViewById(R.id.rate_5star_img);
		
	

		// Exit
		final Button buttonexit = findViewById(R.id.valve);
		// The exit button starts hidden, and only the branch below that hides the right button
		// reveals it.
		buttonexit.setVisibility(View.GONE);
		buttonexit.setOnClickListener(new ExitListener(this));
	
		boolean shouldShowAd;

		// Any of three conditions selects mahadev and skips the layout change: a non-zero
		// galileo+veins sum, a recorded left-button store visit, or three or more liners. Example:
		// galileo 0 and veins 1 give a sum of 1, so mahadev is shown.
		if (galileoCount + veinsCount != 0 || sportswearCount >= 1 || linersCount >= 3) {
			rate_5star_img.setImageResource(R.drawable.mahadev);
		} else {

			rate_5star_img.setImageResource(R.drawable.collateral);

			// Fires when the settings match (trains 0 or easton empty, focuses above seconded,
			// anime "RATE"), or when membranes+gong exceeds 10 while focuses+replied exceeds 1.
			// Example: membranes 6, gong 5, focuses 1, replied 1 give 11 and 2, so it fires.
			if ((((options.trains == 0) || (options.easton.equals(""))) && (focusesCount > options.seconded) && (options.anime.equals("RATE")))
					|| (membranesCount + gongCount > 10 && (focusesCount + repliedCount > 1))) {
				rightButton.setVisibility(View.GONE);
				// get layour params of the button
				RelativeLayout.LayoutParams lLayParams = (RelativeLayout.LayoutParams) leftButton.getLayoutParams();

				// ALIGN_PARENT_RIGHT is cleared first so it can't override the centring rule,
				// leaving the lone left button in the middle.
				lLayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				lLayParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				leftButton.setLayoutParams(lLayParams);

				buttonexit.setVisibility(View.VISIBLE);

				// liners is raised from its stored value and the field is raised too, so the ad
				// decision below already sees the new count in this same onCreate.
				editor = prefs.edit();
				editor.putLong("liners", (prefs.getLong("liners", 0) + 1L));
				editor.apply();
				linersCount = linersCount + 1;

			}

		}
		
		final TextView messageText = findViewById(R.id.waived);
		// The text comes from the "exotic" key; a missing key passes null, which a TextView shows
		// as empty text.
		messageText.setText(prefs.getString("exotic", null));
		

		// Needs easton non-empty and bosses non-zero, plus one of these: the "AD" settings match,
		// trains above 0, or a liners count above 0 (the increment just above counts).
		if (!options.easton.equals("") && options.bosses != 0) {
			if (((options.trains == 0) && (focusesCount > options.seconded) && (options.anime.equals("AD"))) || (options.trains > 0)
					|| (linersCount > 0)) {
				shouldShowAd = true;
			} else {
				shouldShowAd = false;
			}
		} else {
			shouldShowAd = false;
		}

		// setNetwork gets tapping before load gets easton and this activity.
		if (shouldShowAd) {
			AdManager.setNetwork(options.tapping);
			AdManager.load(options.easton, this);
			
		}

	}


	@Override
	protected void onDestroy() {
		// AdManager.destroy runs before the superclass teardown.
		AdManager.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		resumeCount++;

		// With pendingLimit 0, the first resume (count 1) is allowed and the second closes the
		// screen. Once the right button has set a non-zero limit, only the third resume closes it.
		if (pendingLimit == 0) {
			if (resumeCount > 1) {
				finish();
			}
		} else {
			if (resumeCount > 2) {
				finish();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to AdManager.onActivityResult; super.onActivityResult is never called.
		AdManager.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * Listeners!!
	 */

	class MainClickListener implements View.OnClickListener {

		final acxiom activity;

		MainClickListener(acxiom activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {

			// The reverse of the image test in onCreate: with no galileo or veins count, no store
			// visit and fewer than 3 liners, the click opens this app's store listing.
			if (galileoCount + veinsCount == 0 && sportswearCount < 1 && linersCount < 3) {

				try {
					// sportswear is recorded only if openStoreListing returns without
					// ActivityNotFoundException; on that exception the screen simply closes.
					openStoreListing(activity, activity.getPackageName());
					editor = prefs.edit();
					editor.putLong("sportswear", 1 + (prefs.getLong("sportswear", 0)));
					editor.apply();
					sportswearCount = sportswearCount + 1;
				} catch (ActivityNotFoundException anfe) {

					activity.finish();

				}
			} else {

				// "publisher" always opens the developer page. "both" alternates on the parity of
				// focuses+replied: 1+1=2 is even, so the page opens, while 1+2=3 is odd, so motley
				// opens. Any other value opens motley.
				if ((((focusesCount + repliedCount) % 2 == 0) && (options.mandith.toLowerCase().equals("both"))) || ((options.mandith.toLowerCase().equals("publisher")))) {
					// The developer id is read again from the "shattesh" key, the same value
					// already loaded into options.arrays.
					Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("shattesh", null)));
					intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						activity.startActivity(intent2);
					} catch (ActivityNotFoundException anfe) {

						activity.finish();

					}

				} else {
					Intent intent1 = new Intent(activity, motley.class);
					activity.startActivity(intent1);
				}

			}
			// The screen closes after every click, whichever branch ran.
			activity.finish();
		}
	}

	class ExitListener implements View.OnClickListener {

		final acxiom activity;

		ExitListener(acxiom activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}

	}

	class AdClickListener implements View.OnClickListener {

		final acxiom activity;

		AdClickListener(acxiom activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {

			// Goes on only if stored ornaments exceed stored veins, one of the ad conditions holds
			// (felix read fresh from preferences here), AdManager.getClickCount returns under 5 and no store
			// visit is recorded; otherwise the screen closes.
			if (activity.prefs.getLong("ornaments", 0) > activity.prefs.getLong("veins", 0)
					&& (((activity.options.trains == 0) && (activity.focusesCount > activity.options.seconded) && (activity.options.anime.equals("AD")))
					|| (activity.prefs.getLong("felix", 0) > 0) || (activity.linersCount > 0)) && (AdManager.getClickCount(activity) < 5) && (activity.prefs.getLong("sportswear", 0) < 1)) {

				// getClickCount is checked again alongside AdManager.isAdLoaded; if either fails, the screen
				// closes and no counter changes.
				if (AdManager.isAdLoaded() && AdManager.getClickCount(activity) < 5) {
					editor = activity.prefs.edit();
					// veins and minors are written together and mirrored in memory, so each
					// successful click raises veins by one against the ornaments>veins guard.
					editor.putLong("veins", 1 + activity.prefs.getLong("veins", 0));
					editor.putLong("minors", 1 + activity.prefs.getLong("minors", 0));
					editor.apply();

					veinsCount = veinsCount + 1;
					minorsCount = minorsCount + 1;

					// zinc holds comma-separated values and the second becomes the limit, so
					// "3,2000" gives 2000 and a missing second value gives 0. It is stored in pendingLimit
					// before AdManager.launchAdOrShow runs, so a non-zero limit switches onResume to the
					// three-resume rule.
					String[] waitLimits = activity.prefs.getString("zinc", "").split(",");

					pendingLimit = waitLimits.length > 1 ? Long.parseLong(waitLimits[1]) : 0;

					AdManager.launchAdOrShow(pendingLimit);

				} else {
					activity.finish();
				}

			} else {
				activity.finish();
			}

		}

	}

	// Open google play store app
	public static void openStoreListing(Context context, String appID) {

		boolean marketFound = false;

		final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID));
		final PackageManager manager = context.getPackageManager();
		List<ResolveInfo> list = manager.queryIntentActivities(marketIntent, 0);

		for (ResolveInfo resolveInfo : list) {
			String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
			if (packageName.equals("com.android.vending")) {
				ActivityInfo activity = resolveInfo.activityInfo;
				ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

				// NEW_TASK is required because context may be any Context, not only an Activity;
				// the other two flags reuse and clear an existing store task.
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
			// With no handler for the web URL this throws ActivityNotFoundException, which the
			// left-button listener catches.
			context.startActivity(webIntent);
		}

	}

}
