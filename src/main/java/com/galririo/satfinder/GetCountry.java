/*
 * Lists country names fetched from a web service in a spinner, then opens the search screen with
 * the chosen country added to the URL passed in. onCreate keeps the incoming URL in url2 and
 * starts JSONParse, which downloads the list off the UI thread and fills the spinner in
 * onPostExecute. The Go handler builds the final URL from url2, sets the shared
 * FilterConfig.country, and hands the URL to the search activity.
 */
package com.galririo.satfinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.galririo.satfinder.ws.WS;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCountry extends Activity {

	Spinner spinner;
	ArrayList<String> countries;
	Button cancel,go;
	String url,url2;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.get_country);
		context=this;
		countries = new ArrayList<String>();
		spinner = (Spinner)findViewById(R.id.cSpinner);
		go = (Button)findViewById(R.id.gocountry);
		cancel = (Button)findViewById(R.id.cancelcountry);
		url = getIntent().getStringExtra("URL");
		// url2 keeps the base URL, so the country parameter is always appended to the unmodified
		// address.
		url2=url;
		// The spinner stays empty until the task finishes, which is why the Go handler checks for
		// a null selection.
		new JSONParse().execute();

		final Intent intent1 = new Intent("com.galririo.satfinder.SearchActivity");

		go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// FilterConfig.country holds the plain name, while the URL carries the encoded
				// form of the same selection.
				// With no country listed there is nothing to go on with; Cancel closes the screen.
				if(spinner.getSelectedItem()==null)
					return;
				FilterConfig.country = spinner.getSelectedItem().toString();
				try {
					// URLEncoder turns spaces into '+', so "United States" becomes
					// "&country=United+States"; if encoding throws, url keeps its earlier value,
					// which is url2 on the first tap.
					url = url2+"&country="+URLEncoder.encode(spinner.getSelectedItem().toString(),"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				intent1.putExtra("URL", url);
				startActivity(intent1);
				// Finishing here means Back from the search screen does not return to this picker.
				finish();

			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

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

	public class JSONParse extends AsyncTask<String, String, JSONArray> {

		ProgressBar round;
		@Override
		protected void onPreExecute() {
			round=(ProgressBar)findViewById(R.id.countryProgressBar);
			round.setVisibility(View.VISIBLE);
		}

		@Override
		protected JSONArray doInBackground(String... params) {
			SearchJSONParser jParser = new SearchJSONParser();

			JSONArray jArray = null;
			try {
				// doInBackground runs off the UI thread, so the toast is posted with
				// runOnUiThread; jArray stays null on failure.
				jArray = jParser.getJSONFromUrl(WS.getCountriesList,GetCountry.this);	
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "Error in connection", Toast.LENGTH_LONG).show();
					}
				});
			}
			return jArray;
		}
		@Override
		protected void onPostExecute(JSONArray jArray) {
			// A null array skips the loop, giving an empty spinner while the progress bar is still
			// hidden; an entry without "Country" is skipped and the rest are still added.
			for(int i=0;jArray!=null && i<jArray.length();i++){
				JSONObject c;
				try {
					c = jArray.getJSONObject(i);
					countries.add(c.getString("Country"));
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
			ArrayAdapter<String> spinnerMenu = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,countries);
			spinner.setAdapter(spinnerMenu);
			round.setVisibility(View.GONE);
		}
	}

}
