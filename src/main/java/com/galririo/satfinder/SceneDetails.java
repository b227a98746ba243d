/*
 * Fills five text fields from the scene values held in FilterConfig and wires three buttons. Back
 * finishes the screen, and the other two start screens by intent action. Animations are set on
 * creation and on pause, and analytics tracking starts and stops with the screen's visibility.
 */
package com.galririo.satfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Shows the values of the scene chosen in the list. The preview opens ImagePreview and the
 * advanced details open AdvDetails.
 */
public class SceneDetails extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sets the entry animation. onPause sets the matching exit pair.
		overridePendingTransition(R.anim.rtol, R.anim.scale_down);
		setContentView(R.layout.scenedetails);

		((TextView) findViewById(R.id.scenedate)).setText(FilterConfig.scene_date);
		((TextView) findViewById(R.id.sceneres)).setText(FilterConfig.scene_res);
		((TextView) findViewById(R.id.scenecloudcover)).setText(FilterConfig.scene_cloudcover);
		((TextView) findViewById(R.id.sceneaoicoverage)).setText(FilterConfig.scene_aoicoverage);
		((TextView) findViewById(R.id.scenemode)).setText(FilterConfig.scene_mode);

		findViewById(R.id.sceneback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.scenepreview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started by action string with no extras, so the target must declare this action.
				startActivity(new Intent("com.galririo.satfinder.ImagePreview"));
			}
		});
		findViewById(R.id.advdetails).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent("com.galririo.satfinder.AdvDetails"));
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, not only on finish, so it also follows the starts of ImagePreview
		// and AdvDetails.
		overridePendingTransition(R.anim.scale_up, R.anim.ltor);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, matching the screen's visible period.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
