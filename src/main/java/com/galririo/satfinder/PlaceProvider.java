package com.galririo.satfinder;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds places by name through Google's Geocoding web service. SEARCH_URI answers every place
 * found, DETAILS_URI the first, each row as name, latitude and longitude; the search-suggestion
 * URI answers suggestions that carry the name as their intent extra data. The query is the only
 * selection argument, or, for suggestions, the last path segment.
 */
public class PlaceProvider extends ContentProvider {

	public static final String AUTHORITY = "com.galririo.satfinder.PlaceProvider";
	public static final Uri SEARCH_URI = Uri.parse("content://" + AUTHORITY + "/search");
	public static final Uri DETAILS_URI = Uri.parse("content://" + AUTHORITY + "/details");

	/** The Geocoding service's base address; the setting points runs here at the replacement. */
	static String geocodeBase() {
		return System.getProperty("satfinder.geocode.url", "https://maps.googleapis.com/");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		boolean suggest = uri.getPathSegments().contains(SearchManager.SUGGEST_URI_PATH_QUERY);
		String query = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : uri.getLastPathSegment();
		MatrixCursor cursor = suggest
				? new MatrixCursor(new String[] { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA })
				: new MatrixCursor(new String[] { "description", "lat", "lng" });
		if (query == null || query.isEmpty() || SearchManager.SUGGEST_URI_PATH_QUERY.equals(query)) {
			return cursor;
		}
		try {
			String body = EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(
					geocodeBase() + "maps/api/geocode/json?address=" + URLEncoder.encode(query, "UTF-8") + "&sensor=false")).getEntity());
			JSONArray results = new JSONObject(body).getJSONArray("results");
			int rows = DETAILS_URI.equals(uri) ? Math.min(1, results.length()) : results.length();
			for (int i = 0; i < rows; i++) {
				JSONObject place = results.getJSONObject(i);
				JSONObject location = place.getJSONObject("geometry").getJSONObject("location");
				String name = place.getString("formatted_address");
				if (suggest) {
					cursor.addRow(new Object[] { i, name, name });
				} else {
					cursor.addRow(new Object[] { name, location.getString("lat"), location.getString("lng") });
				}
			}
		} catch (Exception e) {
			Log.e("PlaceProvider", "Geocoding failed", e);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
