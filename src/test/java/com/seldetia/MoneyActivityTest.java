/*
 * Checks the main screen's frame: three action-bar tabs labelled with the section titles in upper
 * case, kept in step with a ViewPager of three fragments, and the options menu's share, rate and
 * more entries. The pager's fragments are found by the "android:switcher:<pager id>:<position>"
 * tag that a fragment pager adapter gives them.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.seldetia.a.MoneyListFragment;
import com.seldetia.floatwindow.SettingsFragment;

import enl.com.savemoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

    @Test
    public void startsWithThreeTabsInStepWithThreePages() {
        MoneyActivity activity = Robolectric.setupActivity(MoneyActivity.class);
        ActionBar actionBar = activity.getActionBar();
        ViewPager pager = activity.findViewById(R.id.pager);

        assertEquals(3, actionBar.getTabCount());
        // The tab text is compared with the upper-cased string, so the labels show in capitals.
        assertEquals(activity.getString(R.string.title_section1).toUpperCase(), actionBar.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.title_section2).toUpperCase(), actionBar.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.title_section3).toUpperCase(), actionBar.getTabAt(2).getText());
        assertTrue(activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0") instanceof CostFeedFragment);
        assertTrue(activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1") instanceof MoneyListFragment);
        assertTrue(activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2") instanceof SettingsFragment);

        actionBar.selectTab(actionBar.getTabAt(2));
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Selecting a tab moves the pager, and moving the pager selects the tab, so both stay at
        // the same index.
        assertEquals(1, actionBar.getSelectedNavigationIndex());
    }

    private Intent click(MoneyActivity activity, int item) {
        // Clearing first ensures that the returned Intent comes from this click only.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuSharesRatesAndShowsMoreOnTheActivityAndThePage() {
        MoneyActivity activity = Robolectric.setupActivity(MoneyActivity.class);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // With the list page shown, one share click is expected to start two identical chooser
        // Intents, each wrapping a SEND with the store link as its text, and the loop checks them
        // in the order they were started.
        Intent chooser = click(activity, R.id.action_share);
        for (int i = 0; i < 2; i++) {
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=enl.com.savemoney",
                    send.getStringExtra(Intent.EXTRA_TEXT));
            chooser = shadowOf(activity).getNextStartedActivity();
        }

        // Rate likewise yields two VIEW Intents on the app's market: URI.
        Intent rate = click(activity, R.id.action_start);
        for (int i = 0; i < 2; i++) {
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("market://details?id=enl.com.savemoney", rate.getDataString());
            rate = shadowOf(activity).getNextStartedActivity();
        }
        // More yields a single VIEW of the developer's store page.
        Intent more = click(activity, R.id.action_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", more.getDataString());

        // With activity checking on, starting an Intent that nothing handles throws; the menu
        // entries are expected to catch this, so nothing is started and the test goes on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(activity, R.id.action_start));
        assertNull(click(activity, R.id.action_more));
    }
}
