/*
 * Robolectric tests that the screenshot buttons of MainActivity and AdvDetails write one JPEG
 * named MM_Mobile_<tag>_….jpeg into the GalriRio folder, post a notification titled "Image Saved",
 * show a toast and add the file's path to the media store. Before each test, host() makes the
 * shutter sound playable and puts the in-memory Gallery provider in place of the media store. With
 * FilterConfig.Play off, the upload test starts a local Apache FtpServer and taps again to send
 * the picture there; publicBuild() turns the flag back on after every test.
 */
package com.galririo.satfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    /**
     * Folder that saved() lists, and where the upload test checks the sent picture was not kept.
     */
    private final File gallery = new File(Environment.getExternalStorageDirectory(), "GalriRio");

    /**
     * A field, so JUnit's fresh test instance per method gives each test an empty entry list.
     */
    private final Gallery galleryEntries = new Gallery();

    /**
     * The host's side: its media player knows the shutter sound, and its gallery takes entries
     * that name their file, as the media store of the Android versions this app was made for did.
     */
    @Before
    public void host() {
        // Without media info for this resource URI, ShadowMediaPlayer refuses the data source;
        // MediaInfo(100, 0) is a 100 ms sound prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.galririo.satfinder/" + R.raw.camerashutter),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, galleryEntries);
    }

    /** The gallery's entries, as the media store keeps them. */
    static class Gallery extends ContentProvider {
        final List<ContentValues> entries = new ArrayList<ContentValues>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            entries.add(values);
            // Ids count from 1: the first insert returns the given URI with /1 appended.
            return ContentUris.withAppendedId(uri, entries.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only insert records anything: queries get a null cursor, and delete and update report
         * zero rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void publicBuild() {
        // The upload test sets this static flag to false; putting it back keeps later tests on the
        // public build's path.
        FilterConfig.Play = true;
    }

    private static Notification imageSaved() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification, or null before any is posted, which the waitFor
        // conditions poll on.
        return shadowOf(notifications).getAllNotifications().isEmpty() ? null : shadowOf(notifications).getAllNotifications().get(0);
    }

    private File[] saved(String tag) {
        // A null from listFiles, when the folder is absent, becomes an empty array, so the count
        // asserts fail instead of throwing.
        File[] files = gallery.listFiles((dir, name) -> name.startsWith("MM_Mobile_" + tag + "_") && name.endsWith(".jpeg"));
        return files == null ? new File[0] : files;
    }

    private static boolean isJpeg(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A JPEG starts with the start-of-image marker FF D8; bytes are signed, so each is masked
        // with 0xff before comparing.
        return bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
    }

    @Test
    public void mapScreenshotIsSavedToTheGallery() throws Exception {
        MainActivity main = Host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.screenshotmainbutton).performClick();
        Host.waitFor(() -> imageSaved() != null);

        assertEquals(1, saved("Map").length);
        assertTrue(isJpeg(saved("Map")[0]));
        assertEquals("Image Saved", shadowOf(imageSaved()).getContentTitle().toString());
        assertEquals(R.drawable.ic_launcher, imageSaved().getSmallIcon().getResId());
        // The media store entry's DATA column must hold the saved file's absolute path.
        assertEquals(saved("Map")[0].getAbsolutePath(), galleryEntries.entries.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Image saved...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsScreenshotIsSavedToTheGallery() throws Exception {
        AdvDetails details = Host.start(AdvDetails.class, new Intent("com.galririo.satfinder.AdvDetails"));
        View button = details.findViewById(R.id.screenshotadvdetails);
        long now = SystemClock.uptimeMillis();
        // A raw down then up at (0, 0) and the same uptime sends the tap through the view's touch
        // handling, not performClick.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Host.waitFor(() -> imageSaved() != null);
        assertEquals(1, saved("Details").length);
        assertTrue(isJpeg(saved("Details")[0]));
    }

    @Test
    public void internalBuildUploadsTheScreenshotToTheFtpServer() throws Exception {
        // Set before the activity starts, to the loopback address the FTP listener below binds to.
        System.setProperty("satfinder.ftp.host", "127.0.0.1");
        FilterConfig.Play = false;
        MainActivity main = Host.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // This first tap comes with no server running, and must still save exactly one map
        // picture.
        main.findViewById(R.id.screenshotmainbutton).performClick();
        Host.waitFor(() -> imageSaved() != null);
        assertEquals("Image saved...", ShadowToast.getTextOfLatestToast());
        assertEquals("Image Saved", shadowOf(imageSaved()).getContentTitle().toString());
        assertEquals(1, saved("Map").length);

        // A fresh temporary folder as the FTP user's home; the upload is looked for in its Upload
        // subfolder.
        File home = Files.createTempDirectory("ftp").toFile();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("FTP_USER");
        user.setPassword("FTP_PASSWORD");
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        try {
            main.findViewById(R.id.screenshotmainbutton).performClick();
            Thread.sleep(1000); // the map hands its picture over a while after the tap
            // Polls until the first notification's title reads "Uploaded".
            Host.waitFor(() -> "Uploaded".equals(shadowOf(imageSaved()).getContentTitle().toString()));

            File[] uploaded = new File(home, "Upload").listFiles();
            assertEquals(1, uploaded.length);
            assertTrue(uploaded[0].getName().startsWith("MM_Mobile_Map_"));
            assertTrue(isJpeg(uploaded[0]));
            assertFalse(new File(gallery, uploaded[0].getName()).exists());
            assertEquals("Uploaded to the server.", ShadowToast.getTextOfLatestToast());
        } finally {
            // In finally, so the listener's port is freed even when an assertion fails.
            server.stop();
        }
    }
}
