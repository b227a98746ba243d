/*
 * Tests the scene list and the screens reached from it: filtering and sorting, the scene map, the
 * cart, scene details and preview, and the internal build's country step. The static drawAndSearch
 * and paris helpers draw a box on a fresh map and press Search, and OrderTest uses them as well.
 * list() stores the current controller and activity in fields. row, open, openFilter and
 * returnToList all act on that stored list, so list() must run before any of them. Cart and filter
 * state live in static FilterConfig fields that outlast each screen, and Play is reset after every
 * test.
 */
package com.galririo.satfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {
    /**
     * Replaced on each call to list(). returnToList pauses and resumes this controller.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @After
    public void publicBuild() {
        FilterConfig.Play = true;
    }

    /** The map screen's Search for a box the user draws from two corners; what it starts. */
    static Intent drawAndSearch(double lat1, double lng1, double lat2, double lng2) {
        return drawAndSearch(Host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN)), lat1, lng1, lat2, lng2);
    }

    static Intent drawAndSearch(MainActivity main, double lat1, double lng1, double lat2, double lng2) {
        // Centres the map on the first corner at zoom 13 before switching to box drawing.
        main.mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat1, lng1), 13f));
        main.findViewById(R.id.aoidraw).performClick();
        main.findViewById(R.id.aoi_box).performClick();
        // The two map clicks are the box's opposite corners.
        main.onMapClick(new LatLng(lat1, lng1));
        main.onMapClick(new LatLng(lat2, lng2));
        // Waits until the area work has finished before pressing Search. The intent returned
        // starts SearchActivity, or GetCountry when Play is false.
        Host.waitFor(() -> main.findViewById(R.id.progressBar1).getVisibility() != View.VISIBLE);
        main.findViewById(R.id.Search).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static Intent paris() {
        // A box from 48.84 to 48.88 latitude and 2.32 to 2.38 longitude, which many tests share.
        return drawAndSearch(48.84, 2.32, 48.88, 2.38);
    }

    /** Scene list for the intent, once its scenes have loaded. */
    private SearchActivity list(Intent intent) {
        controller = Host.controller(SearchActivity.class, intent).setup();
        search = controller.get();
        Host.waitFor(() -> search.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        return search;
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row from the adapter rather than reading an on-screen child, so it reflects the
     * adapter's state at the moment of the call.
     */
    private View row(int position) {
        ListView list = (ListView) search.findViewById(R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Sends a tap as a down and up MotionEvent pair at the view's origin. The tests use it for the
     * filter and checkout buttons in place of performClick.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Back on the list after another screen closes. */
    private void returnToList() {
        // Pausing and resuming runs onResume again, as happens when another screen closes over the
        // list.
        controller.pause().resume();
    }

    /** Taps a row; the scene screen it starts. */
    private SceneSelect open(int position) {
        ListView list = (ListView) search.findViewById(R.id.list);
        list.performItemClick(row(position), position, position);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals("com.galririo.satfinder.SceneSelect", started.getAction());
        // setup() takes the scene screen through its full lifecycle, so its map and buttons are
        // ready.
        return Host.controller(SceneSelect.class, started).setup().get();
    }

    /** Taps Filter on the list; the filter screen it starts. */
    private Filtering openFilter() {
        touch(search.findViewById(R.id.filter));
        return Host.start(Filtering.class, shadowOf(search).getNextStartedActivity());
    }

    /** A user turning a picker of the panel to the value at index. */
    private static void turn(NumberPicker picker, int index) {
        int old = picker.getValue();
        picker.setValue(index);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, index);
    }

    @Test
    public void listShowsTheAreaScenesWithTheFirstFilter() {
        list(paris());
        // Under the first filter (cloud 20%, resolution 0.5 to 20 m, all years), Paris lists four
        // scenes. Row 0's third line is hidden in the public build.
        assertEquals("Scenes: 4", text(search, R.id.scenes));
        assertEquals("Filter: Cloud 20%, Res 0.5m-20.0m, All Years", text(search, R.id.filtercontents));
        View first = row(0);
        assertEquals("03/15/2012 ; 0.5 Meter", text(first, R.id.txt1));
        assertEquals("5% cloud cover, 100% coverage, Color", text(first, R.id.txt2));
        assertEquals(View.GONE, first.findViewById(R.id.txt3).getVisibility());
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void checkoutAndFilterWaitUntilTheScenesHaveLoaded() {
        Intent intent = paris();
        // AsyncTask work waits in the paused executor until runAll, so the list is still loading
        // when Checkout and Filter are tapped. Both answer with a toast and start nothing.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        controller = Host.controller(SearchActivity.class, intent).setup();
        search = controller.get();
        touch(search.findViewById(R.id.checkout));
        assertEquals("Please wait while we are loading scenes.", ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next assertion check a new toast from Filter, not the one
        // left by Checkout.
        ShadowToast.reset();
        touch(search.findViewById(R.id.filter));
        assertEquals("Please wait while we are loading scenes.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        background.runAll();
        Host.waitFor(() -> text(search, R.id.scenes).equals("Scenes: 4"));
        touch(search.findViewById(R.id.filter));
        assertEquals("com.galririo.satfinder.Filtering", shadowOf(search).getNextStartedActivity().getAction());
    }

    @Test
    public void anAreaWithoutScenesListsNone() {
        list(drawAndSearch(30.0, -40.0, 30.05, -39.95));
        assertEquals("Scenes: 0", text(search, R.id.scenes));
    }

    @Test
    public void filterRefiltersAndSortsTheListOnApply() {
        list(paris());
        Filtering filtering = openFilter();
        // Each picker panel is inserted into ll just after the row that opened it. Tapping rl1 at
        // child 5 puts its panel at child 6.
        LinearLayout ll = (LinearLayout) filtering.findViewById(R.id.ll);

        filtering.findViewById(R.id.rl1).performClick();
        RelativeLayout coverage = (RelativeLayout) ll.getChildAt(6);
        assertEquals(R.id.rl1, ll.getChildAt(5).getId());
        turn((NumberPicker) coverage.getChildAt(0), 0);
        // Tapping the row again closes its panel, so the next row's index is not shifted.
        filtering.findViewById(R.id.rl1).performClick();

        filtering.findViewById(R.id.rl2).performClick();
        RelativeLayout cloud = (RelativeLayout) ll.getChildAt(7);
        assertEquals(R.id.rl2, ll.getChildAt(6).getId());
        // Cloud picker index 10 shows as 100.
        turn((NumberPicker) cloud.getChildAt(0), 10);
        assertEquals("100", text(filtering, R.id.cloudvalue));
        filtering.findViewById(R.id.rl2).performClick();

        filtering.findViewById(R.id.qq).performClick();
        RelativeLayout sort = (RelativeLayout) ll.getChildAt(2);
        assertEquals(R.id.qq, ll.getChildAt(1).getId());
        // The sort panel follows qq at child 2, and index 3 is "Cloud Cover".
        turn((NumberPicker) sort.getChildAt(0), 3);
        assertEquals("Cloud Cover", text(filtering, R.id.sorting));
        filtering.findViewById(R.id.apply).performClick();
        assertTrue(filtering.isFinishing());

        returnToList();
        // With cloud up to 100%, five scenes pass. Sorting by cloud cover puts 40% in row 0 and 1%
        // in row 4, so the order runs from most to least cloud.
        assertEquals("Scenes: 5", text(search, R.id.scenes));
        assertEquals("Filter: Cloud 100%, Res 0.5m-20.0m, All Years", text(search, R.id.filtercontents));
        assertEquals("40% cloud cover, 100% coverage, Color", text(row(0), R.id.txt2));
        assertEquals("1% cloud cover, 100% coverage, Color", text(row(4), R.id.txt2));
    }

    @Test
    public void appliedDateFilterShowsAgainOnTheFilterScreen() {
        list(paris());
        Filtering filtering = openFilter();
        ((Switch) filtering.findViewById(R.id.swtch)).setChecked(false);
        filtering.findViewById(R.id.apply).performClick();
        returnToList();

        filtering = openFilter();
        assertFalse(((Switch) filtering.findViewById(R.id.swtch)).isChecked());
        assertEquals("2000    to    2014", text(filtering, R.id.d1d2));
    }

    @Test
    public void cancelledFilterKeepsTheList() {
        list(paris());
        Filtering filtering = openFilter();
        // Changes a setting but cancels, so the list keeps its four scenes.
        filtering.findViewById(R.id.bw).performClick();
        filtering.findViewById(R.id.cancel).performClick();
        assertTrue(filtering.isFinishing());
        returnToList();
        assertEquals("Scenes: 4", text(search, R.id.scenes));
    }

    @Test
    public void countryComesFirstInTheInternalBuild() {
        // With Play false, Search goes to GetCountry first. Picking position 1 adds
        // &country=France to the list URL, and rows then show the satellite and ID along with a
        // green mark.
        FilterConfig.Play = false;
        Intent chosen = paris();
        assertEquals("com.galririo.satfinder.GetCountry", chosen.getAction());
        GetCountry country = Host.start(GetCountry.class, chosen);
        Spinner spinner = (Spinner) country.findViewById(R.id.cSpinner);
        Host.waitFor(() -> spinner.getAdapter() != null);
        spinner.setSelection(1);
        country.findViewById(R.id.gocountry).performClick();
        Intent intent = shadowOf(country).getNextStartedActivity();
        assertTrue(intent.getStringExtra("URL").endsWith("&country=France"));

        list(intent);
        View first = row(0);
        assertEquals("WorldView-2 - 1001", text(first, R.id.txt3));
        ImageView mark = (ImageView) first.findViewById(R.id.forwardimg);
        assertEquals(R.drawable.greenbutton, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sceneIsShownOnItsOwnMap() {
        list(paris());
        SceneSelect scene = open(0);
        // mapShows lists each drawn shape. The scene screen draws two four-point outlines with
        // different strokes. The camera centres on the box: (48.84 + 48.88) / 2 = 48.86 and (2.32
        // + 2.38) / 2 = 2.35.
        String shows = Host.mapShows(scene, R.id.scenemap);
        assertTrue(shows, shows.startsWith("polygon 4 points stroke #ff0000ff\npolygon 4 points stroke #ffff0000"));
        LatLng centre = scene.mGoogleMap.getCameraPosition().target;
        assertEquals(48.86, centre.latitude, 0.001);
        assertEquals(2.35, centre.longitude, 0.001);
        float fitted = scene.mGoogleMap.getCameraPosition().zoom;

        // In the Maps library, type 2 is satellite, 4 is hybrid and 1 is normal.
        int[][] buttons = { { R.id.base, 2 }, { R.id.hybrid, 4 }, { R.id.street, 1 } };
        for (int[] button : buttons) {
            scene.findViewById(button[0]).performClick();
            assertEquals(button[1], scene.mGoogleMap.getMapType());
        }
        // The camera is moved far off, and Rotate must bring back the zoom that was first fitted.
        scene.mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 3f));
        scene.findViewById(R.id.rotate).performClick();
        assertEquals(fitted, scene.mGoogleMap.getCameraPosition().zoom, 0f);

        // The scene count label also works as a button that closes the scene screen.
        assertEquals("Scenes:4", text(scene, R.id.sceneNO));
        scene.findViewById(R.id.sceneNO).performClick();
        assertTrue(scene.isFinishing());

        // A scene whose east edge lies on the prime meridian gets no fitted view; re-fit keeps the map.
        list(drawAndSearch(51.48, -0.15, 51.53, -0.05));
        scene = open(0);
        CameraPosition unfitted = scene.mGoogleMap.getCameraPosition();
        scene.findViewById(R.id.rotate).performClick();
        assertEquals(unfitted, scene.mGoogleMap.getCameraPosition());
    }

    @Test
    public void cartTakesEachSceneOnceAndEmpties() {
        list(paris());
        // Adding row 1 shows a toast, closes the scene and marks row 1 in the list. Its cart slot
        // holds "ID-satellite", while slot 0 holds the area, as the next test shows.
        SceneSelect scene = open(1);
        scene.findViewById(R.id.addtocart).performClick();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertTrue(scene.isFinishing());
        returnToList();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.imglist).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.imglist).getVisibility());
        assertEquals("1002-GeoEye-1", FilterConfig.cart[1]);

        // A scene already in the cart cannot be added again, while another scene can. Its map
        // gains an outline with a different stroke.
        assertFalse(open(1).findViewById(R.id.addtocart).isEnabled());
        SceneSelect other = open(0);
        assertTrue(other.findViewById(R.id.addtocart).isEnabled());
        assertTrue(Host.mapShows(other, R.id.scenemap).contains("polygon 4 points stroke #ff000000"));

        // Emptying the cart clears the row mark and lets the scene be added again.
        search.findViewById(R.id.emptycarttxt).performClick();
        assertEquals(View.GONE, row(1).findViewById(R.id.imglist).getVisibility());
        assertTrue(open(1).findViewById(R.id.addtocart).isEnabled());
    }

    @Test
    public void sceneOfANewAreaAsksToEmptyTheCart() {
        list(paris());
        open(0).findViewById(R.id.addtocart).performClick();
        String earlierArea = FilterConfig.cart[0];

        // Every new search empties the cart and the list puts its own area in slot 0, so a cart
        // still holding an earlier area's scene is set up here as the branch expects it.
        list(drawAndSearch(30.0, 31.2, 30.06, 31.3));
        FilterConfig.cart[0] = earlierArea;
        FilterConfig.cart[1] = "1001-WorldView-2";
        FilterConfig.cartcount = 2;
        // The cart's slot 0 does not match the current area, so adding asks first. The negative
        // button leaves all three values as they were.
        SceneSelect scene = open(0);
        scene.findViewById(R.id.addtocart).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cart is not empty", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(earlierArea, FilterConfig.cart[0]);
        assertEquals("1001-WorldView-2", FilterConfig.cart[1]);
        assertEquals(2, FilterConfig.cartcount);

        scene.findViewById(R.id.addtocart).performClick();
        // The positive button swaps in the new area and scene. The count stays at 2: one area slot
        // and one scene.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scene.isFinishing());
        assertEquals(FilterConfig.aoiId, FilterConfig.cart[0]);
        assertEquals("2001-WorldView-2", FilterConfig.cart[1]);
        assertEquals(2, FilterConfig.cartcount);
    }

    @Test
    public void detailsPreviewAndAdvancedDetailsShowTheScene() {
        list(paris());
        SceneSelect scene = open(0);
        scene.findViewById(R.id.details).performClick();
        SceneDetails details = Host.start(SceneDetails.class, shadowOf(scene).getNextStartedActivity());
        // The date and resolution fields end with a space, so the expected strings keep it.
        assertEquals("03/15/2012 ", text(details, R.id.scenedate));
        assertEquals("0.5 ", text(details, R.id.sceneres));
        assertEquals("5", text(details, R.id.scenecloudcover));
        assertEquals("100", text(details, R.id.sceneaoicoverage));
        assertEquals("Color", text(details, R.id.scenemode));

        details.findViewById(R.id.scenepreview).performClick();
        // The preview loads its image in the background. Once its progress bar is gone, an image
        // must be set and the screen still open.
        ImagePreview preview = Host.start(ImagePreview.class, shadowOf(details).getNextStartedActivity());
        Host.waitFor(() -> preview.findViewById(R.id.progressBar2).getVisibility() == View.GONE);
        assertNotNull(((ImageView) preview.findViewById(R.id.previewimg)).getDrawable());
        assertFalse(preview.isFinishing());

        details.findViewById(R.id.advdetails).performClick();
        AdvDetails advanced = Host.start(AdvDetails.class, shadowOf(details).getNextStartedActivity());
        assertEquals("12.5", text(advanced, R.id.offnadir));
        assertEquals("Not Available", text(advanced, R.id.stereopair));
        assertEquals("180.2", text(advanced, R.id.targetazimuth));
        assertEquals("[48.80,2.25]", text(advanced, R.id.upperleft));

        // Back on the details screen finishes it.
        details.findViewById(R.id.sceneback).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void olderSortScreenAddsItsPickers() {
        // The older filter screen starts with an empty intent. Tapping l2 adds a NumberPicker as
        // the first child of pickerl, and Apply sets the text of its second child.
        FilterActivity older = Host.start(FilterActivity.class, new Intent());
        RelativeLayout pickers = (RelativeLayout) older.findViewById(R.id.pickerl);
        older.findViewById(R.id.l2).performClick();
        assertTrue(pickers.getChildAt(0) instanceof NumberPicker);
        older.findViewById(R.id.apply).performClick();
        assertEquals("Well!!", ((TextView) pickers.getChildAt(1)).getText().toString());
    }
}
