// Stand-in for Google Maps Android API v2: camera moves to a point, a position or a box.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /** Pixels of the whole world at zoom 0 on a Mercator map. */
    private static final double WORLD = 256;
    private static final float MAX_ZOOM = 21;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(current -> new CameraPosition(target, zoom));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(current -> position);
    }

    /** Centres on the box at the zoom where it fills width x height pixels, less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int width, int height, int padding) {
        double x = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9) / 360.0;
        double y = Math.max(mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude), 1e-9) / (2 * Math.PI);
        double zoomX = log2((width - 2.0 * padding) / (WORLD * x));
        double zoomY = log2((height - 2.0 * padding) / (WORLD * y));
        final float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        final LatLng centre = new LatLng(
                inverseMercator((mercator(bounds.northeast.latitude) + mercator(bounds.southwest.latitude)) / 2),
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new CameraUpdate(current -> new CameraPosition(centre, zoom));
    }

    private static double mercator(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double inverseMercator(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
