package com.galririo.satfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Host.waitFor(() -> spinner.getAdapter() != null);
        assertEquals("Please Choose Country", spinner.getAdapter().getItem(0));
        assertTrue(spinner.getAdapter().getCount() > 2);
        assertEquals("France", spinner.getAdapter().getItem(1));
    }
}
