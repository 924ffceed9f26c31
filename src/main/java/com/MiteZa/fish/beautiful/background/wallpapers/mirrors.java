/*
 * Shows a full-screen wait message for the number of milliseconds passed in the "integrate" extra,
 * then finishes with RESULT_OK and an empty "result" extra. This gives a caller that used
 * startActivityForResult a reply; with no extras bundle the wait is zero.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class mirrors extends Activity {
	Bundle extras;
	long waitDuration;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		extras = getIntent().getExtras();
		if (extras == null) {
			waitDuration = 0;
		} else {
			// Bundle.getLong returns 0 for an absent key, so both paths can give a zero wait, and
			// the timer then finishes at once.
			waitDuration = extras.getLong("integrate");
		}

		// requestWindowFeature must run before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout rl = new RelativeLayout(this);
		final TextView tv = new TextView(this);

		rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		tv.setText("Please wait, ad is loading...");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rl.addView(tv, p);

		setContentView(rl);

		// Total and interval are equal, so onTick does no work and only onFinish matters.
		new CountDownTimer(waitDuration, waitDuration) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("result", "");
				setResult(Activity.RESULT_OK, returnIntent);

				finish();
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
