package com.galririo.satfinder;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Fetches a URL of the web service and returns the JSON array it answers. Any other answer (the
 * service's message for an order number it does not know) sets FilterConfig.MMstatusCheck false
 * and gives an empty array. A failed request throws.
 */
public class SearchJSONParser {

	public JSONArray getJSONFromUrl(String url, Context context) throws IOException, JSONException {
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(new HttpGet(url));
		String body = EntityUtils.toString(response.getEntity());
		Log.i("SearchJSONParser", body);

		Object json = new JSONTokener(body).nextValue();
		FilterConfig.MMstatusCheck = json instanceof JSONArray;
		if (FilterConfig.MMstatusCheck) {
			return (JSONArray) json;
		}
		return new JSONArray();
	}
}
