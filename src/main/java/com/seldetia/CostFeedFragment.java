/*
 * Shows the current month's split between cost and feed as a two-slice pie chart with percentage
 * labels, and picks a character image and stage background from a stored preference. onCreateView
 * finds every view and wires the cost, feed and container-click listeners, and refreshStats reads
 * the month's totals from ExpenseDatabase into those views, so it must run after onCreateView.
 * onResume calls it, and so does DelayedSwitchRunnable when the pager returns to the first page.
 * The character switches to a hungry image when cost is half or more of the total, and each
 * successful refresh ends with a bounce.
 */
package com.seldetia;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.seldetia.AddMoney.ExpenseDatabase;

import enl.com.savemoney.R;

import milenor.windows.BounceAnimation;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CostFeedFragment extends Fragment {
    private ImageView peopleImage;
    private ImageView backgroundImage;
    private Button costButton, feedButton;
    private TextView costText, feedText, costLabel, monthText;
    private RelativeLayout containerLayout;
    private PieGraph pieGraph;
    /**
     * Name of the private preferences file whose "select" key chooses the character theme.
     */
    private String prefsName = "prefSet";

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static CostFeedFragment newInstance(int sectionNumber) {
        // The section number is stored under "section_number" in the arguments bundle; nothing in
        // this class reads it back.
        CostFeedFragment fragment = new CostFeedFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by AnimateClickListener on container taps and at the end of refreshStats; peopleImage
     * must already have been found by onCreateView.
     */
    final void animateImage() {
        Log.e("showAnim", "showAnim");
        BounceAnimation.playBounceAnimation(peopleImage);
    }

    public void refreshStats() {
        SharedPreferences myPrefs = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // "2" picks the p_ images, "3" the g_ images, and "1" (the default when unset) or any
        // other value falls back to the y_ images.
        String selection = myPrefs.getString("select", "1");

        ExpenseDatabase db;
        // Year and zero-padded month separated by a space; MoneyActivity builds the same pattern
        // for the chart screen, so both use one key format.
        String ym = new SimpleDateFormat("yyyy MM", Locale.TAIWAN).format(new Date());
        monthText.setText(ym);
        db = new ExpenseDatabase(getActivity());
        try {
            // Clearing first keeps repeated refreshes, on every resume and every return to page 0,
            // from stacking slices.
            pieGraph.removeSlices();

            // Any exception from here to the animation is caught and ignored, so a failing query
            // leaves the chart cleared and the labels and images unchanged.
            float cost = db.getMonthCost(ym);
            float feed = db.getMonthFeed(ym);
            Log.d("cost", "cost== " + cost + "  feed==" + feed);
            // Exact zero check; with both at zero the share below would be 0 divided by 0, so one
            // grey full slice is drawn instead and the percentage labels keep their earlier text.
            if (cost == 0 && feed == 0) { // there's no expense or revenue
                PieSlice emptySlice = new PieSlice();
                emptySlice.setColor(Color.parseColor("#cccccc"));
                emptySlice.setValue(100.0F);
                pieGraph.addSlice(emptySlice);

                if (selection.equals("2")) {
                    peopleImage.setImageResource(R.drawable.p_cat_normal);
                } else if (selection.equals("3")) {
                    peopleImage.setImageResource(R.drawable.g_cat_normal);
                } else {
                    peopleImage.setImageResource(R.drawable.y_car_normal);

                }

            } else {
                NumberFormat formatter = NumberFormat.getInstance();
                // Labels keep at most one decimal, e.g. 66.666 becomes 66.7; separators follow the
                // default locale.
                formatter.setMaximumFractionDigits(1);

                // The feed share of the total, from 0 to 1. Example: cost 300, feed 100 gives
                // 100/400 = 0.25.
                final float feedShare = feed / (cost + feed);

                // With cost 300 and feed 100, feedShare is 0.25 and this is 75.
                double costPercent = (double) (1 - feedShare) * 100;
                PieSlice costSlice = new PieSlice();
                costSlice.setColor(Color.parseColor("#99CC00"));
                // Slice values of 99 or more are drawn as 99; e.g. cost 500 and feed 0 give 100,
                // stored as 99, while the feed slice gets 0, so the values need not sum to 100.
                if ((1 - feedShare) * 100 >= 99) {
                    costSlice.setValue(99.0F);
                } else {
                    costSlice.setValue((1 - feedShare) * 100);
                }
                Log.d("showBar3", "(feed + cost)==" + (1 - feedShare) * 100);

                pieGraph.addSlice(costSlice);
                final PieSlice feedSlice = new PieSlice();
                feedSlice.setColor(Color.parseColor("#FFBB33"));
                if (feedShare * 100 >= 99) {
                    feedSlice.setValue(99.0F);
                } else {
                    feedSlice.setValue(feedShare * 100);
                }
                pieGraph.addSlice(feedSlice);

                // The feed label is 100 minus the cost percent, so cost 300 and feed 100 show 75
                // and 25.
                costText.setText(getString(R.string.cost) + "  " + formatter.format(costPercent) + " %");
                feedText.setText(getString(R.string.feed) + "  " + formatter.format(100 - costPercent) + " %");

                // Half or more of the total spent on cost picks the hungry image; exactly 50
                // counts as hungry.
                if (selection.equals("2")) {
                    if (costPercent >= 50)
                        peopleImage.setImageResource(R.drawable.p_cat_hungry);
                    else
                        peopleImage.setImageResource(R.drawable.p_cat_normal);

                } else if (selection.equals("3")) {
                    if (costPercent >= 50)
                        peopleImage.setImageResource(R.drawable.g_cat_hungry);
                    else
                        peopleImage.setImageResource(R.drawable.g_cat_normal);
                } else {
                    if (costPercent >= 50)
                        peopleImage.setImageResource(R.drawable.y_car_hungry);
                    else
                        peopleImage.setImageResource(R.drawable.y_car_normal);
                }
            }

            // The background depends only on the selection, so it is set for both the empty and
            // the filled chart.
            if (selection.equals("2")) {
                backgroundImage.setImageResource(R.drawable.p_cat_stage);
            } else if (selection.equals("3")) {
                backgroundImage.setImageResource(R.drawable.g_cat_stage);
            } else {
                backgroundImage.setImageResource(R.drawable.y_car_stage);
            }

            animateImage();
        } catch (Exception e) {

        }
        // db is closed after the catch, so it is closed whether or not a step inside the try
        // threw.
        if (db != null) db.close();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_1, container, false);
        // Needed for this fragment's onOptionsItemSelected to receive menu clicks.
        setHasOptionsMenu(true);
        costButton = (Button) rootView.findViewById(R.id.btnCost1);
        costButton.setOnClickListener(new CostButtonListener(this));
        feedButton = (Button) rootView.findViewById(R.id.btnFeed1);
        feedButton.setOnClickListener(new FeedButtonListener(this));
        feedText   = (TextView) rootView.findViewById(R.id.tvFeed1);
        costText   = (TextView) rootView.findViewById(R.id.tvCost1);
        costLabel  = (TextView) rootView.findViewById(R.id.tvCost);
        backgroundImage = (ImageView) rootView.findViewById(R.id.imgBg);
        peopleImage     = (ImageView) rootView.findViewById(R.id.imgPeople);
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.ll);

        // A tap anywhere on the container replays the bounce.
        containerLayout.setOnClickListener(new AnimateClickListener(this));

        pieGraph = (PieGraph) rootView.findViewById(R.id.piegraph);
        monthText = (TextView) rootView.findViewById(R.id.tvMonth1);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final Uri uri;
        Intent sendIntent;
        // Ids not listed here do nothing extra; every case returns the superclass result rather
        // than true.
        switch (item.getItemId()) {
            case R.id.action_share:
                Log.e("action_share", "action_share");
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "app Share");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=enl.com.savemoney");
                startActivity(Intent.createChooser(sendIntent, "app Share"));
                break;
            case R.id.action_start:
                Log.e("action_start", "action_start");
                // The market: scheme needs an app that handles it; when none does, the
                // ActivityNotFoundException is swallowed and nothing opens.
                try {
                    uri = Uri.parse("market://details?id=enl.com.savemoney");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (final ActivityNotFoundException e) {
                }
                break;
            case R.id.action_more:
                try {
                    uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (final ActivityNotFoundException e) {
                }
                Log.e("action_more", "action_more");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        Log.e("onPause", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("onResume", "onResume");
        // Each resume rereads the month's totals, so the chart reflects the database each time the
        // fragment becomes visible again.
        refreshStats();
        super.onResume();
    }

}
