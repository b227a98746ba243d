/*
 * Asks for an order number, fetches the matching points from a web service, and returns them to
 * the calling activity as a result. The Get button hides the keyboard, stores the text in the
 * order field and FilterConfig.MMorderNumber, swaps the input layout for the spinner layout and
 * starts JSONParse. JSONParse appends the encoded order to WS.getMmKml and, in onPostExecute,
 * returns the points with RESULT_OK or returns RESULT_CANCELED. Both branches finish the activity,
 * so callers get a result back either way.
 */
package com.galririo.satfinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galririo.satfinder.ws.WS;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMOrderDialog extends Activity {

	LinearLayout LayoutOne, LayoutTwo;
	EditText MMOrderText;
	Button get;
	String order;
	Context context;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView or the no-title request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mm_order_dialog);
		context=this;
		MMOrderText = (EditText)findViewById(R.id.MMOrderText);
		get = (Button)findViewById(R.id.OrderGet);
		LayoutOne = (LinearLayout)findViewById(R.id.OrderTextLayout);
		LayoutTwo = (LinearLayout)findViewById(R.id.OrderSpinnerLayout);
		LayoutOne.setVisibility(View.VISIBLE);
		
		get.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				
				//Hide the Keyboard from within this activity
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(MMOrderText.getWindowToken(), 0);
				
				
				//Set and pass the Order Number
				order = MMOrderText.getText().toString();
				
				// Only an empty string is rejected; text of spaces alone is not trimmed and
				// passes.
				if(order.length()!=0){
					FilterConfig.MMorderNumber = order;
					LayoutOne.setVisibility(View.GONE);
					LayoutTwo.setVisibility(View.VISIBLE);
					// order is assigned before execute, so the background task reads the current
					// input.
					new JSONParse().execute();
				}else{
					Toast.makeText(context, "Please give an Order Number", Toast.LENGTH_SHORT).show();
				}
			}
		});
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

	private class JSONParse extends AsyncTask<String, String, JSONArray> {

		@Override
		protected JSONArray doInBackground(String... params) {
			SearchJSONParser jParser = new SearchJSONParser();

			JSONArray jArray = null;
			
			// The order text is appended to WS.getMmKml URL-encoded.
			String url=WS.getMmKml+Uri.encode(order);

			try {
				jArray = jParser.getJSONFromUrl(url,MMOrderDialog.this);	
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "Error in connection", Toast.LENGTH_LONG).show();
					}
				});
				// Logs jArray, which is still null after a failed request.
				Log.i("json", ""+jArray);
			}

			return jArray;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}


		@Override
		protected void onPostExecute(JSONArray jArray) {
			// FilterConfig.MMstatusCheck decides whether the caller gets RESULT_OK with points or
			// RESULT_CANCELED with none, as does a request that failed.
			if(FilterConfig.MMstatusCheck && jArray!=null){
			// Each object adds its "x" then its "y" to one flat list, so
			// [{"x":"10","y":"20"},{"x":"11","y":"21"}] becomes ["10","20","11","21"].
			int length = jArray.length();
			
			ArrayList<String> points = new ArrayList<String>();
			
			for(int i=0;i<length;i++){
				JSONObject c;
				try {
					// An entry lacking "y" still contributes its "x", because that add runs first;
					// the loop carries on after the logged exception.
					c = jArray.getJSONObject(i);
					points.add(c.getString("x"));
					points.add(c.getString("y"));
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}

			Intent returnIntent = new Intent();
			// The caller reads the flat coordinate list under the key "points".
			returnIntent.putExtra("points",points);
			setResult(RESULT_OK,returnIntent);    
			Log.i("points", points.toString());
			finish();
			
			}else{
				Intent returnIntent = new Intent();
				// An empty result intent goes back with RESULT_CANCELED, so the caller gets no
				// points.
				setResult(RESULT_CANCELED,returnIntent); 
				finish();
			}
		}		
	}
}
