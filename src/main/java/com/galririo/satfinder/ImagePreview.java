/*
 * Downloads the scene preview image named by FilterConfig.scene_previewURL and shows it in a
 * zoomable GestureImageView, with a back control and a screenshot button. onCreate wires both
 * touch handlers, then calls checkforConnection to decide whether DownloadImage runs; with no
 * connected network a dialog is shown and the activity finishes. DownloadImage fetches and decodes
 * the image off the UI thread, and onPostExecute either displays it or, for a null bitmap, shows a
 * toast and closes. Enter and exit animations are set in onCreate and onPause, and analytics
 * tracking is started in onStart and stopped in onStop.
 */
package com.galririo.satfinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.polites.android.GestureImageView;

import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImagePreview extends Activity {

	GestureImageView preview;
	Context context;
	String URL,link;
	ProgressDialog mProgressDialog;
	RelativeLayout imgLayout;
	TextView back;
	Toast error;
	Matrix matrix = new Matrix();
	float scale = 1f;
	String TAG="Preview";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Sets the entry animation; onPause sets the matching exit pair.
		overridePendingTransition(R.anim.rtol, R.anim.scale_down);
		setContentView(R.layout.imagepreview);
		context=this;
		final RelativeLayout root = (RelativeLayout)findViewById(R.id.imglayout);
		final ImageButton screenshot = (ImageButton)findViewById(R.id.screenshotpreview);
		if(!FilterConfig.Play){
			screenshot.setVisibility(View.VISIBLE);
		}
		screenshot.setVisibility(View.VISIBLE);
		// Built once so the download task can show the same toast on any failure.
		error = Toast.makeText(context, "Error in connection",Toast.LENGTH_SHORT);
		
		// A two-layer fade from transparent to holo blue; trans1 is shared by the back and
		// screenshot controls, so both use the same drawable.
		final ColorDrawable color1[] = {new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(getResources().getColor(android.R.color.holo_blue_bright))};
		final TransitionDrawable trans1 = new TransitionDrawable(color1);



		imgLayout = (RelativeLayout)findViewById(R.id.imglayout);

		back = (TextView)findViewById(R.id.previewback);
		back.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN fades the background to blue over 70 ms; ACTION_UP resets it to
				// transparent and closes the screen.
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundDrawable(trans1);
					trans1.startTransition(70);
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(Color.TRANSPARENT);
					finish();
					break;

				}
				// Returning true from ACTION_DOWN is what makes the view receive the later
				// ACTION_UP of the same gesture.
				return true;
			}
		});


		
		preview = (GestureImageView)findViewById(R.id.previewimg);

		screenshot.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundDrawable(trans1);
					trans1.startTransition(70);
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(Color.TRANSPARENT);
					// Captures the root layout, with TAG passed along to the screenshot helper.
					sendScreenshot s = new sendScreenshot(ImagePreview.this, root, TAG);
					s.captureScreenshot();
					break;
				}
				return true;
			}
		});

		// The URL comes from shared FilterConfig state, not from the launching intent, and is
		// passed to DownloadImage as its single parameter.
		URL = FilterConfig.scene_previewURL;
		Log.i("url",""+URL);
		DownloadImage downloader = new DownloadImage();
		if(checkforConnection())
			downloader.execute(URL);
		else
			finish();
	}
	
	/**
	 * Returns true as soon as any network reports CONNECTED; otherwise shows the prepared dialog,
	 * whose OK button only dismisses it, and returns false.
	 */
	public boolean checkforConnection() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Cannot Connect");
	    builder.setMessage("Please make sure you are connected to the internet and try again.");
	    builder.setCancelable(false);
	    builder.setNeutralButton("OK", new DialogInterface.OnClickListener()
	    {
	        public void onClick(DialogInterface dialog, int which) { 
	        }
	    });
	
	    AlertDialog dialog = builder.create();
	
	    ConnectivityManager cm = 
	        (ConnectivityManager)getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(cm != null) {
	        // Lists every network type, so a connection on any of them counts.
	        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	        Log.i("Connection", ""+netInfo);
	        if(netInfo != null) {
	        	
	            for(NetworkInfo net:netInfo) {
	                if (net.getState() == NetworkInfo.State.CONNECTED){
	                    return true;
	                }
	            }
	        }
	    }
	    dialog.show();
	    return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.scale_up, R.anim.ltor);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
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

	/**
	 * Runs the HTTP download and decoding in doInBackground and touches views only in onPreExecute
	 * and onPostExecute.
	 */
	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		ProgressBar spinner;


		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			spinner = (ProgressBar)findViewById(R.id.progressBar2);
			spinner.setVisibility(View.VISIBLE);
		}

		@Override
		protected Bitmap doInBackground(String... imageURL) {

			// Only the first parameter is used.
			String url = imageURL[0];
			Bitmap bmp =null;
			Log.i("url", url);
			HostnameVerifier hostnameVerifier = new HostnameVerifier() { 
	            public boolean verify(String hostname,SSLSession session) {
	            	HttpsURLConnection.getDefaultHostnameVerifier();
	                return true;
	            }
	        };
			try
			{
				link = url;
				// Download Image from URL
		        URL aURL = new URL(imageURL[0]);
		        HttpGet httpRequest = null;
				try {
				     // A URL that cannot be converted to a URI ends the task early with a null
				     // bitmap.
				     httpRequest = new HttpGet(aURL.toURI());
				     } catch (URISyntaxException e1)
				     {
				    	 e1.printStackTrace();
				    	 return bmp;
				    	 }
				
				     HttpClient httpclient = new DefaultHttpClient();
				     HttpResponse response = httpclient.execute(httpRequest);
				     HttpEntity entity = response.getEntity();
				     BufferedHttpEntity bufHttpEntity = new
				     BufferedHttpEntity(entity);
				     InputStream instream = bufHttpEntity.getContent();
				     // decodeStream yields null for data it cannot decode, which onPostExecute
				     // handles the same way as a failed download.
				     bmp = BitmapFactory.decodeStream(instream);
				     instream.close();
				     // Shutting down the connection manager releases the connections this client
				     // opened.
				     httpclient.getConnectionManager().shutdown();
				
			}
			catch (Exception e)
			{
				// Any network or I/O failure lands here and leaves bmp null.
				e.printStackTrace();
				error.show();
			}
			return bmp;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null result still reaches setImageBitmap before the toast and finish below.
			preview.setImageBitmap(result);
			spinner.setVisibility(View.GONE);
			Log.i("bitmap result", ""+result);
			if(result==null){
				Toast.makeText(getBaseContext(), "Preview Image not available", Toast.LENGTH_LONG).show();
				finish();
			}

		}
	}
	class MyHostnameVerifier implements HostnameVerifier {

	    public boolean verify(String urlHostName, String certHostName) {
	        boolean ok;
	        ok = true;
	        return ok;
	    }

		/**
		 * The SSLSession overload, the one HostnameVerifier declares, defers to the platform
		 * default verifier.
		 */
		@Override
		public boolean verify(String urlHost, SSLSession sslSession) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(urlHost, sslSession);
		}
	}
	
	public class NullHostNameVerifier implements HostnameVerifier {
    	
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Logs the host name, then leaves the decision to the platform default verifier.
            Log.i("RestUtilImpl", "Approving certificate for " + hostname);
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
        
    }
}
