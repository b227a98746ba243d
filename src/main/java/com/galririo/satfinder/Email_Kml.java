/*
 * Lets the user send a polygon's KML by email through a web service. onCreate turns the incoming
 * "URL" extra into a base request by removing WS.getAreaFromPolygon and prefixing
 * WS.sendKmlPolygon, and the send button appends the encoded address and starts Send_Email.
 * Send_Email fetches the request on a background thread through getConfirmation and the shared
 * HttpClient, hiding the form behind a progress layout until the body arrives. A body containing
 * "true" reveals the child layout; otherwise the form comes back with a toast. checkforConnection
 * gates each send and shows a dialog when no network is connected.
 */
package com.galririo.satfinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galririo.satfinder.ws.WS;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class Email_Kml extends Activity {

	/**
	 * One client per activity, created in onCreate and reused by every send.
	 */
	HttpClient client;
	/**
	 * Full request of the latest send, written on the UI thread before Send_Email starts and read
	 * by it in the background.
	 */
	String url;
	// The KML-send request without an address; each send appends the address to it afresh.
	String baseUrl;
	/**
	 * Last response body, or null after a request that failed or returned a status other than 200.
	 */
	String confirmation;
	Button cancel, send, back;
	Context context;
	EditText emailFeed;
	RelativeLayout progress,parent,child;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.email_kml);
		context = this;
		client = new DefaultHttpClient();
		
		url = getIntent().getStringExtra("URL");
		// replace removes every occurrence of WS.getAreaFromPolygon, not only a leading one,
		// before WS.sendKmlPolygon is put in front.
		url = url.replace(WS.getAreaFromPolygon, "");
		url = WS.sendKmlPolygon + url;
		baseUrl = url;
		cancel = (Button) findViewById(R.id.cancelKml);
		send = (Button) findViewById(R.id.sendKml);
		back = (Button) findViewById(R.id.kmlBack);
		emailFeed =  (EditText) findViewById(R.id.emailValueKml);
		progress =  (RelativeLayout) findViewById(R.id.email_progress_layout);
		parent = (RelativeLayout) findViewById(R.id.email_parent);
		child = (RelativeLayout) findViewById(R.id.email_child);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Back reports RESULT_OK to the caller, while cancel finishes without setting a result, so
		// the caller gets the default RESULT_CANCELED.
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent returnIntent = new Intent();
        		setResult(Activity.RESULT_OK,returnIntent);        
        		finish();
				
			}
			
		});
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				if (checkforConnection()) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden as soon as a network is found, whether or not the
					// address then passes the check.
					imm.hideSoftInputFromWindow(emailFeed.getWindowToken(), 0);
					if (emailFeed.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+")) {
						try {
							String url2 = URLEncoder.encode("]", "UTF-8");
							url2 = url2 + "&Email=" + URLEncoder.encode("[{",
									"UTF-8")
									+ URLEncoder.encode("\"Email\"", "UTF-8")
									+ ":"
									+ URLEncoder.encode("\""
											+ emailFeed.getText().toString()
											+ "\"", "UTF-8")
									+ URLEncoder.encode("}]", "UTF-8");
							url = baseUrl + url2;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						new Send_Email().execute();
					} else {
						Toast.makeText(getBaseContext(),
								"Please give a valid email address.",
								Toast.LENGTH_SHORT).show();

					}
				}

				

				
			}
		});

	}

	/**
	 * Runs on the background thread from doInBackground. It returns the body as a string only for
	 * status 200; any other status drains the entity, so the client's connection can be reused,
	 * and yields null.
	 */
	public String getConfirmation(String url) throws ClientProtocolException, IOException, JSONException {
		String conf = null;
		HttpGet get = new HttpGet(url.toString());
		HttpResponse response = client.execute(get);
		if(response.getStatusLine().getStatusCode() == 200){
			HttpEntity entity = response.getEntity();
			conf = EntityUtils.toString(entity);
		}
		else
			EntityUtils.consume(response.getEntity());
		
		return conf;
	}

	private class Send_Email extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The form is hidden and progress shown before the request starts; onPostExecute hides
			// progress and decides which layout comes back.
			parent.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
			Log.i("url", url);
		}

		@Override
		protected String doInBackground(String... params) {
			// Every caught exception falls through to return null, which onPostExecute handles
			// like a failed send.
			try {
				confirmation = getConfirmation(url);
				return confirmation;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}


		@SuppressLint("DefaultLocale")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progress.setVisibility(View.GONE);
			try{
				// Any body containing "true" counts as success. A null result makes contains
				// throw, and the catch shows the form again with the generic toast.
				if(result.contains("true")){
					child.setVisibility(View.VISIBLE);
				}
				else{
					parent.setVisibility(View.VISIBLE);
					Toast.makeText(getBaseContext(), "Error.\nPlease try again", Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception e){
				parent.setVisibility(View.VISIBLE);
				Toast.makeText(context, "Something went Wrong...", Toast.LENGTH_LONG).show();
			}
		}

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	/**
	 * Builds the dialog first, then scans all networks and returns true at the first one in
	 * CONNECTED state. With no ConnectivityManager, no network list or nothing connected, it shows
	 * the non-cancelable dialog, whose OK only dismisses it, and returns false, so the send click
	 * stops there.
	 */
	public boolean checkforConnection() {
		boolean status = false;
		AlertDialog.Builder alertDialog_checkforConnection = new AlertDialog.Builder(context);
		alertDialog_checkforConnection.setTitle("Cannot Connect");
		alertDialog_checkforConnection.setMessage("Please make sure you are connected to the internet and try again.");
		alertDialog_checkforConnection.setCancelable(false);
		alertDialog_checkforConnection.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
							}
		});
		final AlertDialog alert = alertDialog_checkforConnection.create();
		ConnectivityManager cm = (ConnectivityManager)getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();

			Log.i("Connection", "" + netInfo);
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						status = true;
						break;
					}
				}
			}
		}

		
		if (status) {
			return true;
		} 
		else{
			alert.show();
			return false;
		}
	}

}
