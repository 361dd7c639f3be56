/*
 * Adds tab titles to the fragment pages, taken by index from an array.
 */
package com.daltelio.waimaibiz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages with tab titles (the advance orders' days).
 */
public class OrderListFragmentAdapter extends OrderFragmentAdapter {
    private String[] titles;

    public OrderListFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or a tab beyond the
        // array's end throws.
        return titles[position];
    }
}
