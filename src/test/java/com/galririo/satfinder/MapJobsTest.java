/*
 * Drives the map screen as a user would, against the local web service Host starts. It covers
 * place search and suggestions, map types, distance and area drawing, AOI polygons and boxes,
 * typed coordinates, KML mail and files, tutorial videos and the back key. Host.controller resets
 * FilterConfig and MainActivity.pnt before each MainActivity, so no test sees another's drawing.
 * Taps call onMapClick and then idle the main looper until the progress bar hides, so each answer
 * is drawn before the next step; map contents are read back as text lines through Host.mapShows.
 */
package com.galririo.satfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galririo.satfinder.ws.WS;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /**
     * Kept from launch so a test can hand later intents to the same running screen with newIntent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private MainActivity launch() {
        // Host.controller resets the shared drawing state for MainActivity; setup then brings the
        // screen to resumed and visible.
        controller = Host.controller(MainActivity.class, LAUNCHER).setup();
        main = controller.get();
        return main;
    }

    private void menu(int opener, int item) {
        main.findViewById(opener).performClick();
        main.findViewById(item).performClick();
    }

    /** The user zooms the map in on Paris, close enough to draw. */
    private void zoomInOnParis() {
        // Zoom 13 is close enough for the area and AOI tools; at the launch zoom, area drawing is
        // refused with a Notice.
        main.mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.85, 2.35), 13f));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A tap on the map, then the time the user takes before the next one. */
    private void tap(double lat, double lng) {
        // Calls the screen's click handler with the LatLng a tap would give.
        main.onMapClick(new LatLng(lat, lng));
        // A tap may start a request shown by progressBar1; waiting for it to hide lets the answer
        // reach the text views first.
        Host.waitFor(() -> main.findViewById(R.id.progressBar1).getVisibility() != View.VISIBLE);
    }

    private void waitForText(int id, String part) {
        Host.waitFor(() -> text(id).contains(part));
    }

    private String latestDialogTitle() {
        // Reads only the newest dialog, so a title must be checked before anything opens another.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void placeSearchMarksEveryPlaceAndCentresOnTheLast() {
        launch();
        // newIntent delivers the search to the running screen rather than starting a new one.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", "springfield"));
        // The map shows one line per marker; the answer arrives later, so the test waits for both.
        Host.waitFor(() -> Host.mapShows(main, R.id.map).split("\n").length == 2);

        String shows = Host.mapShows(main, R.id.map);
        assertTrue(shows, shows.contains("marker 39.7817,-89.6501 hue 180.0 Springfield, Illinois, USA"));
        assertTrue(shows, shows.contains("marker 37.209,-93.2923 hue 180.0 Springfield, Missouri, USA"));
        CameraPosition camera = main.mGoogleMap.getCameraPosition();
        // The camera ends on the last place marked, the one at 37.209, zoomed to 14.
        assertEquals(37.209, camera.target.latitude, 1e-6);
        assertEquals(14f, camera.zoom, 0f);
    }

    @Test
    public void chosenSuggestionCentresTheMap() {
        launch();
        // The path holds SearchManager's suggestion segment, so PlaceProvider answers with
        // suggestion columns. It takes the query from the first selection argument, not from the
        // path.
        Cursor suggestions = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.galririo.satfinder.PlaceProvider/search_suggest_query"), null, " ?", new String[] { "cair" }, null);
        assertTrue(suggestions.moveToFirst());
        // The intent extra data column carries the place name, which is what a chosen suggestion
        // hands back.
        String chosen = suggestions.getString(suggestions.getColumnIndex("suggest_intent_extra_data"));
        assertEquals("Cairo, Egypt", chosen);

        // intent_extra_data_key is the extra under which the search system passes a chosen
        // suggestion's data.
        controller.newIntent(new Intent(Intent.ACTION_VIEW).putExtra("intent_extra_data_key", chosen));
        Host.waitFor(() -> main.mGoogleMap.getCameraPosition().zoom == 14f);
        assertEquals(30.0444, main.mGoogleMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(31.2357, main.mGoogleMap.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void mapModeButtonsSetTheTypeAndCloseTheMenu() {
        launch();
        // Pairs each button with the GoogleMap type constant it must set: 1 normal, 2 satellite, 3
        // terrain, 4 hybrid.
        int[][] buttons = { { R.id.map_satellite, 2 }, { R.id.map_hybrid, 4 }, { R.id.map_terrain, 3 }, { R.id.map_street, 1 } };
        for (int[] button : buttons) {
            // The menu closes after each choice, so it is opened again for every button.
            menu(R.id.map_mode, button[0]);
            assertEquals(button[1], main.mGoogleMap.getMapType());
            assertEquals(View.GONE, main.findViewById(R.id.mapmode_menu).getVisibility());
        }
    }

    @Test
    public void distanceAddsUpGreatCircleLegs() {
        launch();
        menu(R.id.areadraw, R.id.draw_distance);
        tap(0, 0);
        assertEquals("0.00 km/ 0.00 mi", text(R.id.areaText));
        tap(0, 1);
        // One degree of longitude at the equator is 111.19 km on a 6371 km radius (6371 × π /
        // 180), or 69.09 mi. The next leg, one degree north, adds the same for 222.39 km and
        // 138.19 mi.
        assertEquals("111.19 km /  69.09 mi", text(R.id.areaText));
        tap(1, 1);
        assertEquals("222.39 km /  138.19 mi", text(R.id.areaText));
        assertTrue(Host.mapShows(main, R.id.map).contains("marker 1.0,1.0 resource"));
    }

    @Test
    public void areaIsMeasuredByTheServiceAndBadShapesAreRefused() {
        launch();
        // At the launch zoom the tool refuses with a Notice dialog and leaves the area panel
        // hidden.
        menu(R.id.areadraw, R.id.draw_area);
        assertEquals("Notice", latestDialogTitle());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.areaLayout).getVisibility());

        zoomInOnParis();
        menu(R.id.areadraw, R.id.draw_area);
        // Drawing switches map scrolling off; backCancelsADrawingAndOtherwiseLeaves checks that it
        // comes back.
        assertFalse(main.mGoogleMap.getUiSettings().isScrollGesturesEnabled());
        // A(0,0) B(0,.02) C(.01,.01) in (lat, lng) offsets from Paris
        tap(48.85, 2.35);
        tap(48.85, 2.37);
        tap(48.86, 2.36);
        // The area comes from the service, so waiting for the units avoids reading the text before
        // its answer.
        waitForText(R.id.areaText, " sq mi");
        // half of a 0.02 x 0.01 degree box at 48.85 N: 0.31 sq mi, shown as 0.31 / 0.3861 sq km
        assertEquals("0.8 sq km/  0.31 sq mi", text(R.id.areaText));

        // D(.01,.03): its edge from C crosses no earlier edge, but the closing edge D-A crosses B-C
        tap(48.86, 2.38);
        // The crossing is found only once the ring closes, so the shape is kept as a red
        // four-point line, not a polygon.
        waitForText(R.id.areaText, "Invalid Polygon!");
        assertTrue(Host.mapShows(main, R.id.map).contains("polyline 4 points #" + Integer.toHexString(Color.RED)));
        main.findViewById(R.id.Search).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // E(.00,.355) makes the edge D-E cross B-C: refused at once
        tap(48.849, 2.355);
        // This refusal comes at once as a dialog and the point is not kept: pnt stays at the four
        // earlier taps.
        assertEquals("Invalid Polygon", latestDialogTitle());
        assertEquals(4, MainActivity.pnt);
    }

    @Test
    public void aoiPolygonSearchesItsScenes() {
        launch();
        zoomInOnParis();
        // The AOI tools fill aoiAreaText and build the area that Search sends.
        menu(R.id.aoidraw, R.id.aoi_polygon);
        tap(48.85, 2.34);
        tap(48.85, 2.36);
        tap(48.87, 2.36);
        waitForText(R.id.aoiAreaText, " sq mi");
        // A non-zero area shows the service answered; with the service down, the text stays at
        // 0.00, as the service-down test shows.
        assertFalse(text(R.id.aoiAreaText).startsWith("0.00"));

        main.findViewById(R.id.Search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals("com.galririo.satfinder.SearchActivity", search.getAction());
        String url = Uri.decode(search.getStringExtra("URL"));
        // Vertices go as JSON in tap order, x the longitude and y the latitude, followed by str2
        // and a closing wifi=0.
        assertTrue(url, url.startsWith("[{\"x\":2.34,\"y\":48.85},{\"x\":2.36,\"y\":48.85},{\"x\":2.36,\"y\":48.87}]&str2="));
        assertTrue(url, url.endsWith("}]&wifi=0"));

        main.findViewById(R.id.Search).performClick();
        // Pressing Search again must send the same URL, not a grown or changed one.
        assertEquals(search.getStringExtra("URL"), shadowOf(main).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void aoiPolygonTakesMoreThanThirtyVertices() {
        launch();
        zoomInOnParis();
        menu(R.id.aoidraw, R.id.aoi_polygon);
        // Places 31 evenly spaced points on a 0.01-degree circle round Paris, so no edges cross
        // and the count is one past thirty.
        for (int k = 0; k < 31; k++) {
            double angle = 2 * Math.PI * k / 31;
            tap(48.85 + 0.01 * Math.sin(angle), 2.35 + 0.01 * Math.cos(angle));
        }
        assertTrue(Host.mapShows(main, R.id.map).contains("polygon 31 points"));
        main.findViewById(R.id.Search).performClick();
        String url = Uri.decode(shadowOf(main).getNextStartedActivity().getStringExtra("URL"));
        // Splitting on the vertex prefix gives one piece more than there are vertices, so 32
        // pieces mean all 31 were sent.
        assertEquals(31, url.split("\\{\"x\"").length - 1);
    }

    @Test
    public void areaAndVideoWaitWhileTheServiceIsDown() {
        launch();
        zoomInOnParis();
        menu(R.id.aoidraw, R.id.aoi_polygon);
        tap(48.85, 2.34);
        tap(48.85, 2.36);
        // serviceDown stops the service and starts it again on the same port afterwards, even if
        // an assertion inside fails.
        Host.serviceDown(() -> {
            tap(48.87, 2.36);
            assertEquals("0.00 sq km/  0.00 sq mi", text(R.id.aoiAreaText));
            menu(R.id.info_main, R.id.over_vid1);
            Host.waitFor(() -> main.findViewById(R.id.pbmap).getVisibility() != View.VISIBLE);
            // The video choice shows pbmap while it waits on the service; with the service down,
            // no player screen starts.
            assertNull(shadowOf(main).getNextStartedActivity());
        });
    }

    @Test
    public void aoiBoxMakesFourCornersFromTwoTaps() {
        launch();
        zoomInOnParis();
        // Two opposite corners make the box; each other corner takes its latitude from one tap and
        // its longitude from the other.
        menu(R.id.aoidraw, R.id.aoi_box);
        tap(48.84, 2.33);
        tap(48.86, 2.37);
        waitForText(R.id.aoiAreaText, " sq mi");
        assertTrue(Host.mapShows(main, R.id.map).contains("polygon 4 points"));

        main.findViewById(R.id.Search).performClick();
        String url = Uri.decode(shadowOf(main).getNextStartedActivity().getStringExtra("URL"));
        // Corner order: first tap (2.33, 48.84), along to 2.37, up to 48.86, back to 2.33.
        assertTrue(url, url.startsWith("[{\"x\":2.33,\"y\":48.84},{\"x\":2.37,\"y\":48.84},{\"x\":2.37,\"y\":48.86},{\"x\":2.33,\"y\":48.86}]"));
    }

    @Test
    public void enteredCoordinatesPutAMarkerThere() {
        launch();
        menu(R.id.areadraw, R.id.enter_coordinates);
        // The map asks for coordinates with startActivityForResult; the test starts that screen
        // itself and hands its result back through receiveResult.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.galririo.satfinder.dialog", asked.getAction());

        dialog screen = Host.start(dialog.class, new Intent(asked));
        // Switches the screen to degree, minute and second entry.
        screen.findViewById(R.id.dms).performClick();
        ((EditText) screen.findViewById(R.id.dmslatdeg)).setText("33");
        ((EditText) screen.findViewById(R.id.dmslatmin)).setText("52");
        ((EditText) screen.findViewById(R.id.dmslatsec)).setText("7.7");
        ((EditText) screen.findViewById(R.id.dmslondeg)).setText("151");
        ((EditText) screen.findViewById(R.id.dmslonmin)).setText("12");
        ((EditText) screen.findViewById(R.id.dmslonsec)).setText("33.5");
        ((android.widget.RadioButton) ((android.widget.RadioGroup) screen.findViewById(R.id.northsouth)).getChildAt(1)).setChecked(true);
        screen.findViewById(R.id.gocord).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // 33 + 52/60 + 7.7/3600 = 33.868806, negative with the group's second button checked; 151
        // + 12/60 + 33.5/3600 = 151.209306.
        assertEquals(-33.868806, result.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(151.209306, result.getDoubleExtra("lon", 0), 1e-6);

        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, result);
        assertTrue(Host.mapShows(main, R.id.map).contains("marker -33.868"));
        // The result adds a marker and zooms to 14, as a found place does.
        assertEquals(14f, main.mGoogleMap.getCameraPosition().zoom, 0f);
    }

    @Test
    public void coordinateDialogRefusesWrongAndEmptyValues() {
        // The coordinate screen is started alone, with no map screen behind it.
        dialog screen = Host.start(dialog.class, new Intent("com.galririo.satfinder.dialog"));
        screen.findViewById(R.id.gocord).performClick();
        assertEquals("Please fill all the entries", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.decilat)).setText("91");
        ((EditText) screen.findViewById(R.id.decilon)).setText("10");
        screen.findViewById(R.id.gocord).performClick();
        // Latitude 91 lies outside the ±90 range.
        assertEquals("Wrong values, Please try again", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.dms).performClick();
        for (int id : new int[] { R.id.dmslatdeg, R.id.dmslatmin, R.id.dmslatsec, R.id.dmslondeg, R.id.dmslonmin, R.id.dmslonsec }) {
            ((EditText) screen.findViewById(id)).setText("10");
        }
        ((EditText) screen.findViewById(R.id.dmslonmin)).setText("61");
        screen.findViewById(R.id.gocord).performClick();
        // 61 minutes is refused even though the other fields are all 10.
        assertEquals("Wrong values, Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.cancelcord).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void drawnPolygonIsMailedAsKml() throws Exception {
        launch();
        // The KML tool works at the launch zoom and shows its area in areaTextkml.
        menu(R.id.areadraw, R.id.email_kml);
        tap(48.85, 2.34);
        tap(48.85, 2.36);
        tap(48.87, 2.36);
        waitForText(R.id.areaTextkml, " sq mi");
        main.findViewById(R.id.Send_email).performClick();
        // Send opens Email_Kml for a result; the test starts it with that same intent.
        Intent mail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.galririo.satfinder.Email_Kml", mail.getAction());

        Email_Kml screen = Host.start(Email_Kml.class, mail);
        EditText address = (EditText) screen.findViewById(R.id.emailValueKml);
        address.setText("not-an-address");
        screen.findViewById(R.id.sendKml).performClick();
        assertEquals("Please give a valid email address.", ShadowToast.getTextOfLatestToast());

        // A unique address each run picks out this test's file in the shared outbox.
        String to = "user" + System.nanoTime() + "@example.com";
        address.setText(to);
        screen.findViewById(R.id.sendKml).performClick();
        // email_child shows once the mail has gone; the failure test sees email_parent instead.
        Host.waitFor(() -> screen.findViewById(R.id.email_child).getVisibility() == View.VISIBLE);
        // The service files each mail under a name that starts with the address.
        File[] sent = Host.OUTBOX.listFiles((dir, name) -> name.startsWith(to));
        assertEquals(1, sent.length);
        String kml = new String(Files.readAllBytes(sent[0].toPath()), StandardCharsets.UTF_8);
        // The ring repeats its first point to close, with one longitude,latitude pair a line.
        assertTrue(kml, kml.contains("<coordinates>2.34,48.85\n2.36,48.85\n2.36,48.87\n2.34,48.85</coordinates>"));
    }

    @Test
    public void failedKmlMailShowsTheFormAgainAndSendsOneAddress() {
        String send = WS.sendKmlPolygon;
        // Email_Kml builds its url from this field during start, so the field can be restored
        // right after start while the screen keeps the failing path.
        WS.sendKmlPolygon = WS.domain + "no/such/service?StrCoordinates=";
        Email_Kml screen;
        try {
            screen = Host.start(Email_Kml.class, new Intent("com.galririo.satfinder.Email_Kml")
                    .putExtra("URL", WS.getAreaFromPolygon + Uri.encode("[{\"x\":2.34,\"y\":48.85},{\"x\":2.36,\"y\":48.85},{\"x\":2.36,\"y\":48.87}")));
        } finally {
            WS.sendKmlPolygon = send;
        }
        ((EditText) screen.findViewById(R.id.emailValueKml)).setText("Ada.Lovelace@mail.Example-1.org");
        // Sends twice: each failure shows the form again, and the url must still hold one address,
        // not one per try.
        for (int i = 0; i < 2; i++) {
            screen.findViewById(R.id.sendKml).performClick();
            Host.waitFor(() -> "Something went Wrong...".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.email_parent).getVisibility());
            // Two pieces mean exactly one &Email= in the url.
            assertEquals(2, screen.url.split("&Email=").length);
            // Clears the toast so the next wait sees only the next failure.
            ShadowToast.reset();
        }
    }

    /**
     * Serves the text from a content URI, as a file app would, and gives back the intent that
     * opens it.
     */
    private Intent kml(String name, String text) {
        Uri uri = Uri.parse("content://com.example.files/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    @Test
    public void openedKmlIsDrawnMeasuredAndSearchable() {
        // Launched with a KML view intent, the screen draws the file's one polygon; its five
        // points keep the repeated closing point.
        main = Host.start(MainActivity.class, kml("area.kml", "<kml>\n<Placemark><Polygon><outerBoundaryIs><LinearRing><coordinates>"
                + "2.34,48.85\n2.36,48.85\n2.36,48.87\n2.34,48.87\n2.34,48.85</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>\n</kml>\n"));
        assertTrue(Host.mapShows(main, R.id.map).contains("polygon 5 points"));
        Host.waitFor(() -> text(R.id.aoiAreaText).contains(" sq mi"));

        main.findViewById(R.id.Search).performClick();
        String url = Uri.decode(shadowOf(main).getNextStartedActivity().getStringExtra("URL"));
        // The file's points go into the same search URL as a drawn AOI.
        assertTrue(url, url.contains("GetAreaFromPolygon?str=[{\"x\":2.34,\"y\":48.85},"));

        // Spaces and line breaks around the points are accepted; the four points again include the
        // closing repeat.
        main = Host.start(MainActivity.class, kml("indented.kml", "<kml>\n  <Placemark><Polygon><outerBoundaryIs><LinearRing>\n    <coordinates>\n"
                + "      2.34,48.85\n      2.36,48.85\n      2.36,48.87\n      2.34,48.85\n    </coordinates>\n  </LinearRing></outerBoundaryIs></Polygon></Placemark>\n</kml>\n"));
        assertTrue(Host.mapShows(main, R.id.map).contains("polygon 4 points"));
    }

    @Test
    public void kmlWithNoOrSeveralFeaturesIsRefused() {
        main = Host.start(MainActivity.class, kml("empty.kml", "<kml><Placemark/></kml>"));
        assertEquals("Kml has no feature", latestDialogTitle());
        // Two coordinates blocks count as two features, so the file is refused and nothing is
        // drawn.
        main = Host.start(MainActivity.class, kml("two.kml", "<kml><coordinates>1,1 1,2 2,2</coordinates>"
                + "<coordinates>3,3 3,4 4,4</coordinates></kml>"));
        assertEquals("Kml has more than one feature", latestDialogTitle());
        assertFalse(Host.mapShows(main, R.id.map).contains("polygon"));
    }

    @Test
    public void readAndDrawKmlDrawsAHandedInFile() {
        launch();
        // ReadAndDrawKml reads getIntent, so setIntent hands it a file without a relaunch; three
        // unclosed points still draw as a polygon.
        main.setIntent(kml("lines.kml", "<kml><coordinates>2.34,48.85\n2.36,48.85\n2.36,48.87</coordinates></kml>"));
        assertTrue(main.ReadAndDrawKml());
        assertTrue(Host.mapShows(main, R.id.map).contains("polygon 3 points"));
        main.setIntent(kml("indented.kml", "<kml><coordinates>\n  2.34,48.85\n  2.36,48.85\n  2.36,48.87\n</coordinates></kml>"));
        assertTrue(main.ReadAndDrawKml());
    }

    @Test
    public void tutorialVideosPlay() {
        launch();
        // Pairs menu items 1 and 2 with the video id each must pass in the URL extra.
        String[][] videos = { { "1", "TutorialOne1" }, { "2", "TutorialTwo2" } };
        for (String[] video : videos) {
            menu(R.id.info_main, video[0].equals("1") ? R.id.over_vid1 : R.id.over_vid2);
            Intent[] started = new Intent[1];
            // The start waits on the service, so the loop polls; the one-element array lets the
            // lambda keep the intent it found.
            Host.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(video[1], started[0].getStringExtra("URL"));
            YoutubeActivity player = Host.start(YoutubeActivity.class, started[0]);
            // The player view's text names the video loaded in onInitializationSuccess.
            assertEquals("Playing video " + video[1], ((TextView) player.findViewById(R.id.youtube_view)).getText().toString());
        }
    }

    @Test
    public void backCancelsADrawingAndOtherwiseLeaves() {
        launch();
        menu(R.id.areadraw, R.id.draw_distance);
        tap(0, 0);
        tap(0, 1);
        // The first back cancels the drawing: panel hidden, map emptied, scrolling back on, screen
        // still open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.areaLayout).getVisibility());
        assertEquals("", Host.mapShows(main, R.id.map));
        assertTrue(main.mGoogleMap.getUiSettings().isScrollGesturesEnabled());

        // With nothing left to cancel, back finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
