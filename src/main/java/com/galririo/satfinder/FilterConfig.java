/*
 * Holds the app's shared search and scene state as static fields and is never instantiated.
 * Screens write the selected scene's fields and AOI corners here, and others such as AdvDetails
 * read them back. The filter defaults are a 0.5 to 20 resolution range, dates 2000 to 2016, 20 for
 * both coverage limits and "both" for mode. The getters and setters pass array references straight
 * through, so the sort or resolution array a caller holds is shared with every reader.
 */
package com.galririo.satfinder;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class FilterConfig {
	
	static ArrayList<String> VendorList;
	static List<String> SelectedVendor; 
	static String scene_number;
	static String scene_previewURL;
	static String stereopair;
	static String offnadir;
	static String targetazimuth;
	static String vendor;
    static String scene_date;
    static String scene_res;
    static String scene_aoicoverage;
    static String scene_cloudcover;
    static String scene_mode;
    public static String sceneIDAdv = " ";
    static int listitem;
    static ArrayList<LatLng> MMlatlng= new ArrayList<LatLng>();
    static boolean MMorder=false;
    static boolean KMLread=false;
    static String MMorderNumber=" ";
    static boolean VendorSort=false;
    
 static String country=" ";
   static boolean yesClick=true;
   static boolean noClick=true;
   static boolean maybeClick=true;
   static String TerritoryMode ="Yes Maybe No";
   static String click="";
   public static boolean MMstatusCheck = true;
    
    
	static String aoiId;
	/**
	 * AdvDetails shows its internal details layout only when this is false.
	 */
	static boolean Play=true;
	static double AOIArea=0.0d;
	static float zoom=0.0f;
	/**
	 * Fixed table of 10 rows by 8 columns; nothing here grows it.
	 */
	static double cart_scenes[][] = new double[10][8];
	static int total_scenes = 0;
	static int sceneno;
	static boolean checkedout = false;
	static String sceneId;
	static boolean filter = false, filter_two = false, filterdate = false;
	static int sort[] = new int[2];
	static int aoi_coverage = 20,  cloud_coverage = 20;
	static float resolution[] = { 0.5f, 20f };
	static String date1 = "2000", date2 = "2016";
	static String mode = "both";
	static LatLng aoiPoints[] = new LatLng[150];
	static int count = 0;
	static String[] cart = new String[50];
	static int cartcount = 0;
	static boolean incart = false, emptycart = true;
	static int[] child = new int[30];
	static int[] listcart = new int[50];
	static int listcount = 0;
	/**
	 * Four corner coordinates, shown by AdvDetails as x2,y2 upper right, x1,y1 upper left, x3,y3
	 * lower right and x4,y4 lower left.
	 */
	static double x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0, x4 = 0,y4 = 0;
	/**
	 * Shared polygon options with a red stroke of width 5; any points added by a screen stay on
	 * this one object.
	 */
	static PolygonOptions aoi = new PolygonOptions().strokeWidth(5).strokeColor(Color.RED);

	public static String getDate1() {
		return date1;
	}

	public static String getDate2() {
		return date2;
	}

	public static int[] getSort() {
		return sort;
	}

	public static int getCoverage() {
		return aoi_coverage;
	}

	public static int getCloud() {
		return cloud_coverage;
	}

	public static float[] getResolution() {
		return resolution;
	}

	/**
	 * Stores the caller's array itself, not a copy, so the caller's later writes show through
	 * getSort.
	 */
	public static void setSort(int[] a) {
		sort = a;
	}

	public static void setCoverage(int a) {
		aoi_coverage = a;
	}

	public static void setCloud(int a) {
		cloud_coverage = a;
	}

	public static void setResolution(float[] a) {
		resolution = a;
	}

	public static void setDate1(String a) {
		date1 = a;
	}

	public static void setDate2(String a) {
		date2 = a;
	}

}
