/*
 * Reuses SortCollectFragment unchanged except for the readHistory flag, which its instances switch
 * on.
 */
package com.normeto.app.fragment;

/**
 * News tab of SortActivity listing the articles the user has read: SortCollectFragment's list over
 * the reading history.
 */
public class SortReadFragment extends SortCollectFragment {

    {
        // An instance initializer runs right after SortCollectFragment's constructor and before
        // any lifecycle callback, so the flag is set before the fragment is used.
        readHistory = true;
    }

    public static SortReadFragment newInstance() {
        return new SortReadFragment();
    }
}
