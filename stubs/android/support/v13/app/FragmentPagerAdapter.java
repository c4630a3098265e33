/*
 * Stand-in for support-v13's FragmentPagerAdapter, which no registry serves. A PagerAdapter over
 * android.app.Fragment: each page's fragment is added once under a tag made of the pager's id and
 * the position, then detached and attached again as the pager moves; only the current page's
 * fragment has its menu shown.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;

    public FragmentPagerAdapter(final FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // The tag uses the position itself. The support library's adapter builds it from
        // getItemId(position), which subclasses can override and which this class lacks.
        final String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        if (fragment != currentFragment) {
            // Only menu visibility is set here and in setPrimaryItem. The library's adapter also
            // sets each fragment's user-visible hint.
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        final Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return ((Fragment) object).getView() == view;
    }
}
