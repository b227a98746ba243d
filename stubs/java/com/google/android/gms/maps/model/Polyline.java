// Stand-in for Google Maps Android API v2: a polyline that the map shows until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final Consumer<Object> hide;

    /** Made by the stand-in GoogleMap; hide takes the shape off the map. */
    public Polyline(PolylineOptions options, Consumer<Object> hide) {
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.color = options.color;
        this.hide = hide;
    }

    public void remove() {
        hide.accept(this);
    }

    @Override
    public String toString() {
        return "polyline " + points.size() + " points #" + Integer.toHexString(color);
    }
}
