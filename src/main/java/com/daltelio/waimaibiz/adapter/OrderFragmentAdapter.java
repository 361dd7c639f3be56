/*
 * Serves a fixed list of fragments to a ViewPager, one page per index.
 */
package com.daltelio.waimaibiz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the order manager: one fragment per order state.
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
        // position yet, and then keeps the one returned.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
