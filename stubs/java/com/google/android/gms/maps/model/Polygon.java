// Stand-in for Google Maps Android API v2: a polygon that the map shows until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Polygon {
    private final List<LatLng> points;
    private final int strokeColor;
    private final Consumer<Object> hide;

    /** Made by the stand-in GoogleMap; hide takes the shape off the map. */
    public Polygon(PolygonOptions options, Consumer<Object> hide) {
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.strokeColor = options.strokeColor;
        this.hide = hide;
    }

    /** A copy, as the real API gives. */
    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(points);
    }

    public void remove() {
        hide.accept(this);
    }

    @Override
    public String toString() {
        return "polygon " + points.size() + " points stroke #" + Integer.toHexString(strokeColor);
    }
}
