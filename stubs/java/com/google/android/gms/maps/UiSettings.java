// Stand-in for Google Maps Android API v2: which gestures and controls the map allows.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean rotate = true, myLocationButton = true, zoomControls = true, zoom = true, tilt = true, scroll = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        rotate = zoom = tilt = scroll = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }
}
