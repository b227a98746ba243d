/*
 * Takes a screenshot, either a GoogleMap snapshot or the root of a given view, and writes it as a
 * JPEG under the GalriRio folder of external storage. It registers the image in the MediaStore and
 * plays a shutter sound. A background thread waits on a latch until the image is written. Outside
 * FilterConfig.Play mode it uploads the file over FTP, then deletes the local copy and its
 * MediaStore row on success. Either way it ends with a toast and a notification.
 */
package com.galririo.satfinder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;

import it.sauronsoftware.ftp4j.FTPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

public class sendScreenshot {

	File file;
	Uri newUri;
	private Context context;
	private View view;
	public String fileName;
	ProgressDialog pd;
	OutputStream fout;
	public static boolean dialogVisible = false;
	/**
	 * Holds the screenshotPathName constructor argument, which becomes the middle part of the file
	 * name.
	 */
	private String TAG;
	private GoogleMap mGoogleMap;
	// Opened when the image is written to the file, which the map does only after snapshot() returns.
	private final CountDownLatch written = new CountDownLatch(1);

	/**
	 * With a map set, captureScreenshot takes the image from GoogleMap.snapshot and leaves view
	 * unused.
	 */
	public sendScreenshot(Context context, GoogleMap mGoogleMap, String screenshotPathName) {
		this.context = context;
		this.mGoogleMap = mGoogleMap;
		this.TAG = screenshotPathName;
	}
	
	/**
	 * With no map, captureScreenshot draws this view's root from its drawing cache.
	 */
	public sendScreenshot(Context context,View v,String screenshotPathName) {
		this.context = context;
		this.view = v;
		this.TAG = screenshotPathName;
	}
	

	/**
	 * Tapping this notification opens the device image gallery, with a back stack built from the
	 * context's activity class.
	 */
	public void notification(String title, String msg) {

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setSmallIcon(
				R.drawable.ic_launcher).setContentTitle(
				title).setContentText(
				msg);
		
		Intent i =new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
	    // Adds the back stack for the Intent (but not the Intent itself)
	    stackBuilder.addParentStack(context.getClass());


	    // Adds the Intent that starts the Activity to the top of the stack
	    stackBuilder.addNextIntent(i);
	    // FLAG_UPDATE_CURRENT updates the extras of an existing pending intent with request code 0
	    // instead of creating another one.
	    PendingIntent resultPendingIntent =
	            stackBuilder.getPendingIntent(
	                0,
	                PendingIntent.FLAG_UPDATE_CURRENT
	            );
	    mBuilder.setContentIntent(resultPendingIntent);
	    NotificationManager mNotificationManager =
	        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both notification methods use id 0, so a later one replaces the earlier one.
		mNotificationManager.notify(
				0, 
				mBuilder.build() 
				);
	}

	public void notificationInternal() {

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setSmallIcon(
				R.drawable.ic_launcher).setContentTitle(
				"Uploaded").setContentText(
				"The image has been uploaded to the GalriRio server.");
	    NotificationManager mNotificationManager =
	        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(
				0, 
				mBuilder.build() 
				);
	}

	/**
	 * Must be called from a thread that can show a ProgressDialog and create toasts, since it does
	 * both before starting the worker thread.
	 */
	public void captureScreenshot() {
		
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.DESCRIPTION, "GalriRio ScreenShot");

		// With order 42 and TAG "area" the name is "MM42_area_<millis>.jpeg"; otherwise it is
		// "MM_Mobile_area_<millis>.jpeg".
		if(FilterConfig.MMorder)
		{
			fileName="MM"+FilterConfig.MMorderNumber+"_"+TAG+"_"+System.currentTimeMillis()+".jpeg";
			values.put(MediaStore.Images.Media.TITLE, fileName);
		}
		else
		{
			fileName="MM_Mobile_"+TAG+"_"+System.currentTimeMillis()+".jpeg";
			values.put(MediaStore.Images.Media.TITLE, fileName);
		}

		values.put(MediaStore.Images.Media.DATA, fileName);

		file = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/GalriRio/",fileName);

		File pf = file.getParentFile();
		if(pf != null) {
			pf.mkdirs();
		}
		// Replaces the bare file name put into DATA above with the full path, which the MediaStore
		// row keeps.
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

		Uri Imgs = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		// The returned URI is used later for the media scan broadcast and for deleting the row
		// after a successful upload.
		newUri = cr.insert(Imgs, values);

