// Stand-in for Google Maps Android API v2. The real map is drawn by the Google Play services app,
// which can't be had here: this one keeps what the app adds, the camera, the map type, the
// gesture settings and the listeners, and shows a line of text for each shape on its view.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final List<Object> shown = new ArrayList<Object>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private TextView view;

    void attach(TextView view) {
        this.view = view;
        redraw();
    }

    private void redraw() {
        if (view != null) {
            StringBuilder text = new StringBuilder();
            for (Object shape : shown) {
                text.append(shape).append('\n');
            }
            view.setText(text);
        }
    }

    private void hide(Object shape) {
        shown.remove(shape);
        redraw();
    }

    private <T> T show(T shape) {
        shown.add(shape);
        redraw();
        return shape;
    }

    public Marker addMarker(MarkerOptions options) {
        return show(new Marker(options, this::hide));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return show(new Polygon(options, this::hide));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return show(new Polyline(options, this::hide));
    }

    public void clear() {
        shown.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.from(camera);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /**
     * Hands the callback a picture of the map's view, at the view's size. As with the real map,
     * the callback comes later, on the main thread, after this call has returned.
     */
    public void snapshot(final SnapshotReadyCallback callback) {
        final View source = view;
        source.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, source.getWidth()), Math.max(1, source.getHeight()),
                        Bitmap.Config.ARGB_8888);
                source.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }
}
