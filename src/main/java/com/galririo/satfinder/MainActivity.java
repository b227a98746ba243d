package com.galririo.satfinder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galririo.satfinder.ws.WS;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own touch listener for the button highlight, its own loader callback for place
 * lookups through PlaceProvider, and its own map click listener for drawing; the location button
 * listener method exists but is not registered in onCreate.
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements OnTouchListener,
		LoaderManager.LoaderCallbacks<Cursor>,
		OnMyLocationButtonClickListener, OnMapClickListener {

	private boolean checkClick = false;
	/**
	 * True while a drawing mode (distance, area, AOI box or polygon, email KML) is active;
	 * onBackPressed uses it to decide whether Back clears the drawing or leaves the activity.
	 */
	private boolean polygonDraw = false;

	GoogleMap mGoogleMap;

	/**
	 * Vertices of the current drawing in tap order. After the second tap of a box it holds the
	 * four corners instead. Emptied by areaClose, cancel and clear.
	 */
	private ArrayList<LatLng> arrayPoints;

	Button clear, search, cancel, draw_area, draw_cancel,
			draw_distance, aoi_box, aoi_polygon, aoi_cancel, map_hybrid,
			map_satellite, map_street, map_terrain, mapmode_cancel, over_vid1,
			over_vid2, over_cancel, send,enter_coordinates;
	/**
	 * areaLayout shows the distance or area readout, aoiLayout the AOI area with the search
	 * button, and email_kml_Layout the area with the send button; each is hidden again by the
	 * reset handlers.
	 */
	RelativeLayout draw_menu, aoi_menu, mapmode_menu, info_menu,aoiLayout,
			main_relative_layout, areaLayout,email_kml_Layout;
	FrameLayout mainlayout;
	TextView aoiAreaText, areaText,areaTextkml;
	Polygon polygon;
	Polyline polyline;
	ImageButton aoidraw, map_mode, areadraw, info_main, areaClose,screenshotButton;
	String ans;
	String TAG = "Map";
	private PolygonOptions polyPoints;
	JSONObject json;
	/**
	 * Count of vertices accepted in the current drawing, reset to 0 when a mode starts or a reset
	 * runs. Static, so it keeps its value across instances of this activity while the process
	 * lives, including the relaunch done in onResume. Read, search and send all gate on it: more
	 * than 2 for a polygon, exactly 2 for a finished box.
	 */
	static int pnt = 0;
	PolylineOptions polylineOptions;
	Context context;
	boolean connected ;
	Button email_kml;
	Button MM_Order;
	View MMOrderLine;

	/**
	 * area and distance choose how onMapClick treats a tap; aoiPolygon and aoiBox say which AOI
	 * shape is being drawn and so which readout the area result is written to.
	 */
	boolean area = false;
	boolean distance = false;
	boolean aoiPolygon = false;
	boolean aoiBox = false;
	AlertDialog dialog2,dialog4;
	
	AlertDialog dialog3;

	/**
	 * Running path length in kilometres, grown by calculateDistance one segment at a time and set
	 * back to 0 by areaClose and cancel.
	 */
	double length = 0.0;
	/**
	 * Base of every area request; hand-drawn requests append the encoded vertex array to it in
	 * getArea, while MMPolyUrl and the KML and MM order arg already start with it.
	 */
	final static String URL = WS.getAreaFromPolygon;
	final static String VideoUrl1 = WS.video1;
	final static String VideoUrl2 = WS.video2;
	/**
	 * Complete search URL for a KML or MM order polygon: base, closed vertex array, filter block
	 * and wifi flag. The search button sends it instead of arg when MMorder or KMLread is set.
	 */
	String MMPolyUrl;
	String video;
	/**
	 * Chooses which video URL ReadforVideo fetches: 1 for VideoUrl1, 2 for VideoUrl2; it is set
	 * just before each execute.
	 */
	int flag = 0;
	int height;
	int width;
	/**
	 * Sent as the wifi query parameter; checkforConnection sets it to 1 when the connected network
	 * has type 1 (ConnectivityManager.TYPE_WIFI) and to 0 for type 0 (TYPE_MOBILE).
	 */
	int wifi = 0;
	
	/**
	 * Static so that the static screenshotVisible can reach it; it is assigned in onCreate, so
	 * screenshotVisible must not run before that.
	 */
	static LinearLayout screenshot;
	
	SearchView searchView;

	/**
	 * One HTTP client created in onCreate and shared by getArea and getVideo, both of which run on
	 * AsyncTask worker threads.
	 */
	HttpClient client;
	ReadforVideo readforvideo;
	/**
	 * Accepted AOI vertices, indexed by pnt at the time each was accepted; for a finished box the
	 * four corners fill slots 0 to 3. The search button hands the whole array to
	 * FilterConfig.aoiPoints.
	 */
	LatLng[] aoiPoints = new LatLng[30];
	/**
	 * arg holds the encoded vertex array without its closing "]" while a shape is drawn. The
	 * search button sends a copy of it, closed and with the filter block, as the search URL.
	 */
	String arg;
	private ProgressDialog pDialog;
	/**
	 * Current area request. A new Read is created before every execute because an AsyncTask
	 * instance can be executed only once.
	 */
	Read read = new Read();

	/**
	 * Set false by Read when the server marks the polygon invalid; the search button does nothing
	 * until the next area response resets it.
	 */
	boolean validPolygon = true;
	/**
	 * Result of the crossing test for the latest tapped vertex; true lets onMapClick accept it,
	 * false makes it undo the tap and show dialog3.
	 */
	boolean check=true;

	/**
	 * Builds the whole screen in one pass: signature check, view lookup, menu and button
	 * listeners, the action-bar SearchView, the initial world camera, handling of the launching
	 * intent (a KML file to draw or a search to run), the Play services check, and the alert
	 * dialogs used later by the drawing modes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = MainActivity.this;
		Log.i("Oncreate", "called");

		// The hash of the last signing certificate listed is compared, as text, with a fixed
		// number; on a match FilterConfig.Play becomes false, which shows MM_Order and its divider
		// below and sends searches to GetCountry instead of SearchActivity.
		Signature[] sigs = null;
		Signature ssig = null;
		try {
			sigs = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		for (Signature sig : sigs) {
			ssig = sig;
			Log.i("App", "Signature : " + sig.hashCode());
		}

		String str = ssig.hashCode() + "";
		String playStore = 399952953 + "";
		if (str.contains(playStore)) {
			FilterConfig.Play = false;
		}

		// The screen width taken here caps the SearchView width; onConfigurationChanged repeats it
		// after a rotation.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		arrayPoints = new ArrayList<LatLng>();

		client = new DefaultHttpClient();

		main_relative_layout = (RelativeLayout) findViewById(R.id.main_relative_layout);

		mainlayout = (FrameLayout) findViewById(R.id.mainlayout);

		areaLayout = (RelativeLayout) findViewById(R.id.areaLayout); // distance
																		// and
																		// area
																		// warning
		areaText = (TextView) findViewById(R.id.areaText);
		areaTextkml = (TextView) findViewById(R.id.areaTextkml);
		areaClose = (ImageButton) findViewById(R.id.areaClose);
		// All three readouts start hidden; each drawing mode makes only its own readout visible.
		areaLayout.setVisibility(View.INVISIBLE);
		
		email_kml_Layout = (RelativeLayout) findViewById(R.id.email_kml_Layout);
		email_kml_Layout.setVisibility(View.INVISIBLE);
		
		aoiLayout = (RelativeLayout) findViewById(R.id.aoiLayout);
		aoiLayout.setVisibility(View.INVISIBLE);
		aoiAreaText = (TextView) findViewById(R.id.aoiAreaText);

		clear = (Button) findViewById(R.id.clear);
		search = (Button) findViewById(R.id.Search);
		send = (Button) findViewById(R.id.Send_email);
		cancel = (Button) findViewById(R.id.clear_kml);
		aoidraw = (ImageButton) findViewById(R.id.aoidraw);
		// These views report touches to onTouch, which consumes them and calls callOnClick on
		// ACTION_UP, so the click listeners set below fire only through that path.
		aoidraw.setOnTouchListener(this);
		map_mode = (ImageButton) findViewById(R.id.map_mode);
		map_mode.setOnTouchListener(this);
		areadraw = (ImageButton) findViewById(R.id.areadraw);
		areadraw.setOnTouchListener(this);
		info_main = (ImageButton) findViewById(R.id.info_main);
		info_main.setOnTouchListener(this);
		screenshot = (LinearLayout) findViewById(R.id.screenshotmainactivity);
		screenshot.setOnTouchListener(this);
		screenshotButton = (ImageButton) findViewById(R.id.screenshotmainbutton);
		screenshotButton.setOnTouchListener(this);

		aoi_box = (Button) findViewById(R.id.aoi_box);
		aoi_polygon = (Button) findViewById(R.id.aoi_polygon);
		aoi_cancel = (Button) findViewById(R.id.aoi_cancel);

		draw_area = (Button) findViewById(R.id.draw_area);
		draw_cancel = (Button) findViewById(R.id.draw_cancel);
		draw_distance = (Button) findViewById(R.id.draw_distance);

		map_hybrid = (Button) findViewById(R.id.map_hybrid);
		map_satellite = (Button) findViewById(R.id.map_satellite);
		map_street = (Button) findViewById(R.id.map_street);
		map_terrain = (Button) findViewById(R.id.map_terrain);
		mapmode_cancel = (Button) findViewById(R.id.mapmode_cancel);

		over_vid1 = (Button) findViewById(R.id.over_vid1);
		over_vid2 = (Button) findViewById(R.id.over_vid2);
		over_cancel = (Button) findViewById(R.id.over_cancel);
		
		enter_coordinates = (Button)findViewById(R.id.enter_coordinates);
		
		email_kml = (Button)findViewById(R.id.email_kml);
		MM_Order = (Button)findViewById(R.id.MM_Order);
		MMOrderLine = findViewById(R.id.MMORderLineView);

		mapmode_menu = (RelativeLayout) findViewById(R.id.mapmode_menu);
		aoi_menu = (RelativeLayout) findViewById(R.id.aoi_menu);
		draw_menu = (RelativeLayout) findViewById(R.id.draw_menu);
		info_menu = (RelativeLayout) findViewById(R.id.info_menu);

		// When Play is false the order button and its divider become visible; the screenshot
		// container is shown in either case by the line after the block.
		if(!FilterConfig.Play)
		{
			MM_Order.setVisibility(View.VISIBLE);
			MMOrderLine.setVisibility(View.VISIBLE);
			
			screenshot.setVisibility(View.VISIBLE);
		}
		
		screenshot.setVisibility(View.VISIBLE);

		// Each of the four main buttons opens its submenu, dims the main layout to 0.75 alpha and
		// hides all main buttons; the submenu buttons, the menu cancel buttons and onBackPressed
		// restore them.
		aoidraw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aoi_menu.setVisibility(View.VISIBLE);
				aoi_box.setTextColor(getResources().getColor(
						R.color.myblue)); // making the button text blue
				main_relative_layout.setAlpha(0.75f);
				aoidraw.setVisibility(View.GONE);
				areadraw.setVisibility(View.GONE);
				map_mode.setVisibility(View.GONE);
				info_main.setVisibility(View.GONE);
				screenshot.setVisibility(View.GONE);
			}
		});

		areadraw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				draw_menu.setVisibility(View.VISIBLE);
				main_relative_layout.setAlpha(0.75f);
				aoidraw.setVisibility(View.GONE);
				areadraw.setVisibility(View.GONE);
				map_mode.setVisibility(View.GONE);
				info_main.setVisibility(View.GONE);
				screenshot.setVisibility(View.GONE);
			}
		});

		// Hands the activity, the map and the log tag to sendScreenshot, which does the capture.
		screenshotButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new sendScreenshot(MainActivity.this,
						mGoogleMap, TAG).captureScreenshot();
			}
		});
		map_mode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mapmode_menu.setVisibility(View.VISIBLE);
				main_relative_layout.setAlpha(0.75f);
				aoidraw.setVisibility(View.GONE);
				areadraw.setVisibility(View.GONE);
				map_mode.setVisibility(View.GONE);
				info_main.setVisibility(View.GONE);
				screenshot.setVisibility(View.GONE);
			}
		});
		info_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				info_menu.setVisibility(View.VISIBLE);
				main_relative_layout.setAlpha(0.75f);
				aoidraw.setVisibility(View.GONE);
				areadraw.setVisibility(View.GONE);
				map_mode.setVisibility(View.GONE);
				info_main.setVisibility(View.GONE);
				screenshot.setVisibility(View.GONE);
			}
		});

		// The action bar shows only a custom SearchView filling the screen width; its searchable
		// info comes from this activity's component, so submitted queries come back here as SEARCH
		// intents for onNewIntent and handleIntent.
		ActionBar actionbar = getActionBar();
		actionbar.show();
		actionbar.setIcon(null);
		actionbar.setTitle(null);
		searchView = new SearchView(this);
		searchView.setQueryHint("Search");
		searchView.setMaxWidth(width);
		searchView.setBackgroundColor(getResources().getColor(
				R.color.myblue));
		// Focus is cleared at many points in onCreate and the listeners so that the search field
		// does not take focus and raise the keyboard on its own.
		searchView.setFocusable(false);
		searchView.clearFocus();
		searchView.setFocusable(false);
		
		actionbar.setCustomView(searchView);
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));

		mGoogleMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(20.474069669709543, -90.50712198764086), 2.5f);
		mGoogleMap.moveCamera(cu); // low zoom level to show the entire world map

		// KML opened from another app
		
		boolean kmlOpened = false;

		// The KML branch runs only with a network; without one checkforConnection shows its own
		// dialog, kmlOpened stays false and the intent is handled as a search below.
		if(checkforConnection())
		{	
			searchView.clearFocus();
		
		// Dialog d is shown when the file has two or more coordinates blocks; builder b is reused
		// with another title for files with none.
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setCancelable(false);
		b.setTitle("Kml has more than one feature").setMessage("Please make sure your kml file has only one polygon feature");
		b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		AlertDialog d = b.create();
		try {
			searchView.clearFocus();
			
			// For a plain launch the intent has no data, so getScheme throws inside this try. The
			// outer catch swallows it, kmlOpened stays false, and the intent is handled as a
			// search below.
			Intent CallingIntent = getIntent();
			Uri data = CallingIntent.getData();
			String scheme =data.getScheme();
			Log.i("KML opne",data+","+scheme+","+data.getPath());
			
			// A content URI or any URI whose text contains .kml is read as a KML file; lines are
			// joined with spaces so the coordinate tuples can be split on whitespace.
			if("content".equals(scheme) || data.toString().contains(".kml"))
			{
				ContentResolver cr = getApplicationContext().getContentResolver();
				try 
				{
					InputStream input = cr.openInputStream(data);
					
					StringBuffer buf = new StringBuffer();
					BufferedReader reader = new BufferedReader(new InputStreamReader(input));
					String line;
					if(input!=null)
					{
						while ((line = reader.readLine()) != null) 
						{
							buf.append(line + " ");
						}
					}
					input.close();
					
					Log.i("kml",buf.toString());
					
					String kmlText = buf.toString();
					PolygonOptions polyPoints = new PolygonOptions().strokeWidth(0).strokeColor(Color.BLUE).fillColor(0x2f0000ff);
					
					LatLngBounds.Builder builder3 = LatLngBounds.builder();
					
					String check = buf.toString();
					
					// Counting stops at 2, which is enough to tell the three cases apart: no
					// coordinates block, exactly one, or more than one.
					Pattern p = Pattern.compile("<coordinates>");
					
				    Matcher m = p.matcher(check);
				    
				    int count = 0;
				    
				    while(m.find() && count<2)
				    {
				        count++;
				    }
				    // kmlOpened is set for any opened KML, even one that is rejected, so the search
				    // intent handling below is skipped for it.
				    kmlOpened = true;
					if(count==0)
					{
						b.setTitle("Kml has no feature").setMessage("Please make sure your kml file has only one polygon feature");
						b.create().show();
					}
				    else if(count==1)
					{
						// Only the text between the first coordinates tags is used. Lines were
						// joined with spaces, so each run of non-space characters is one tuple.
						kmlText = kmlText.substring(kmlText.indexOf("<coordinates>")+"<coordinates>".length(), kmlText.indexOf("</coordinates>"));
						
						String[] contents = kmlText.trim().split("\\s+");
						
						ArrayList<LatLng> ll = new ArrayList<LatLng>();
						
						for(String txt: contents)
						{
							String[] coordinates = txt.split(",");
							
							// KML tuples are longitude,latitude with an optional third value, so
							// index 1 becomes the latitude and index 0 the longitude, and any
							// third value is ignored. For the tuple 20.5,10.25,0 the point is
							// LatLng(10.25, 20.5).
							LatLng l = new LatLng(Double.parseDouble(coordinates[1].replace(" ","")), Double.parseDouble(coordinates[0].replace(" ","")));
							
							ll.add(l);
						}
						
						// With KMLread set, Read and getArea treat arg as a full URL, and the
						// search button sends MMPolyUrl instead of building one from arg.
						FilterConfig.KMLread = true;
						
						polyPoints.addAll(ll);
						
						for(LatLng l:ll)
						{
							builder3.include(l);
						}
						
						mGoogleMap.addPolygon(polyPoints);
						LatLngBounds bounds3 = builder3.build();
						// Fits the polygon's bounds into a 700 by 700 pixel box with 1 pixel of
						// padding.
						CameraUpdate cu3 = CameraUpdateFactory.newLatLngBounds(bounds3, 700, 700, 1);
						mGoogleMap.animateCamera(cu3);

						kmlOpened = true;

						Log.i("flag set", "true");
						
						//Forming URL to double click order using Kml
						
						MMPolyUrl = URL+URLEncoder.encode("[", "UTF-8");
						
						for(int i=0;i<ll.size();i++)
						{
							double lat = ll.get(i).latitude;
							double lng = ll.get(i).longitude;

							if(i==0)
							{
								try {
										MMPolyUrl =	MMPolyUrl+URLEncoder.encode("{","UTF-8")+URLEncoder.encode("\"x\":","UTF-8")+lng+URLEncoder.encode(",\"y\":","UTF-8")+lat+URLEncoder.encode("}","UTF-8");

								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
							else if(i>0)
							{
								try {
										MMPolyUrl =	MMPolyUrl+URLEncoder.encode(",{","UTF-8")+URLEncoder.encode("\"x\":","UTF-8")+lng+URLEncoder.encode(",\"y\":","UTF-8")+lat+URLEncoder.encode("}","UTF-8");

								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								} 
							}
						}
						// arg gets the still-open array; Read appends the closing bracket in its
						// worker thread, and since KMLread is set getArea sends arg as the whole
						// URL to get the area.
						arg = MMPolyUrl;
						read = new Read();
						read.execute();
						
						try {
							// Only after Read is started is MMPolyUrl closed and extended with the
							// filter block from FilterConfig and the wifi flag; arg keeps the open
							// copy.
							MMPolyUrl =	MMPolyUrl+URLEncoder.encode("]","UTF-8")+"&str2="+URLEncoder.encode("[{","UTF-8")+URLEncoder.encode("\"cloudcover\"","UTF-8")+":"
											+URLEncoder.encode(String.valueOf(FilterConfig.cloud_coverage),"UTF-8")+URLEncoder.encode(",\"percentagecover\"","UTF-8")
											+":"+URLEncoder.encode(String.valueOf(FilterConfig.aoi_coverage),"UTF-8")
											+URLEncoder.encode(",\"datestart\"","UTF-8")+":"+URLEncoder.encode('\''+FilterConfig.date1+'\'',"UTF-8")
											+URLEncoder.encode(",\"dateend\"","UTF-8")+":"+URLEncoder.encode('\''+FilterConfig.date2+'\'',"UTF-8")
											+URLEncoder.encode("}]","UTF-8")+"&wifi="+URLEncoder.encode(String.valueOf(wifi),"UTF-8");
						
							Log.i("MMUrl",MMPolyUrl);
							} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// The AOI readout appears so Read's result, written to aoiAreaText for
						// KML, is visible along with the search button.
						aoiLayout.setVisibility(View.VISIBLE);
	
						// The polygon is published to other screens as MMlatlng and as the points
						// of FilterConfig.aoi, replacing whatever the previous drawing left there.
						FilterConfig.MMlatlng = new ArrayList<LatLng>();
						FilterConfig.MMlatlng.addAll(ll);
						
						FilterConfig.aoi.getPoints().clear();
						FilterConfig.aoi.addAll(ll);
						
						search.setActivated(true);
						search.setEnabled(true);
					}
				    else
				    {
				    	d.show();

				    }
				} 
				catch (FileNotFoundException e) 
				{
					e.printStackTrace();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				searchView.clearFocus();
			}
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		} 
		searchView.clearFocus();
		}
		// Any launch that did not open a KML file, including one with no network, is treated as a
		// search or place intent.
		if(kmlOpened == false)
		{	
			handleIntent(getIntent());
			searchView.clearFocus();
		}
		searchView.clearFocus();
		// When Play services are missing or outdated, the library's own error dialog is shown with
		// request code 69.
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);

		if (resultCode != ConnectionResult.SUCCESS) {
			// Create an error dialog
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
					resultCode, this, 69);
			errorDialog.show();
		}

		
		mGoogleMap.setMyLocationEnabled(true);

		mGoogleMap.setOnMapClickListener(this);

		// clear and search also go through onTouch, so their click listeners run only through the
		// callOnClick it makes on ACTION_UP.
		clear.setOnTouchListener(this);
		search.setOnTouchListener(this);
		searchView.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(
			      INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

		// Removes the current drawing, hides the distance and area readout, resets the mode flags
		// and the vertex counter, then runs clear for the remaining reset, including the
		// FilterConfig shapes.
		areaClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				areaLayout.setVisibility(View.INVISIBLE);

				polygonDraw = false;

				// The shape objects exist only after a first vertex has been drawn, so pnt must be
				// nonzero before remove is called on them.
				if ((pnt != 0) && area == true) {
					polygon.remove(); // when the distance and area
										// warnig is clicked, the
										// polygon or distance is removed
										// off the map
					area = false;
					distance = false;
				}

				if ((pnt != 0) && distance == true) {
					polyline.remove(); // when the distance and area
										// warnig is clicked, the
										// polygon or distance is removed
										// off the map
					distance = false;
					length = 0; // making the distance 0
					distance = false;
				}

				// Clearing the map also removes place-search markers and the markers of every
				// vertex.
				mGoogleMap.clear();
				arrayPoints.clear(); // array cleared of all LatLng
										// points
				area = false;
				distance = false;
				MainActivity.pnt = 0; // making number of points is
										// gone back to default value
										// of 0

				clear.callOnClick(); // callOnClick() is like pressing
										// the button to activate its
										// method. Clear only has
										// (.clear()) functions
			}
		});
		
		// Same reset as areaClose, used by the cancel button on the email readout.
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				email_kml_Layout.setVisibility(View.INVISIBLE);

				polygonDraw = false;

				if ((pnt != 0) && area == true) {
					polygon.remove(); // when the distance and area
										// warnig is clicked, the
										// polygon or distance is removed
										// off the map
					area = false;
					distance = false;
				}

				if ((pnt != 0) && distance == true) {
					polyline.remove(); // when the distance and area
										// warnig is clicked, the
										// polygon or distance is removed
										// off the map
					distance = false;
					length = 0; // making the distance 0
					distance = false;
				}

				mGoogleMap.clear();
				arrayPoints.clear(); // array cleared of all LatLng
										// points
				area = false;
				distance = false;
				MainActivity.pnt = 0; // making number of points is
										// gone back to default value
										// of 0

				clear.callOnClick(); //callOnClick() is like pressing the button to activate its method. Clear only has (.clear()) functions
			}
		});

		// Full reset used by every mode switch: hides all readouts, empties the drawing and the
		// FilterConfig AOI, order and KML state, and gives back the map gestures that the drawing
		// modes turn off. It runs before a mode sets its own flags, since it sets aoiBox,
		// aoiPolygon, area and distance to false.
		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				searchView.clearFocus(); //clearing the focus from the search view
				
				searchView.setFocusable(false);
				
				areaLayout.setVisibility(View.INVISIBLE);
				aoiLayout.setVisibility(View.INVISIBLE);
				
				email_kml_Layout.setVisibility(View.INVISIBLE);
				
				polygonDraw = false;
				aoiPolygon = false;
				aoiBox = false;

				if ((pnt != 0)&& area == true) {
					polygon.remove(); // when the distance and area warnig is clicked, the polygon or distance is removed off the map
					area = false;
					distance = false;
				}

				mGoogleMap.clear();
				arrayPoints.clear();// array cleared of all LatLng points
				area = false;
				distance = false;
				MainActivity.pnt = 0; // making number of points is gone back to default value of 0

				FilterConfig.aoi.getPoints().clear();
				
				FilterConfig.count=0;
				
				FilterConfig.MMorder=false;
				FilterConfig.KMLread=false;

				FilterConfig.MMlatlng.clear();
				FilterConfig.aoi.getPoints().clear();
				
				// Drawing modes freeze the camera so the map stays still under the taps; these
				// calls undo that.
				mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
				mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
				mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
				mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
				mGoogleMap.getUiSettings().setTiltGesturesEnabled(true);
				mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
				mGoogleMap.getUiSettings().setAllGesturesEnabled(true);

			}
		});
		
		// Returning true consumes marker taps, so the map's default reaction to a marker tap does
		// not run.
		mGoogleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker arg0) {
				
				return true;
			}
		});
		
		// Needs a polygon of at least three vertices and a network; the Email_Kml screen receives
		// the still-open vertex array in arg, and its result, request code 2, clears the drawing
		// in onActivityResult.
		send.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(pnt>2)
				{
					if(checkforConnection())
					{
					Intent intent = new Intent("com.galririo.satfinder.Email_Kml");
					intent.putExtra("URL", arg);
					startActivityForResult(intent, 2);
					}
				}
			}
		});

		search.setOnClickListener(new OnClickListener() {

			// These filter values are read once when onCreate creates the listener, not at each
			// click, so later changes to FilterConfig do not reach a hand-drawn search.
			int cloudcover = FilterConfig.getCloud();
			int percover = FilterConfig.getCoverage();
			String date1 = FilterConfig.getDate1();
			String date2 = FilterConfig.getDate2();
			float[] resolution = FilterConfig.getResolution();

			@Override
			public void onClick(View view) {
				Log.i("GalriRio search on click",validPolygon+"");
				// Nothing happens while the last area response marked the polygon invalid.
				if (validPolygon)
				{
				Log.i("MainAcivity-search.onclick","mmorder"+FilterConfig.MMorder+",kmlread"+FilterConfig.KMLread);

				// A hand-drawn shape builds its URL from arg here; a KML or MM order shape already
				// has MMPolyUrl, sent by the else branch.
				if(!FilterConfig.MMorder && !FilterConfig.KMLread)
				{
					Log.i("MainAcivity-search.onclick","Inside play");
					
					// Each new search starts with empty carts of 50 slots and zero counts.
					FilterConfig.listcart = new int[50];
					FilterConfig.listcount = 0;
						
					FilterConfig.cart = new String[50];
					FilterConfig.cartcount = 0;

				// A polygon needs at least three vertices and a box its second corner (pnt 2 with
				// aoiBox); otherwise, or without a network, the click has no effect.
				if ((pnt > 2 || (pnt == 2 && aoiBox == true))&& checkforConnection()) {

					// The receiving screens can read the vertices from FilterConfig.aoiPoints as
					// well as from the URL.
					FilterConfig.aoiPoints = aoiPoints;

					try {
						// This closes a copy of the vertex array and appends the filter block, so the
						// field stays open for more points and a second search.
						String arg = MainActivity.this.arg + URLEncoder.encode("]", "UTF-8")+"&str2="+URLEncoder.encode("[{", "UTF-8")
								+URLEncoder.encode("\"cloudcover\"","UTF-8")+":"
								+URLEncoder.encode(String.valueOf(cloudcover),"UTF-8")
								+URLEncoder.encode(",\"percentagecover\"","UTF-8")
								+":"+URLEncoder.encode(String.valueOf(percover),"UTF-8")
								+URLEncoder.encode(",\"datestart\"","UTF-8")+":"
								+URLEncoder.encode('\'' + date1 + '\'', "UTF-8")
								+URLEncoder.encode(",\"dateend\"","UTF-8")
								+":"+URLEncoder.encode('\''
										+ date2 +'\'', "UTF-8")
								+URLEncoder.encode("}]", "UTF-8")+"&wifi="+URLEncoder.encode(String.valueOf(wifi), "UTF-8");

						// Play false sends the URL to GetCountry, otherwise to SearchActivity;
						// both get it as the URL extra.
						if(!FilterConfig.Play)
						{
							Intent intent = new Intent("com.galririo.satfinder.GetCountry");
							
							intent.putExtra("URL", arg);
							
							startActivity(intent);
						}
						else
						{

							Intent intent = new Intent("com.galririo.satfinder.SearchActivity");
							intent.putExtra("URL", arg);
							startActivity(intent);
						}							
									
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					
				}
				}
				}
				
				else
				{
					// MMPolyUrl was closed and given its filter block when the KML or MM order
					// polygon was loaded, so it is sent unchanged.
					Log.i("MainAcivity-search.onclick","KML Read");
					
					FilterConfig.listcart = new int[50];
					FilterConfig.listcount = 0;
						
					FilterConfig.cart = new String[50];
					FilterConfig.cartcount = 0;
					
					if(!FilterConfig.Play)
					{
						Log.i("MainAcivity-search.onclick","Inside !play");				
						Intent intent = new Intent("com.galririo.satfinder.GetCountry");
												
						intent.putExtra("URL", MMPolyUrl);
						
						startActivity(intent);
					}
					else
					{
						Intent intent = new Intent("com.galririo.satfinder.SearchActivity");
						intent.putExtra("URL", MMPolyUrl);
						startActivity(intent);
					}
				}
			}
			}
		});
			
		// Alert shown when the map is zoomed out too far to draw an area
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Notice");
		builder.setMessage("The area you are viewing is too large, please zoom in closer to draw an area of interest.");
		builder.setCancelable(false);
		builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			searchView.clearFocus();
			}
		});

		// Shown by the box, polygon and area modes when the zoom level is 9 or less; the blur flag
		// is added here and again each time it is shown.
		dialog2 = builder.create();
		dialog2.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	
		//// Invalid Polygon
		
				AlertDialog.Builder builderarea = new AlertDialog.Builder(context);
				builderarea.setTitle("Invalid Polygon");
				builderarea.setMessage("Intersecting lines are not allowed. Please retry drawing your polygon.");
				builderarea.setCancelable(false);
				builderarea.setNeutralButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					searchView.clearFocus();
					}
				});

	 // Shown by onMapClick when a new polygon edge would cross an earlier one.
	 dialog3 = builderarea.create();
		
		//////////Enter coordinate
		
				AlertDialog.Builder builder_cord = new AlertDialog.Builder(context);
				    // Get the layout inflater
				    LayoutInflater inflater = getLayoutInflater();

				    // Inflate and set the layout for the dialog
				    // Pass null as the parent view because its going in the dialog layout
				    builder_cord.setView(inflater.inflate(R.layout.dialog, null))
				    // Add action buttons
				           .setPositiveButton("Go", new DialogInterface.OnClickListener() {
				               @Override
				               public void onClick(DialogInterface dialog, int id) {
				               }
				           })
				           .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				               @Override
				               public void onClick(DialogInterface dialog, int id) {
				               }
				           });
				builder_cord.setCancelable(false);

	  // The Go and Cancel buttons of the coordinates dialog only close it; coordinates are entered
	  // through the dialog activity started by enter_coordinates.
	  dialog4 = builder_cord.create();

		// Starts the two-tap box mode. With a network, a zoom of 9 or less shows the zoom notice
		// instead; at the initial zoom of 2.5 the user must zoom in first.
		aoi_box.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_relative_layout.setAlpha(1f);
				aoi_box.setTextColor(Color.RED);
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoi_box.setTextColor(getResources().getColor(
						R.color.myblue));
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				
				screenshotVisible();
				
				boolean connected = checkforConnection();
				
				if(connected)
				{
				if (mGoogleMap.getCameraPosition().zoom <= 9.0) {
					dialog2.show();
					dialog2.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				}
				else
				{
					// clear resets the flags and the shared AOI, so it must run before area,
					// polygonDraw and aoiBox are set below, or it would undo them.
					clear.callOnClick();

					mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
					mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
					mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
					mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
					mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
					mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
					mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
					
					area = true;
					distance = false;
					polygonDraw = true;
					aoiPolygon = false;
					aoiBox = true;
	
					// Placeholder text stays until the area arrives from Read.
					polyPoints = new PolygonOptions().strokeWidth(4).strokeColor(Color.BLUE).fillColor(0x2f0000ff); // creating the polygon
					aoiLayout.setVisibility(View.VISIBLE);
					aoiAreaText.setText("sq km/sq mi");
	
					pnt = 0;
				}
			}
			}
		});

		// Same as the box mode, except aoiPolygon is set, so taps take the free-polygon path of
		// onMapClick with the crossing test.
		aoi_polygon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_relative_layout.setAlpha(1f);
				aoi_polygon.setTextColor(Color.RED);
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoi_polygon.setTextColor(getResources().getColor(
						R.color.myblue));
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
				
				boolean connected = checkforConnection();
				
				if(connected)
				{
				if (mGoogleMap.getCameraPosition().zoom <= 9.0) 
				{
					dialog2.show();
					dialog2.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				}
				else
				{
					clear.callOnClick();
					mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
					mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
					mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
					mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
					mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
					mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
					mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
					
					area = true;
					distance = false;
					polygonDraw = true;
					aoiPolygon = true;
					aoiBox = false;
	
					polyPoints = new PolygonOptions().strokeWidth(4).strokeColor(Color.BLUE).fillColor(0x2f0000ff); // creating the polygon
					aoiLayout.setVisibility(View.VISIBLE);
					aoiAreaText.setText("sq km/sq mi");
	
					pnt = 0; 
				}
			}
			}
		});

		// Only closes the AOI menu and restores the main buttons; the current drawing is kept.
		aoi_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_relative_layout.setAlpha(1f);
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
			}
		});

		// Distance mode needs neither a network nor a minimum zoom, since calculateDistance works
		// locally.
		draw_distance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				main_relative_layout.setAlpha(1f);
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();

				// areaClose removes the shape and resets the counters and length, then clear also
				// resets FilterConfig; both run before the distance flags are set.
				areaClose.callOnClick(); // auto clicking the cancel button on
											// the distance
				clear.callOnClick(); // same as the cancel button, but removes
										// all the warnings too

				mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
				mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
				mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
				mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
				mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
				mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
				mGoogleMap.getUiSettings().setAllGesturesEnabled(false);

				area = false;
				distance = true;
				polygonDraw = true;
				aoiBox = false;
				aoiPolygon = false;
						
				// The readout shows units only until the second tap, when onMapClick writes the
				// first value.
				areaLayout.setVisibility(View.VISIBLE);
				areaText.setText("km/mi");
				pnt = 0;
			}
		});

		// Free-area mode: same zoom and network checks as the AOI modes, but the result goes to
		// areaText, since aoiPolygon and aoiBox stay false.
		draw_area.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_relative_layout.setAlpha(1f);
				boolean connected = checkforConnection();
				
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
				if(connected)
				{
				if (mGoogleMap.getCameraPosition().zoom <= 9.0) 
				{
					dialog2.show();
					dialog2.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				}
				else
				{
					areaClose.callOnClick(); // auto clicking the cancel button
												// on the distance
					clear.callOnClick(); // same as the cancel button, but
											// removes all the warnings too

					mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
					mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
					mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
					mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
					mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
					mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
					mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
	
					area = true;
					distance = false;
					polygonDraw = true;
					aoiBox = false;
					aoiPolygon = false;
					polyPoints = new PolygonOptions().strokeWidth(4).strokeColor(Color.BLUE).fillColor(0x2f0000ff); // creating the polygon
					areaLayout.setVisibility(View.VISIBLE);
					areaText.setText("sq km/sq mi");
					pnt = 0;
				}
			}
			}
		});
		
		
		
		// Clears any drawing and opens the latitude and longitude dialog activity; its result,
		// request code 1, places a marker and moves the camera.
		enter_coordinates.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				main_relative_layout.setAlpha(1f);

				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
				areaClose.callOnClick();
				clear.callOnClick();
				
				//Intent to call Lat Lon Dialog
				
				Intent intent = new Intent("com.galririo.satfinder.dialog");
							
				startActivityForResult(intent, 1);
				
			}
		});
		
		
		// Area mode without the zoom check whose readout, email_kml_Layout, holds the send button;
		// taps take the free-polygon path of onMapClick.
		email_kml.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				main_relative_layout.setAlpha(1f);
				boolean connected = checkforConnection();

				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
				
				if(connected)
				{
					areaClose.callOnClick();
					clear.callOnClick();

					mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
					mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
					mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
					mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
					mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
					mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
					mGoogleMap.getUiSettings().setAllGesturesEnabled(false);

					area = true;
					distance = false;
					polygonDraw = true;
					aoiBox = false;
					aoiPolygon = false;
					polyPoints = new PolygonOptions().strokeWidth(4).strokeColor(Color.BLUE).fillColor(0x2f0000ff); // creating the polygon
					email_kml_Layout.setVisibility(View.VISIBLE);
					areaTextkml.setText("sq km/sq mi");
					pnt = 0;
				}
			}
		});
		
		// Clears the map and opens the MM order screen; a RESULT_OK with a points list, request
		// code 10, is drawn and prepared for search in onActivityResult.
		MM_Order.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				main_relative_layout.setAlpha(1f);

				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
				areaClose.callOnClick();
				clear.callOnClick();
				
				//Intent to call DoubleClickOrder
				
				Intent intent = new Intent("com.galririo.satfinder.MMOrderDialog");
							
				startActivityForResult(intent, 10);
			}
		});
		

		draw_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_relative_layout.setAlpha(1f);
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
			}
		});

		// Each map type button sets the type and closes every menu; the drawing is kept.
		map_hybrid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				main_relative_layout.setAlpha(1f);
				mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				mapmode_menu.setVisibility(View.GONE);
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
			}
		});
		map_street.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				main_relative_layout.setAlpha(1f);
				mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
			}
		});
		map_satellite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				main_relative_layout.setAlpha(1f);
				mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
			}
		});
		map_terrain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				main_relative_layout.setAlpha(1f);
				mGoogleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
			}
		});

		mapmode_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_relative_layout.setAlpha(1f);
				info_menu.setVisibility(View.GONE);
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
			}
		});

		over_vid1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The main buttons stay disabled while the video is fetched and played; onResume
				// enables them again.
				aoidraw.setEnabled(false);
				areadraw.setEnabled(false);
				map_mode.setEnabled(false);
				info_main.setEnabled(false);
				screenshot.setEnabled(false);
				main_relative_layout.setAlpha(1f);
				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
				boolean connected = checkforConnection();
				if(connected)
				{
				// flag must be set before execute, since doInBackground reads it on the worker
				// thread.
				flag = 1;
				readforvideo = new ReadforVideo();
				readforvideo.execute();
				}
			}

		});
		over_vid2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aoidraw.setEnabled(false);
				areadraw.setEnabled(false);
				map_mode.setEnabled(false);
				info_main.setEnabled(false);
				screenshot.setEnabled(false);
				main_relative_layout.setAlpha(1f);

				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
				boolean connected = checkforConnection();
				if(connected)
				{
				flag = 2;
				readforvideo = new ReadforVideo();
				readforvideo.execute();
				}
			}
		});
		over_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				main_relative_layout.setAlpha(1f);

				draw_menu.setVisibility(View.GONE);
				aoi_menu.setVisibility(View.GONE);
				mapmode_menu.setVisibility(View.GONE);
				info_menu.setVisibility(View.GONE);
				aoidraw.setVisibility(View.VISIBLE);
				areadraw.setVisibility(View.VISIBLE);
				map_mode.setVisibility(View.VISIBLE);
				info_main.setVisibility(View.VISIBLE);
				screenshotVisible();
			}
		});
	}

	/**
	 * Draws the polygon of a KML file opened through a content URI and returns true once it is on
	 * the map. Any failure, including an intent without data or a file without coordinates, is
	 * caught and leaves the result false; both cases show a toast with the result.
	 */
	public boolean ReadAndDrawKml() {

		boolean flag = false;

		try {
			Intent CallingIntent = getIntent();
			Uri data = CallingIntent.getData();
			String scheme = data.getScheme();

			// Only content URIs are read here, and there is no check on how many coordinates
			// blocks the file has; the text from the first opening tag to the first closing tag is
			// used.
			if ("content".equals(scheme)) {
				ContentResolver cr = getApplicationContext()
						.getContentResolver();
				InputStream input;
				try {
					input = cr.openInputStream(data);

					StringBuffer buf = new StringBuffer();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(input));
					String line;
					if (input != null) {
						while ((line = reader.readLine()) != null) {

							buf.append(line + "\n");
						}
					}
					input.close();

					Log.i("kml", buf.toString());

					String kmlText = buf.toString();
					PolygonOptions polyPoints = new PolygonOptions()
							.strokeWidth(0).strokeColor(Color.BLUE)
							.fillColor(0x2f0000ff);

					LatLngBounds.Builder builder = LatLngBounds.builder();

					kmlText = kmlText.substring(
							kmlText.indexOf("<coordinates>")
									+ "<coordinates>".length(),
							kmlText.indexOf("</coordinates>"));

					// The longitude,latitude tuples of the coordinates block are separated by line
					// breaks, spaces or indentation.
					String[] contents = kmlText.trim().split("\\s+");

					ArrayList<LatLng> ll = new ArrayList<LatLng>();

					for (String txt : contents) {
						String[] coordinates = txt.split(",");

						// Each tuple is longitude,latitude, so index 1 is the latitude.
						LatLng l = new LatLng(Double
								.parseDouble(coordinates[1]), Double
								.parseDouble(coordinates[0]));

						ll.add(l);
					}

					polyPoints.addAll(ll);

					for (LatLng l : ll) {
						builder.include(l);
					}

					mGoogleMap.addPolygon(polyPoints);
					LatLngBounds bounds = builder.build();
					CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
							bounds, 700, 700, 1);
					mGoogleMap.animateCamera(cu);

					flag = true;

					Log.i("flag set", "true");
					
					search.setActivated(true);
					search.setEnabled(true);
					
					Toast.makeText(context, "Flag set true", Toast.LENGTH_SHORT).show();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				


			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		Log.i("flag", flag+"");
		
		Toast.makeText(context, "Flag = "+ flag, Toast.LENGTH_SHORT).show();
		return flag;

	}

	/**
	 * A SEARCH intent runs a text search with the typed query through loader 0; a VIEW intent,
	 * from a suggestion, looks up the place details for the id in intent_extra_data_key through
	 * loader 1.
	 */
	private void handleIntent(Intent intent) {

		if (intent.getAction().equals("android.intent.action.SEARCH")) {
			doSearch(intent.getStringExtra("query"));
		}

		else if (intent.getAction().equals("android.intent.action.VIEW")) {
			getPlace(intent.getStringExtra("intent_extra_data_key"));
		}

	}

	/**
	 * setIntent keeps getIntent returning the newest intent, which the relaunch in onResume
	 * reuses.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		handleIntent(intent);
	}

	/**
	 * restartLoader discards any earlier result, so the same query asked twice runs again.
	 */
	private void doSearch(String query) {
		Bundle data = new Bundle();
		data.putString("query", query);
		getSupportLoaderManager().restartLoader(0, data, this);
	}

	private void getPlace(String query) {
		Bundle data = new Bundle();
		data.putString("query", query);
		getSupportLoaderManager().restartLoader(1, data, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		return true;
	}

	/**
	 * Consumes every menu selection without acting on it.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return true;
	}
	
	/**
	 * Loader 0 queries PlaceProvider's search URI and loader 1 its details URI, each with the
	 * query as the only selection argument; any other id gives null.
	 */
	@Override
	@SuppressLint("NewApi")
	@TargetApi(11)
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader cLoader = null;
		if (id == 0)
			
			cLoader = new CursorLoader(getBaseContext(),
					PlaceProvider.SEARCH_URI, null, null,
					new String[] { args.getString("query") }, null);
		else if (id == 1)
			cLoader = new CursorLoader(getBaseContext(),
					PlaceProvider.DETAILS_URI, null, null,
					new String[] { args.getString("query") }, null);
		return cLoader;
	}

	/**
	 * Replaces everything on the map with one cyan marker per cursor row, using column 0 as title
	 * and columns 1 and 2 as latitude and longitude, then moves the camera to the last row's
	 * position.
	 */
	private void showLocations(Cursor c) {
		Log.i("ShowLodationsMethod", "Called");
		
		searchView.clearFocus(); //Once any search text has been given, the focus is cleared from the view
		
		areaClose.callOnClick(); //It calls the cancel button on distance and area
		
		// position keeps the last row's point; an empty cursor leaves it null, and the camera does
		// not move.
		MarkerOptions markerOptions = null;
		LatLng position = null;

		mGoogleMap.clear();

		while (c.moveToNext()) {
			markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory
					.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
			position = new LatLng(Double.parseDouble(c.getString(1)),
					Double.parseDouble(c.getString(2)));
			markerOptions.position(position);
			markerOptions.title(c.getString(0));
			mGoogleMap.addMarker(markerOptions);
		}
		
		if (position != null) {
			
			CameraPosition cameraPosition;
			
			// A FilterConfig.zoom of 0 means no stored zoom, and 14 is used.
			if(FilterConfig.zoom==0)
			{
				 cameraPosition = new CameraPosition.Builder().target(position).zoom(14.0f).build();
			}
			else
			{
				 cameraPosition = new CameraPosition.Builder().target(position).zoom(FilterConfig.zoom).build();
			}

			CameraUpdate cameraUpdate = CameraUpdateFactory
					.newCameraPosition(cameraPosition);

			mGoogleMap.animateCamera(cameraUpdate);

		}
		
		if(searchView.isFocused()){
			onBackPressed();
		}
		// Emptying the query without submitting it leaves the field ready for the next search.
		searchView.setQuery("", false);
		
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		showLocations(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursor) {
	}

	@Override
	public boolean onMyLocationButtonClick() {
		return true;
	}

	/**
	 * Handles a map tap according to the mode flags: in area mode as a free-polygon vertex or a
	 * box corner, in distance mode as the next point of the path; with no mode active the tap has
	 * no effect.
	 */
	@Override
	public void onMapClick(LatLng point) {
		Log.i("point", point + "");
		 
		// Moves focus to the map container, away from the search field.
		mainlayout.requestFocus();
		
		if (area == true) // Area drawing
		{

			// Free polygon path, used by the area, AOI polygon and email modes.
			if (polygonDraw == true && aoiBox == false) {
				// The point is added before the test so that arrayPoints.size() - 2 is the
				// previous vertex and the new edge runs from it to point; a rejected point is
				// removed again below.
				arrayPoints.add(point);		
				
				check=true;

				// reject the new point if the new edge crosses an existing one
				if (pnt > 2) 
				{
					// Tested only once three vertices are accepted. Each existing edge g to g+1 is
					// compared with the new edge; orientations that differ on both pairs mean the
					// endpoints of each segment lie on opposite sides of the other.
					for (int g = 0; g < arrayPoints.size() - 1; g++) 
					{

						int o1 = orientation(arrayPoints.get(g), arrayPoints.get(g + 1), point);
						int o2 = orientation(arrayPoints.get(g),arrayPoints.get(g + 1),arrayPoints.get(arrayPoints.size() - 2));

						int o3 = orientation(point, arrayPoints.get(arrayPoints.size() - 2),arrayPoints.get(g));
						int o4 = orientation(point, arrayPoints.get(arrayPoints.size() - 2),arrayPoints.get(g + 1));
						Log.i("loop", g+","+arrayPoints.size());
						if (o1!=o2 && o3!=o4)
						{
							check=false;
						}
					}
					
				}
				if(check)
				{
				MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.red_point));
				marker.position(point);
				// aoiPoints starts with 30 slots, indexed by the count of points accepted so far,
				// and grows by 30 when a polygon needs more.
				if (pnt == aoiPoints.length)
					aoiPoints = Arrays.copyOf(aoiPoints, pnt + 30);
				aoiPoints[pnt] = point;
				// FilterConfig.count follows the number of accepted vertices; clear resets it to
				// 0.
				FilterConfig.count++;
				mGoogleMap.addMarker(marker);

				// Fewer than three vertices have no area yet, so the readout of the current mode
				// shows zero.
				if (pnt<2 && aoiPolygon==false)
				{
					areaText.setText("0.00 sq km/  0.00 sq mi"); 
					areaTextkml.setText("0.00 sq km/  0.00 sq mi");
				}
				else if (pnt<2 && aoiPolygon==true)
				{
					aoiAreaText.setText("0.00 sq km/  0.00 sq mi");
				}				
				// Outline and fill are rebuilt from the whole vertex list on every accepted tap.
				polylineOptions = new PolylineOptions().width(5).color(Color.BLUE); 
				polyPoints = new PolygonOptions().strokeWidth(0).strokeColor(Color.BLUE).fillColor(0x2f0000ff); 

				polyPoints.addAll(arrayPoints);

				polylineOptions.addAll(arrayPoints); 
				
				FilterConfig.aoi.getPoints().clear();
				FilterConfig.aoi.addAll(arrayPoints);
				
				// The previous fill polygon exists only after the first accepted vertex, so it is
				// removed only when pnt is nonzero.
				if (pnt != 0) {
					polygon.getPoints().clear();
					polygon.remove();
				}

				polyline = mGoogleMap.addPolyline(polylineOptions); 
				polygon = mGoogleMap.addPolygon(polyPoints); 

				// x is the latitude and y the longitude here, but the encoded vertex puts the
				// longitude in "x" and the latitude in "y".
				double x = point.latitude;
				double y = point.longitude;

				String latVal = String.valueOf(x);
				String lngVal = String.valueOf(y);
				try {

					// The first vertex opens the array and later ones append to it; the closing
					// bracket is added only by copies in Read, search and the send screen. Taps at
					// (10, 20) then (11, 21) leave arg as the encoded
					// [{"x":20.0,"y":10.0},{"x":21.0,"y":11.0}.
					if (MainActivity.pnt == 0) {
						arg = URLEncoder.encode("[{", "UTF-8")+ URLEncoder.encode("\"x\":", "UTF-8") + lngVal
								+ URLEncoder.encode(",\"y\":", "UTF-8") + latVal
								+ URLEncoder.encode("}", "UTF-8");
						MainActivity.pnt++;

					} else {
						arg += URLEncoder.encode(",{", "UTF-8")
								+ URLEncoder.encode("\"x\":", "UTF-8") + lngVal
								+ URLEncoder.encode(",\"y\":", "UTF-8") + latVal
								+ URLEncoder.encode("}", "UTF-8");
						
						Log.i("arg", arg+"");
						
						Log.i("2nd", URLEncoder.encode("]", "UTF-8")+"");

						MainActivity.pnt++;

						if(pnt>2)
						{
							Log.i("pnt>2","in");
						}

						// Started from the second vertex on; Read sends a request only when pnt is
						// above 2, so at two vertices it just shows and hides its spinner.
						read = new Read();
						read.execute();

					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

					
			}
			else
			{
				// Undoes the add made before the test, so arrayPoints again matches the accepted
				// vertices.
				arrayPoints.remove(arrayPoints.size()-1);
				dialog3.show();
				
			}
			}
			
			//draw box for aoi. Validate that only 2 points are drawn
			if(aoiBox == true&& pnt < 2)
			{  
				// Box path: only the first two taps count, as pnt stops at 2; later taps in box
				// mode do nothing.
				MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.red_point));
				marker.position(point);
				mGoogleMap.addMarker(marker);
				
				if (pnt<2)
				{
				aoiAreaText.setText("0.00 sq km/  0.00 sq mi");
				}
				
				polylineOptions = new PolylineOptions().width(5).color(Color.BLUE); 
				polyPoints = new PolygonOptions().strokeWidth(0).strokeColor(Color.BLUE).fillColor(0x2f0000ff); 
				
				// The two opposite corners are kept in tap order; the other two are made when the
				// second tap arrives.
				arrayPoints.add(point);
				polyPoints.addAll(arrayPoints);
				polylineOptions.addAll(arrayPoints); 

				if (pnt != 0) {
					polygon.getPoints().clear();
					polygon.remove();
				}

				polyline = mGoogleMap.addPolyline(polylineOptions); 
				polygon = mGoogleMap.addPolygon(polyPoints); 

				// Here x is the longitude and y the latitude, matching the "x" and "y" keys of the
				// encoded vertex.
				double x = point.longitude;
				double y = point.latitude;

				String lngVal = String.valueOf(x);
				String latVal = String.valueOf(y);
				try
				{
					// Only the first corner goes into arg now; the second goes in with the derived
					// corners once the box is complete.
					if (pnt == 0) 
					{
					arg = URLEncoder.encode("[{", "UTF-8")+URLEncoder.encode("\"x\":", "UTF-8")+URLEncoder.encode(lngVal, "UTF-8")
							+URLEncoder.encode(",\"y\":", "UTF-8")+URLEncoder.encode(latVal, "UTF-8")+URLEncoder.encode("}", "UTF-8");
					pnt++;
					}
					else
					{
						pnt++;
					}
				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}   
 
				if (pnt == 2) {
					Log.i("in","in");
					Log.i("points",arrayPoints+"");
					
					// Example: taps A at latitude 10, longitude 20 and B at latitude 12, longitude
					// 24 give x1 20, y1 10, x2 24, y2 12. The inserts turn [A, B] into [A,
					// (10,24), B, (12,20), B], and removing index 4 leaves the four corners in
					// order around the rectangle.
					double x1 = arrayPoints.get(0).longitude;
					double y1 = arrayPoints.get(0).latitude;
					
					double x2 = arrayPoints.get(1).longitude;
					double y2 = arrayPoints.get(1).latitude;
					
					LatLng p = arrayPoints.get(1);
					
					//Finding and adding the other two points of arrayPoints in proper sequence.
					//Using those points to create a polygon on the map
					
					arrayPoints.add(1,new LatLng(y1,x2));
					arrayPoints.add(2,p);
					
					arrayPoints.add(3,new LatLng(y2,x1));
					arrayPoints.remove(4);
					
					//adding three marker points. one points is already present in the map, so added the other three
					
					marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.red_point));
					marker.position(new LatLng(y1,x2));
					mGoogleMap.addMarker(marker);
					
					marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.red_point));
					marker.position(new LatLng(y2,x1));
					mGoogleMap.addMarker(marker);


					marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.red_point));
					marker.position(p);
					mGoogleMap.addMarker(marker);
					
					
					// The four corners fill the first slots of aoiPoints and FilterConfig.count
					// becomes 4, though pnt stays 2.
					aoiPoints[0] = arrayPoints.get(0);
					aoiPoints[1] = arrayPoints.get(1);
					aoiPoints[2] = arrayPoints.get(2);
					aoiPoints[3] = arrayPoints.get(3);
					
					FilterConfig.aoi.getPoints().clear();
					FilterConfig.aoi.addAll(arrayPoints);

					FilterConfig.count = 4;
					
					if (pnt != 0) {
						polygon.getPoints().clear();
						polygon.remove();
					}
					
					// The fill is redrawn from all four corners, replacing the two-point shape
					// drawn at the start of this tap.
					polyPoints.getPoints().clear();
					polyPoints.addAll(arrayPoints);
					polygon = mGoogleMap.addPolygon(polyPoints); 
				
				
					Log.i("points",arrayPoints+"");
					
				// Corners 1 to 3 are appended after the first, so arg lists all four; Read then
				// requests the area, since pnt is 2 and aoiBox is set.
				try {
					arg += URLEncoder.encode(",{", "UTF-8") 
							+ URLEncoder.encode("\"x\":", "UTF-8") +URLEncoder.encode(String.valueOf(arrayPoints.get(1).longitude), "UTF-8")
							+ URLEncoder.encode(",\"y\":", "UTF-8") +URLEncoder.encode(String.valueOf(arrayPoints.get(1).latitude), "UTF-8")
							+ URLEncoder.encode("}", "UTF-8")+URLEncoder.encode(",{", "UTF-8") 
							+ URLEncoder.encode("\"x\":", "UTF-8") +URLEncoder.encode(String.valueOf(arrayPoints.get(2).longitude), "UTF-8")
							+ URLEncoder.encode(",\"y\":", "UTF-8") +URLEncoder.encode(String.valueOf(arrayPoints.get(2).latitude), "UTF-8")
							+ URLEncoder.encode("}", "UTF-8")+URLEncoder.encode(",{", "UTF-8") 
							+ URLEncoder.encode("\"x\":", "UTF-8") +URLEncoder.encode(String.valueOf(arrayPoints.get(3).longitude), "UTF-8")
							+ URLEncoder.encode(",\"y\":", "UTF-8") +URLEncoder.encode(String.valueOf(arrayPoints.get(3).latitude), "UTF-8")
							+ URLEncoder.encode("}", "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				read = new Read();
				read.execute();
				}
			
			}
		}

		else if (distance == true) 
		{
			
			// pnt is incremented first, so the second tap is the first to measure; each tap draws
			// its marker and a polyline through all points so far, and calculateDistance adds only
			// the newest segment.
			pnt++; 
			MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.red_point));
			marker.position(point);
			mGoogleMap.addMarker(marker);

			polylineOptions = new PolylineOptions().width(5).color(Color.BLUE); 
			arrayPoints.add(point); 

			polylineOptions.addAll(arrayPoints); 
			polyline = mGoogleMap.addPolyline(polylineOptions);

			if (pnt < 2)
				areaText.setText("0.00 km/ 0.00 mi"); 
			else if (pnt >1)
				calculateDistance();
		}

	}

	/**
	 * Back closes any open menu and restores the main buttons; while a drawing mode is active it
	 * clears the drawing instead of leaving the screen.
	 */
	@Override
	public void onBackPressed()
	{
		draw_menu.setVisibility(View.GONE);
		aoi_menu.setVisibility(View.GONE);
		mapmode_menu.setVisibility(View.GONE);
		info_menu.setVisibility(View.GONE);
		aoidraw.setVisibility(View.VISIBLE);
		areadraw.setVisibility(View.VISIBLE);
		map_mode.setVisibility(View.VISIBLE);
		info_main.setVisibility(View.VISIBLE);
		screenshotVisible();
		main_relative_layout.setAlpha(1f);
		
		if(polygonDraw)
		{
		areaClose.callOnClick();
		clear.callOnClick();
		}
		else
		{
		super.onBackPressed();
		}
	}

	/**
	 * Called from Read's worker thread. For hand-drawn shapes the coordinate string is appended to
	 * the base URL; for MM order and KML shapes it already starts with the base. Returns the body
	 * for status 200; otherwise it consumes the body, posts an error toast to the UI thread and
	 * returns null.
	 */
	public String getArea(String coordinate) throws ClientProtocolException,IOException, JSONException 
	{
		StringBuilder url = new StringBuilder(URL);
		
		url.append(coordinate);
		
		Log.i("urlFromMethodArea",url.toString());

		HttpGet get;

		// MM order and KML requests already carry the full URL
		if(FilterConfig.MMorder || FilterConfig.KMLread)
		{
			Log.i("GetArea", "Called");
			
			get = new HttpGet(coordinate);
		}
		else
		{
		 get = new HttpGet(url.toString());
		} 

		// Network errors are thrown to the caller, Read, which logs them and returns null.
		HttpResponse response = client.execute(get);
		String ans = null;
		if (response.getStatusLine().getStatusCode() == 200) {
			HttpEntity entity = response.getEntity();
			ans = EntityUtils.toString(entity);
			Log.i("AreaMethod", ans);
		} else {
			EntityUtils.consume(response.getEntity());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getBaseContext(), "error", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return ans;
	}
	
	
/**
 * Fetches a URL and returns its body for status 200; otherwise consumes the body, posts an error
 * toast to the UI thread and returns null. Runs on ReadforVideo's worker thread.
 */
public String getVideo(String url) throws ClientProtocolException,IOException, JSONException {
		
		HttpGet get = new HttpGet(url.toString());

		HttpResponse response = client.execute(get);
		String ans = null;
		if (response.getStatusLine().getStatusCode() == 200) {
			HttpEntity entity = response.getEntity();
			ans = EntityUtils.toString(entity);
			
		} else {
			EntityUtils.consume(response.getEntity());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getBaseContext(), "error", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return ans;
	}		
	
	/**
	 * Requests the area of the current shape off the UI thread and shows it in the readout of the
	 * active mode; it also clears or sets validPolygon, which gates the search button.
	 */
	public class Read extends AsyncTask<String, Integer, String> {

		
		private ProgressBar spinner;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			//Enable the search button 
			
			search.setEnabled(true);
			send.setEnabled(true);
			
			 // The spinner is looked up each time and hidden again in onPostExecute.
			 spinner=(ProgressBar)findViewById(R.id.progressBar1);
			 spinner.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				
				// A local copy is closed with the bracket, so the field stays open for further
				// vertices. For MM order and KML shapes arg already starts with the base URL, and
				// getArea sends it as is.
				String arg = MainActivity.this.arg;
				
				arg+= URLEncoder.encode("]", "UTF-8");

				Log.i("MMAreaString", arg);
				
				Log.i("MMArea", "In it");
				
				// Same gates as the search button: an MM order or KML shape, a polygon of three or
				// more vertices, or a finished box; otherwise no request is made and null is
				// returned.
				if(FilterConfig.MMorder || FilterConfig.KMLread)
				{
					ans = getArea(arg);
					Log.i("MMArea", "Executed");
					return ans;
				}
				else if (MainActivity.pnt>2)
				{
					ans = getArea(arg);
					return ans;
				}
				else if(MainActivity.pnt==2 && aoiBox==true)
				{
					ans = getArea(arg);
					return ans;
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Any failure or skipped request gives null, which onPostExecute ignores.
			return null;

		}    

		/**
		 * Runs on the UI thread, so it can update the map, readouts and buttons directly. The
		 * counter and flags are read at this time, not when the task started.
		 */
		@Override
		protected void onPostExecute(String result) {
			
			spinner.setVisibility(View.GONE);
			search.setEnabled(true);
			send.setEnabled(true);
			
			// Reset before the result is checked, so a response that is not marked invalid, or a
			// failed request, enables search again.
			validPolygon = true;

			// A failed request gives no result, and the area shown stays as it was.
			if (result != null && (pnt > 2 || (pnt==2 && aoiBox==true )|| FilterConfig.MMorder || FilterConfig.KMLread)) {
				Log.i("Area",result);
				
				int size = result.length();

				// strip the first and last character of the response
				StringBuilder sb = new StringBuilder(result);
				// Drops the first and the last character. For a six-character response whose
				// middle four characters are 12.5, size becomes 5; deleting index 0 leaves five
				// characters and deleting index 4 removes the last one, leaving 12.5.
				size--;
				sb.deleteCharAt(0);
				sb.deleteCharAt(size - 1);
				
				// The value is taken as square miles.
				double sqMi = Double.parseDouble(sb.toString());

				DecimalFormat df = new DecimalFormat("#.##");

				// Dividing by 0.3861 converts square miles to square kilometres; 3.861 sq mi gives
				// 10 sq km.
				double sqKm = Double.parseDouble(sb.toString()) / 0.3861;

				// A formatted value containing "-1" is taken as the server's mark of an invalid
				// polygon.
				if (df.format(sqMi).contains("-1")) // Invalid polygon
				{
					String line = "Invalid Polygon!";
					polylineOptions = new PolylineOptions().width(5).color(Color.RED); 

					polylineOptions.addAll(arrayPoints); 
					// Clearing removes the markers and fill, leaving only the red outline of the
					// tapped vertices.
					mGoogleMap.clear();
					polyline = mGoogleMap.addPolyline(polylineOptions);
					areaText.setText(line);
					areaTextkml.setText(line);
					
					aoiAreaText.setText(line);

					// Blocks search and send until the next response clears the mark.
					validPolygon = false;
					send.setEnabled(false);
					
					polylineOptions.getColor();
				} 
				else {
					
					// A free area writes both the area and email readouts; an AOI shape, or an MM
					// order or KML shape, writes the AOI readout.
					if(!aoiPolygon && !aoiBox)
					{
					areaText.setText(df.format(sqKm) + " sq km/  "+ df.format(sqMi) + " sq mi");
					areaTextkml.setText(df.format(sqKm) + " sq km/  "+ df.format(sqMi) + " sq mi");
					}
					
					if(aoiPolygon==true || aoiBox==true)
					{
						aoiAreaText.setText(df.format(sqKm) + " sq km/  "+ df.format(sqMi) + " sq mi");
					}
					if(FilterConfig.MMorder || FilterConfig.KMLread)
					{
						aoiAreaText.setText(df.format(sqKm) + " sq km/  "+ df.format(sqMi) + " sq mi");
					}
				}
				
				Log.i("Read", "on post execute");

				// Stored in square miles, also when the response marked the polygon invalid.
				FilterConfig.AOIArea = sqMi;
			}
		}
	}
	
	
	/**
	 * Fetches the text for the video chosen by flag and starts YoutubeActivity with it; the main
	 * buttons stay disabled until onResume.
	 */
	public class ReadforVideo extends AsyncTask<String, Integer, String> {

		private ProgressBar spinner;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			 spinner=(ProgressBar)findViewById(R.id.pbmap);
			 spinner.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			try 
			{

				// Any other flag value returns null and no player is started.
				if (flag == 1)
				{
					
				video = getVideo(VideoUrl1);
				
				return video;
				}
				else if(flag==2)
				{
					
					video = getVideo(VideoUrl2);
					
					return video;
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;

		}    

		@Override
		protected void onPostExecute(String result) {
			
			spinner.setVisibility(View.INVISIBLE);
			// A failed request gives no link, and no player is started.
			if (result == null)
				return;
			
			int size = result.length();

			// strip the first and last character of the response
			StringBuilder sb = new StringBuilder(result);
			size--;
			sb.deleteCharAt(0);
			sb.deleteCharAt(size - 1);
			// Drops the first and last character, then every backslash, then the short-link
			// prefix, and passes the remaining text to YoutubeActivity as its URL extra.
			String URL = sb.toString().replace("\\","").replace("http://youtu.be/","");
			
			Intent intent = new Intent(getBaseContext(),YoutubeActivity.class);
			intent.putExtra("URL",URL);
			
			startActivity(intent);
					
		}
	}
	
	/**
	 * Adds the great-circle length of the segment between the last two path points to length and
	 * shows the total in km and miles. Example: two points on the equator one degree of longitude
	 * apart give a of about 7.6e-5, c of about 0.017453 and d of about 111.19 km, shown as 111.19
	 * km and 69.09 mi.
	 */
	private void calculateDistance() 
	{
		int len = arrayPoints.size();
		// Mean Earth radius in kilometres, so d comes out in km.
		double earthRadius = 6371;

		double x1 = arrayPoints.get(len - 1).latitude;
		double y1 = arrayPoints.get(len - 1).longitude;

		double x2 = arrayPoints.get(len - 2).latitude;
		double y2 = arrayPoints.get(len - 2).longitude;

		double dLat = Math.toRadians(x2 - x1);
		double dLon = Math.toRadians(y2 - y1);

		double x1rd = Math.toRadians(x1);
		double x2rd = Math.toRadians(x2);

		// haversine distance of the last segment, added to the running total
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLon / 2)* Math.sin(dLon / 2) * Math.cos(x1rd) * Math.cos(x2rd);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double d = earthRadius * c;
		length += d;
		// 0.62137 miles per kilometre.
		double mi = length*0.62137;

		DecimalFormat df = new DecimalFormat("#.##");

		areaText.setText(df.format(length) + " km /  "+ df.format(mi) + " mi");
	}
	
	/**
	 * Returns true at the first network reported as connected, recording in wifi whether its type
	 * is 1 or 0; when none is connected it shows the Cannot Connect dialog and returns false. The
	 * dialog is built on every call, even when it is not shown.
	 */
	public boolean checkforConnection()
	{
		boolean result = true;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Cannot Connect");
		builder.setMessage("Please make sure you are connected to the internet and try again.");
		builder.setCancelable(false);
		builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				searchView.clearFocus();
			}  
		});

		final AlertDialog d = builder.create();
		
		ConnectivityManager connectivity = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				      
		if (connectivity != null) {  
				      
		    // getAllNetworkInfo lists every network type the device supports, connected or not, so
		    // the loop looks for one in the CONNECTED state.
		    NetworkInfo[] info = connectivity.getAllNetworkInfo();
		    
		    Log.i("Connection",info+"");
		    if (info != null) {  
		    			    	
		        for (int i = 0; i < info.length; i++) 
		        {  
		        	  
		            if (info[i].getState() == NetworkInfo.State.CONNECTED)   
		            {  
		            	// Any other connected type returns true without changing wifi.
		            	if(info[i].getType()==1)
		            	{
		            		wifi = 1;
		            	}
		            	else if(info[i].getType()==0)
		            	{
		            		wifi = 0;
		            	}
		            	
		            	return result;
		            }  
		        }  
		      }  	        
		}
		d.show();
		result=false;
		return result;
	}
	
	
	/**
	 * Gives the listed buttons a fading highlight while pressed and fires their click listener on
	 * release. It returns true for every view, so the framework never delivers clicks itself;
	 * touches on other registered views, such as the screenshot container, are consumed with no
	 * effect.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.i("onTouch", "True");

		ColorDrawable[] color1 = {new ColorDrawable(Color.TRANSPARENT),new ColorDrawable(getResources().getColor(android.R.color.holo_blue_bright)) };

		TransitionDrawable trans1 = new TransitionDrawable(color1);

		if ((v.getId() == R.id.clear || v.getId() == R.id.Search	|| v.getId() == R.id.aoidraw || v.getId() == R.id.map_mode || v.getId() == R.id.areadraw || v.getId() == R.id.info_main || v.getId()==R.id.screenshotmainbutton)) 
		{

			
			switch (event.getAction()) 
			{
			case MotionEvent.ACTION_DOWN:
				
			// The background fades from transparent to bright blue over 70 ms.
			v.setBackgroundDrawable(trans1);
			trans1.startTransition(70);
			
			break;
			
			case MotionEvent.ACTION_UP:
				
				// The highlight is removed before the click, and the click runs only on ACTION_UP,
				// so a drag or cancelled press never clicks.
				v.setBackgroundColor(Color.TRANSPARENT);
				v.callOnClick();
				break;
			}
		}
		return true;
	}

	
	/**
	 * Runs after onCreate and after every return to this screen: re-enables the buttons disabled
	 * for the video, relaunches the activity after a checkout, and resets the search filters to
	 * their defaults every time.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		Log.i("OnResume", "called");
		
		aoidraw.setEnabled(true);
		areadraw.setEnabled(true);
		map_mode.setEnabled(true);
		info_main.setEnabled(true);
		screenshot.setEnabled(true);
		
		searchView.clearFocus();
		
		
		// After a checkout the activity finishes and starts again with its own intent, with a
		// fresh 10 by 8 scene array and empty carts.
		if(FilterConfig.checkedout)
		{
			Intent intent = getIntent();
			finish();
			
			int [] dims = {10,8};
			FilterConfig.cart_scenes = new double[dims[0]][dims[1]];
			
			startActivity(intent);
			
			FilterConfig.checkedout=false;
			
			FilterConfig.cart = new String[50];
			FilterConfig.cartcount = 0;

		}
		
		// These defaults are written on every resume, so filter choices made elsewhere do not
		// outlast a return to the map: coverage and cloud 20, resolution 0.5 to 20, years 2000 to
		// 2014, mode both.
		FilterConfig.sort[0] = 0;
		FilterConfig.sort[1] = 0;
		
		FilterConfig.aoi_coverage = 20;
		FilterConfig.cloud_coverage = 20;
		
		FilterConfig.resolution[0] = 0.5f;
		FilterConfig.resolution[1] = 20;
		
		FilterConfig.date1 = "2000";
		FilterConfig.date2 = "2014";
		FilterConfig.mode = "both";
	   }

	/**
	 * Keeps the search view as wide as the screen after a rotation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	    
DisplayMetrics displaymetrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		
		   searchView.setMaxWidth(width);
		
		
	}

	/**
	 * Returns 1 when the turn from p through q to r has a positive cross product, and 2 otherwise,
	 * collinear points included. With latitudes and longitudes p (0,0), q (1,0), r (1,1) the value
	 * is 1 times 1 minus 0 times 0, which is 1 and gives 1; r (1,-1) gives -1 and so 2.
	 */
	public int orientation(LatLng p, LatLng q, LatLng r) {
		  // 1 or 2 depending on the sign of the cross product
		  double val = (q.latitude - p.latitude) * (r.longitude - q.longitude) - (q.longitude - p.longitude) * (r.latitude - q.latitude);
		  if (val > 0) {
		    return 1;
		  }
		  return 2;
		}

	/**
	 * Handles three screens: the coordinates dialog, request 1, adds a marker and zooms there; the
	 * MM order screen, request 10, draws its polygon and prepares a search; the email screen,
	 * request 2, clears the map whatever its result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.i("ActivityResult","called");
		
		//Result of the Lat Lon dialog
		
		if(requestCode == 1 && resultCode == RESULT_OK)
        {
			// Missing extras leave 0.0, which puts the marker at latitude 0, longitude 0.
			double lat=0.0;
            double lon=0.0;
            lat = data.getDoubleExtra("lat", lat);
            lon = data.getDoubleExtra("lon", lon);
            
            MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN));
			marker.position(new LatLng(lat,lon));
			
			mGoogleMap.addMarker(marker);
			
			
			CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lat,lon)).zoom(14.0f).build();
			CameraUpdate cameraUpdate = CameraUpdateFactory
					.newCameraPosition(cameraPosition);
			mGoogleMap.animateCamera(cameraUpdate);
            
        }		
		//Handling the intent of double click order.
		
		if(requestCode==10)
		{
			if (resultCode == RESULT_OK) {
				
				// The result is not used; the polygon is drawn and its area requested even without
				// a network, and checkforConnection then only shows its dialog.
				checkforConnection();
				
				// Filters are read at the time the result arrives and go into the search URL
				// below.
				int cloudcover = FilterConfig.getCloud();
				int percover =FilterConfig.getCoverage();
				String date1 = FilterConfig.getDate1();
				String date2 = FilterConfig.getDate2();
				FilterConfig.getResolution();
				
				try {
					MMPolyUrl = URL+URLEncoder.encode("[", "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				List<LatLng> latlng = new ArrayList<LatLng>();
				
				// The list alternates longitude and latitude. ["20","10","24","12"] gives the
				// points (10,20) and (12,24).
				ArrayList<String> points = data.getStringArrayListExtra("points");
				
				Log.i("pointsMainAct",points.toString());
				
				// clear sets MMorder false, so it has to run before MMorder is set to true here.
				clear.callOnClick();
				mGoogleMap.clear();
				FilterConfig.MMorder = true;
				for(int i=0;i<points.size();i=i+2)
				{
					double lat = Double.parseDouble(points.get(i+1));
					double lng = Double.parseDouble(points.get(i));
					
					LatLng p = new LatLng(lat,lng);
					
					latlng.add(p);
					
					if(i==0)
					{
						try {
								MMPolyUrl =	MMPolyUrl+URLEncoder.encode("{","UTF-8")+URLEncoder.encode("\"x\":","UTF-8")+lng
											+URLEncoder.encode(",\"y\":","UTF-8")+lat+URLEncoder.encode("}","UTF-8");

						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					else if(i>0)
					{
						try {
								MMPolyUrl =	MMPolyUrl+URLEncoder.encode(",{","UTF-8")+URLEncoder.encode("\"x\":","UTF-8")+lng
											+URLEncoder.encode(",\"y\":","UTF-8")+lat+URLEncoder.encode("}","UTF-8");

						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} 
					}
				}
				
				Log.i("LatLonMainAct",latlng.toString());
				
				PolygonOptions polyPoints = new PolygonOptions().strokeWidth(0).strokeColor(Color.BLUE).fillColor(0x2f0000ff);
				
				polyPoints.addAll(latlng);
				
				mGoogleMap.addPolygon(polyPoints);
				
				LatLngBounds.Builder builder = LatLngBounds.builder();
				
				for(int j=0;j<latlng.size();j++)
				{
					builder.include(latlng.get(j));
				}
				
				LatLngBounds bounds = builder.build();
				// Fits the polygon's bounds into a 500 by 500 pixel box with 1 pixel of padding.
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 500, 500, 1);

				mGoogleMap.animateCamera(cu);				
				
				// arg gets the open array on the base URL, and Read, seeing MMorder set, sends it
				// as the whole URL to get the area.
				arg = MMPolyUrl;
				
				read = new Read();
				read.execute();
				
				// MMPolyUrl is closed and given the filter block only after Read has been started;
				// arg keeps the open copy.
				try {
					MMPolyUrl =	MMPolyUrl+URLEncoder.encode("]","UTF-8")+"&str2="+URLEncoder.encode("[{","UTF-8")+URLEncoder.encode("\"cloudcover\"","UTF-8")+":"
									+URLEncoder.encode(String.valueOf(cloudcover),"UTF-8")+URLEncoder.encode(",\"percentagecover\"","UTF-8")
									+":"+URLEncoder.encode(String.valueOf(percover),"UTF-8")
									+URLEncoder.encode(",\"datestart\"","UTF-8")+":"+URLEncoder.encode('\''+date1+'\'',"UTF-8")
									+URLEncoder.encode(",\"dateend\"","UTF-8")+":"+URLEncoder.encode('\''+date2+'\'',"UTF-8")
									+URLEncoder.encode("}]","UTF-8")+"&wifi="+URLEncoder.encode(String.valueOf(wifi),"UTF-8");
				
					Log.i("MMUrl",MMPolyUrl);
					} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				aoiLayout.setVisibility(View.VISIBLE);
				
				// clear emptied MMlatlng above, so after this it holds only this polygon.
				FilterConfig.MMlatlng.addAll(latlng);
				
				FilterConfig.aoi.getPoints().clear();
				FilterConfig.aoi.addAll(latlng);
			}
			// A cancelled order leaves nothing drawn on the map.
			if(resultCode == RESULT_CANCELED)
			{
				clear.callOnClick();
			}
		}
		
		if(requestCode == 2)
		{
			clear.callOnClick();
		}
	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("OnStart", "called");
	    // EasyTracker records this activity as started for analytics, paired with activityStop in
	    // onStop.
	    EasyTracker.getInstance(this).activityStart(this);
searchView.clearFocus();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("OnStop", "called");
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Shows the screenshot container whatever FilterConfig.Play holds. It is called after every
	 * menu closes, because opening a menu hides the container.
	 */
	public static void screenshotVisible()
	{
		if(!FilterConfig.Play)
		{
		screenshot.setVisibility(View.VISIBLE);
		}
		screenshot.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only the default state saving runs; the drawing and its counters are not stored in the
	 * bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
	}
	
}
