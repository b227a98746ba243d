/*
 * Collects a customer's contact details and map product options for the items held in
 * FilterConfig's cart, and submits them as a JSON array packed into the query string of an HTTP
 * GET. onCreate wires the views: each option group stores its choice in the format, datum or
 * projection field, and a background task fills the country spinner once a network check passes.
 * Pressing send hides the keyboard, checks the network again and shows a confirmation dialog whose
 * Send button calls encode, which validates the form, builds url and starts RequestTask.
 * RequestTask fetches the reply through getRegId on the shared HttpClient, and a non-empty body is
 * shown as a request ID before finishApp clears a preferences file and returns to the main screen.
 */
package com.galririo.satfinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.galririo.satfinder.ws.WS;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles touches on send and cancel itself for press feedback, and takes clicks from form fields
 * to track which one was clicked last.
 */
public class Checkout extends Activity implements OnTouchListener, OnClickListener {
	/**
	 * Each group has three option buttons plus a reset button: x1 resets the format group, x2 the
	 * datum group and x3 the projection group.
	 */
	Button geotiff,mrsid,jpeg,datum1,datum2,datum3,utm,latlong,stateplane,x1,x2,x3;
	/**
	 * Rebuilt from WS.checkout at the start of every encode call and then grown with the encoded
	 * payload; RequestTask reads it from its background thread.
	 */
	String url = WS.checkout;
	EditText name,email,phone,company,address1,address2,zipcode,city,state,how_hear,comments;
	/**
	 * When the user picks nothing, the defaults are sent literally as "None Selected"; quad is
	 * refilled from the cart on each encode.
	 */
	String projection="None Selected",datum = "None Selected",format = "None Selected",quad="";
	LinearLayout ll,optionalLayout;
	TextView send,cancel;
	Context context;
	Switch optional;
	JSONObject data;
	Spinner spinner;
	/**
	 * Filled only by JSONParse and shown through the spinner adapters; entries are only ever
	 * appended.
	 */
	ArrayList<String> countries = new ArrayList<String>();
	RequestTask submitTask;
	/**
	 * One client serves every request of this activity, so getRegId reads or consumes each
	 * response body before the next request can reuse the connection.
	 */
	HttpClient client;
	/**
	 * Last reply body from the server, also returned by RequestTask; null when the request failed.
	 */
	String results;
	/**
	 * Field initializers run before onCreate finds the views, so this starts null and is assigned
	 * again in onCreate; it supplies the window token used to hide the keyboard on send.
	 */
	View Keyboard_TAG=name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sets the enter animation; onPause sets the matching exit pair.
		overridePendingTransition(R.anim.ttod, R.anim.scale_down);
		setContentView(R.layout.checkout);
		ll = (LinearLayout) findViewById(R.id.llll);
		ll.requestFocus();
		geotiff = (Button) findViewById(R.id.geotiff);
		mrsid = (Button) findViewById(R.id.mrsid);
		jpeg = (Button) findViewById(R.id.jpeg);
		datum1 = (Button) findViewById(R.id.datum1btn);
		datum2 = (Button) findViewById(R.id.datum2btn);
		datum3 = (Button) findViewById(R.id.datum3btn);
		utm = (Button) findViewById(R.id.utm);
		latlong = (Button) findViewById(R.id.latlong);
		stateplane = (Button) findViewById(R.id.stateplane);
		x1 = (Button) findViewById(R.id.x1);
		x2 = (Button) findViewById(R.id.x2);
		x3 = (Button) findViewById(R.id.x3);
		context = this;
		// Created once here and reused by getRegId for every submission from this screen.
		client = new DefaultHttpClient();
		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.emailcheckout);
		phone = (EditText) findViewById(R.id.phone);
		company = (EditText) findViewById(R.id.company);
		address1 = (EditText) findViewById(R.id.address1);
		address2 = (EditText) findViewById(R.id.address2);
		zipcode = (EditText) findViewById(R.id.zipcode);
		city = (EditText) findViewById(R.id.city);
		state = (EditText) findViewById(R.id.state);
		how_hear = (EditText) findViewById(R.id.howdidyouhearaboutus);
		comments = (EditText) findViewById(R.id.additionalcomments);
		
		// Now that name has been found, it becomes the default view whose window token hides the
		// keyboard until another field is recorded.
		Keyboard_TAG=name;
		
	
	    // Each option button highlights itself, returns its two siblings and the group's reset
	    // button to the unselected look, and stores its value, so the last button pressed in a
	    // group decides what encode sends. Example: tapping mrsid and then jpeg leaves format as
	    // "jpeg".
	    geotiff.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				geotiff.setBackgroundColor(getResources().getColor(R.color.lightblue)); 
				geotiff.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				mrsid.setBackgroundResource(R.drawable.btnc);
				mrsid.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				jpeg.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				jpeg.setBackgroundColor(Color.TRANSPARENT);
				x1.setBackgroundColor(Color.TRANSPARENT);
				x1.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				format = "geotiff";
			}
		});
	    
	    mrsid.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mrsid.setBackgroundColor(getResources().getColor(R.color.lightblue)); 
				mrsid.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				geotiff.setBackgroundResource(R.drawable.btnc);
				geotiff.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				jpeg.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				jpeg.setBackgroundColor(Color.TRANSPARENT);
				x1.setBackgroundColor(Color.TRANSPARENT);
				x1.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				format = "mrsid";
			}
		});
	    
	    jpeg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jpeg.setBackgroundResource(R.drawable.btn2); 
				jpeg.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				geotiff.setBackgroundResource(R.drawable.btnc);
				geotiff.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				mrsid.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				mrsid.setBackgroundColor(Color.TRANSPARENT);
				x1.setBackgroundColor(Color.TRANSPARENT);
				x1.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				format = "jpeg";
			}
		});
	    
	    // The reset button shows itself as selected and puts format back to "None Selected", which
	    // encode then sends as it is.
	    x1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jpeg.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				jpeg.setBackgroundColor(Color.TRANSPARENT);
				geotiff.setBackgroundColor(Color.TRANSPARENT);
				geotiff.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				mrsid.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				mrsid.setBackgroundResource(R.drawable.btnc);
				x1.setBackgroundResource(R.drawable.btn1); 
				x1.setTextColor(Color.WHITE);
				format = "None Selected";
			}
		});
	    
	    // Same pattern for the datum group; the stored codes go to the server unchanged.
	    datum1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datum1.setBackgroundColor(getResources().getColor(R.color.lightblue)); 
				datum1.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				datum2.setBackgroundResource(R.drawable.btnc);
				datum2.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum3.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum3.setBackgroundColor(Color.TRANSPARENT);
				x2.setBackgroundColor(Color.TRANSPARENT);
				x2.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum = "84";
			}
		});
	    
	    datum2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datum2.setBackgroundColor(getResources().getColor(R.color.lightblue)); 
				datum2.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				datum1.setBackgroundResource(R.drawable.btnc);
				datum1.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum3.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum3.setBackgroundColor(Color.TRANSPARENT);
				x2.setBackgroundColor(Color.TRANSPARENT);
				x2.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum = "27";
			}
		});
	    
	    datum3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datum3.setBackgroundResource(R.drawable.btn2);
				datum3.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				datum1.setBackgroundResource(R.drawable.btnc);
				datum1.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum2.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum2.setBackgroundColor(Color.TRANSPARENT);
				x2.setBackgroundColor(Color.TRANSPARENT);
				x2.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum = "83";
			}
		});
	    
	    // Resets the datum group, so encode sends "None Selected" for datum.
	    x2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datum3.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum3.setBackgroundColor(Color.TRANSPARENT);
				datum1.setBackgroundColor(Color.TRANSPARENT);
				datum1.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum2.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				datum2.setBackgroundResource(R.drawable.btnc);
				x2.setBackgroundResource(R.drawable.btn1); 
				x2.setTextColor(Color.WHITE);
				datum = "None Selected";
			}
		});
	    
	    // Same pattern for the projection group.
	    utm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				utm.setBackgroundColor(getResources().getColor(R.color.lightblue)); 
				utm.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				latlong.setBackgroundResource(R.drawable.btnc);
				latlong.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				stateplane.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				stateplane.setBackgroundColor(Color.TRANSPARENT);
				x3.setBackgroundColor(Color.TRANSPARENT);
				x3.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				projection = "utm";
			}
		});
	    
	    latlong.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				latlong.setBackgroundColor(getResources().getColor(R.color.lightblue));
				latlong.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				utm.setBackgroundResource(R.drawable.btnc);
				utm.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				stateplane.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				stateplane.setBackgroundColor(Color.TRANSPARENT);
				x3.setBackgroundColor(Color.TRANSPARENT);
				x3.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				projection = "latlong";
			}
		});
	    
	    stateplane.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stateplane.setBackgroundResource(R.drawable.btn2);
				stateplane.setTextColor(getBaseContext().getResources().getColor(android.R.color.white));
				utm.setBackgroundResource(R.drawable.btnc);
				utm.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				latlong.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				latlong.setBackgroundColor(Color.TRANSPARENT);
				x3.setBackgroundColor(Color.TRANSPARENT);
				x3.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				projection = "stateplane";
			}
		});
	    
	    // Resets the projection group, so encode sends "None Selected" for projection.
	    x3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stateplane.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				stateplane.setBackgroundColor(Color.TRANSPARENT);
				utm.setBackgroundColor(Color.TRANSPARENT);
				utm.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				latlong.setTextColor(getBaseContext().getResources().getColor(R.color.lightblue));
				latlong.setBackgroundResource(R.drawable.btnc);
				x3.setBackgroundResource(R.drawable.btn1);
				x3.setTextColor(Color.WHITE);
				projection = "None Selected";
			}
		});
	    
	    send = (TextView) findViewById(R.id.send);
	    // The touch listener gives press feedback and turns a finger lift into a click; see
	    // onTouch.
	    send.setOnTouchListener(this);
	    cancel = (TextView) findViewById(R.id.cancelcheckout);
	    cancel.setOnTouchListener(this);
	    
	    // Countries load only when a connection is found; otherwise checkforConnection has shown
	    // its offline dialog, the spinner stays without an adapter, and encode will refuse the
	    // form because no country can be selected.
	    if(checkforConnection())
		  {
			  // The task's onPostExecute runs on the UI thread after onCreate returns, so spinner,
			  // assigned just below, is already set when the adapter is attached.
			  new JSONParse().execute();
		  }
	    spinner = (Spinner) findViewById(R.id.countryspinner);
	    optional = (Switch) findViewById(R.id.switchcheckout);
	    optionalLayout = (LinearLayout) findViewById(R.id.optionalll);
	    // The optional block starts visible whatever the switch's initial state; only later
	    // toggles hide or show it.
	    optionalLayout.setVisibility(View.VISIBLE);
	    optional.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked)
				{
					optionalLayout.setVisibility(View.GONE);
				}
				else if(isChecked)
				{
					optionalLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	    // Reached through onTouch's callOnClick when the finger lifts.
	    cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	    
	    // Built once and reused for every send tap; Cancel only closes it and leaves the form as
	    // it is.
	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setTitle("Confirm");
	    builder.setMessage("Send this request to the Atlasworks team?");
	    builder.setCancelable(true);
	    builder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// All validation happens in encode, after the user has confirmed.
				encode();
			}
		});
	    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				
			}
		});
	    final AlertDialog confirmDialog = builder.create();
	    // Reached through onTouch's callOnClick when the finger lifts.
	    send.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    // Hides the keyboard using the window of the field recorded in Keyboard_TAG, which
			    // is name unless another field was recorded.
			    imm.hideSoftInputFromWindow(Keyboard_TAG.getWindowToken(), 0);
				// The confirmation is offered only while a network is connected; otherwise
				// checkforConnection shows the offline dialog instead.
				if(checkforConnection())
				{
				confirmDialog.show();
				}
			}
		});
		
	}

	/**
	 * A new two-layer drawable is made on every touch event; only send and cancel are handled, and
	 * every other view gets false so its normal touch handling runs.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ColorDrawable[] color = {new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(getResources().getColor(android.R.color.holo_blue_bright))};
		TransitionDrawable trans = new TransitionDrawable(color);
		if(v.getId()==R.id.cancelcheckout || v.getId()==R.id.send)
		{
			switch(event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(trans);
				// On press the background fades from transparent to bright blue over 70 ms.
				trans.startTransition(70);
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundColor(Color.TRANSPARENT);
				// On lift the highlight is cleared and the view's click listener runs, which is
				// how send and cancel get clicked; other actions, such as moves, change nothing.
				v.callOnClick();
			}
			// The click is made above, so the touch is not handed on to make it a second time.
			return true;
		}
		return false;
	}
	
	/**
	 * Validates the form, then appends every field to WS.checkout as one JSON object inside an
	 * array, each piece URL-encoded, and starts RequestTask. Example: a name of Ann gives
	 * ...%5B%7B%22Name%22:%22Ann%22%2C%22Address1%22:... with the colons left raw and the array
	 * closed by %7D%5D.
	 */
	public void encode()
	{
		// Both are reset so that a second send after a failure does not append to the previous
		// payload.
		quad = "";
		url = WS.checkout;
		// cart[0] is sent on its own as Polygon_name, so quads start at index 1. Example:
		// cartcount 3 with cart [P, A, B] gives quad "A,B," with a trailing comma; a cartcount of
		// 1 or less gives "------".
		if(FilterConfig.cartcount>1)
		{
			for(int i=1; i<FilterConfig.cartcount; i++){
			
				quad += FilterConfig.cart[i]+",";
			}
		}
		else{
			quad = "------";
		}
		Log.i("quad",quad);
		// Required fields are a non-empty name and email and a chosen country; a spinner without
		// items returns null here and fails the check, as does the "Please Choose Country" entry.
		if(!(""+name.getText()).equals("") && !(""+email.getText()).equals("") && spinner.getSelectedItem()!=null && !spinner.getSelectedItem().toString().equals("Please Choose Country"))
		{	
			if(email.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+"))
			{
			try {
			url += URLEncoder.encode("[{","UTF-8");
			// Double quotes are removed and backslashes become two single quotes, so typed text
			// cannot end or escape the JSON string it is placed in.
			url += URLEncoder.encode("\"Name\"","UTF-8")+":"+URLEncoder.encode("\""+name.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"Address1\"","UTF-8")+":"+URLEncoder.encode("\""+address1.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"Address2\"","UTF-8")+":"+URLEncoder.encode("\""+address2.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			
			url += URLEncoder.encode(",\"City\"","UTF-8")+":"+URLEncoder.encode("\""+city.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"State\"","UTF-8")+":"+URLEncoder.encode("\""+state.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"Zip\"","UTF-8")+":"+URLEncoder.encode("\""+zipcode.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"Phone\"","UTF-8")+":"+URLEncoder.encode("\""+phone.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"email\"","UTF-8")+":"+URLEncoder.encode("\""+email.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"Comments\"","UTF-8")+":"+URLEncoder.encode("\""+comments.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"how_hear\"","UTF-8")+":"+URLEncoder.encode("\""+how_hear.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			url += URLEncoder.encode(",\"Company\"","UTF-8")+":"+URLEncoder.encode("\""+company.getText().toString().replace("\"", "").replace("\\","''")+"\"","UTF-8");
			
			// The quotes around the amount are added raw around the encoded zero; the replace
			// after the closing bracket turns them into %22.
			url += URLEncoder.encode(",\"CreditCardAmount\"","UTF-8")+":"+"\""+URLEncoder.encode("0","UTF-8")+"\"";
			// The country text has its quotes removed, but its backslashes are kept as they are.
			url += URLEncoder.encode(",\"Country\"","UTF-8")+":"+URLEncoder.encode("\""+spinner.getSelectedItem().toString().replace("\"", "")+"\"","UTF-8");
			url += URLEncoder.encode(",\"Product\"","UTF-8")+":"+URLEncoder.encode("\""+"Android Product".toString().replace("\"", "")+"\"","UTF-8");
			url += URLEncoder.encode(",\"Scale\"","UTF-8")+":"+URLEncoder.encode("\"1:100\"","UTF-8");
			url += URLEncoder.encode(",\"projection\"","UTF-8")+":"+URLEncoder.encode("\""+projection+"\"","UTF-8");
			url += URLEncoder.encode(",\"datum\"","UTF-8")+":"+URLEncoder.encode("\""+datum+"\"","UTF-8");
			url += URLEncoder.encode(",\"format\"","UTF-8")+":"+URLEncoder.encode("\""+format+"\"","UTF-8");
			url += URLEncoder.encode(",\"Quad_name\"","UTF-8")+":"+URLEncoder.encode("\""+quad+"\"","UTF-8");
			// Polygon_name is cart[0] and SquareMiles is FilterConfig.AOIArea, both turned into
			// text by string concatenation.
			url += URLEncoder.encode(",\"Polygon_name\"","UTF-8")+":"+URLEncoder.encode("\""+FilterConfig.cart[0]+"\"","UTF-8");
			url += URLEncoder.encode(",\"SquareMiles\"","UTF-8")+":"+URLEncoder.encode("\""+FilterConfig.AOIArea+"\"","UTF-8");
			url += URLEncoder.encode(",\"WhereFrom\"","UTF-8")+":"+URLEncoder.encode("\"Android Lead\"","UTF-8");
			
			url += URLEncoder.encode("}]","UTF-8");
			// URLEncoder already gives %22 for every quote it encodes; this turns any raw quotes
			// still in url, such as those around the amount, into %22 as well.
			url = url.replace("\"", "%22");
			Log.i("url",url);
			// A new task is made for each send because an AsyncTask instance can run only once.
			submitTask = new RequestTask();
			submitTask.execute();
			
			} catch (UnsupportedEncodingException e) 
			{
				// Java requires every platform to support UTF-8, so this branch is not expected;
				// if it were taken, no request would be sent and the user would see nothing.
				e.printStackTrace();		
			}
			}
			else
			{
				Toast.makeText(getBaseContext(), "Please give a valid email address.", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(getBaseContext(), "Please fill the required details", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Fetches the country list off the main thread behind a progress dialog and fills the spinner
	 * with each entry's Country value.
	 */
	public class JSONParse extends AsyncTask<String, String, JSONArray> 
	{
		ProgressDialog pd;
		
		@Override
		protected void onPreExecute() {
			
			// Indeterminate dialog shown until onPostExecute dismisses it.
			pd = ProgressDialog.show(context, "Please wait", "Loading Countries...", true);
		}
		@Override
		protected void onPostExecute(JSONArray result) 
		{	
			// A null result from a failed fetch skips the loop, and the spinner is given whatever
			// countries already holds.
			for(int i=0;result!=null && i<result.length();i++)
			{
				JSONObject country;
				try {
					country = result.getJSONObject(i);
					
					countries.add(country.getString("Country"));
					
				} catch (JSONException e) {
				
					// An entry without a Country string is skipped and the rest are still added.
					e.printStackTrace();
				}
				
			}
			ArrayAdapter<String> spinnerMenu = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1 , countries);
			spinner.setAdapter(spinnerMenu);
			// Dismissed here whether the fetch succeeded or failed.
			pd.dismiss();
			
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, countries);
			// Drop down layout style - list view with radio button
		    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    // attaching data adapter to spinner
		   spinner.setAdapter(dataAdapter);
		}
		@Override
		protected JSONArray doInBackground(String... params) 
		{
			SearchJSONParser jParser = new SearchJSONParser();
		
			JSONArray jArray = null;
			try {
				// Passes the activity to the parser as its context.
				jArray = jParser.getJSONFromUrl(WS.getCountriesList, Checkout.this);
			} catch (Exception e) {
				
				e.printStackTrace();
				// Toasts must be shown on the UI thread, so the error message is posted there, and
				// the task still returns null.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "Error in connection", Toast.LENGTH_LONG).show();
					}
				});
				
			}
			return jArray;
		}
		
	}
	
	/**
	 * Sends the url built by encode and shows the server's reply as a request ID.
	 */
	private class RequestTask extends AsyncTask<String, Integer, String> {
	    ProgressBar progressBar;
		@Override
	    protected void onPreExecute() 
		{
	        super.onPreExecute();
	       	// Looked up on each run because the task holds no view until onPreExecute.
	       	progressBar = (ProgressBar) findViewById(R.id.progressBar2);
			progressBar.setVisibility(View.VISIBLE);
			Log.i("url",url);
	    }
	    @Override
	    protected String doInBackground(String... params) {
	    	try {
				// The reply is also kept in the activity's results field.
				results = getRegId(url);
				return results;
			} catch (ClientProtocolException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			
			// Any network or protocol failure ends here as null, which onPostExecute reports with
			// an error toast.
			return null;
	    }

	    @Override
	    protected void onPostExecute(String result) 
	    {
	        super.onPostExecute(result);
	        progressBar.setVisibility(View.GONE);
	        // A non-200 reply gives null from getRegId, and an empty 200 body is treated the same
	        // way as a failure.
	        if(result != null && !result.equals(""))
	        {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(context);
			    builder.setTitle("Request Completed");
			    builder.setMessage("Your request ID is "+result+". The Atlasworks team will contact you soon.");
			    // Not cancelable, so the only way out is OK, which leaves this screen.
			    builder.setCancelable(false);
			    builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
				    	// Records in the shared FilterConfig that checkout completed, before
				    	// finishApp leaves the screen.
				    	FilterConfig.checkedout = true;
						finishApp();
						return;
					}
				});
			    AlertDialog completedDialog = builder.create();
			    completedDialog.show();	
	        }
	        else
	        {
	        	Toast.makeText(getBaseContext(), "Error.\nPlease try again", Toast.LENGTH_LONG).show();
	        }
	    }
	}
	/**
	 * Sends a blocking GET on the shared client and returns the body text for status 200, or null
	 * for any other status; it has to run off the UI thread, which RequestTask provides.
	 */
	public String getRegId(String rUrl) throws ClientProtocolException, IOException, JSONException {
		
		HttpGet request = new HttpGet(rUrl.toString());
		String regid = null;
		HttpResponse res = client.execute(request);
		if(res.getStatusLine().getStatusCode()==200)
		{
			HttpEntity ent= res.getEntity();
			regid = EntityUtils.toString(ent);
		}
		else
			EntityUtils.consume(res.getEntity());
		return regid;
	}
    
	
    /**
     * Returns true at the first network reported as CONNECTED; if none is, it shows a
     * non-cancelable offline dialog and returns false, so callers need no message of their own.
     */
    public boolean checkforConnection()
    {
    	boolean connection = false;
    	// The dialog is built on every call, even when a connection is found and it is never
    	// shown.
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setTitle("Cannot Connect");
	    builder.setMessage("Please make sure you are connected to the internet and try again.");
	    builder.setCancelable(false);
	    builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	    AlertDialog offlineDialog = builder.create();
    	// getAllNetworkInfo lists every network type, so any connected network counts, not only
    	// the active one.
    	ConnectivityManager connect = (ConnectivityManager) this.getBaseContext().getSystemService(CONNECTIVITY_SERVICE);
		if (connect != null) 
		{
		    NetworkInfo[] info = connect.getAllNetworkInfo();
		    Log.i("Connection", info+"");
		    if (info != null) 
		    {
		        for (int i = 0; i < info.length; i++) 
		        {
		            if (info[i].getState() == NetworkInfo.State.CONNECTED)
		            {
		            	connection=true;
		            	return connection;
		            }
		        }
		    }
		}
		offlineDialog.show();
		return connection;
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Exit animation pair, applied as the activity leaves.
    	overridePendingTransition(R.anim.scale_up, R.anim.dtot);
	}
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		// Only delegates to the base class.
		super.onConfigurationChanged(newConfig);
	}
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Starts the analytics session, which activityStop in onStop ends.
    	EasyTracker.getInstance(this).activityStart(this);
   
    }
   @Override
    protected void onStop() {
    	super.onStop();
    	EasyTracker.getInstance(this).activityStop(this);
    	
    }	
   @Override
 public void onClick(View v) {
	 int id = v.getId();
		 
		 switch (id) {
		 case R.id.name:
		 case R.id.emailcheckout:
		 case R.id.phone:
		 case R.id.company:
		 case R.id.address1:
		 case R.id.address2:
		 case R.id.zipcode:
		 case R.id.city:
		 case R.id.state:
		 case R.id.howdidyouhearaboutus:
		 case R.id.additionalcomments:
			 Keyboard_TAG=v;
			 break;
		 }
 
  }
   @Override
 protected void onSaveInstanceState(Bundle outState) {
 
  super.onSaveInstanceState(outState);
 
 }
   @Override
 protected void onRestoreInstanceState(Bundle savedInstanceState) {
 
  super.onRestoreInstanceState(savedInstanceState);
 
 }
   /**
    * Clears the "clear_cache" preferences file, then opens the main screen through its intent
    * action with NEW_TASK and CLEAR_TOP, so activities above an existing main screen in its task
    * are closed, and finishes this one.
    */
   @SuppressLint("NewApi")
	private void finishApp() {
		Intent i = new Intent("com.galririo.satfinder.MainActivity");
		SharedPreferences prefs = getSharedPreferences("clear_cache",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		// commit writes synchronously, so the file is already cleared when the main screen starts.
		editor.commit();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(i);
		finish();

	}
}
