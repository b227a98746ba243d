/*
 * Drives the order flows of the app end to end under Robolectric: putting a scene in the cart and
 * checking out, the checks the checkout form makes before sending, and loading an earlier order's
 * area onto the map. The requests go to the live web service. checkoutWithCart walks the scene
 * list, the scene screen and the checkout form in the order a user would, and the tests then fill
 * and send that form. To force service errors, tests point a static WS URL field at a path that
 * does not exist and put it back in a finally block. FilterConfig is static state shared by every
 * activity and test, which is why Play is reset after each test.
 */
package com.galririo.satfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galririo.satfinder.ws.WS;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Runs after every test. mmOrder sets the static FilterConfig.Play to false, and without this
     * reset that value would carry into later tests in the same JVM.
     */
    @After
    public void publicBuild() {
        FilterConfig.Play = true;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric keeps the last dialog shown, and this casts it to AlertDialog. The result can be
     * null before any dialog appears, so callers that poll check for null first.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The checkout form, reached from a scene list whose first scene is in the cart. */
    private Checkout checkoutWithCart(ActivityController<SearchActivity> list) {
        // setup() takes the list through create, start and resume. The hidden progress bar is the
        // sign that the scenes have loaded and that row 0 exists.
        SearchActivity search = list.setup().get();
        Host.waitFor(() -> search.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        ListView rows = (ListView) search.findViewById(R.id.list);
        // Builds a fresh view for row 0 and clicks it, which fires the list's item listener. The
        // SceneSelect intent it starts is then read back from the shadow.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        SceneSelect scene = Host.start(SceneSelect.class, shadowOf(search).getNextStartedActivity());
        scene.findViewById(R.id.addtocart).performClick();
        // Pausing and resuming the list acts out a return from the scene screen, so the list picks
        // up the cart change before Checkout is pressed.
        list.pause().resume();
        search.findViewById(R.id.checkout).performClick();
        Checkout checkout = Host.start(Checkout.class, shadowOf(search).getNextStartedActivity());
        Spinner countries = (Spinner) checkout.findViewById(R.id.countryspinner);
        // The spinner needs more than one entry before fill can select position 1. Position 0
        // counts as no country, as the third case of the refusal test shows.
        Host.waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() > 1);
        return checkout;
    }

    private static void fill(Checkout checkout, String name, String email, int country) {
        ((EditText) checkout.findViewById(R.id.name)).setText(name);
        ((EditText) checkout.findViewById(R.id.emailcheckout)).setText(email);
        ((Spinner) checkout.findViewById(R.id.countryspinner)).setSelection(country);
    }

    /**
     * Send opens a "Confirm" dialog, and this presses its positive button. Idling the main looper
     * then runs the posted work, so a validation toast or the started request is in place before
     * the caller checks.
     */
    private static void sendAndConfirm(Checkout checkout) {
        checkout.findViewById(R.id.send).performClick();
        AlertDialog confirm = latestDialog();
        assertEquals("Confirm", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkoutSendsTheOrderAndReturnsToAFreshMap() {
        ActivityController<MainActivity> map = Host.controller(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent search = ScenesTest.drawAndSearch(map.get(), 48.84, 2.32, 48.88, 2.38);
        ActivityController<SearchActivity> list = Host.controller(SearchActivity.class, search);
        Checkout checkout = checkoutWithCart(list);

        // Country position 1 is the first real entry.
        fill(checkout, "Ada Lovelace", "ada@example.com", 1);
        // Tapping the email field records that view as the form's Keyboard_TAG.
        checkout.findViewById(R.id.emailcheckout).performClick();
        assertEquals(checkout.findViewById(R.id.emailcheckout), checkout.Keyboard_TAG);
        checkout.findViewById(R.id.geotiff).performClick();
        checkout.findViewById(R.id.datum1btn).performClick();
        checkout.findViewById(R.id.utm).performClick();
        sendAndConfirm(checkout);
        // The order goes out in the background, so the test polls for the completion dialog. Its
        // message must begin with a numeric request ID.
        Host.waitFor(() -> latestDialog() != null && "Request Completed".equals(shadowOf(latestDialog()).getTitle().toString()));
        String message = shadowOf(latestDialog()).getMessage().toString();
        assertTrue(message, message.matches("Your request ID is \\d+\\. .*"));

        // The neutral button sets FilterConfig.checkedout, finishes Checkout and starts an intent
        // whose action is MainActivity.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FilterConfig.checkedout);
        assertTrue(checkout.isFinishing());
        Intent back = shadowOf(checkout).getNextStartedActivity();
        assertEquals("com.galririo.satfinder.MainActivity", back.getAction());

        // On resume, the list sees checkedout and finishes itself.
        list.pause().resume();
        assertTrue(list.get().isFinishing());
        // The map gets the back intent as a new intent. It then finishes and restarts itself, and
        // clears checkedout and cartcount back to false and 0.
        map.pause().newIntent(back).resume();
        assertTrue(map.get().isFinishing());
        assertEquals("com.galririo.satfinder.MainActivity", shadowOf(map.get()).getNextStartedActivity().getAction());
        assertFalse(FilterConfig.checkedout);
        assertEquals(0, FilterConfig.cartcount);
    }

    @Test
    public void checkoutRefusesMissingDetailsBadAddressesAndServiceErrors() {
        Checkout checkout = checkoutWithCart(Host.controller(SearchActivity.class, ScenesTest.paris()));
        // Each row holds a name, an email, a country position and the expected toast. The first
        // three each leave out one detail, and the fourth has an email whose domain has no dot.
        String[][] cases = {
            { "", "ada@example.com", "1", "Please fill the required details" },
            { "Ada", "", "1", "Please fill the required details" },
            { "Ada", "ada@example.com", "0", "Please fill the required details" },
            { "Ada", "ada@example", "1", "Please give a valid email address." },
        };
        // The same form is reused, so each case overwrites all three fields. Only the latest toast
        // is compared.
        for (String[] c : cases) {
            fill(checkout, c[0], c[1], Integer.parseInt(c[2]));
            sendAndConfirm(checkout);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // WS.checkout is static, so it is pointed at a missing service to make the request fail.
        // It is put back in finally so a failed assertion cannot break later tests.
        String service = WS.checkout;
        WS.checkout = WS.domain + "no/such/service?str=";
        try {
            fill(checkout, "Ada", "ada@example.com", 1);
            sendAndConfirm(checkout);
            Host.waitFor(() -> "Error.\nPlease try again".equals(ShadowToast.getTextOfLatestToast()));
            // After a service error the form stays open for another try.
            assertFalse(checkout.isFinishing());
        } finally {
            WS.checkout = service;
        }
        ((EditText) checkout.findViewById(R.id.emailcheckout)).setText("Ada.Lovelace@mail.Example-1.org");
        sendAndConfirm(checkout);
        Host.waitFor(() -> latestDialog() != null && "Request Completed".equals(shadowOf(latestDialog()).getTitle().toString()));
    }

    @Test
    public void checkoutWithoutCountriesAsksForTheDetails() {
        String list = WS.getCountriesList;
        // Breaks the country list request, so the form opens without countries to choose from.
        WS.getCountriesList = WS.domain + "no/such/service";
        try {
            Checkout checkout = Host.start(Checkout.class, new Intent("com.galririo.satfinder.Checkout"));
            Host.waitFor(() -> "Error in connection".equals(ShadowToast.getTextOfLatestToast()));
            // Waits for an adapter of any kind, because the form is filled and sent straight
            // after.
            Host.waitFor(() -> ((Spinner) checkout.findViewById(R.id.countryspinner)).getAdapter() != null);
            ((EditText) checkout.findViewById(R.id.name)).setText("Ada");
            ((EditText) checkout.findViewById(R.id.emailcheckout)).setText("ada@example.com");
            // No country can be selected, so the form is refused even with a name and an email.
            sendAndConfirm(checkout);
            assertEquals("Please fill the required details", ShadowToast.getTextOfLatestToast());
        } finally {
            WS.getCountriesList = list;
        }
    }

    /** An order recorded earlier by the service, for an area around Paris; its number. */
    private static String earlierOrder() throws Exception {
        // The service base URL comes from the satfinder.ws.domain system property, so this test
        // needs that property set.
        String base = System.getProperty("satfinder.ws.domain") + "iOSRestService/Service1.svc/";
        // The three corners of a triangle, given as x for longitude and y for latitude.
        String area = "[{\"x\":2.34,\"y\":48.85},{\"x\":2.36,\"y\":48.85},{\"x\":2.36,\"y\":48.87}]";
        String filter = "[{\"cloudcover\":20,\"percentagecover\":20,\"datestart\":'2000',\"dateend\":'2016'}]";
        // Takes the SceneID of the first scene the service finds in the triangle and records an
        // order for it. The raw response body is returned as the order number.
        String id = new JSONArray(get(base + "GetScenesFromPolygonTerritory?str=" + Uri.encode(area) + "&str2=" + Uri.encode(filter) + "&wifi=0"))
                .getJSONObject(0).getString("SceneID");
        return get(base + "UpdateMMDatabaseNew?str=" + Uri.encode("[{\"Name\":\"Ada\",\"email\":\"ada@example.com\",\"Polygon_name\":\"" + id + "\"}]"));
    }

    /**
     * Reads the whole body as UTF-8. Try-with-resources closes the stream even when reading fails.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The MM_Order button shows only in the internal build, which is why Play is set to false.
     * Returns null for an empty number, because the dialog then stays open and yields no result.
     */
    private MainActivity mmOrder(String number) {
        FilterConfig.Play = false;
        MainActivity main = Host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(View.VISIBLE, main.findViewById(R.id.MM_Order).getVisibility());
        main.findViewById(R.id.areadraw).performClick();
        main.findViewById(R.id.MM_Order).performClick();
        // Copies the intent that was started for a result, so the same request can be passed back
        // with the dialog's result later.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        MMOrderDialog dialog = Host.start(MMOrderDialog.class, new Intent(asked));
        ((EditText) dialog.findViewById(R.id.MMOrderText)).setText(number);
        dialog.findViewById(R.id.OrderGet).performClick();
        if (number.isEmpty()) {
            assertEquals("Please give an Order Number", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isFinishing());
            return null;
        }
        // Once the dialog has finished its lookup, its result code and intent are handed to the
        // map by hand, as the system would on return.
        Host.waitFor(dialog::isFinishing);
        shadowOf(main).receiveResult(asked, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return main;
    }

    @Test
    public void earlierOrderBringsItsAreaBack() throws Exception {
        // The map should show the order's three-point area. The area text is filled in later, so
        // the test waits for the square-mile part: 1.63 sq km divided by about 2.59 gives the 0.63
        // sq mi expected.
        MainActivity main = mmOrder(earlierOrder());
        assertTrue(Host.mapShows(main, R.id.map).contains("polygon 3 points"));
        Host.waitFor(() -> text(main, R.id.aoiAreaText).contains(" sq mi"));
        assertEquals("1.63 sq km/  0.63 sq mi", text(main, R.id.aoiAreaText));

        // In the internal build, Search starts GetCountry. Its URL extra carries the loaded
        // polygon, beginning with the triangle's first corner.
        main.findViewById(R.id.Search).performClick();
        Intent country = shadowOf(main).getNextStartedActivity();
        assertEquals("com.galririo.satfinder.GetCountry", country.getAction());
        assertTrue(Uri.decode(country.getStringExtra("URL")).contains("GetAreaFromPolygon?str=[{\"x\":2.34,\"y\":48.85},"));
    }

    @Test
    public void emptyOrUnknownOrderNumbersBringNothing() {
        // An empty number only shows a toast, and mmOrder returns null.
        mmOrder("");
        // An unknown number draws nothing, leaves the area panel invisible and leaves
        // FilterConfig.MMorder false.
        MainActivity main = mmOrder("999999");
        assertEquals("", Host.mapShows(main, R.id.map));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.aoiLayout).getVisibility());
        assertFalse(FilterConfig.MMorder);

        String kml = WS.getMmKml;
        // A broken KML URL gives a connection-error toast and leaves the map empty. The URL is
        // restored in finally.
        WS.getMmKml = WS.domain + "no/such/service?msales=";
        try {
            main = mmOrder("1");
        } finally {
            WS.getMmKml = kml;
        }
        assertEquals("Error in connection", ShadowToast.getTextOfLatestToast());
        assertEquals("", Host.mapShows(main, R.id.map));
    }
}
