// Stand-in for Google Maps Android API v2: a marker that the map shows until it is removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Object> shown;
    private final Runnable redraw;

    /** Made by the stand-in GoogleMap; shown is the map's list of what it shows. */
    public Marker(MarkerOptions options, List<Object> shown, Runnable redraw) {
        this.options = options;
        this.shown = shown;
        this.redraw = redraw;
    }

    public void remove() {
        shown.remove(this);
        redraw.run();
    }

    @Override
    public String toString() {
        return "marker " + options.position.latitude + "," + options.position.longitude + " " + options.icon
                + (options.title == null ? "" : " " + options.title);
    }
}
