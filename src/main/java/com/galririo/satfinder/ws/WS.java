/*
 * Holds web-service endpoint URLs, each joined from one base address and a path when the class
 * loads. Most end in a query parameter name, so callers append the value.
 */
package com.galririo.satfinder.ws;

public class WS {

	/**
	 * Set the system property before this class first loads. The other fields are concatenated
	 * once, so reassigning this field later leaves them unchanged.
	 */
	public static String domain = System.getProperty("satfinder.ws.domain", "https://ios.service.example/");
    public static String checkout = domain + "iOSRestService/Service1.svc/UpdateMMDatabaseNew?str=";
    public static String getCountriesList = domain + "iOSRestService/Service1.svc/GetCountriesList";
	public static String getAreaFromPolygon = domain + "iOSRestService/Service1.svc/GetAreaFromPolygon?str=";
    public static String sendKmlPolygon = domain + "WebApi/API/USER/sendkmlpolygon/?StrCoordinates=";
    public static String video1 = domain + "iOSRestService/Service1.svc/GetVideo1URL";
    public static String video2 = domain + "iOSRestService/Service1.svc/GetVideo2URL";
    public static String getMmKml = domain + "WebApi/API/USER/getmmkml/?msales=";
    public static String getSceneFromPolygonTerritory = domain + "iOSRestService/Service1.svc/GetScenesFromPolygonTerritory?str=";
}
