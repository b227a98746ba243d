/*
 * Dialog-style activity that reads a coordinate either as decimal degrees or as degrees, minutes
 * and seconds with N/S and E/W radio choices. It hands the result back to its caller as "lat" and
 * "lon" double extras with RESULT_OK. Two toggle buttons swap the visible input layout and set the
 * shared type flag, which the Go handler reads to pick a parser. Input that is out of range or
 * does not parse shows a toast and keeps the dialog open. Cancel returns RESULT_CANCELED.
 */
package com.galririo.satfinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

public class dialog extends Activity {
	Button decimal;
	Button dms;
	Button go;
	Button cancel;
	RelativeLayout decilayout;
	RelativeLayout dmslayout;
	EditText decimal_lat;
	EditText decimal_lon;
	EditText deg_lat, min_lat, sec_lat;
	EditText deg_lon, min_lon, sec_lon;
	/**
	 * True means decimal input, false means DMS. Set by the two toggle buttons and read by the Go
	 * handler.
	 */
	boolean type = true;
	RadioGroup eastwest, northsouth;
	Context context;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must run before setContentView; a window feature cannot be requested once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		context = this;
		decimal = (Button) findViewById(R.id.decimal);
		dms = (Button) findViewById(R.id.dms);
		go = (Button) findViewById(R.id.gocord);
		cancel = (Button) findViewById(R.id.cancelcord);
		decilayout = (RelativeLayout) findViewById(R.id.decilayout);
		dmslayout = (RelativeLayout) findViewById(R.id.dmslayout);
		decimal_lat = (EditText) findViewById(R.id.decilat);
		decimal_lon = (EditText) findViewById(R.id.decilon);
		deg_lat = (EditText) findViewById(R.id.dmslatdeg);
		min_lat = (EditText) findViewById(R.id.dmslatmin);
		sec_lat = (EditText) findViewById(R.id.dmslatsec);
		deg_lon = (EditText) findViewById(R.id.dmslondeg);
		min_lon = (EditText) findViewById(R.id.dmslonmin);
		sec_lon = (EditText) findViewById(R.id.dmslonsec);
		eastwest = (RadioGroup) findViewById(R.id.eastwest);
		northsouth = (RadioGroup) findViewById(R.id.northsouth);
		decimal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				decimal.setBackgroundResource(R.drawable.btn1);
				decimal.setTextColor(getBaseContext().getResources().getColor(
						android.R.color.white));
				dms.setBackgroundColor(Color.TRANSPARENT);
				dms.setTextColor(getBaseContext().getResources().getColor(
						R.color.lightblue));
				dmslayout.setVisibility(View.INVISIBLE);
				decilayout.setVisibility(View.VISIBLE);
				type = true;
			}
		});
		dms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dms.setBackgroundResource(R.drawable.btn2);
				dms.setTextColor(getBaseContext().getResources().getColor(
						android.R.color.white));
				decimal.setBackgroundColor(Color.TRANSPARENT);
				decimal.setTextColor(getBaseContext().getResources().getColor(
						R.color.lightblue));
				decilayout.setVisibility(View.INVISIBLE);
				dmslayout.setVisibility(View.VISIBLE);
				type = false;
			}
		});
		// Starts the dialog in decimal mode, with the button styling and layout visibility already
		// matching type.
		decimal.callOnClick();
		go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				double lat;
				double lon;
				if (type) {
					// decimal
					try {

						lat = Double.parseDouble(decimal_lat.getText()
								.toString());
						lon = Double.parseDouble(decimal_lon.getText()
								.toString());
						// Latitude must lie in [-90, 90] and longitude in [-180, 180]; 90.5 is
						// rejected, while exactly 90 passes.
						if (lat > 90 || lat < -90 || lon > 180 || lon < -180) {
							Toast.makeText(context,
									"Wrong values, Please try again",
									Toast.LENGTH_LONG).show();
						} else {
							Intent returnIntent = new Intent();
							returnIntent.putExtra("lat", lat);
							returnIntent.putExtra("lon", lon);
							setResult(Activity.RESULT_OK, returnIntent);
							finish();
						}

					} catch (Exception e) {
						// Reached for any exception in the block, such as an empty or non-numeric
						// field making parseDouble throw.
						Toast.makeText(context,
								"Please fill all the entries",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// dms
					try {
						double latdeg = Double.parseDouble(deg_lat.getText().toString());
						double latmin = Double.parseDouble(min_lat.getText().toString());
						double latsec = Double.parseDouble(sec_lat.getText().toString());
						double londeg = Double.parseDouble(deg_lon.getText().toString());
						double lonmin = Double.parseDouble(min_lon.getText().toString());
						double lonsec = Double.parseDouble(sec_lon.getText().toString());

						// The direction comes from the text of the checked radio button, so only
						// the labels "N", "S", "E" and "W" change the sign.
						int ns = northsouth.getCheckedRadioButtonId();
						RadioButton nsselect = (RadioButton) findViewById(ns);

						int ew = eastwest.getCheckedRadioButtonId();
						RadioButton ewselect = (RadioButton) findViewById(ew);

						if (nsselect.getText().equals("N")) {

						} else if (nsselect.getText().equals("S")) {
							latdeg *= -1;
						}

						if (ewselect.getText().equals("E")) {

						} else if (ewselect.getText().equals("W")) {
							londeg *= -1;
						}
						// Minutes and seconds are checked only against 60, so 60 itself passes.
						if (latdeg > 90 || latdeg < -90 || londeg > 180 || londeg < -180
								|| latmin > 60 || lonmin > 60 || latsec > 60 || lonsec > 60)
							Toast.makeText(context,
									"Wrong values, Please try again",
									Toast.LENGTH_LONG).show();
						else {
							// minutes and seconds move the value away from zero;
							// Double.compare also treats -0.0 (0 degrees S/W) as negative
							latmin = (latmin + latsec / 60) / 60;
							if (Double.compare(latdeg, 0.0) < 0) {
								latdeg -= latmin;
							} else if (latdeg >= 0) {
								latdeg += latmin;
							}
							// For 12° 30' 36" S, latmin becomes (30 + 36/60)/60 = 0.51 and latdeg
							// is -12, so lat = -12.51.
							lat = latdeg;
							lonmin = (lonmin + lonsec / 60) / 60;
							if (Double.compare(londeg, 0.0) < 0) {
								londeg -= lonmin;
							} else if (londeg >= 0) {
								londeg += lonmin;
							}
							lon = londeg;

							// Checked again after adding minutes, because 90° 0' 30" passes the
							// degree check but becomes about 90.008.
							if (lat > 90 || lat < -90 || lon > 180 || lon < -180)
								Toast.makeText(context,
										"Wrong values, Please try again",
										Toast.LENGTH_LONG).show();
							else {
								Intent returnIntent = new Intent();
								returnIntent.putExtra("lat", lat);
								returnIntent.putExtra("lon", lon);
								setResult(Activity.RESULT_OK, returnIntent);
								finish();
							}

						}

					} catch (Exception e) {
						Toast.makeText(context,
								"Please fill all the entries",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty result intent, so the caller gets no coordinates on cancel.
				Intent returnIntent = new Intent();
				setResult(Activity.RESULT_CANCELED, returnIntent);
				finish();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the activity's visible span to Google Analytics, paired with activityStop in
		// onStop.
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

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
