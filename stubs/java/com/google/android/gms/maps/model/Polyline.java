// Stand-in for Google Maps Android API v2: a polyline that the map shows until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final List<Object> shown;
    private final Runnable redraw;

    /** Made by the stand-in GoogleMap; shown is the map's list of what it shows. */
    public Polyline(PolylineOptions options, List<Object> shown, Runnable redraw) {
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.color = options.color;
        this.shown = shown;
        this.redraw = redraw;
    }

    public void remove() {
        shown.remove(this);
        redraw.run();
    }

    @Override
    public String toString() {
        return "polyline " + points.size() + " points #" + Integer.toHexString(color);
    }
}
