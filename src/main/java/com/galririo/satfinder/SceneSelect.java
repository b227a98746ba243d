/*
 * Shows one satellite scene on a Google map and lets the user add it to a cart kept in static
 * FilterConfig fields. onCreate draws the scene's four-corner footprint, the area-of-interest
 * polygon and each scene already in the cart, then fits the camera to the area's points. onClick
 * handles the map-type buttons, leaving the screen, the details screen, screenshots and adding to
 * the cart. onTouch highlights the text and image buttons and forwards each finished touch to
 * onClick. The cart counters and arrays written in onClick are read back by the drawing loop and
 * the in-cart check in onCreate, so their index rules must stay in step.
 */
package com.galririo.satfinder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class SceneSelect extends FragmentActivity implements View.OnClickListener, View.OnTouchListener{

	/**
	 * Map taken from the scenemap fragment; every polygon, camera move and map-type change in this
	 * class goes through it.
	 */
	GoogleMap mGoogleMap;
	TextView sceneNo, details, cart;
	RelativeLayout btm;
	/**
	 * Area-of-interest outline, drawn from the options object kept in FilterConfig.aoi.
	 */
	Polygon aoi;
	Button street, base, hybrid;
	ImageButton rotateimg, screenshot, back;
	/**
	 * Camera update fitted to the area of interest; it stays null when onCreate's guard skips
	 * fitting.
	 */
	CameraUpdate cu;
	/**
	 * cartPolygon is reassigned on each pass of the cart loop, so it keeps only the last cart
	 * scene drawn.
	 */
	Polygon polygon, cartPolygon;
	Polyline polyline;
	PolylineOptions polylineOptions; 
	private ArrayList<LatLng> arrayPoints = null;
	private PolygonOptions polyPoints, polyPoints1;
	/**
	 * Reassigned for each corner added, so after onCreate it holds the last corner of the last
	 * polygon built.
	 */
	LatLng point;
	/**
	 * Tag handed to sendScreenshot when a screenshot is taken.
	 */
	String TAG = "AOI";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Entry animation for this screen; onPause sets the matching exit pair.
		overridePendingTransition(R.anim.rtol,R.anim.scale_down);
		setContentView(R.layout.sceneselect);
		rotateimg = (ImageButton) findViewById(R.id.rotate); 
		final Animation rotate = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.rotate);

		SupportMapFragment fm = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.scenemap));
		mGoogleMap = fm.getMap();
		fm.getView();

		sceneNo = (TextView)findViewById(R.id.sceneNO);
		sceneNo.setText("Scenes:"+FilterConfig.total_scenes);
		// Because onTouch returns true, the click listener on this view is reached only through
		// callOnClick on ACTION_UP.
		sceneNo.setOnTouchListener(this);
		sceneNo.setOnClickListener(this);

		btm = (RelativeLayout)findViewById(R.id.scenebottom);
		btm.setOnTouchListener(this);

		street = (Button)findViewById(R.id.street);
		street.setOnClickListener(this);
		// Street is the starting selection, so it gets the selected look that onClick later moves
		// between the three buttons.
		street.setBackgroundResource(R.drawable.btnl);
		street.setTextColor(getResources().getColor(R.color.myblue));

		base = (Button)findViewById(R.id.base);
		base.setOnClickListener(this);

		hybrid = (Button)findViewById(R.id.hybrid);
		hybrid.setOnClickListener(this);

		cart = (TextView)findViewById(R.id.addtocart);
		cart.setOnTouchListener(this);

		details = (TextView)findViewById(R.id.details);
		details.setOnTouchListener(this);
		details.setOnClickListener(this);
		
		screenshot = (ImageButton)findViewById(R.id.screenshotsceneselect);
		screenshot.setOnTouchListener(this);
		screenshot.setOnClickListener(this);
		if(!FilterConfig.Play)
			screenshot.setVisibility(View.VISIBLE);
		else
			screenshot.setVisibility(View.VISIBLE);

		// Wraps each cart entry as "/id/," so the contains test below matches only whole ids. For
		// example, listcart {"5","112"} gives "/5/,/112/,", and listitem "12" becomes "/12/",
		// which does not match "/112/".
		String addedIds ="";
		for(int i = 0; i<FilterConfig.listcount; i++){
			addedIds = addedIds + "/" + FilterConfig.listcart[i] +"/" + ",";
		}
		final String querycheckform = "/" + FilterConfig.listitem + "/";

		// A scene already in the cart cannot be added again: the add button is disabled and
		// greyed.
		if (addedIds.contains(querycheckform)) {
			cart.setEnabled(false); 
			cart.setTextColor(Color.DKGRAY);
			Log.i("incart","disabled");
		}	


		// Footprint of the current scene from its four corners, with x as latitude and y as
		// longitude. The fill 0X2F0000FF is ARGB, a mostly see-through blue.
		polyPoints = new PolygonOptions()
		.strokeWidth(0)
		.strokeColor(Color.BLUE)
		.fillColor(0X2F0000FF);
		polyPoints.add(point = new LatLng(FilterConfig.x1, FilterConfig.y1));
		polyPoints.add(point = new LatLng(FilterConfig.x2, FilterConfig.y2));
		polyPoints.add(point = new LatLng(FilterConfig.x3, FilterConfig.y3));
		polyPoints.add(point = new LatLng(FilterConfig.x4, FilterConfig.y4));
		polygon = mGoogleMap.addPolygon(polyPoints);
		aoi = mGoogleMap.addPolygon(FilterConfig.aoi);
		//when cart is not empty
		if((FilterConfig.cartcount-1)> 0){
			for(int count=0; count< (FilterConfig.cartcount-1); count++){
				polyPoints1 = new PolygonOptions()
				.strokeWidth(2)
				.strokeColor(Color.BLACK)
				.fillColor(0X4F000000);
				// Each cart_scenes row holds four corners as lat/lng pairs in columns 0-1, 2-3,
				// 4-5 and 6-7, the same layout the add-to-cart branches write.
				polyPoints1.add(point = new LatLng(FilterConfig.cart_scenes[count][0], FilterConfig.cart_scenes[count][1]));
				polyPoints1.add(point = new LatLng(FilterConfig.cart_scenes[count][2], FilterConfig.cart_scenes[count][3]));
				polyPoints1.add(point = new LatLng(FilterConfig.cart_scenes[count][4], FilterConfig.cart_scenes[count][5]));
				polyPoints1.add(point = new LatLng(FilterConfig.cart_scenes[count][6], FilterConfig.cart_scenes[count][7]));
				cartPolygon = mGoogleMap.addPolygon(polyPoints1);
			}

		}
		
		// Corner-wise minimum and maximum of the footprint. For x1..x4 = 10, 12, 11, 9 this gives
		// xmin 9 and xmax 12.
		double xmin, ymin, xmax, ymax;
		if (FilterConfig.x1 > FilterConfig.x2 )
			xmin = FilterConfig.x2;
		else
			xmin = FilterConfig.x1;

		if (xmin > FilterConfig.x3)
			xmin = FilterConfig.x3;
		if (xmin > FilterConfig.x4)
			xmin = FilterConfig.x4;

		if (FilterConfig.y1 > FilterConfig.y2)
			ymin = FilterConfig.y2;
		else
			ymin = FilterConfig.y1;

		if (ymin > FilterConfig.y3)
			ymin = FilterConfig.y3;
		if (ymin > FilterConfig.y4)
			ymin = FilterConfig.y4;

		if (FilterConfig.x1 < FilterConfig.x2 )
			xmax = FilterConfig.x2;
		else
			xmax = FilterConfig.x1;

		if (xmax < FilterConfig.x3)
			xmax = FilterConfig.x3;
		if (xmax < FilterConfig.x4)
			xmax = FilterConfig.x4;


		if (FilterConfig.y1 < FilterConfig.y2)
			ymax = FilterConfig.y2;
		else
			ymax = FilterConfig.y1;

		if (ymax < FilterConfig.y3)
			ymax = FilterConfig.y3;
		if (ymax < FilterConfig.y4)
			ymax = FilterConfig.y4;

		// Fitting happens only when no extreme equals zero and aoiPoints exists; otherwise cu
		// stays null and the map keeps its starting view.
		if (xmin != 0 && ymin != 0 && xmax != 0 && ymax != 0 && FilterConfig.aoiPoints != null) {
			LatLng fr = new LatLng(xmin, ymin);
			LatLng br = new LatLng(xmax, ymax);

			LatLngBounds.Builder builder = LatLngBounds.builder();

			// Picks the point source: the MMlatlng list when either flag is set, otherwise the
			// first FilterConfig.count entries of aoiPoints. builder.build() needs at least one
			// included point.
			if(FilterConfig.MMorder || FilterConfig.KMLread) {
				int k = FilterConfig.MMlatlng.size();

				for (int i = 0; i < k; i++) {
					builder.include(FilterConfig.MMlatlng.get(i));

				}
			}
			else{
				int k = FilterConfig.count;
				for (int i = 0; i < k; i++) {
					builder.include(FilterConfig.aoiPoints[i]);

				}
			}
			LatLngBounds bounds = builder.build();
			// The bounds are fitted into a 700 by 700 pixel box with 1 pixel of padding. Giving
			// the size explicitly lets this run before the map view is laid out.
			cu = CameraUpdateFactory.newLatLngBounds(bounds, 700, 700, 1);
			mGoogleMap.moveCamera(cu);
		}
		// Plays the spin animation on the button and animates the map back to the fitted view.
		rotateimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				v.startAnimation(rotate);
				// With no fitted view (cu is null), the map stays where it is.
				if (cu != null)
					mGoogleMap.animateCamera(cu);

			}
		});
		cart.setOnClickListener(this);

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) 
	{
		// Map-type buttons act as one segmented control. Each branch resets the other two and
		// gives the chosen one blue text and its own background.
		if(v.getId()== R.id.street) 
		{
			base.setBackgroundResource(R.drawable.btnc2);
			base.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
			hybrid.setBackgroundColor(android.R.color.transparent);
			hybrid.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
			street.setTextColor(getBaseContext().getResources().getColor(R.color.myblue));
			street.setBackgroundResource(R.drawable.btnl);
			// The selected button gets blue text and its own background, and the others are set
			// back to white text.
			mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}

		else if(v.getId()== R.id.base) 
		{
			// Satellite imagery: street and hybrid are cleared, and base takes the btnm
			// background.
			street.setBackgroundColor(android.R.color.transparent);
			street.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
			hybrid.setBackgroundColor(android.R.color.transparent);
			hybrid.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
			base.setTextColor(getBaseContext().getResources().getColor(R.color.myblue));
			base.setBackgroundResource(R.drawable.btnm);
			mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
		else if(v.getId()== R.id.hybrid) 
		{
			// Hybrid imagery: base returns to btnc2, street is cleared, and hybrid takes btnr.
			base.setBackgroundResource(R.drawable.btnc2);
			base.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
			street.setBackgroundColor(android.R.color.transparent);
			street.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
			hybrid.setTextColor(getBaseContext().getResources().getColor(R.color.myblue));
			hybrid.setBackgroundResource(R.drawable.btnr);
			mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		}
		else if(v.getId()== R.id.sceneNO) 
		{
			// The scene count label doubles as a way back to the previous screen.
			SceneSelect.this.finish();
		}
		else if(v.getId()== R.id.details) 
		{
			// Opens the details screen by intent action string, not by class.
			Intent intent=new Intent("com.galririo.satfinder.SceneDetails");
			startActivity(intent);
		}
		else if(v.getId()== R.id.screenshotsceneselect) 
		{
			// Captures the current map through sendScreenshot, tagged with this screen's TAG.
			new sendScreenshot(this,mGoogleMap,TAG).captureScreenshot();
		}	
		else if((v.getId()== R.id.addtocart)) 
		{	
			// cart already holds scenes
			if((FilterConfig.cartcount)!=0) {
				// emptycart is cleared on every add path, both here and in the empty-cart branch.
				FilterConfig.emptycart = false;
				// A different area of interest asks first. Yes resets the cart to this scene alone:
				// cart[0] takes the new aoiId and cartcount restarts at 1, then becomes 2 once the
				// scene is written. No leaves the cart as it was.
				if((FilterConfig.cart[0])!= FilterConfig.aoiId) { 
					// The dialog cannot be dismissed without an answer, so the cart changes only
					// on Yes.
					AlertDialog.Builder builder=new AlertDialog.Builder(this);
					builder.setTitle("Cart is not empty");
					builder.setMessage("Do you want to empty cart and add scenes for new area of interest?");
					builder.setCancelable(false);
					final Context select=this;
					builder.setPositiveButton("Yes",new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							FilterConfig.cart[0] = FilterConfig.aoiId; 
							FilterConfig.cartcount=1;

							FilterConfig.cart_scenes[FilterConfig.cartcount-1][0]= FilterConfig.x1;
							FilterConfig.cart_scenes[FilterConfig.cartcount-1][1]= FilterConfig.y1;

							FilterConfig.cart_scenes[FilterConfig.cartcount-1][2]= FilterConfig.x2;
							FilterConfig.cart_scenes[FilterConfig.cartcount-1][3]= FilterConfig.y2;

							FilterConfig.cart_scenes[FilterConfig.cartcount-1][4]= FilterConfig.x3;
							FilterConfig.cart_scenes[FilterConfig.cartcount-1][5]= FilterConfig.y3;

							FilterConfig.cart_scenes[FilterConfig.cartcount-1][6]= FilterConfig.x4;
							FilterConfig.cart_scenes[FilterConfig.cartcount-1][7]= FilterConfig.y4;

							// Scene ids start at cart index 1, and their corners sit one row lower
							// in cart_scenes.
							FilterConfig.cart[FilterConfig.cartcount] = FilterConfig.sceneId;
							FilterConfig.cartcount++;
							FilterConfig.incart = true;
							// child uses the same index as cart, so child[1] holds the scene
							// number for cart[1].
							FilterConfig.child[FilterConfig.cartcount-1] = Integer.valueOf(FilterConfig.scene_number);

							// Recording listitem here makes the in-cart check in onCreate disable
							// the add button when this scene is shown again.
							FilterConfig.listcart[FilterConfig.listcount] = FilterConfig.listitem;
							FilterConfig.listcount++;

							AlertDialog.Builder builder=new AlertDialog.Builder(select);
							builder.setTitle("Added to Cart");
							builder.setMessage("Do you want to go back to the scene list?");
							builder.setCancelable(false);

							builder.setPositiveButton("Yes",new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									finish();
								}
							});
							builder.setNegativeButton("No",new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
								}
							});
							builder.create();
							Toast.makeText(select, "Added to cart", Toast.LENGTH_LONG).show();
							Log.i("Cart New AOI", FilterConfig.cart[0]+","+FilterConfig.cart[1]+","+FilterConfig.cart[2]+","+FilterConfig.cart[3]);
							// The screen closes right after the add, returning to the previous
							// screen.
							finish(); 
						}
					});
					builder.setNegativeButton("No",new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
					AlertDialog dialog=builder.create();
					dialog.show();
				}
				else {

					// Appends to the cart for the same area. With cartcount 3, the id goes to
					// cart[3], the corners to cart_scenes[2], cartcount becomes 4 and the scene
					// number goes to child[3].
					FilterConfig.cart[FilterConfig.cartcount] = FilterConfig.sceneId;

					FilterConfig.cart_scenes[FilterConfig.cartcount-1][0]= FilterConfig.x1;
					FilterConfig.cart_scenes[FilterConfig.cartcount-1][1]= FilterConfig.y1;

					FilterConfig.cart_scenes[FilterConfig.cartcount-1][2]= FilterConfig.x2;
					FilterConfig.cart_scenes[FilterConfig.cartcount-1][3]= FilterConfig.y2;

					FilterConfig.cart_scenes[FilterConfig.cartcount-1][4]= FilterConfig.x3;
					FilterConfig.cart_scenes[FilterConfig.cartcount-1][5]= FilterConfig.y3;

					FilterConfig.cart_scenes[FilterConfig.cartcount-1][6]= FilterConfig.x4;
					FilterConfig.cart_scenes[FilterConfig.cartcount-1][7]= FilterConfig.y4;

					FilterConfig.cartcount++;
					FilterConfig.incart = true;
					FilterConfig.child[FilterConfig.cartcount-1] = Integer.valueOf(FilterConfig.scene_number);

					FilterConfig.listcart[FilterConfig.listcount] = FilterConfig.listitem;
					FilterConfig.listcount++;

					Toast.makeText(this, "Added to cart", Toast.LENGTH_LONG).show();
					Log.i("Cart", FilterConfig.cart[0]+","+FilterConfig.cart[1]+","+FilterConfig.cart[2]+","+FilterConfig.cart[3]);
					// Adding closes this screen straight away.
					finish();

					AlertDialog.Builder builder=new AlertDialog.Builder(this);
					builder.setTitle("Added to Cart");
					builder.setMessage("Do you want to go back to the scene list?");
					builder.setCancelable(false);

					builder.setPositiveButton("Yes",new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							finish();
						}
					});
					builder.setNegativeButton("No",new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
					builder.create();

				}
			}

			else {//cart isempty
				// First scene in an empty cart: the id goes to cart[1], the corners to row 0 and
				// cartcount jumps to 2. cart[0] is not written on this path.
				FilterConfig.emptycart =false;
				FilterConfig.cart[1] = FilterConfig.sceneId;

				FilterConfig.cart_scenes[0][0]= FilterConfig.x1;
				FilterConfig.cart_scenes[0][1]= FilterConfig.y1;

				FilterConfig.cart_scenes[0][2]= FilterConfig.x2;
				FilterConfig.cart_scenes[0][3]= FilterConfig.y2;

				FilterConfig.cart_scenes[0][4]= FilterConfig.x3;
				FilterConfig.cart_scenes[0][5]= FilterConfig.y3;

				FilterConfig.cart_scenes[0][6]= FilterConfig.x4;
				FilterConfig.cart_scenes[0][7]= FilterConfig.y4;

				FilterConfig.cartcount = 2;
				FilterConfig.incart = true;
				// With cartcount now 2, the scene number lands in child[1], beside cart[1].
				FilterConfig.child[FilterConfig.cartcount-1] = Integer.valueOf(FilterConfig.scene_number);

				FilterConfig.listcart[FilterConfig.listcount] = FilterConfig.listitem;
				FilterConfig.listcount++;

				Toast.makeText(this, "Added to cart", Toast.LENGTH_LONG).show();
				Log.i("Cart", FilterConfig.cart[0]+","+FilterConfig.cart[1]+","+FilterConfig.cart[2]+","+FilterConfig.cart[3]);
				// As in the other branches, the screen closes as soon as the scene is stored.
				finish();

				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setTitle("Added to Cart");
				builder.setMessage("Do you want to go back to the scene list?");
				builder.setCancelable(false);

				builder.setPositiveButton("Yes",new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish(); 		        
					}
				});
				builder.setNegativeButton("No",new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				builder.create();

			}

		} 
	}
	@Override
	public void onBackPressed ()
	{
		// finish is called before super, so the back key always closes this activity.
		finish();
		super.onBackPressed();  
	}
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Two-layer drawable that fades from transparent to bright blue, giving pressed feedback.
		// A new one is built for each touch event.
		ColorDrawable[] color1 = { new ColorDrawable(Color.TRANSPARENT),new ColorDrawable(getResources().getColor(android.R.color.holo_blue_bright)) };
		TransitionDrawable trans1 = new TransitionDrawable(color1);

		// Only these four views get the highlight and forwarded click. Other views with this
		// listener, such as the bottom bar, fall through and only have their touch consumed.
		if (v.getId() == R.id.details || v.getId() == R.id.addtocart || 
				v.getId() == R.id.sceneNO || v.getId() == R.id.screenshotsceneselect){ 
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Shows the highlight on press; the fade from transparent to blue takes 70 ms.
				v.setBackgroundDrawable(trans1);
				trans1.startTransition(70);
				break;

			case MotionEvent.ACTION_OUTSIDE:
				break;

			case MotionEvent.ACTION_UP: 
				// On release the background goes back to transparent, and the view's click
				// listener runs through callOnClick, which reaches onClick above.
				v.setBackgroundColor(0X00000000);
				v.callOnClick();
				break;

			case MotionEvent.ACTION_CANCEL:
				break;
			}
		}
		// Returning true for every view consumes the whole touch stream, so standard click
		// handling never fires on its own.
		return true;
	}

	//------------------------ Activity Cycle Methods ---------------------	  

	protected void onPause() { 
		super.onPause();
		// Exit animation pair, the reverse of the one set in onCreate.
		overridePendingTransition(R.anim.scale_up,R.anim.ltor);
	} 

	
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}  
	
	protected void onStart()
	{
		super.onStart();
		// Starts analytics tracking for this activity; it is paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}     
	
	protected void onStop()
	{
		super.onStop();
		// Ends the analytics session opened in onStart.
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
