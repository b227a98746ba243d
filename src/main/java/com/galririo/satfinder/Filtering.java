/*
 * Lets the user edit the search filters kept in static fields of FilterConfig: sort key and order,
 * minimum AOI coverage, maximum cloud cover, resolution range, year range, territory flags, colour
 * mode and vendors. onCreate first reads FilterConfig to show the current values, then wires the
 * handlers. Tapping a row toggles an inline panel of two NumberPickers inserted into ll, and every
 * picker or button change writes straight into FilterConfig at once, not on Apply. The flags sort,
 * aoi, cloud and res record which panels are open, and later panels use them to work out their
 * insert index. Apply marks the filter applied and stores the vendor choice; Cancel and Back only
 * finish, and onTouch gives Apply and Cancel a press highlight.
 */
package com.galririo.satfinder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Activity behind the filter screen; it also acts as the touch listener for the Apply and Cancel
 * text views.
 */
public class Filtering extends Activity implements View.OnTouchListener {
    /**
     * Multi-select list of vendors; its chosen strings reach FilterConfig.SelectedVendor only when
     * Apply is pressed.
     */
    MultiSelectSpinner VendorSpinner;
    RelativeLayout sortLayout, aoiLayout, cloudLayout, resolutionLayout,
            dateLayout;
    TextView aoivalue, cloudvalue, maxcloudcovertxt, apply, cancel, sorting,
            resolutionvalue, sortingbyvalue, minaoicoveragetxt, resolutiontxt;
    Button no, yes, maybe, both, color, bw;
    Switch swtch;

