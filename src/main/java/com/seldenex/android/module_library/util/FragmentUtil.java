package com.seldenex.android.module_library.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtil {

    /**
     * Shows new or existing {@link Fragment} in a given {@link FragmentManager}
     *
     * @param fragmentManager The {@link FragmentManager} where the fragment should be added
     * @param fragment        The fragment to show
     * @param fragmentId      The ID for the layout in which fragment should be placed
     */
    public static void show(FragmentManager fragmentManager, Fragment fragment, int fragmentId) {
        // This transaction is committed after the removal, so removal and add happen as two
        // separate commits.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }

        // A timestamp tag makes each add unique, so findFragmentByTag cannot find it again by a
        // fixed name.
        transaction.add(fragmentId, fragment, String.valueOf(System.currentTimeMillis()));
        fragmentManager.executePendingTransactions();
        // Allows committing after state is saved, at the cost of losing the change if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
    }


}
