/*
 * Loads the satellite scenes for the chosen area from a web service, turns each JSON row into a
 * string map and shows the rows that pass the filter in a ListView through SearchAdapter. State is
 * shared with the other screens through static FilterConfig fields: filter values and sort choice,
 * the cart arrays, the flags that drive refreshes, and the fields of the scene the user tapped.
 * onCreate builds the request URL and starts JSONParse. JSONParse's onPostExecute fills resultlist
 * with every scene and Filterlist with the rows shown, and binds the adapter to Filterlist. On
 * each resume, if the filter screen set FilterConfig.filter, filter_aoi_coverage may rebuild
 * Filterlist from resultlist, and one of eight comparators then reorders it in place. Tapping a
 * row copies that row's fields into FilterConfig and opens the scene screen.
 */
package com.galririo.satfinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.galririo.satfinder.ws.WS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SearchActivity displays the search results for the selected AOI using the current filter.
 * Each list row shows the scene date, resolution, cloud cover, AOI percentage coverage and mode.
 */

@SuppressLint("DefaultLocale")
public class SearchActivity extends Activity implements View.OnTouchListener,View.OnClickListener {

	/**
	 * Set to this activity in each onCreate; onPostExecute uses it for the error toast and to
	 * build the adapter.
	 */
	static Context context;

	// Filter values in use: cloud cover, aoi coverage, date range, mode and resolution range.
	int cloudcover,percentagecover;
	String date1,date2,mode;
	float res0,res1;
	/**
	 * Built in onCreate and read by JSONParse.doInBackground on the worker thread; being static,
	 * it is shared by every instance of the activity.
	 */
	private static String url = "";
	/**
	 * Collects one "line one\nline two" string per parsed scene, in server order.
	 */
	ArrayList<String> newlist=new ArrayList<String>();
	static ListView list;

	JSONArray SearchResult = null;

	/**
	 * Each row kept by filter_aoi_coverage gets a fresh map assigned here, so rows in Filterlist
	 * never share one map object.
	 */
	HashMap<String, String> sortedmap=new HashMap<String,String>();
	/**
	 * Rows currently shown. The adapter holds this very list, so it is cleared, refilled and
	 * sorted in place rather than replaced, and item clicks index into it.
	 */
	ArrayList<HashMap<String, String>> Filterlist = new ArrayList<HashMap<String, String>>();
	/**
	 * Every parsed scene, unfiltered. filter_aoi_coverage always rebuilds Filterlist from this
	 * list, so a looser filter can bring rows back.
	 */
	ArrayList<HashMap<String, String>>  resultlist;

	ListAdapter adapter;
	ImageButton back;

	TextView txt1;
	TextView txt2;
	TextView txt3;
	static TextView scenes;
	TextView filter;
	TextView cart,checkout;
	TextView backtext;
	TextView FilterContents;

	ProgressBar spinner;

	JSONObject currentScene;

	/**
	 * Keys under which each row map stores its two display lines; filter_aoi_coverage reads them
	 * back by the same strings when it copies rows.
	 */
	private static final String TAG_INFO = "Info";
	private static final String TAG_COVER = "AOIPercentageCoverage";

