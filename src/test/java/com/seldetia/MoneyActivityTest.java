package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

import com.seldetia.a.MoneyListFragment;
import com.seldetia.floatwindow.SettingsFragment;

import enl.com.savemoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

    @Test
    public void startsWithThreeTabsInStepWithThreePages() {
        MoneyActivity activity = Robolectric.setupActivity(MoneyActivity.class);
        ActionBar actionBar = activity.getActionBar();
        ViewPager pager = activity.findViewById(R.id.pager);

        assertEquals(3, actionBar.getTabCount());
        assertEquals(activity.getString(R.string.title_section1).toUpperCase(), actionBar.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.title_section2).toUpperCase(), actionBar.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.title_section3).toUpperCase(), actionBar.getTabAt(2).getText());
        assertTrue(activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0") instanceof CostFeedFragment);
        assertTrue(activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1") instanceof MoneyListFragment);
        assertTrue(activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2") instanceof SettingsFragment);

        actionBar.selectTab(actionBar.getTabAt(2));
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, actionBar.getSelectedNavigationIndex());
    }
}
