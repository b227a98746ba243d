/*
 * Shows the details of one scene, taken entirely from static fields of FilterConfig. Whatever
 * screen fills those fields must do so before starting this activity: onCreate copies them into
 * the text views once and never refreshes them. A back label finishes the activity when the touch
 * is released, and a screenshot button passes the root layout to sendScreenshot. Entry and exit
 * use paired slide and scale transitions, and onStart and onStop report the screen to EasyTracker.
 */
package com.galririo.satfinder;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class AdvDetails extends Activity {
	/**
	 * Tag handed to sendScreenshot, along with the root layout, each time a capture is requested.
	 */
	String TAG ="Details";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView below, or the window
		// framework rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sets the entry animation pair; onPause sets the matching exit pair.
		overridePendingTransition(R.anim.rtol, R.anim.scale_down);
		this.setContentView(R.layout.advdetails);
		// Final so the screenshot listener can hand this whole layout to sendScreenshot.
		final LinearLayout root = (LinearLayout)findViewById(R.id.root);
		
		ImageButton screenshot = (ImageButton)findViewById(R.id.screenshotadvdetails);
		
		final TextView targetazimuth = (TextView) findViewById(R.id.targetazimuth);
		targetazimuth.setText(FilterConfig.targetazimuth);
		final TextView stereopair = (TextView) findViewById(R.id.stereopair);
		stereopair.setText(FilterConfig.stereopair);
		final TextView offnadir = (TextView) findViewById(R.id.offnadir);
		offnadir.setText(FilterConfig.offnadir);
		final TextView upperright = (TextView) findViewById(R.id.upperright);
		// Each corner is formatted to two decimals in the default locale; with a decimal-point
		// locale, x2 = 12.3456 and y2 = -7.1 give "[12.35,-7.10]".
		upperright.setText("[" + String.format("%.2f", FilterConfig.x2) + ","
				+ String.format("%.2f", FilterConfig.y2) + "]");
		final TextView upperleft = (TextView) findViewById(R.id.upperleft);
		upperleft.setText("[" + String.format("%.2f", FilterConfig.x1) + ","
				+ String.format("%.2f", FilterConfig.y1) + "]");
		final TextView lowerright = (TextView) findViewById(R.id.lowerright);
		lowerright.setText("[" + String.format("%.2f", FilterConfig.x3) + ","
				+ String.format("%.2f", FilterConfig.y3) + "]");
		final TextView lowerleft = (TextView) findViewById(R.id.lowerleft);
		lowerleft.setText("[" + String.format("%.2f", FilterConfig.x4) + ","
				+ String.format("%.2f", FilterConfig.y4) + "]");
		final TextView date = (TextView) findViewById(R.id.scenedateadv);
		date.setText(FilterConfig.scene_date);
		final TextView res = (TextView) findViewById(R.id.sceneresadv);
		res.setText(FilterConfig.scene_res);
		final TextView aoi = (TextView) findViewById(R.id.sceneaoicoverageadv);
		aoi.setText(FilterConfig.scene_aoicoverage);
		final TextView cloudcover = (TextView) findViewById(R.id.scenecloudcoveradv);
		cloudcover.setText(FilterConfig.scene_cloudcover);
		final TextView mode = (TextView) findViewById(R.id.scenemodeadv);
		mode.setText(FilterConfig.scene_mode);
		final TextView sceneid = (TextView) findViewById(R.id.sceneidadv);
		sceneid.setText(FilterConfig.sceneIDAdv);
		final TextView vendor=(TextView) findViewById(R.id.vendoradv);
		vendor.setText(FilterConfig.vendor);
		
		
		
		LinearLayout advinternaldetailslayout=(LinearLayout)findViewById(R.id.advinternaldetailslayout);
		// The internal details block is made visible only when FilterConfig.Play is false, but the
		// screenshot button is set visible again just after, whatever Play holds.
		if(!FilterConfig.Play){
			screenshot.setVisibility(View.VISIBLE);
			advinternaldetailslayout.setVisibility(View.VISIBLE);
			
		}
		screenshot.setVisibility(View.VISIBLE);
		//---- Set Back Button Color
		ColorDrawable[] color1 = { new ColorDrawable(Color.TRANSPARENT),
				new ColorDrawable(getResources().getColor( android.R.color.holo_blue_bright)) };
		// Fades from the transparent first layer to holo blue; this one drawable is shared by
		// every touch and restarts from the first layer on each press.
		final TransitionDrawable trans1 = new TransitionDrawable(color1);
		TextView back=(TextView)findViewById(R.id.advdetailsback);
		back.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning true for every action keeps the touch stream coming to this view, so
				// ACTION_UP arrives; the activity finishes on release, not on press.
				switch(arg1.getAction()){
				case MotionEvent.ACTION_DOWN:
					 arg0.setBackgroundDrawable(trans1);
					 trans1.startTransition(70);
					break;
				case MotionEvent.ACTION_UP:
					arg0.setBackgroundColor(Color.TRANSPARENT);
					AdvDetails.this.finish();
					break;
				}
				return true;
				
				
			}
			
		});
		screenshot.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch(arg1.getAction()){
				case MotionEvent.ACTION_DOWN:
					 arg0.setBackgroundColor(getResources().getColor( android.R.color.holo_blue_bright));
					
					break;
				case MotionEvent.ACTION_UP:
					arg0.setBackgroundColor(Color.TRANSPARENT);
					// A fresh sendScreenshot is built on each release, given this activity, the
					// root layout and TAG.
					new sendScreenshot(AdvDetails.this,root,TAG).captureScreenshot();
					break;
				}
				return true;
				
				
			}
			
		});
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.overridePendingTransition(R.anim.scale_up, R.anim.ltor);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the tracker sees each visible period of this
		// screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

}