		Log.e("filesname",fileName );
		
		MediaPlayer mp= MediaPlayer.create(context, R.raw.camerashutter);

		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Frees the player once the sound finishes, so each capture's MediaPlayer is
				// released on its own.
				mp.release();
			}
		});
		mp.start();
		try {
			file.createNewFile();

			// The stream stays open in fout until the snapshot callback or the view branch below
			// compresses into it and closes it.
			fout = new FileOutputStream(file);

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}
	
		
		GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
	
			Bitmap bitmap;
	
			@Override
			public void onSnapshotReady(Bitmap snapshot) {
	
				bitmap = snapshot;
	
				try {
	
					// The map snapshot is saved at JPEG quality 50, while the view capture below
					// uses 90.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);
					fout.flush();
					fout.close();
	
					context.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
							newUri));
	
				} catch (Exception e) {
	
					e.printStackTrace();
				}
				// Counted down even when writing failed, so the upload thread still wakes and
				// falls back to the saved-image path.
				written.countDown();
			}
		};
		if(mGoogleMap !=  null)
			mGoogleMap.snapshot(callback);
		else{
			// The drawing cache is copied with createBitmap before caching is switched off,
			// because switching it off can free the cached bitmap.
			View v1 = view.getRootView();
			v1.setDrawingCacheEnabled(true);
			Bitmap bmp = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);
			try {
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, fout);
				fout.flush();
				fout.close();
				context.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						newUri));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			written.countDown();
			
		}
		final Toast toast=Toast.makeText(context,"Uploaded to the server.",Toast.LENGTH_LONG);
		final Toast toast2=Toast.makeText(context, "Image saved...",Toast.LENGTH_LONG);
		
		// Play mode shows no progress dialog, which matches the worker thread skipping the upload
		// and the dismiss.
		if(FilterConfig.Play)
		{

        }
		else
		{
      
    pd = ProgressDialog.show(context, "Please wait", "Uploading Picture ...",
    		true);
        }
		new Thread() {

			public void run() {

				try {
					// Blocks until the image is written, so the upload never reads a half-written
					// file.
					written.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				boolean uploaded = false;
				File file = new File(Environment
						.getExternalStorageDirectory().getPath()
						+ "/GalriRio/"+fileName);
				if(!FilterConfig.Play){
					
				

					try {
						FTPClient client = new FTPClient();
						// The host comes from the satfinder.ftp.host system property, with a
						// built-in default; port 21 is the standard FTP control port.
						client.connect(System.getProperty("satfinder.ftp.host", "203.0.113.10"), 21);
						client.login("FTP_USER", "FTP_PASSWORD");

						try {
							// If "Upload/Android" cannot be entered, the file goes to a top-level
							// "Upload" directory, created first.
							client.changeDirectory("Upload/Android");
						} catch (Exception e) {
							client.createDirectory("Upload");
							client.changeDirectory("Upload");
						}

						FileInputStream fin = new FileInputStream(file);

						client.upload(file);
						fin.close();
						uploaded = true;
						client.disconnect(true);
					}

					catch (Exception e) {
						e.printStackTrace();
					}

					// Runs whether or not the upload succeeded, since the dialog is dismissed
					// after the try/catch.
					pd.dismiss();
					
					
					// Only a successful upload removes the local file and its MediaStore entry;
					// otherwise the image stays in the gallery.
					if(uploaded){
					toast.show();
					
					file.delete();
					context.getContentResolver().delete(newUri, null, null);
					}
					else
						toast2.show();
				}
				
				else
				{	

					toast2.show();
					
				}
				
				// A successful upload gets the server notification; Play mode and failed uploads
				// get the gallery notification.
				if(uploaded)
					notificationInternal();
				else
				notification("Image Saved", "The Screenshot has been saved to Gallery." );

	}

		}.start();

}
	
	

	// end of upload

	// --------------------------------------------------calculating memory---------------------------------------------------------------------------
	@SuppressWarnings("deprecation")
	private void checkMemory() {
		
		
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Free space on the data partition is availableBlocks times blockSize, for example 1000
		// blocks of 4096 bytes giving 4,096,000; the toast shows this raw byte count.
		String freeSpace = Formatter.formatFileSize(context, availableBlocks * blockSize);
		long Mem = (availableBlocks * blockSize);
		Toast.makeText(context, Mem+"", Toast.LENGTH_LONG).show();
	}

}
