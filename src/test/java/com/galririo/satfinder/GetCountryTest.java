/*
 * Checks the country screen against the local web service Host starts. One test reads the list;
 * the other breaks the list URL and expects an error toast, an empty spinner and a Go button that
 * does nothing. Both tests switch FilterConfig.Play off, and the @After hook switches it back on.
 */
package com.galririo.satfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.galririo.satfinder.ws.WS;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetCountryTest {

    @After
    public void publicBuild() {
        FilterConfig.Play = true;
    }

    @Test
    public void listsTheServiceCountries() {
        FilterConfig.Play = false;
        GetCountry screen = Host.start(GetCountry.class, new Intent("com.galririo.satfinder.GetCountry").putExtra("URL", "x"));
        Spinner spinner = (Spinner) screen.findViewById(R.id.cSpinner);
        // The list arrives later, so the adapter stays null until the answer is in.
        Host.waitFor(() -> spinner.getAdapter() != null);
        assertEquals("Please Choose Country", spinner.getAdapter().getItem(0));
        assertTrue(spinner.getAdapter().getCount() > 2);
        assertEquals("France", spinner.getAdapter().getItem(1));
    }

    @Test
    public void failedCountryListIsReportedAndGoWaits() {
        FilterConfig.Play = false;
        String list = WS.getCountriesList;
        // Keeps the service's host so only the path fails; the static field is restored in finally
        // for later tests.
        WS.getCountriesList = WS.domain + "no/such/service";
        try {
            GetCountry screen = Host.start(GetCountry.class, new Intent("com.galririo.satfinder.GetCountry").putExtra("URL", "x"));
            Host.waitFor(() -> screen.findViewById(R.id.countryProgressBar).getVisibility() == View.GONE);
            assertEquals("Error in connection", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((Spinner) screen.findViewById(R.id.cSpinner)).getAdapter().getCount());

            screen.findViewById(R.id.gocountry).performClick();
            // Go with no country chosen must leave the screen open.
            assertFalse(screen.isFinishing());
        } finally {
            WS.getCountriesList = list;
        }
    }
}
