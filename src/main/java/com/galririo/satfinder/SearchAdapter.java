/*
 * Shows search results in a list, one row per map of strings (description, AOI coverage, vendor,
 * scene id and territory status), using the ViewHolder pattern to reuse row views. Each getView
 * call rebuilds a slash-wrapped string of cart positions from FilterConfig and checks it and
 * FilterConfig.click for the row's position. These decide the cart icon and the grey highlight.
 * FilterConfig.Play switches off the vendor line and the territory button.
 */
package com.galririo.satfinder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAdapter extends BaseAdapter implements
		View.OnClickListener, Filterable {
	/**
	 * Rows are held by reference as the constructor received them, so getCount and getView read
	 * whatever list the caller holds.
	 */
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	/**
	 * Scratch field reassigned to the current row's map on each getView call.
	 */
	HashMap<String, String> map = new HashMap<String, String>();
	Context context;
	RelativeLayout rl;

	public SearchAdapter(Context context,
			ArrayList<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, not the row's map.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		// A fresh row is inflated and its child views are cached in a ViewHolder tag. A recycled
		// row reads the holder back and runs the same highlight and cart checks.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_v, null);

			holder = new ViewHolder();

			holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
			holder.txt2 = (TextView) convertView.findViewById(R.id.txt2);
			holder.txt3 = (TextView) convertView.findViewById(R.id.txt3);

			holder.imageView = (ImageView) convertView.findViewById(R.id.imglist);
			holder.imageView.setVisibility(View.GONE);


			holder.forwardImage = (ImageView) convertView.findViewById(R.id.forwardimg);

			convertView.setTag(holder);
			// Each cart entry is wrapped as "/n/," so a match on "/position/" is exact: with
			// listcart {3, 12} and listcount 2 the string is "/3/,/12/,", which holds "/12/" but
			// not "/1/" or "/2/".
			String list = "";
			for (int j = 0; j < FilterConfig.listcount; j++) {
				list+="/"+FilterConfig.listcart[j]+"/"+",";
			}
			Log.i("String", list);
			if (FilterConfig.click.contains("/"+position+"/")) {
				convertView.setBackgroundColor(Color.LTGRAY);
			} else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
			// Cart rows always end up transparent, even when they are also in FilterConfig.click.
			if(list.contains("/"+position+"/")){
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(R.drawable.shopping_trolley);
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}else{
				holder.imageView.setVisibility(View.GONE);
				holder.imageView.setImageResource(0);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
			// The recycled holder may still show the previous row's cart icon, so it is hidden
			// before the checks run again.
			holder.imageView.setVisibility(View.GONE);
			String list = "";
			for (int j = 0; j < FilterConfig.listcount; j++) {
				list+="/"+FilterConfig.listcart[j]+"/"+",";
			}
			Log.i("String", list);
			if (FilterConfig.click.contains("/"+position+"/")) {
				convertView.setBackgroundColor(Color.LTGRAY);
			} else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
			if(list.contains("/"+position+"/")){
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(R.drawable.shopping_trolley);
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}else{
				holder.imageView.setVisibility(View.GONE);
				holder.imageView.setImageResource(0);
			}
		}

		map = data.get(position);
		// Collapses a doubled unit, so "5 Meter Meter" is shown as "5 Meter".
		holder.txt1.setText(map.get("Info").replace("Meter Meter", "Meter"));
		holder.txt2.setText(map.get("AOIPercentageCoverage"));
		holder.imageView.setTag(position);
		if(!FilterConfig.Play){
		holder.txt3.setText(map.get("vendor")+" - "+map.get("sceneId"));

		// These are three separate contains checks, so the last one that matches decides the
		// button: a value holding both "No" and "Yes" shows green.
		if (map.get("InTerritory").contains("Maybe"))
			holder.forwardImage.setImageResource(R.drawable.yellowbutton);

		if (map.get("InTerritory").contains("No"))
			holder.forwardImage.setImageResource(R.drawable.redbutton);

		if (map.get("InTerritory").contains("Yes"))
			holder.forwardImage.setImageResource(R.drawable.greenbutton);
		}else{
			holder.txt3.setVisibility(View.GONE);
		}
		Log.i("Info", map.get("Info") + "," + map.get("AOIPercentageCoverage"));

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		TextView txt1, txt2, txt3;
		ImageView imageView, forwardImage;

	}

	public void method() {
	}


	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@Override
			protected void publishResults(CharSequence arg0, FilterResults arg1) {
				Log.i("publish results", "in");
			}

			@Override
			protected FilterResults performFiltering(CharSequence arg0) {
				Log.i("perform filtering", "in");
				return null;
			}
		};

		return null;
	}
}
