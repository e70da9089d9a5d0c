/*
 * Backs a view pager with the fragments handed in. It keeps the caller's list itself, so that
 * list's order and size decide the pages.
 */
package app.client.core.modules.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public final List<? extends Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when it holds none for that position, so
        // later changes to the list may not show.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
