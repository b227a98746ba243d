/*
 * Builds a filter screen from a layout. It loads six animations, collapses the AOI picker
 * container and wires click handlers on the apply label and two rows. Clicking the sort row
 * creates a NumberPicker over the four sort categories and adds it to the picker container, and
 * apply adds a plain button there. Neither click removes earlier views, so repeated clicks stack
 * more children. The activity listens to the two move animations, but its listener callbacks do
 * nothing, and EasyTracker is told when the screen starts and stops.
 */
package com.galririo.satfinder;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class FilterActivity extends Activity implements Animation.AnimationListener {
	NumberPicker picker1, picker2, pickeraoi1, pickeraoi2;
	TextView sortby, sortbyvalue, apply;
	RelativeLayout l3, l4, ldown, sortBy, pickerl, pickeraoi;
	RelativeLayout.LayoutParams layoutParams, lpaoi;
	Animation FadeIn, FadeOut, SlideUp, SlideDown, movedown, moveup;
	/**
	 * Labels for the sort picker, indexed 0 to 3 by the picker's value.
	 */
	String[] picker1_values = { "Year", "Resolution", "AOI Coverage",
			"Cloud Cover" };
	String[] year = { "Newest First", "Oldest First" };
	String[] resolution = { "Lowest First", "Highest First" };
	String[] aoicoverage = { "Descending", "Ascending" };
	String[] cloudcover = { "Descending", "Ascending" };
	int yr = 0, res = 0, aoic = 0, cc = 0;
	/**
	 * AOI coverage steps of ten from 0 to 100, eleven entries in all.
	 */
	String[] pickeraoi1_values = { "0", "10", "20", "30", "40", "50", "60",
			"70", "80", "90", "100" };
	String[] pickeraoi2_values = { "Percent" };
	boolean srt = false, aoi = false, cld = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.filter_activity);
		FadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_in);
		FadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_out);
		SlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		SlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		movedown = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.movedown);
		moveup = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.moveup);
		// Both move animations report to this activity's listener methods, which are empty.
		movedown.setAnimationListener(this);
		moveup.setAnimationListener(this);
		sortby = (TextView) findViewById(R.id.sortval);
		sortbyvalue = (TextView) findViewById(R.id.sortbyvalue);
		apply = (TextView) findViewById(R.id.apply);
		sortBy = (RelativeLayout) findViewById(R.id.l2);
		ldown = (RelativeLayout) findViewById(R.id.ldown);
		l3 = (RelativeLayout) findViewById(R.id.l3);
		l4 = (RelativeLayout) findViewById(R.id.l4);
		pickerl = (RelativeLayout) findViewById(R.id.pickerl);
		layoutParams = (RelativeLayout.LayoutParams) pickerl.getLayoutParams();
		pickeraoi = (RelativeLayout) findViewById(R.id.pickeraoi);
		lpaoi = (RelativeLayout.LayoutParams) pickeraoi.getLayoutParams();
		// Setting the height in the existing params before the first layout pass collapses the AOI
		// picker container without a call to setLayoutParams.
		lpaoi.height = 0;

		apply.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each click adds another full-width button to the picker container; earlier ones
				// stay.
				Button btn = new Button(getBaseContext());
				btn.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
				btn.setText("Well!!");
				pickerl.addView(btn);
			}
		});

		sortBy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				layoutParams = (RelativeLayout.LayoutParams) pickerl
						.getLayoutParams();
				NumberPicker picker = new NumberPicker(getBaseContext());
				picker.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));

				// Max is length - 1 = 3, so values 0 to 3 show "Year" through "Cloud Cover";
				// setDisplayedValues needs at least max - min + 1 labels, which the four entries
				// supply.
				picker.setMaxValue(picker1_values.length - 1);
				picker.setMinValue(0);
				picker.setDisplayedValues(picker1_values);
				RelativeLayout.LayoutParams lpv = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// A new picker is added on every click, so the container gains one picker each
				// time.
				pickerl.addView(picker);

			}
		});
		l3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only re-reads lpaoi from the view; the height stays as onCreate set it.
				lpaoi = (RelativeLayout.LayoutParams) pickeraoi.getLayoutParams();
			}
		});
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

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
