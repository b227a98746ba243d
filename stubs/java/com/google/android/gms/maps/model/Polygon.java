// Stand-in for Google Maps Android API v2: a polygon that the map shows until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private final int strokeColor;
    private final List<Object> shown;
    private final Runnable redraw;

    /** Made by the stand-in GoogleMap; shown is the map's list of what it shows. */
    public Polygon(PolygonOptions options, List<Object> shown, Runnable redraw) {
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.strokeColor = options.strokeColor;
        this.shown = shown;
        this.redraw = redraw;
    }

    /** A copy, as the real API gives. */
    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(points);
    }

    public void remove() {
        shown.remove(this);
        redraw.run();
    }

    @Override
    public String toString() {
        return "polygon " + points.size() + " points stroke #" + Integer.toHexString(strokeColor);
    }
}