    /**
     * Open or closed state of the sort, AOI, cloud and resolution panels. Each starts false in a
     * new instance, flips on every tap of its row, and decides where a panel opened later is
     * inserted into ll.
     */
    boolean sort = false, aoi = false, cloud = false, res = false;
    /**
     * Display width in pixels, read once in onCreate; each picker in a panel gets half of it, e.g.
     * 540 px each on a 1080 px wide screen.
     */
    int width;
    /**
     * Sort keys in the order of the codes kept in FilterConfig.sort[0]: 0 year, 1 resolution, 2
     * AOI coverage, 3 cloud cover. The four order arrays below each have two entries, indexed by
     * FilterConfig.sort[1].
     */
    String[] sort_value = {"Year", "Resolution", "AOI Coverage", "Cloud Cover"};
    String[] year = {"Newest First", "Oldest First"};
    String[] resolution = {"Lowest First", "Highest First"};
    String[] aoicoverage = {"Descending", "Ascending"};
    String[] cloudcover = {"Descending", "Ascending"};
    /**
     * Labels for the AOI picker in steps of 10, so a picker index times 10 equals the value;
     * maxcloudcover follows the same mapping.
     */
    String[] minaoicoverage = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90",
            "100",};
    /**
     * Single entry for the right-hand picker of the AOI and cloud panels, which only shows the
     * unit.
     */
    String[] percent = {"Percent"};
    String[] maxcloudcover = {"0", "10", "20", "30", "40", "50", "60", "70",
            "80", "90", "100"};
    /**
     * Resolution choices in metres, shared by both ends of the range; picker indices map to these
     * strings, which are parsed back with Float.valueOf.
     */
    String[] res_value = {"0.5", "0.6", "1", "2.5", "5", "10", "20"};
    /**
     * Years for the date range; index i is the year 2000 + i, which is why the pickers are set
     * with year % 2000.
     */
    String[] year_value = {"2000", "2001", "2002", "2003", "2004", "2005",
            "2006", "2007", "2008", "2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016"};

    @SuppressLint({"ResourceAsColor", "NewApi"})
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses a window feature request once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the enter animation for this screen; onPause sets the matching exit animation.
        overridePendingTransition(R.anim.ttod, R.anim.scale_down);
        setContentView(R.layout.filter);

        final LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        final RelativeLayout qq = (RelativeLayout) findViewById(R.id.qq);
        final RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.rl1);
        final RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.rl2);
        final RelativeLayout rl3 = (RelativeLayout) findViewById(R.id.rl3);

        RelativeLayout TerritoryLayout = (RelativeLayout) findViewById(R.id.inTerritoryLayout);
        LinearLayout VendorLayout = (LinearLayout) findViewById(R.id.VendorFilterLayout);

        // The territory and vendor rows are made visible only when FilterConfig.Play is false;
        // otherwise they keep the visibility the layout gives them.
        if (!FilterConfig.Play) {
            TerritoryLayout.setVisibility(View.VISIBLE);
            VendorLayout.setVisibility(View.VISIBLE);
        }


        VendorSpinner = (MultiSelectSpinner) findViewById(R.id.VendorSpinner);
        // Items come from FilterConfig.VendorList. An earlier selection is restored only while
        // VendorSort is set, and Apply sets it exactly when at least one vendor was chosen.
        VendorSpinner.setItems(FilterConfig.VendorList);

        if (FilterConfig.VendorSort) {
            VendorSpinner.setSelection(FilterConfig.SelectedVendor);
        }


        swtch = (Switch) findViewById(R.id.swtch);
        // The switch is checked here, before its listener is attached further down. That way no
        // date panel is built during setup, unless a date filter is on (see there). Checked
        // means no date filter.
        swtch.setChecked(true);
        cancel = (TextView) findViewById(R.id.cancel);
        // Apply and Cancel get both this touch listener for the press highlight and the click
        // listeners set further down; onTouch runs the click handler on release.
        cancel.setOnTouchListener(this);
        apply = (TextView) findViewById(R.id.apply);
        apply.setOnTouchListener(this);
        sorting = (TextView) findViewById(R.id.sorting);
        sortingbyvalue = (TextView) findViewById(R.id.sortingbyvalue);
        minaoicoveragetxt = (TextView) findViewById(R.id.minaoicoverage);
        aoivalue = (TextView) findViewById(R.id.aoivalue);
        maxcloudcovertxt = (TextView) findViewById(R.id.maxcloudcover);
        cloudvalue = (TextView) findViewById(R.id.cloudvalue);
        resolutionvalue = (TextView) findViewById(R.id.resolutionvalue);
        both = (Button) findViewById(R.id.both);
        color = (Button) findViewById(R.id.color);
        bw = (Button) findViewById(R.id.bw);
        yes = (Button) findViewById(R.id.yes);
        maybe = (Button) findViewById(R.id.maybe);
        no = (Button) findViewById(R.id.no);

        // Restores the highlighted look of the territory buttons whose flags are set; this only
        // styles them and leaves TerritoryMode as it is.
        if (FilterConfig.yesClick == true) {
            yes.setTextColor(Color.WHITE);
            yes.setBackgroundResource(R.drawable.btn1);
        }
        if (FilterConfig.maybeClick == true) {
            maybe.setBackgroundResource(R.drawable.btn3);
            maybe.setTextColor(Color.WHITE);
        }
        if (FilterConfig.noClick == true) {
            no.setTextColor(Color.WHITE);
            no.setBackgroundResource(R.drawable.btn2);
        }


        // Shows the stored sort as key and order labels, e.g. sort {2, 1} gives AOI Coverage and
        // Ascending. sort[1] has to be 0 or 1 to index the two-entry order arrays; a sort[0]
        // outside 0 to 3 leaves both labels as the layout has them.
        if (FilterConfig.sort[0] == 0) {
            sorting.setText("Year");
            sortingbyvalue.setText(year[FilterConfig.sort[1]]);
        } else if (FilterConfig.sort[0] == 1) {
            sorting.setText("Resolution");
            sortingbyvalue.setText(resolution[FilterConfig.sort[1]]);
        } else if (FilterConfig.sort[0] == 2) {
            sorting.setText("AOI Coverage");
            sortingbyvalue.setText(aoicoverage[FilterConfig.sort[1]]);
        } else if (FilterConfig.sort[0] == 3) {
            sorting.setText("Cloud Cover");
            sortingbyvalue.setText(cloudcover[FilterConfig.sort[1]]);
        }

        // Row labels for the stored AOI and cloud values get a percent sign, e.g. 30 becomes 30%.
        aoivalue.setText(FilterConfig.aoi_coverage + "%");
        cloudvalue.setText(FilterConfig.cloud_coverage + "%");
        resolutionvalue.setText(FilterConfig.resolution[0] + "m - "
                + FilterConfig.resolution[1] + "m");

        // Each territory button toggles its flag in FilterConfig and keeps TerritoryMode in step:
        // selecting appends a space and the word, deselecting replaces the word with a space.
        // Starting from " Yes", selecting Maybe gives " Yes Maybe", and deselecting Yes then gives
        // three spaces followed by Maybe, so spaces build up. Both branches set filter_two.
        yes.setOnClickListener(new OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View arg0) {
                if (FilterConfig.yesClick == false) {
                    FilterConfig.yesClick = true;
                    yes.setTextColor(Color.WHITE);
                    yes.setBackgroundResource(R.drawable.btn1);
                    FilterConfig.TerritoryMode = FilterConfig.TerritoryMode + " Yes";
                    FilterConfig.filter_two = true;

                } else if (FilterConfig.yesClick == true) {
                    FilterConfig.yesClick = false;
                    yes.setBackgroundColor(android.R.color.transparent);
                    yes.setTextColor(getBaseContext().getResources().getColor(
                            R.color.lightblue));

                    FilterConfig.TerritoryMode = FilterConfig.TerritoryMode.replace("Yes", " ");
                    FilterConfig.filter_two = true;

                }

            }

        });

        // Same toggle as the yes button, except that the unselected look uses the btnc drawable
        // rather than a transparent background.
        maybe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FilterConfig.maybeClick == false) {
                    FilterConfig.maybeClick = true;
                    maybe.setBackgroundResource(R.drawable.btn3);
                    maybe.setTextColor(Color.WHITE);
                    FilterConfig.TerritoryMode = FilterConfig.TerritoryMode + " Maybe";
                    FilterConfig.filter_two = true;

                } else if (FilterConfig.maybeClick == true) {
                    FilterConfig.maybeClick = false;
                    maybe.setBackgroundResource(R.drawable.btnc);
                    maybe.setTextColor(getBaseContext().getResources().getColor(
                            R.color.lightblue));

                    FilterConfig.TerritoryMode = FilterConfig.TerritoryMode.replace("Maybe", " ");
                    FilterConfig.filter_two = true;
                }

            }
        });

        // Same toggle again; here the flag is cleared after TerritoryMode is updated, which makes
        // no difference because the handler reads the flag only at its start.
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FilterConfig.noClick == false) {
                    FilterConfig.noClick = true;
                    no.setTextColor(Color.WHITE);
                    no.setBackgroundResource(R.drawable.btn2);
                    FilterConfig.TerritoryMode = FilterConfig.TerritoryMode + " No";
                    FilterConfig.filter_two = true;

                } else if (FilterConfig.noClick == true) {
                    no.setBackgroundColor(android.R.color.transparent);
                    no.setTextColor(getBaseContext().getResources().getColor(
                            R.color.lightblue));

                    FilterConfig.TerritoryMode = FilterConfig.TerritoryMode.replace("No", " ");
                    FilterConfig.filter_two = true;
                    FilterConfig.noClick = false;
                }

            }
        });

        // both, color and bw act as a single choice: each handler resets the other two to the
        // unselected look, highlights itself, stores its literal in FilterConfig.mode and sets
        // filter_two.
        both.setOnClickListener(new OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View arg0) {
                color.setBackgroundResource(R.drawable.btnc);
                color.setTextColor(getBaseContext().getResources().getColor(
                        R.color.lightblue));

                bw.setBackgroundColor(android.R.color.transparent);
                bw.setTextColor(getBaseContext().getResources().getColor(
                        R.color.lightblue));

                both.setTextColor(Color.WHITE);
                both.setBackgroundResource(R.drawable.btn1);
                FilterConfig.mode = "both";
                FilterConfig.filter_two = true;

            }
        });

        color.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                both.setBackgroundColor(android.R.color.transparent);
                both.setTextColor(getBaseContext().getResources().getColor(
                        R.color.lightblue));

                bw.setBackgroundColor(android.R.color.transparent);
                bw.setTextColor(getBaseContext().getResources().getColor(
                        R.color.lightblue));

                color.setBackgroundResource(R.drawable.btn3);
                color.setTextColor(Color.WHITE);
                FilterConfig.mode = "color";
                FilterConfig.filter_two = true;
            }
        });

        bw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                both.setBackgroundColor(android.R.color.transparent);
                both.setTextColor(getBaseContext().getResources().getColor(
                        R.color.lightblue));

                color.setBackgroundResource(R.drawable.btnc);
                color.setTextColor(getBaseContext().getResources().getColor(
                        R.color.lightblue));

                bw.setTextColor(Color.WHITE);
                bw.setBackgroundResource(R.drawable.btn2);
                FilterConfig.mode = "b/w";
                FilterConfig.filter_two = true;
            }
        });

        // Re-selects the stored mode by running its handler, which also sets filter_two whenever
        // the screen opens with a matching mode. == compares references, so it matches only when
        // mode holds one of the literals assigned above, which Java interns; any other string
        // leaves every button unselected.
        if (FilterConfig.mode == "both")
            both.callOnClick();
        else if (FilterConfig.mode == "color") {
            color.callOnClick();
            Log.i("called", "onclick");
        } else if (FilterConfig.mode == "b/w")
            bw.callOnClick();

        // Screen width from the default display, used to split every panel into two equal pickers.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;

        // Tapping qq toggles the sort panel. New pickers are built on every tap; when opening,
        // they are filled from FilterConfig.sort and inserted into ll at index 2, and the next tap
        // removes the panel and clears the flag.
        qq.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final NumberPicker pck = new NumberPicker(getBaseContext());
                final NumberPicker pck2 = new NumberPicker(getBaseContext());

                if (!sort) {

                    sortLayout = new RelativeLayout(getBaseContext());
                    sortLayout.setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));

                    pck.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The range 0 to 3 maps one for one onto the four sort_value labels.
                    pck.setMaxValue(sort_value.length - 1);
                    pck.setMinValue(0);
                    pck.setDisplayedValues(sort_value);
                    LayoutParams params = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    // The id only has to be unique inside this RelativeLayout, where the RIGHT_OF
                    // rule resolves it to place pck2 to the right of pck; the other panels reuse 1
                    // in the same way.
                    pck.setId(1);
                    params.width = width / 2;

                    // addView(pck2, params2) below replaces these parameters, so pck2 ends up
                    // width / 2 wide.
                    pck2.setLayoutParams(new LayoutParams(0,
                            LayoutParams.WRAP_CONTENT));
                    pck2.setMaxValue(year.length - 1);
                    pck2.setMinValue(0);
                    pck2.setDisplayedValues(year);
                    LayoutParams params2 = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params2.addRule(RelativeLayout.RIGHT_OF, 1);
                    params2.width = width / 2;

                    // The left picker starts on the stored key; the right picker then gets that
                    // key's order labels and the stored order.
                    pck.setValue(FilterConfig.sort[0]);
                    pck.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    pck2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                    // Check for the values set previously and re-set them
                    if (FilterConfig.sort[0] == 0) {
                        pck2.setDisplayedValues(year);
                        pck2.setValue(FilterConfig.sort[1]);
                    } else if (FilterConfig.sort[0] == 1) {
                        pck2.setDisplayedValues(resolution);
                        pck2.setValue(FilterConfig.sort[1]);
                    } else if (FilterConfig.sort[0] == 2) {
                        pck2.setDisplayedValues(aoicoverage);
                        pck2.setValue(FilterConfig.sort[1]);
                    } else if (FilterConfig.sort[0] == 3) {
                        pck2.setDisplayedValues(cloudcover);
                        pck2.setValue(FilterConfig.sort[1]);
                    }

                    sortLayout.addView(pck, params);
                    sortLayout.addView(pck2, params2);

                    // Index 2 is a fixed slot among ll's children. While this panel is open, every
                    // child after it moves down one, which the AOI, cloud and resolution handlers
                    // add to their indices.
                    ll.addView(sortLayout, 2);
                    sortLayout.setVisibility(View.VISIBLE);
                    sort = true;

                } else if (sort) {
                    sortLayout.setVisibility(View.GONE);
                    ll.removeView(sortLayout);
                    sort = false;
                }

                // Changing the key swaps the right picker's labels but keeps the stored order
                // index, so moving from Year with Oldest First to Cloud Cover shows Ascending. The
                // key goes into sort[0] at once, and both row labels refresh.
                pck.setOnValueChangedListener(new OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker pck, int oldVal,
                                              int newVal) {
                        if (newVal == 0) {
                            // The max is set before the labels because NumberPicker rejects a
                            // label array shorter than its current range. Every order array has
                            // two entries, so the range stays 0 to 1 in all four cases.
                            pck2.setMaxValue(year.length - 1);
                            pck2.setMinValue(0);
                            pck2.setDisplayedValues(year);
                            pck2.setValue(FilterConfig.sort[1]);
                            FilterConfig.sort[0] = 0;

                            sorting.setText(pck.getDisplayedValues()[newVal]);
                            sortingbyvalue.setText(pck2.getDisplayedValues()[FilterConfig.sort[1]]);

                        } else if (newVal == 1) {
                            pck2.setMaxValue(resolution.length - 1);
                            pck2.setMinValue(0);
                            pck2.setDisplayedValues(resolution);
                            pck2.setValue(FilterConfig.sort[1]);
                            FilterConfig.sort[0] = 1;

                            sorting.setText(pck.getDisplayedValues()[newVal]);
                            sortingbyvalue.setText(pck2.getDisplayedValues()[FilterConfig.sort[1]]);

                        } else if (newVal == 2) {
                            pck2.setMaxValue(aoicoverage.length - 1);
                            pck2.setMinValue(0);
                            pck2.setDisplayedValues(aoicoverage);
                            pck2.setValue(FilterConfig.sort[1]);
                            FilterConfig.sort[0] = 2;

                            sorting.setText(pck.getDisplayedValues()[newVal]);
                            sortingbyvalue.setText(pck2.getDisplayedValues()[FilterConfig.sort[1]]);

                        } else if (newVal == 3) {
                            pck2.setMaxValue(cloudcover.length - 1);
                            pck2.setMinValue(0);
                            pck2.setDisplayedValues(cloudcover);
                            pck2.setValue(FilterConfig.sort[1]);
                            FilterConfig.sort[0] = 3;

                            sorting.setText(pck.getDisplayedValues()[newVal]);
                            sortingbyvalue.setText(pck2.getDisplayedValues()[FilterConfig.sort[1]]);

                        }
                    }
                });

                // The order picker's range is 0 to 1, so these two cases cover every value; each
                // one stores the index in sort[1] and shows the picked label.
                pck2.setOnValueChangedListener(new OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker pck, int oldVal,
                                              int newVal) {
                        if (newVal == 0) {
                            sortingbyvalue.setText(pck.getDisplayedValues()[newVal]);
                            FilterConfig.sort[1] = 0;

                        } else if (newVal == 1) {
                            sortingbyvalue.setText(pck.getDisplayedValues()[newVal]);
                            FilterConfig.sort[1] = 1;

                        }
                    }
                });

            }
        });

        // Tapping rl1 toggles the minimum AOI coverage panel: a percentage picker on the left and
        // a fixed unit label on the right.
        rl1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final NumberPicker pck = new NumberPicker(getBaseContext());
                final NumberPicker pck2 = new NumberPicker(getBaseContext());

                if (!aoi) {
                    aoiLayout = new RelativeLayout(getBaseContext());
                    aoiLayout.setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));

                    pck.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    pck.setMaxValue(minaoicoverage.length - 1);
                    pck.setMinValue(0);
                    pck.setDisplayedValues(minaoicoverage);
                    LayoutParams params = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    pck.setId(1);
                    params.width = width / 2;

                    pck2.setLayoutParams(new LayoutParams(0,
                            LayoutParams.WRAP_CONTENT));
                    pck2.setMaxValue(percent.length - 1);
                    pck2.setMinValue(0);
                    pck2.setDisplayedValues(percent);
                    LayoutParams params2 = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    params2.addRule(RelativeLayout.RIGHT_OF, 1);
                    params2.width = width / 2;

                    pck.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    pck2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                    // Turns the stored percent into a picker index by dividing by 10, e.g. 70
                    // gives index 7; a value off the 10 grid rounds down, so 45 shows as 40.
                    int val = FilterConfig.aoi_coverage;
                    pck.setValue(val / 10);

                    aoiLayout.addView(pck, params);
                    aoiLayout.addView(pck2, params2);

                    // Base index 6, plus one when the sort panel, which sits earlier in ll at
                    // index 2, is open.
                    if (sort)
                        ll.addView(aoiLayout, 7);
                    else
                        ll.addView(aoiLayout, 6);

                    aoiLayout.setVisibility(View.VISIBLE);
                    aoi = true;
                } else if (aoi) {
                    aoiLayout.setVisibility(View.GONE);

                    aoiLayout.removeView(aoiLayout);
                    ll.removeView(aoiLayout);
                    aoi = false;
                }
                // Stores the chosen label parsed as an integer, e.g. index 7 gives "70" and
                // aoi_coverage 70, then shows the label in the row.
                pck.setOnValueChangedListener(new OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker pck, int oldVal,
                                              int newVal) {

                        FilterConfig.filter_two = true;
                        FilterConfig.aoi_coverage = Integer.valueOf(pck.getDisplayedValues()[newVal]);
                        aoivalue.setText(pck.getDisplayedValues()[newVal]);
                    }
                });

            }
        });

        // Tapping rl2 toggles the maximum cloud cover panel, built like the AOI panel with the
        // same index-to-percent mapping.
        rl2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final NumberPicker pck = new NumberPicker(getBaseContext());
                final NumberPicker pck2 = new NumberPicker(getBaseContext());

                if (!cloud) {
                    cloudLayout = new RelativeLayout(getBaseContext());
                    cloudLayout.setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));

                    pck.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    pck.setMaxValue(maxcloudcover.length - 1);
                    pck.setMinValue(0);
                    pck.setDisplayedValues(maxcloudcover);
                    LayoutParams params = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    pck.setId(1);
                    params.width = width / 2;

                    pck2.setLayoutParams(new LayoutParams(0,
                            LayoutParams.WRAP_CONTENT));
                    pck2.setMaxValue(percent.length - 1);
                    pck2.setMinValue(0);
                    pck2.setDisplayedValues(percent);
                    LayoutParams params2 = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    params2.addRule(RelativeLayout.RIGHT_OF, 1);
                    params2.width = width / 2;

                    pck.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    pck2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                    int val = FilterConfig.cloud_coverage;
                    pck.setValue(val / 10);

                    cloudLayout.addView(pck, params);
                    cloudLayout.addView(pck2, params2);

                    // Base index 7 plus one for each open panel earlier in ll: 9 with both sort
                    // and AOI open, 8 with one of them, 7 with none.
                    if (sort && aoi)
                        ll.addView(cloudLayout, 9);
                    else if ((sort && !aoi) || (!sort && aoi))
                        ll.addView(cloudLayout, 8);
                    else if (!sort && !aoi)
                        ll.addView(cloudLayout, 7);

                    cloudLayout.setVisibility(View.VISIBLE);
                    cloud = true;
                } else if (cloud) {
                    cloudLayout.setVisibility(View.GONE);

                    cloudLayout.removeView(cloudLayout);
                    ll.removeView(cloudLayout);
                    cloud = false;
                }

                pck.setOnValueChangedListener(new OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker pck, int oldVal,
                                              int newVal) {
                        // Writes the parsed percentage, e.g. index 3 gives cloud_coverage 30.
                        FilterConfig.filter_two = true;
                        FilterConfig.cloud_coverage = Integer.valueOf(pck.getDisplayedValues()[newVal]);
                        cloudvalue.setText(pck.getDisplayedValues()[newVal]);
                    }
                });

            }
        });

        // Closes without setting FilterConfig.filter; values already written by the panels and
        // buttons stay in FilterConfig.
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });

        // Marks the filter as applied and copies the vendor choice. VendorSort becomes true only
        // when at least one vendor is selected, and onCreate checks it before restoring the
        // selection.
        apply.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                FilterConfig.filter = true;
                FilterConfig.SelectedVendor = VendorSpinner.getSelectedStrings();

                if (FilterConfig.SelectedVendor.size() == 0)
                    FilterConfig.VendorSort = false;
                else
                    FilterConfig.VendorSort = true;

                finish();
            }
        });

        // Tapping rl3 toggles the resolution range panel; both of its pickers list res_value and
        // set the lower and upper ends.
        rl3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final NumberPicker pck = new NumberPicker(getBaseContext());
                final NumberPicker pck2 = new NumberPicker(getBaseContext());

                if (!res) {
                    resolutionLayout = new RelativeLayout(getBaseContext());
                    resolutionLayout.setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));

                    pck.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    pck.setMaxValue(res_value.length - 1);
                    pck.setMinValue(0);
                    pck.setDisplayedValues(res_value);
                    LayoutParams params = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    pck.setId(1);
                    params.width = width / 2;

                    pck2.setLayoutParams(new LayoutParams(0,
                            LayoutParams.WRAP_CONTENT));
                    pck2.setMaxValue(res_value.length - 1);
                    pck2.setMinValue(0);
                    pck2.setDisplayedValues(res_value);
                    LayoutParams params2 = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    params2.addRule(RelativeLayout.RIGHT_OF, 1);
                    params2.width = width / 2;
                    pck.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    pck2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                    // Finds the index of each stored end by exact float comparison with every
                    // parsed label, e.g. a range of 1 to 10 gives indices 2 and 5. A value that is
                    // not in res_value leaves index 0, which shows 0.5.
                    float val1 = FilterConfig.resolution[0];
                    float val2 = FilterConfig.resolution[1];
                    int i, val11 = 0, val22 = 0;
                    for (i = 0; i < res_value.length; i++) {
                        if (val1 == Float.valueOf(pck.getDisplayedValues()[i]))
                            val11 = i;
                        if (val2 == Float.valueOf(pck.getDisplayedValues()[i]))
                            val22 = i;
                    }
                    pck.setValue(val11);
                    pck2.setValue(val22);

                    resolutionLayout.addView(pck, params);
                    resolutionLayout.addView(pck2, params2);

                    // The index is 8 plus the number of open panels earlier in ll (sort, AOI,
                    // cloud): 11 with all three open, 10 with two, 9 with one, 8 with none.
                    if (sort && aoi && cloud)
                        ll.addView(resolutionLayout, 11);
                    else if (sort && aoi && !cloud)
                        ll.addView(resolutionLayout, 10);
                    else if (sort && !aoi && !cloud)
                        ll.addView(resolutionLayout, 9);
                    else if (sort && !aoi && cloud)
                        ll.addView(resolutionLayout, 10);
                    else if (!sort && aoi && cloud)
                        ll.addView(resolutionLayout, 10);
                    else if (!sort && aoi && !cloud)
                        ll.addView(resolutionLayout, 9);
                    else if (!sort && !aoi && cloud)
                        ll.addView(resolutionLayout, 9);
                    else if (!sort && !aoi && !cloud)
                        ll.addView(resolutionLayout, 8);

                    resolutionLayout.setVisibility(View.VISIBLE);
                    res = true;
                } else if (res) {
                    resolutionLayout.setVisibility(View.GONE);

                    resolutionLayout.removeView(resolutionLayout);
                    ll.removeView(resolutionLayout);
                    res = false;
                }

                // The two ends are stored separately; each row label combines the newly picked
                // label with the other stored end.
                pck.setOnValueChangedListener(new OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker pck, int oldVal,
                                              int newVal) {
                        FilterConfig.filter_two = true;
                        FilterConfig.resolution[0] = Float.valueOf(pck.getDisplayedValues()[newVal]);
                        resolutionvalue.setText(pck.getDisplayedValues()[newVal]
                                + "m - " + FilterConfig.resolution[1] + "m");

                    }
                });

                pck2.setOnValueChangedListener(new OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker pck, int oldVal,
                                              int newVal) {
                        FilterConfig.filter_two = true;
                        FilterConfig.resolution[1] = Float.valueOf(pck.getDisplayedValues()[newVal]);
                        resolutionvalue.setText(FilterConfig.resolution[0]
                                + "m - " + pck.getDisplayedValues()[newVal] + "m");

                    }
                });
            }
        });

        // Label that shows the chosen year range; it is made visible only while the date panel is
        // open.
        final TextView tv = (TextView) findViewById(R.id.d1d2);

        // Unchecking the switch turns the year filter on and builds its panel; checking it removes
        // the panel and resets the range. The checked branch uses the dateLayout built by an
        // earlier unchecked call, which exists because the switch starts checked before this
        // listener is attached.
        swtch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                if (arg1 == false) {
                    FilterConfig.filterdate = true;
                    final NumberPicker pck = new NumberPicker(getBaseContext());
                    final NumberPicker pck2 = new NumberPicker(getBaseContext());

                    dateLayout = new RelativeLayout(getBaseContext());
                    dateLayout.setLayoutParams(new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));

                    pck.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    pck.setMaxValue(year_value.length - 1);
                    pck.setMinValue(0);
                    pck.setDisplayedValues(year_value);
                    LayoutParams params = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    pck.setId(1);
                    params.width = width / 2;

                    pck2.setLayoutParams(new LayoutParams(0,
                            LayoutParams.WRAP_CONTENT));
                    pck2.setMaxValue(year_value.length - 1);
                    pck2.setMinValue(0);
                    pck2.setDisplayedValues(year_value);
                    LayoutParams params2 = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

                    params2.addRule(RelativeLayout.RIGHT_OF, 1);
                    params2.width = width / 2;
                    pck.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    pck2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                    // Turns a year into an index with % 2000, e.g. "2005" gives 5; date1 and date2
                    // have to hold numeric strings, since Integer.valueOf throws otherwise.
                    pck.setValue(Integer.valueOf(FilterConfig.date1) % 2000);
                    pck2.setValue(Integer.valueOf(FilterConfig.date2) % 2000);

                    dateLayout.addView(pck, params);
                    dateLayout.addView(pck2, params2);

                    // Appended after every other child of ll, so this panel needs none of the
                    // index counting the other panels use.
                    ll.addView(dateLayout, ll.getChildCount());
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(FilterConfig.date1 + "    to    " + FilterConfig.date2);
                    dateLayout.setVisibility(View.VISIBLE);

                    ScrollView sv = (ScrollView) findViewById(R.id.scrl);
                    sv.scrollTo(0, sv.getBottom());
                    // Each end stores its year string directly and refreshes the label, e.g. 2005
                    // to    2014.
                    pck.setOnValueChangedListener(new OnValueChangeListener() {

                        @Override
                        public void onValueChange(NumberPicker pck, int oldVal,
                                                  int newVal) {

                            FilterConfig.filter_two = true;
                            FilterConfig.date1 = pck.getDisplayedValues()[newVal];
                            tv.setText(FilterConfig.date1 + "    to    " + FilterConfig.date2);

                        }
                    });

                    pck2.setOnValueChangedListener(new OnValueChangeListener() {

                        @Override
                        public void onValueChange(NumberPicker pck, int oldVal,
                                                  int newVal) {
                            FilterConfig.filter_two = true;
                            FilterConfig.date2 = pck.getDisplayedValues()[newVal];
                            tv.setText(FilterConfig.date1 + "    to    " + FilterConfig.date2);

                        }
                    });

                } else if (arg1 == true) {
                    // Turning the filter off restores 2000 to 2014 as the range and clears
                    // filterdate, so the next uncheck starts the pickers at those years.
                    tv.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.GONE);
                    dateLayout.removeView(dateLayout);
                    ll.removeView(dateLayout);
                    FilterConfig.date1 = "2000";
                    FilterConfig.date2 = "2014";
                    FilterConfig.filterdate = false;
                }

            }
        });
        // A date filter left on by an earlier Apply shows again, with its panel and years.
        if (FilterConfig.filterdate)
            swtch.setChecked(false);

    }

    /**
     * Closes the screen the same way Cancel does, leaving FilterConfig.filter untouched.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press feedback for the Apply and Cancel text views. On touch down the background fades
        // from transparent to holo_blue_bright over 70 ms.
        ColorDrawable color[] = {
                new ColorDrawable(Color.TRANSPARENT),
                new ColorDrawable(getResources().getColor(
                        android.R.color.holo_blue_bright)) };
        // A new drawable is built for every event, but it is only used on ACTION_DOWN.
        TransitionDrawable trans = new TransitionDrawable(color);

        // Only the two text views get feedback. Release restores the transparent background and
        // runs the view's click handler, which is finish for Cancel and the apply logic for Apply.
        if (v.getId() == R.id.cancel || v.getId() == R.id.apply) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setBackgroundDrawable(trans);
                    trans.startTransition(70);
                    break;
                case MotionEvent.ACTION_UP: {
                    v.setBackgroundColor(Color.TRANSPARENT);
                    v.callOnClick();
                    break;
                }
                default:
                    break;
            }
        }
        // Returning false leaves the event to the view's default touch handling as well.
        return false;
    }

    /**
     * Sets the exit animation, matching the enter animation chosen in onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.scale_up, R.anim.dtot);
    }

    /**
     * Nothing is added to the bundle. Filter values live in FilterConfig's static fields, and the
     * panel flags start false in any new instance, so a recreated screen shows every panel closed
     * except the date panel, which onCreate rebuilds from filterdate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
