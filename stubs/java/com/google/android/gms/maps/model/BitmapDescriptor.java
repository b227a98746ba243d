// Stand-in for Google Maps Android API v2: a marker's image, kept as what it was made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final String source;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return source;
    }
}
