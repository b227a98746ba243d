/*
 * Launches the map screen, checks its opening camera, then opens and cancels the map-mode menu.
 */
package com.galririo.satfinder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheWorldAndMenusOpenAndClose() {
        MainActivity main = Host.start(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));

        CameraPosition camera = main.mGoogleMap.getCameraPosition();
        // Tolerances cover float rounding: 0.01 degree for the target, 0.001 for zoom.
        assertEquals(20.47, camera.target.latitude, 0.01);
        assertEquals(-90.51, camera.target.longitude, 0.01);
        assertEquals(2.5f, camera.zoom, 0.001f);

        // A click on map_mode opens the menu at once, with no looper idle.
        main.findViewById(R.id.map_mode).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mapmode_menu).getVisibility());
        // The area-draw button is hidden while the map-mode menu is open and comes back when it is
        // cancelled.
        assertEquals(View.GONE, main.findViewById(R.id.areadraw).getVisibility());
        main.findViewById(R.id.mapmode_cancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.mapmode_menu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.areadraw).getVisibility());
    }
}
