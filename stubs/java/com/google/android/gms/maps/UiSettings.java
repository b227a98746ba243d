// Stand-in for Google Maps Android API v2: which gestures and controls the map allows. The
// stand-in map has no gestures or controls; it keeps only whether scrolling is allowed, the
// one setting that is read.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean scroll = true;

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }
}
