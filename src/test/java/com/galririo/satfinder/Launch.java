/*
 * Starts MainActivity as the launcher does and prints the camera, map type, search hint and every
 * visible text in the window, for a person to read; it asserts nothing.
 */
package com.galririo.satfinder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity as the launcher starts it, against the replacement service, and what
 * its first screen shows. Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity main = Host.start(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        System.out.println("Map camera: " + main.mGoogleMap.getCameraPosition().target + " zoom "
                + main.mGoogleMap.getCameraPosition().zoom + ", map type " + main.mGoogleMap.getMapType());
        System.out.println("Action bar search box: " + main.searchView.getQueryHint());
        print(main.getWindow().getDecorView(), "");
    }

    /**
     * Walks the tree depth first, indenting two more spaces a level, and skips a view that is not
     * visible along with all its children. A TextView prints its text and other views their
     * content description; views with neither print nothing but are still searched.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
