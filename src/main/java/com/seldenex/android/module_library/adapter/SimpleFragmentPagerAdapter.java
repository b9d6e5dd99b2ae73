/*
 * FragmentPagerAdapter over a fixed list of fragments, with optional titles matched by index. Each
 * adapter gets its own block of item ids from a static counter.
 */
package com.seldenex.android.module_library.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages over the given fragments; the titles, when given, pair with them by index.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    /** Page sets made so far: each set's item ids differ from an earlier set's, so a new adapter on a pager shows its own pages. */
    private static long pageSets;
    /**
     * Each adapter's ids start at its set number times 65536: the first adapter uses
     * 65536+position and the second uses 131072+position. FragmentPagerAdapter tags fragments by
     * item id, so a new adapter doesn't pick up fragments an earlier one left behind.
     */
    private final long firstItemId = ++pageSets << 16;
    private final List<Fragment> fragments;
    private final String[] titles;

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        this(fm, Arrays.asList(fragments), titles);
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids stay distinct between adapters only while a set has fewer than 65536 pages.
        return firstItemId + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the array needs an entry for every page index.
        return titles == null ? null : titles[position];
    }
}
