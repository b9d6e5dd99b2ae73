/*
 * Switches the visible fragment inside one container with hide and show transactions, so each
 * fragment keeps its state after it is first added. The constructor adds fragment 0, and every
 * later switch goes through setCurrentFragment, which then reports the new index to the listener.
 */
package com.normeto.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one fragment of a fixed list at a time in a container, for screens with a bottom tab bar.
 * The first fragment is shown at once; the others are added the first time they are selected and
 * hidden, not removed, when another tab is chosen.
 */
public class FragmentTabAdapter {

    private final FragmentActivity mActivity;
    private final List<Fragment> mFragments;
    private final int mContainerId;
    private final boolean[] mAdded;
    private OnTabChangeListener mOnTabChangeListener;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId) {
        mActivity = activity;
        mFragments = fragments;
        mContainerId = containerId;
        // One flag per fragment records whether it is already in the container; the flags are
        // sized here, so the list's size must not change afterwards.
        mAdded = new boolean[fragments.size()];
        // Requires at least one fragment; commitAllowingStateLoss lets this run after the activity
        // has saved its state, in which case the add may be lost on restore.
        mActivity.getSupportFragmentManager().beginTransaction().add(containerId, fragments.get(0)).commitAllowingStateLoss();
        mAdded[0] = true;
    }

    public void setCurrentFragment(int index) {
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            // Hides every other fragment already added; fragments never selected have nothing to
            // hide.
            if (i != index && mAdded[i]) {
                ft.hide(mFragments.get(i));
            }
        }
        if (mAdded[index]) {
            ft.show(mFragments.get(index));
        } else {
            // The first selection adds the fragment instead of showing it and marks it, so later
            // switches only show it.
            ft.add(mContainerId, mFragments.get(index));
            mAdded[index] = true;
        }
        ft.commitAllowingStateLoss();
        if (mOnTabChangeListener != null) {
            // Called once the commit is scheduled; commits run asynchronously, so the fragment may
            // not be on screen yet.
            mOnTabChangeListener.OnTabChanged(index);
        }
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        mOnTabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener {
        void OnTabChanged(int index);
    }
}
