package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.normeto.app.R;

import java.util.ArrayList;

/**
 * Manages showing/hiding a fixed list of {@link Fragment}s within one container.
 */
public final class FragmentSwitcher {
    public final FragmentManager fragmentManager;
    public final int containerId;
    public final ArrayList<Fragment> fragments;

    /**
     * Creates a switcher and immediately adds all fragments, showing the first one.
     *
     * @param fragmentManager manager used for the transactions
     * @param fragments       list of fragments to manage
     */
    public FragmentSwitcher(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = R.id.fl_change;
        this.fragments = fragments;
        // Each fragment gets its own transaction, so they are all added and hidden before
        // showFragment(0) picks the visible one. An empty list adds nothing, and showFragment(0)
        // then does nothing.
        for (Fragment fragment : fragments) {
            FragmentManager manager = fragmentManager;
            // opens a new transaction on the manager
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            // adds the fragment to the container, then hides it
            transaction.add(containerId, fragment);
            transaction.hide(fragment);
            transaction.commit();
        }
        showFragment(0);
    }

    /**
     * Shows the fragment at {@code page} and hides all others in the same container.
     *
     * @param page 0-based index of the fragment to show
     */
    public void showFragment(int page) {
        // Each fragment gets a separate transaction. A page outside 0..size-1 matches no index, so
        // every fragment takes the hiding branch.
        int index = 0;
        while (index < fragments.size()) {
            FragmentManager manager = fragmentManager;
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = fragments.get(index);
            if (index == page) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
            index++;
        }
    }
}