	/**
	 * Created only in onPostExecute; filter_aoi_coverage notifies it, so that method needs the
	 * download to have finished first.
	 */
	static SearchAdapter searchadapter;
	RelativeLayout layout;
	MainActivity obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, so this order is required.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.rtol, R.anim.scale_down);
		setContentView(R.layout.searchresult);

		sortedmap=new HashMap<String,String>();

		context = this;
		cloudcover=FilterConfig.cloud_coverage;
		percentagecover=FilterConfig.aoi_coverage;
		date1=FilterConfig.date1;
		date2=FilterConfig.date2;
		mode=FilterConfig.mode;
		res0=FilterConfig.resolution[0];
		res1=FilterConfig.resolution[1];
		resultlist=new ArrayList<HashMap<String, String>>();

		FilterContents=(TextView) findViewById(R.id.filtercontents);

		// When the year range is exactly 2000 to 2014 the label ends in "All Years"; any other
		// range prints as "date1-date2".
		if(FilterConfig.date1.equals("2000") && FilterConfig.date2.equals("2014")){

			FilterContents.setText("Filter: Cloud "+FilterConfig.cloud_coverage+"%, "+"Res "+FilterConfig.resolution[0]+"m-"+FilterConfig.resolution[1]+"m, "+"All Years");
		}
		else{
			FilterContents.setText("Filter: Cloud "+FilterConfig.cloud_coverage+"%, "+"Res "+FilterConfig.resolution[0]+"m-"+FilterConfig.resolution[1]+"m, "+FilterConfig.date1+"-"+FilterConfig.date2);
		}


		backtext = (TextView) findViewById(R.id.back);

		backtext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing the trail of tapped rows before leaving means the next search starts
				// with none marked.
				FilterConfig.click="";
				finish();

			}
		});

		filter = (TextView) findViewById(R.id.filter);

		cart = (TextView) findViewById(R.id.emptycarttxt);
		cart.setOnClickListener(this);
		checkout = (TextView) findViewById(R.id.checkout);

		backtext.setOnTouchListener(this);
		filter.setOnTouchListener(this);
		cart.setOnTouchListener(this);
		checkout.setOnTouchListener(this);

		// Stays unclickable until onPostExecute runs, so checkout cannot start before the scene
		// list exists.
		checkout.setClickable(false);
		checkout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// cart[0] holds the area id and is filled in onPostExecute; while it is still
				// null, results have not arrived, so a wait toast is shown instead.
				if(FilterConfig.cart[0]!=null){
					Intent intent=new Intent("com.galririo.satfinder.Checkout");
					startActivity(intent);
				}
				else{
					Toast.makeText(getBaseContext(), "Please wait while we are loading scenes.", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Reuses the query part of the caller's URL against the scene endpoint. For example, an
		// extra of getAreaFromPolygon + "q" becomes getSceneFromPolygonTerritory + "q".
		url = getIntent().getStringExtra("URL");
		url = url.replace(WS.getAreaFromPolygon, "");
		url = WS.getSceneFromPolygonTerritory + url;

		currentScene = new JSONObject();
		resultlist=new ArrayList<HashMap<String, String>>();
		Filterlist=new ArrayList<HashMap<String, String>>();
		// execute() runs onPreExecute synchronously on this UI thread, so list and scenes are
		// already looked up when the item click listener is attached just below.
		new JSONParse().execute();

		// If the list item is clicked then pass the latitude, longitude, scene date, scene mode, scene number, etc
		// to the next layout for scene select.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// After the increment, position is the 1-based scene number and position-1 is the
				// index into Filterlist. For example, tapping the first row gives index 0,
				// scene_number "1", and appends "/0/," to click.
				position++;

				// Builds a running trail of tapped indexes; tapping rows 2 and then 0 gives
				// "/2/,/0/,". onResume and the back button reset it to empty.
				FilterConfig.click+="/"+(position-1)+"/"+",";

				// At parse time the map's "y" keys were given the JSON X values and its "x" keys
				// the Y values, so FilterConfig.y1 ends up holding X1. Double.valueOf throws if
				// the stored string is not a number.
				FilterConfig.y1=Double.valueOf(Filterlist.get(position-1).get("y1"));
				FilterConfig.x1=Double.valueOf(Filterlist.get(position-1).get("x1"));

				FilterConfig.y2=Double.valueOf(Filterlist.get(position-1).get("y2"));
				FilterConfig.x2=Double.valueOf(Filterlist.get(position-1).get("x2"));

				FilterConfig.y3=Double.valueOf(Filterlist.get(position-1).get("y3"));
				FilterConfig.x3=Double.valueOf(Filterlist.get(position-1).get("x3"));

				FilterConfig.y4=Double.valueOf(Filterlist.get(position-1).get("y4"));
				FilterConfig.x4=Double.valueOf(Filterlist.get(position-1).get("x4"));

				// Shown id joins scene id and provider with a dash; the raw id and the vendor are
				// also kept separately in sceneIDAdv and vendor.
				FilterConfig.sceneId=Filterlist.get(position-1).get("sceneId")+"-"+Filterlist.get(position-1).get("vendor");
				FilterConfig.scene_date=Filterlist.get(position-1).get("date");
				FilterConfig.scene_res=Filterlist.get(position-1).get("resolution");
				FilterConfig.scene_aoicoverage=Filterlist.get(position-1).get("aoicover");
				FilterConfig.scene_cloudcover=Filterlist.get(position-1).get("cloudcover");
				FilterConfig.scene_mode=Filterlist.get(position-1).get("mode");
				FilterConfig.scene_number=""+position;
				FilterConfig.offnadir=Filterlist.get(position-1).get("offnadir");
				FilterConfig.stereopair=Filterlist.get(position-1).get("stereopair");
				FilterConfig.targetazimuth=Filterlist.get(position-1).get("targetazimuth");
				FilterConfig.scene_previewURL=Filterlist.get(position-1).get("url");
				FilterConfig.sceneIDAdv=Filterlist.get(position-1).get("sceneId");
				FilterConfig.vendor=Filterlist.get(position-1).get("vendor");

				Log.i("url",Filterlist.get(position-1).get("url"));

				// Zero-based index of the tapped row within the current, possibly sorted,
				// Filterlist.
				FilterConfig.listitem=position-1;

				Intent intent = new Intent("com.galririo.satfinder.SceneSelect");
				startActivity(intent);

			}
		});
	}

	/**
	 * The onCreateOptionsMenu() is used to create the option buttons in the menu layout 
	 */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added, so the menu is whatever the superclass supplies.
		return super.onCreateOptionsMenu(menu);
	}

	// The onMenuItemSelected() closes the activity when the home button is pressed.

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// The action-bar home item closes the screen; every other item goes to
		// super.onOptionsItemSelected.
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();

			return true;

		default:
		return super.onOptionsItemSelected(item);

		}
	}

	// The checkforConnection() function is used to check if a connection is there like wifi or data connection.

	public boolean checkforConnection(){

		// Returns true as soon as any network reports CONNECTED. It returns false when the service
		// or its network array is null, or when none is connected.
		boolean check=false; // Sets the boolean variable check to false by default

		ConnectivityManager cm = (ConnectivityManager) getBaseContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);// gets the connectivity service to see if any service
		// is connected

		if (cm != null) {

			NetworkInfo[] info = cm.getAllNetworkInfo(); // gets information of all networks (multiple if you are connected to more than one) 

			if (info != null) {

				for (int i = 0; i < info.length; i++)

					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						check=true;
						return check;
					}
			}
		}

		return check;

	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouch(View v, MotionEvent event) {
		// A fresh two-color transition is built on every touch event; on press the background
		// fades from transparent to holo blue over 70 ms.
		ColorDrawable[] color1 = {  new ColorDrawable(Color.TRANSPARENT),  new ColorDrawable(getResources().getColor(android.R.color.holo_blue_bright)) };
		TransitionDrawable trans1 = new TransitionDrawable(color1);

		// Only these four labels react. Events on any other view are still consumed because the
		// method returns true.
		if(v.getId()==R.id.back || v.getId()==R.id.checkout || v.getId()==R.id.emptycarttxt || v.getId()==R.id.filter){
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: { // When buttons are pressed.
				v.setBackgroundDrawable(trans1);
				trans1.startTransition(70);
				break;
			}

			case MotionEvent.ACTION_UP: {
				v.setBackgroundColor(Color.TRANSPARENT);
				Log.i("click","intent");
				// Returning true on ACTION_DOWN consumes the gesture, so the view's own click
				// handling never fires; the click listener is therefore invoked here by hand on
				// release.
				v.callOnClick();

				// The filter label has no click listener, so its navigation happens here, behind
				// the same cart[0] wait check as checkout.
				if(v.getId()==R.id.filter){
					if(FilterConfig.cart[0]!=null){
						Intent intent=new Intent("com.galririo.satfinder.Filtering");
						startActivity(intent);
					}
					else{
						Toast.makeText(getBaseContext(), "Please wait while we are loading scenes.", Toast.LENGTH_LONG).show();
					}
				}
				break;
			}

			default:
				break;
			}
		}
		// Consuming every event is what requires the manual callOnClick above.
		return true;
	}

	@Override
	@SuppressLint({ "ShowToast", "ResourceAsColor" })
	protected void onResume(){
		// Redraws rows so cart marks changed on the scene screen show up. This relies on list
		// having been set in onPreExecute.
		list.invalidateViews();

		// 'click' Variable stores the item clicked in form of / / 

		//Values are stored. Eg: Nth scene clicked = /n/

		if(FilterConfig.checkedout){
			// After a completed checkout this screen closes with an empty tap trail instead of
			// showing stale results.
			FilterConfig.click="";
			finish();
		}

		//Boolean Variable 'incart' is true if one of the scenes is added to cart or is removed from cart. This determines if the list is refreshed or not.

		if(FilterConfig.incart){
			// Reset so that the next resume without a cart change skips the redraw.
			FilterConfig.incart=false;

			list.invalidateViews();

			Log.i("Cart List no.",FilterConfig.listcart[0]+ ","+FilterConfig.listcart[1]+ ","+FilterConfig.listcart[2]);
		}



		// Disabled by default; the two checks below are complementary, so exactly one of them
		// applies the final color and state.
		cart.setEnabled(false);

		if(!FilterConfig.emptycart){
			cart.setTextColor(Color.WHITE);
			cart.setEnabled(true);
		}

		if(FilterConfig.emptycart){
			cart.setTextColor(Color.GRAY);
			cart.setEnabled(false);
		}

		// Set by the filter screen. Everything in this block runs once per filter change, and the
		// flag is cleared at the end.
		if(FilterConfig.filter){
			cloudcover=FilterConfig.cloud_coverage;
			percentagecover=FilterConfig.aoi_coverage;
			date1=FilterConfig.date1;
			date2=FilterConfig.date2;
			mode=FilterConfig.mode;

			res0=FilterConfig.resolution[0];
			res1=FilterConfig.resolution[1];

			if(FilterConfig.date1.equals("2000") && FilterConfig.date2.equals("2014")){

				FilterContents.setText("Filter: Cloud "+FilterConfig.cloud_coverage+"%, "+"Res "+FilterConfig.resolution[0]+"m-"+FilterConfig.resolution[1]+"m, "+"All Years");
			}
			else{
				FilterContents.setText("Filter: Cloud "+FilterConfig.cloud_coverage+"%, "+"Res "+FilterConfig.resolution[0]+"m-"+FilterConfig.resolution[1]+"m, "+FilterConfig.date1+"-"+FilterConfig.date2);
			}

			// Only when filter_two is set are the rows rebuilt from resultlist; the sort below
			// runs in either case.
			if (FilterConfig.filter_two) {
				filter_aoi_coverage();
			}

			// sort[0] picks the field (0 date, 1 resolution, 2 coverage, 3 cloud) and sort[1] the
			// comparator (0 the "Low" one, 1 the "High" one). For example, {1,0} orders by largest
			// resolution value first. Any other pair leaves the order unchanged.
			if(FilterConfig.sort[0]==1 && FilterConfig.sort[1]==0){
				Collections.sort(Filterlist,sortByResolutionLow);
				list.invalidateViews();
			}
			if(FilterConfig.sort[0]==1 && FilterConfig.sort[1]==1){
				Collections.sort(Filterlist,sortByResolutionHigh);
				list.invalidateViews();
			}
			if(FilterConfig.sort[0]==2 && FilterConfig.sort[1]==0){
				Collections.sort(Filterlist,sortByAoiCoverageLow);
				list.invalidateViews();
			}
			if(FilterConfig.sort[0]==2 && FilterConfig.sort[1]==1){
				Collections.sort(Filterlist,sortByAoiCoverageHigh);
				list.invalidateViews();
			}
			if(FilterConfig.sort[0]==3 && FilterConfig.sort[1]==0){
				Collections.sort(Filterlist,sortByCloudCoverageLow);
				list.invalidateViews();
			}
			if(FilterConfig.sort[0]==3 && FilterConfig.sort[1]==1){
				Collections.sort(Filterlist,sortByCloudCoverageHigh);
				list.invalidateViews();
			}
			if(FilterConfig.sort[0]==0 && FilterConfig.sort[1]==0){
				Collections.sort(Filterlist,sortByDateLow);
				list.invalidateViews();
			}
			if(FilterConfig.sort[0]==0 && FilterConfig.sort[1]==1){
				Collections.sort(Filterlist,sortByDateHigh);
				list.invalidateViews();
			}


			// A filter change empties the cart: new 50-slot arrays, zero counts, a cleared 10x8
			// scene table, and slot 0 re-seeded with the area id so the checkout and filter wait
			// checks still pass.
			FilterConfig.listcart=new int[50];
			FilterConfig.listcount=0;
			FilterConfig.cart=new String[50];
			FilterConfig.cartcount=0;
			FilterConfig.cart[0]=FilterConfig.aoiId;


			list.invalidateViews();

			// Count shown comes from Filterlist after filtering, not from the full resultlist.
			scenes.setText("Scenes: "+Filterlist.size());
			FilterConfig.total_scenes=Filterlist.size();
			cart.setTextColor(Color.GRAY);
			cart.setEnabled(false);
			FilterConfig.click="";
			FilterConfig.cart_scenes = new double[10][8];
			FilterConfig.filter=false;
		}
		super.onResume();
	}

	// When the empty cart option is pressed.
	@Override
	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		// Performs the same cart reset as a filter change, keeping the area id in slot 0. Setting
		// emptycart to true keeps the label disabled, here and on resume, until other code marks
		// the cart non-empty.
		if(v.getId()==R.id.emptycarttxt)
		{
			if(!FilterConfig.emptycart){
				if(!FilterConfig.emptycart){
					FilterConfig.emptycart=true;

					FilterConfig.listcart=new int[50];
					FilterConfig.listcount=0;
					FilterConfig.cart=new String[50];
					FilterConfig.cartcount=0;
					FilterConfig.cart[0]=FilterConfig.aoiId;

					list.invalidateViews();

					cart.setTextColor(Color.GRAY);
					cart.setEnabled(false);
				}
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sets the exit animation pair, mirroring the entry pair set in onCreate.
		overridePendingTransition(R.anim.scale_up, R.anim.ltor);
	}

	/**
	 * 
	 * The output results (JSONArray) is fetched and places in the ListView with the appropriate scene's information.
	 *
	 */

	private class JSONParse extends AsyncTask<String, String, JSONArray> {

		/**
		 * Shadows the activity's spinner field; only this task's copy is found and shown or
		 * hidden.
		 */
		private ProgressBar spinner;
		/**
		 * Carries a failure from the worker thread to onPostExecute, which runs on the UI thread.
		 */
		private Exception throwme = null;

		// Started before doInBackground function is called. Looks up the list views and shows the progress spinner.

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the UI thread before doInBackground, so these views are ready by the time
			// the results are bound.
			txt1=(TextView) findViewById(R.id.txt1);
			txt2=(TextView) findViewById(R.id.txt2);

			scenes=(TextView) findViewById(R.id.scenes);
			list = (ListView) findViewById(R.id.list);

			spinner=(ProgressBar)findViewById(R.id.progressBar1);
			spinner.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onCancelled() {
			// Both cancellation callbacks toast and close the screen, whichever one the framework
			// calls.
			Toast.makeText(getBaseContext(), "Error in connection", Toast.LENGTH_LONG).show();
			finish();
			super.onCancelled();
		}

		@Override
		protected void onCancelled(JSONArray result) {
			Toast.makeText(getBaseContext(), "Error in connection", Toast.LENGTH_LONG).show();
			finish();
			super.onCancelled(result);
		}

		// Used to get the JSON array of search results; a failure is kept in 'throwme'.

		@Override
		protected JSONArray doInBackground(String... args) {
			// Runs off the UI thread. Any exception is caught, so jArray stays null and the
			// failure is left in throwme.
			SearchJSONParser jParser = new SearchJSONParser();
			JSONArray jArray = null;

			try {
				// Getting JSON from the search URL
				jArray = jParser.getJSONFromUrl(url, SearchActivity.this);
			}
			catch (Exception e) {
				e.printStackTrace();
				throwme = e;
				Log.i("json", ""+jArray);

			} 
			return jArray;
		}

		// doInBackground is finished executing, the spinner is hidden.
		// If the exception is not null an error toast is shown,
		// then the returned scenes are used in populating the ListView informations

		@Override
		protected void onPostExecute(JSONArray jArray) {
			spinner.setVisibility(View.GONE);
			// Vendors are gathered in a HashSet, so each provider appears once in VendorList; the
			// order of that list is not defined.
			FilterConfig.VendorList = new ArrayList<String>();
			HashSet<String> hs=new HashSet<String>();
			// Parsing still proceeds after an error. A null array throws NullPointerException at
			// getJSONObject, which is caught below, and an empty list is then bound.
			if (throwme != null)
			{
				Toast.makeText(context, "Error in connection", Toast.LENGTH_LONG).show();
			}
			try{
				//The first row of the JSONArray holds the AOI id; each following row is a scene with
				//SceneID, SceneDate, SceneCloudCover, AOIPercentageCoverage, Info, Provider, InTerritory,
				//corner coordinates X1..Y4 and a preview URL.

				checkout.setClickable(true);

				// Row 0 is the area record, not a scene; its SceneID becomes aoiId and cart slot
				// 0.
				currentScene = jArray.getJSONObject(0);

				FilterConfig.aoiId=currentScene.getString("SceneID");
				FilterConfig.cart[0]=FilterConfig.aoiId;

				int l=jArray.length();
				// Scenes start at index 1 because row 0 is the area record.
				for(int i=1;i<l;i++){
					currentScene = jArray.getJSONObject(i);
					// Drops the time suffix and backslashes; for example "3/14/2012 12:00:00 AM"
					// becomes "3/14/2012 " with a trailing space, which the later split code
					// removes.
					String date = currentScene.getString("SceneDate").replace("12:00:00 AM", "");
					date=date.replace("\\", ""); 
					String cc = currentScene.getString("SceneCloudCover");

					String aoicover = currentScene.getString("AOIPercentageCoverage");
					
					String info = currentScene.getString("Info");
					String vendor=currentScene.getString("Provider");
					hs.add(vendor);
					
					
					// Info is a comma list of "Label:value" pieces. Each piece is tested against
					// every label, and the value is kept after its label text is removed.
					String values[] = info.split(",");
					String InTerritory = currentScene.getString("InTerritory");

					String resolution="";
					String mode="";
					// These stay "Not Available" when their label is missing or its value is
					// empty; a stereo value containing NONE is treated the same way.
					String offnadir="Not Available";
					String stereopair="Not Available";
					String targetazimuth="Not Available";

					for(int z=0;z<values.length;z++){
						if(values[z].contains("Resolution")){
							values[z]=values[z].replace("Resolution:", "");
							if(values[z].contains("Meter")) {
								values[z].replace("Meter", "");
								Log.i("meter","replaced");
							}
							resolution=values[z];
						}

						if(values[z].contains("Mode")){
							values[z]=values[z].replace("Mode:", "");
							mode=values[z];
						}


						if(values[z].contains("Off Nadir")){
							values[z]=values[z].replace("Off Nadir:", "");
							if(values[z].isEmpty())
							{
								offnadir="Not Available";
							}
							else{
								offnadir=values[z];
							}
						}

						if(values[z].contains("Stereo Pair")){
							values[z]=values[z].replace("Stereo Pair:", "");
							if(values[z].contains("NONE")){
								stereopair="Not Available";
							}
							else{
								stereopair=values[z];
							}
						}

						if(values[z].contains("Target Azimuth")){
							values[z]=values[z].replace("Target Azimuth:", "");	
							if(values[z].isEmpty())
							{
								targetazimuth="Not Available";
							}
							else{
								targetazimuth=values[z];
							}
						}
					}

					// adding each child node to HashMap key => value

					String array=currentScene.getString("Info");
					// Indexes 0 to 3 are read directly, so Info must contain at least four comma
					// pieces.
					String contents[]=array.split(",");
					contents[0]=contents[0].replace("Date Acquired:", "");
					contents[0]=contents[0].replace("-", "/");
					contents[2]=contents[2].replace("Resolution:", "");
					contents[1]=contents[1].replace("Cloud Cover:", "");
					contents[3]=contents[3].replace("Mode:", "");	

					String s1=contents[0]+"; "+contents[2];
					String s2=contents[1]+"% cloud cover, "+currentScene.getString("AOIPercentageCoverage")+"% coverage, "+contents[3];

					// Final display lines: the first holds the date and resolution, the second the
					// cloud cover, coverage and mode.
					s1=date+"; "+resolution+" Meter";
					s2=cc+"% cloud cover, "+aoicover+"% coverage, "+mode;
					String s3=vendor;

					HashMap<String, String> map2 = new HashMap<String,String>();
					map2.put(TAG_INFO,s1);
					map2.put(TAG_COVER, s2); 
					if(FilterConfig.Play==false)
					map2.put("vendor", s3);
					
					
					// Units and spaces are stripped so the filter and the comparators can parse
					// these values as numbers.
					map2.put("resolution",resolution.replace("Meter", ""));
					map2.put("cloudcover", cc.replace(" ", ""));
					map2.put("aoicover", aoicover.replace(" ", ""));
					map2.put("date", date);
					map2.put("mode", mode);

					// The keys cross over on purpose: "y1" stores X1 and "x1" stores Y1, for all
					// four corners. The item click handler reads them back by the same keys.
					map2.put("y1", currentScene.getString("X1"));
					map2.put("x1", currentScene.getString("Y1"));
					map2.put("y2", currentScene.getString("X2"));
					map2.put("x2", currentScene.getString("Y2"));
					map2.put("y3", currentScene.getString("X3"));
					map2.put("x3", currentScene.getString("Y3"));
					map2.put("y4", currentScene.getString("X4"));
					map2.put("x4", currentScene.getString("Y4"));

					map2.put("offnadir", offnadir);
					map2.put("stereopair", stereopair);
					map2.put("targetazimuth", targetazimuth);

					String previewurl=currentScene.getString("URL");
					// Backslashes are removed so the preview URL is usable.
					previewurl=previewurl.replace("\\", "");

					map2.put("url", previewurl);
					map2.put("sceneId", currentScene.getString("SceneID"));
					map2.put("vendor", vendor);
					map2.put("InTerritory", InTerritory);

					// Every scene goes into resultlist. The same map object may also go into
					// Filterlist, so the two lists share it.
					resultlist.add(map2);

					// The first view uses a fixed test, cloud at most 20 and coverage at least 20,
					// not the FilterConfig values. For example, cloud " 15" with coverage "30" is
					// shown, while cloud 25 stays only in resultlist.
					if(Integer.valueOf(cc.replace(" ", ""))<=20 && Integer.valueOf(aoicover.replace(" ", ""))>=20 )
						Filterlist.add(map2);
					
					String displayItem=s1+ "\n" + s2;
					newlist.add(displayItem);
				}
				
			// Runs only if the loop completes; an exception partway through leaves VendorList
			// empty even though earlier rows were already added.
			FilterConfig.VendorList.addAll(hs);
				
			} catch (JSONException e) {
				// A malformed field or a null array ends parsing early, but the rows added so far
				// are still bound below.
				e.printStackTrace();
			}catch (NullPointerException e) { 
				e.printStackTrace();
			}

			Log.i("result",""+resultlist);

			// The adapter is given Filterlist itself, which is why later code edits that list in
			// place.
			searchadapter = new SearchAdapter(SearchActivity.context,Filterlist);
			list.setAdapter(searchadapter);

			// The count and total_scenes come from the adapter's item count.
			scenes.setText("Scenes: "+list.getCount());
			FilterConfig.total_scenes=list.getCount();
			list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This function is used to filter the search results by the AOI coverage, cloud cover, resolution, mode
	 * and date range specified by the user, and by territory and vendor when not in Play mode.
	 * The scene numbers are updated and scenes are updated accordingly.
	 */

	@SuppressLint("DefaultLocale")
	public void 	filter_aoi_coverage(){

		// Cleared in place because the adapter holds this same list object.
		Filterlist.clear();
		// Refilled only when date filtering is on; otherwise the last alternative of the year test
		// (filterdate false) lets every row pass without reading it.
		String date[]=new String[3];
		for(int i=0;i<resultlist.size();i++){
			if(FilterConfig.filterdate){
				// "3/14/2012 " splits into "3", "14", "2012 ", and the year is read from date[2]
				// with spaces removed.
				date=resultlist.get(i).get("date").split("/");
				date[0].replace(" ", "");
				date[1].replace(" ", "");
				date[2].replace(" ", "");
				Log.i("date",date[0]+","+date[1]+","+date[2]);
			}
			sortedmap=new HashMap<String,String>();
			// A row passes if coverage is at least aoi_coverage and cloud is at most
			// cloud_coverage. Its resolution must lie between the two bounds in either order, and
			// its year between date1 and date2 in either order. Mode "both" accepts row modes
			// containing "color" or "b", "color" needs "color", and "b/w" needs "b". For example,
			// with cloud 30, coverage 50, resolution {0.5, 2} and mode Color, a row with coverage
			// 60, cloud 10, resolution 1.0 and mode " Color" passes, while coverage 40 fails.
			if(Integer.valueOf(resultlist.get(i).get("aoicover"))>=FilterConfig.aoi_coverage && Integer.valueOf(resultlist.get(i).get("cloudcover"))<=FilterConfig.cloud_coverage && ((Float.valueOf(resultlist.get(i).get("resolution"))>=FilterConfig.resolution[0] && Float.valueOf(resultlist.get(i).get("resolution"))<=FilterConfig.resolution[1]) || (Float.valueOf(resultlist.get(i).get("resolution"))<=FilterConfig.resolution[0] && Float.valueOf(resultlist.get(i).get("resolution"))>=FilterConfig.resolution[1])) && ((FilterConfig.mode.toLowerCase().contains("both") && (resultlist.get(i).get("mode").toLowerCase().contains("color") || resultlist.get(i).get("mode").toLowerCase().contains("b") || (resultlist.get(i).get("mode").toLowerCase()=="b/w"))) || (FilterConfig.mode.toLowerCase().contains("color") && resultlist.get(i).get("mode").toLowerCase().contains("color")) || (FilterConfig.mode.toLowerCase().contains("b/w") && (resultlist.get(i).get("mode").toLowerCase().contains("b") || (resultlist.get(i).get("mode").toLowerCase()=="b/w")))) && ((FilterConfig.filterdate && Integer.valueOf(date[2].replace(" ", ""))>=Integer.valueOf(FilterConfig.date1.replace(" ", "")) && Integer.valueOf(date[2].replace(" ", ""))<=Integer.valueOf(FilterConfig.date2.replace(" ", ""))) || (FilterConfig.filterdate && Integer.valueOf(date[2].replace(" ", ""))<=Integer.valueOf(FilterConfig.date1.replace(" ", "")) && Integer.valueOf(date[2].replace(" ", ""))>=Integer.valueOf(FilterConfig.date2.replace(" ", ""))) || (FilterConfig.filterdate==false))){
				// Outside Play mode a row must also match a ticked territory choice (Yes, Maybe or
				// No) and have its vendor in SelectedVendor. For example, with only Yes ticked, an
				// "InTerritory" of "Maybe" is dropped.
				if(FilterConfig.Play==false)
				{
					if(((FilterConfig.yesClick && resultlist.get(i).get("InTerritory").contains("Yes")) || (FilterConfig.maybeClick && resultlist.get(i).get("InTerritory").contains("Maybe")) || (FilterConfig.noClick && resultlist.get(i).get("InTerritory").contains("No"))) && FilterConfig.SelectedVendor.contains(resultlist.get(i).get("vendor"))){
						// The "Info" and "AOIPercentageCoverage" keys equal TAG_INFO and
						// TAG_COVER, so the row's display lines carry over into the copy.
						sortedmap.put(TAG_INFO, resultlist.get(i).get("Info"));
						sortedmap.put(TAG_COVER, resultlist.get(i).get("AOIPercentageCoverage"));
						sortedmap.put("resolution",resultlist.get(i).get("resolution"));
						sortedmap.put("cloudcover", resultlist.get(i).get("cloudcover"));
						sortedmap.put("aoicover", resultlist.get(i).get("aoicover"));
						sortedmap.put("date", resultlist.get(i).get("date"));
						sortedmap.put("mode", resultlist.get(i).get("mode"));

						sortedmap.put("y1", resultlist.get(i).get("y1"));
						sortedmap.put("x1", resultlist.get(i).get("x1"));
						sortedmap.put("y2", resultlist.get(i).get("y2"));
						sortedmap.put("x2", resultlist.get(i).get("x2"));
						sortedmap.put("y3", resultlist.get(i).get("y3"));
						sortedmap.put("x3", resultlist.get(i).get("x3"));
						sortedmap.put("y4", resultlist.get(i).get("y4"));
						sortedmap.put("x4", resultlist.get(i).get("x4"));

						sortedmap.put("offnadir", resultlist.get(i).get("offnadir"));
						sortedmap.put("stereopair", resultlist.get(i).get("stereopair"));
						sortedmap.put("targetazimuth", resultlist.get(i).get("targetazimuth"));

						sortedmap.put("url", resultlist.get(i).get("url"));
						sortedmap.put("sceneId", resultlist.get(i).get("sceneId"));
						sortedmap.put("vendor", resultlist.get(i).get("vendor"));
						sortedmap.put("sceneId", resultlist.get(i).get("sceneId"));
						sortedmap.put("InTerritory", resultlist.get(i).get("InTerritory"));

						Filterlist.add(sortedmap);
					}
				}
				else
				{
					// Play mode skips the territory and vendor test and copies the row as is.
					sortedmap.put(TAG_INFO, resultlist.get(i).get("Info"));
					sortedmap.put(TAG_COVER, resultlist.get(i).get("AOIPercentageCoverage"));
					sortedmap.put("resolution",resultlist.get(i).get("resolution"));
					sortedmap.put("cloudcover", resultlist.get(i).get("cloudcover"));
					sortedmap.put("aoicover", resultlist.get(i).get("aoicover"));
					sortedmap.put("date", resultlist.get(i).get("date"));
					sortedmap.put("mode", resultlist.get(i).get("mode"));

					sortedmap.put("y1", resultlist.get(i).get("y1"));
					sortedmap.put("x1", resultlist.get(i).get("x1"));
					sortedmap.put("y2", resultlist.get(i).get("y2"));
					sortedmap.put("x2", resultlist.get(i).get("x2"));
					sortedmap.put("y3", resultlist.get(i).get("y3"));
					sortedmap.put("x3", resultlist.get(i).get("x3"));
					sortedmap.put("y4", resultlist.get(i).get("y4"));
					sortedmap.put("x4", resultlist.get(i).get("x4"));

					sortedmap.put("offnadir", resultlist.get(i).get("offnadir"));
					sortedmap.put("stereopair", resultlist.get(i).get("stereopair"));
					sortedmap.put("targetazimuth", resultlist.get(i).get("targetazimuth"));

					sortedmap.put("url", resultlist.get(i).get("url"));
					sortedmap.put("sceneId", resultlist.get(i).get("sceneId"));
					sortedmap.put("vendor", resultlist.get(i).get("vendor"));
					sortedmap.put("sceneId", resultlist.get(i).get("sceneId"));
					sortedmap.put("InTerritory", resultlist.get(i).get("InTerritory"));

					Filterlist.add(sortedmap);
				}
				
			}
		}

		// The list changed in place, so the adapter and the view are told to redraw.
		searchadapter.notifyDataSetChanged();

		searchadapter.notifyDataSetInvalidated();
		list.invalidate();
		list.invalidateViews();

		scenes.setText("Scenes: "+Filterlist.size());
		// Cleared so that a later resume re-sorts without rebuilding the rows, unless the filter
		// screen sets the flag again.
		FilterConfig.filter_two=false;
	}


	// Sort functions used to sort filter results.

	// Comparator function used to sort the scene results by resolution value, largest first
	public static Comparator<HashMap<String,String>> sortByResolutionLow = new Comparator<HashMap<String,String>>(){
		@Override
		public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {
			// The operands are read swapped (s2 first), so with this return the larger value sorts
			// first; for example 0.5 and 2.0 order as 2.0, 0.5.
			float resolution1 = Float.valueOf(s2.get("resolution"));

			float resolution2 = Float.valueOf(s1.get("resolution"));

			return ((resolution1 < resolution2) ? -1 : (resolution1 > resolution2) ? 1 :0 );
		}};

		// Comparator function used to sort the scene results by resolution value, smallest first
		public static Comparator<HashMap<String,String>> sortByResolutionHigh = new Comparator<HashMap<String,String>>(){
			@Override
			public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {
				// The same swapped read with the signs reversed gives ascending order: 0.5 before
				// 2.0.
				float resolution1 = Float.valueOf(s2.get("resolution"));

				float resolution2 = Float.valueOf(s1.get("resolution"));

				return ((resolution1 < resolution2) ? 1 : (resolution1 > resolution2) ? -1 :0 );
			}};

			// Comparator function used to sort the scene results by AOI percentage coverage, largest first
			public static Comparator<HashMap<String,String>> sortByAoiCoverageLow = new Comparator<HashMap<String,String>>(){
				@Override
				public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {
					// Swapped read with a plain return: larger coverage first, so 80 comes before
					// 40.
					float aoicoverage1 = Float.valueOf(s2.get("aoicover"));

					float aoicoverage2 = Float.valueOf(s1.get("aoicover"));

					return ((aoicoverage1 < aoicoverage2) ? -1 : (aoicoverage1 > aoicoverage2) ? 1 :0 );
				}};

				// Comparator function used to sort the scene results by AOI percentage coverage, smallest first
				public static Comparator<HashMap<String,String>> sortByAoiCoverageHigh = new Comparator<HashMap<String,String>>(){
					@Override
					public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {
						// Reversed signs on the swapped read: smaller coverage first.
						float aoicoverage1 = Float.valueOf(s2.get("aoicover"));

						float aoicoverage2 = Float.valueOf(s1.get("aoicover"));

						return ((aoicoverage1 < aoicoverage2) ? 1 : (aoicoverage1 > aoicoverage2) ? -1 :0 );
					}};


					// Comparator function used to sort the scene results by cloud percentage coverage, largest first
					public static Comparator<HashMap<String,String>> sortByCloudCoverageLow = new Comparator<HashMap<String,String>>(){
						@Override
						public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {
							// Swapped read: larger cloud value first, so 30 comes before 5.
							float cloudcoverage1 = Float.valueOf(s2.get("cloudcover"));

							float cloudcoverage2 = Float.valueOf(s1.get("cloudcover"));

							return ((cloudcoverage1 < cloudcoverage2) ? -1 : (cloudcoverage1 > cloudcoverage2) ? 1 :0 );
						}};

						// Comparator function used to sort the scene results by cloud percentage coverage, smallest first
						public static Comparator<HashMap<String,String>> sortByCloudCoverageHigh = new Comparator<HashMap<String,String>>(){
							@Override
							public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {
								// Reversed signs: smaller cloud value first.
								float cloudcoverage1 = Float.valueOf(s2.get("cloudcover"));

								float cloudcoverage2 = Float.valueOf(s1.get("cloudcover"));

								return ((cloudcoverage1 < cloudcoverage2) ? 1 : (cloudcoverage1 > cloudcoverage2) ? -1 :0 );
							}};

							// Comparator function used to sort the scene results by date (month/day/year), newer first
							public static Comparator<HashMap<String,String>> sortByDateLow = new Comparator<HashMap<String,String>>(){
								@Override
								public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {

									// A "M/D/Y" date is collapsed to Y*10000 + M*100 + D; for
									// example "3/14/2012" becomes 20120314, so numeric order
									// matches calendar order.
									String date1[]=s2.get("date").replace(" ", "").split("/");
									String date2[]=s1.get("date").replace(" ", "").split("/");

									int a=(Integer.valueOf(date1[2]))*10000;
									int b=(Integer.valueOf(date1[0]))*100;
									int c=Integer.valueOf(date1[1]);

									int a1=a+b+c;
									Log.i("date1",""+a1);

									int x=(Integer.valueOf(date2[2]))*10000;
									int y=(Integer.valueOf(date2[0]))*100;
									int z=Integer.valueOf(date2[1]);

									int x1=x+y+z;
									Log.i("date2",""+x1);
									
									Log.i("ans",""+((a1 < x1) ? -1 : 1));
									// Returns 1 when s2's date is later, 0 when equal and -1
									// otherwise, so newer dates sort first.
									return ((a1 >= x1) ? ((a1 > x1) ? 1 :0 ) : -1  );
								}};

								// Comparator function used to sort the scene results by date (month/day/year), older first
								public static Comparator<HashMap<String,String>> sortByDateHigh = new Comparator<HashMap<String,String>>(){
									@Override
									public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {

										// Same month/day/year packing as in sortByDateLow; for
										// example "12/1/2011" becomes 20111201.
										String date1[]=s2.get("date").replace(" ", "").split("/");
										String date2[]=s1.get("date").replace(" ", "").split("/");

										int a=(Integer.valueOf(date1[2]))*10000;
										int b=(Integer.valueOf(date1[0]))*100;
										int c=Integer.valueOf(date1[1]);

										int a1=a+b+c;
										Log.i("date1",""+a1);

										int x=(Integer.valueOf(date2[2]))*10000;
										int y=(Integer.valueOf(date2[0]))*100;
										int z=Integer.valueOf(date2[1]);

										int x1=x+y+z;
										Log.i("date2",""+x1);
										
										Log.i("ans",""+((a1 < x1) ? -1 : 1));

										// The signs are flipped relative to sortByDateLow, so
										// older dates sort first.
										return ((a1 >= x1) ? ((a1 > x1) ? -1 :0 ) : 1 );
									}};



									@Override
									public void onConfigurationChanged(Configuration newConfig) {
										// Adds nothing to the superclass handling.
										super.onConfigurationChanged(newConfig);
									}

									@Override
									protected void onStart() {
										super.onStart();
										// Analytics start and stop are paired with onStart and
										// onStop, so each visible period of the screen is tracked
										// once.
										EasyTracker easyTracker = EasyTracker.getInstance(this);

										easyTracker.activityStart(this); 
									}

									@Override
									protected void onStop() {
										super.onStop();
										EasyTracker easyTracker = EasyTracker.getInstance(this);

										easyTracker.activityStop(this); 
									}	


									@Override
									protected void onSaveInstanceState(Bundle outState) {
										// Saves only what the superclass saves; the lists are not
										// kept here.
										super.onSaveInstanceState(outState);
									}

									@Override
									protected void onRestoreInstanceState(Bundle savedInstanceState) {
										// Restores only superclass state.
										super.onRestoreInstanceState(savedInstanceState);
									}

}
