package com.galririo.satfinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import replacement.WebService;

/** What a device gives the app and its tests: an installed package, started screens, time to work. */
final class Host {
    private Host() {
    }

    /** Where the replacement service writes the mail it sends. */
    static final File OUTBOX = new File("target/outbox");

    private static WebService webService;

    /**
     * Starts the replacement service once for the whole run and points the app at it. This must
     * happen before WS is first used, as WS joins its URLs once.
     */
    static void service() {
        if (System.getProperty("satfinder.ws.domain") == null) {
            try {
                webService = new WebService(0, OUTBOX);
                String address = "http://127.0.0.1:" + webService.port() + "/";
                System.setProperty("satfinder.geocode.url", address);
                System.setProperty("satfinder.ws.domain", address);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Takes the steps while the service can't be reached, as when the device loses its network. */
    static void serviceDown(Runnable steps) {
        int port = webService.port();
        webService.stop();
        try {
            steps.run();
        } finally {
            try {
                webService = new WebService(port, OUTBOX);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An ordinary certificate, as a device's installer gives every package. */
    static void install() {
        service();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[] { new Signature("0102030405") };
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return controller(screen, intent).setup().get();
    }

    /**
     * Builds the screen, not yet started. The map screen starts the app: it finds the app's
     * process-wide state as a new process has it.
     */
    static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        install();
        if (screen == MainActivity.class) {
            freshProcess();
        }
        return Robolectric.buildActivity(screen, intent);
    }

    /** FilterConfig's state as the class sets it up; the build (FilterConfig.Play) is the test's. */
    private static void freshProcess() {
        MainActivity.pnt = 0;
        FilterConfig.MMstatusCheck = true;
        FilterConfig.MMorder = FilterConfig.KMLread = FilterConfig.checkedout = false;
        FilterConfig.MMlatlng.clear();
        FilterConfig.aoi.getPoints().clear();
        FilterConfig.count = 0;
        FilterConfig.cart = new String[50];
        FilterConfig.cartcount = FilterConfig.listcount = 0;
        FilterConfig.listcart = new int[50];
        FilterConfig.emptycart = true;
        FilterConfig.click = "";
        FilterConfig.sort = new int[2];
        FilterConfig.aoi_coverage = FilterConfig.cloud_coverage = 20;
        FilterConfig.resolution = new float[] { 0.5f, 20f };
        FilterConfig.date1 = "2000";
        FilterConfig.date2 = "2016";
        FilterConfig.mode = "both";
        FilterConfig.filter = FilterConfig.filter_two = FilterConfig.filterdate = FilterConfig.VendorSort = false;
    }

    /** What the stand-in map shows, a line a shape. */
    static String mapShows(android.support.v4.app.FragmentActivity screen, int mapId) {
        android.view.View view = screen.getSupportFragmentManager().findFragmentById(mapId).getView();
        while (view instanceof android.view.ViewGroup) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        return ((android.widget.TextView) view).getText().toString();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
