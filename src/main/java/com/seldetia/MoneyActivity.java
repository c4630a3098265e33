/*
 * Hosts the tabbed main screen: a ViewPager filled by SectionsPagerAdapter, kept in step with
 * action-bar tabs in both directions, plus a banner ad and a background version check. Tab clicks
 * move the pager through onTabSelected, and swipes move the tab through PageChangeListener, which
 * also uses this activity's handler and pageSwitchRunnable to refresh costFragment one second
 * after the first page is selected. onPause removes that pending runnable and cancels the version
 * task. The menu adds a chart item that opens MoneyCharsActivity for the current month.
 */
package com.seldetia;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.seldetia.chars.MoneyCharsActivity;

import enl.com.savemoney.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MoneyActivity extends Activity implements ActionBar.TabListener {
    /**
     * Not assigned in this class; DelayedSwitchRunnable skips the refresh while it is null.
     */
    CostFeedFragment costFragment;
    /**
     * Created with the activity on the main thread, so posted refreshes run there and may touch
     * views.
     */
    Handler handler = new Handler();
    SectionsPagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * The most recently posted refresh, kept so it can be removed before a new one is posted and
     * on pause.
     */
    Runnable pageSwitchRunnable;
    private VersionCheckTask versionTask;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);

        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        pagerAdapter = new SectionsPagerAdapter(this, getFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to two pages on each side alive, so off-screen fragments keep their views
        // between swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(
                new PageChangeListener(this, actionBar));
        // One tab per adapter page in page order, so a tab position equals a page index in
        // onTabSelected and onPageSelected.
        for (int i = 0; i < pagerAdapter.getCount(); i++)
            actionBar.addTab(
                    actionBar.newTab().setText(pagerAdapter.getPageTitle(i))
                            .setTabListener(this));
        viewPager.setPageMargin(20);

        adView = (AdView) this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // 檢查更新
        versionTask = new VersionCheckTask(this);
        // Runs the fetch off the main thread; its result is handled back on the main thread, and
        // onPause cancels it.
        versionTask.execute(new Void[0]);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final Uri uri;
        Intent sendIntent;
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
            case R.id.action_char:
                Log.e("action_char", "action_char");
                final Intent intent = new Intent(this, MoneyCharsActivity.class);
                // Same year-month pattern CostFeedFragment uses for its database queries, passed
                // to the chart screen as the "ym" extra.
                String ym = new SimpleDateFormat("yyyy MM", Locale.TAIWAN).format(new Date());
                intent.putExtra("ym", ym);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        // Drops any refresh still waiting, so it cannot run after the activity has paused.
        if (handler != null) {
            handler.removeCallbacks(pageSwitchRunnable);
        }
        if (versionTask != null) {
            // cancel(true) may interrupt the fetch thread, and a cancelled task skips
            // onPostExecute, so no update notice appears after pause.
            versionTask.cancel(true);
        }
        super.onPause();
    }

    @Override
    public void onTabReselected(final ActionBar.Tab tab, final FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab, final FragmentTransaction ft) {
        // Tab positions match page indices because of the tab-building loop in onCreate.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(final ActionBar.Tab tab, final FragmentTransaction ft) {
    }
}
