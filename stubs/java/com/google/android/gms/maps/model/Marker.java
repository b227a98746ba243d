// Stand-in for Google Maps Android API v2: a marker that the map shows until it is removed.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final MarkerOptions options;
    private final Consumer<Object> hide;

    /** Made by the stand-in GoogleMap; hide takes the shape off the map. */
    public Marker(MarkerOptions options, Consumer<Object> hide) {
        this.options = options;
        this.hide = hide;
    }

    public void remove() {
        hide.accept(this);
    }

    @Override
    public String toString() {
        return "marker " + options.position.latitude + "," + options.position.longitude + " " + options.icon
                + (options.title == null ? "" : " " + options.title);
    }
}
