/*
 * Supplies the three pages of MoneyActivity's pager: page 0 from CostFeedFragment, page 1 from
 * MoneyListFragment and page 2 from SettingsFragment. Each page is created with its position plus
 * one. Titles come from string resources, uppercased in the default locale.
 */
package com.seldetia;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.Log;

import enl.com.savemoney.R;

import java.util.Locale;

/**
 * Pager adapter that returns a fragment for each of the three sections.
 */
public class SectionsPagerAdapter extends android.support.v13.app.FragmentPagerAdapter
{
    final MoneyActivity activity;

    public SectionsPagerAdapter(final MoneyActivity aMoneyActivity, final FragmentManager fm)
    {
        super(fm);
        activity = aMoneyActivity;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Called to instantiate the fragment for the given page.
        if (position == 1)
        {
            // newInstance receives position + 1, so page 1 gets 2.
            return com.seldetia.a.MoneyListFragment.newInstance(position + 1);
        }
        else if (position == 2)
        {
            return com.seldetia.floatwindow.SettingsFragment.newInstance(position + 1);
        }
        else
        {
            // Every position other than 1 and 2 builds a CostFeedFragment and also stores it in
            // activity.costFragment, so the activity holds the most recently built one.
            activity.costFragment = CostFeedFragment.newInstance(position + 1);
            Log.e("Fragment1.newInstance(position + 1)", "Fragment1.newInstance(position + 1)");

            return activity.costFragment;
        }
    }

    @Override
    public int getCount()
    {
        // Show 3 total pages.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        Locale l = Locale.getDefault();

        switch (position)
        {
        case 0:
            return activity.getString(R.string.title_section1).toUpperCase(l);
        case 1:
            return activity.getString(R.string.title_section2).toUpperCase(l);
        case 2:
            return activity.getString(R.string.title_section3).toUpperCase(l);
        }

        // Positions outside 0 to 2 have no title.
        return null;
    }
}
