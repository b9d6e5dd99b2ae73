/*
 * Checks four shared widgets in isolation, each built by hand under Robolectric without a backend:
 * FragmentTabAdapter's show and hide switching, IndexBarDataHelper's sort by index tag,
 * FlowLayout's wrapping under a line limit, and GridImageAdapter's add tile and delete button.
 * Each test measures or lays out views itself, since nothing is attached to a real window.
 */
package com.normeto.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.normeto.app.indexlib.indexBar.helper.IndexBarDataHelper;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.UploadImgBean;
import com.normeto.app.view.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the shared widgets that the module tabs, country pickers, label rows and photo forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void tabAdapterShowsOneFragmentAndReportsTheTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id because FragmentTabAdapter is given that id to place its
        // fragments into.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        List<Fragment> fragments = Arrays.asList(new Fragment(), new Fragment());
        FragmentTabAdapter adapter = new FragmentTabAdapter(activity, fragments, container.getId());
        List<Integer> tabs = new ArrayList<>();
        adapter.setOnTabChangeListener(tabs::add);
        // Fragment transactions run on the main looper, so it is idled before isAdded is checked;
        // only the first fragment is added at construction.
        ShadowLooper.idleMainLooper();
        assertTrue(fragments.get(0).isAdded());
        assertFalse(fragments.get(1).isAdded());

        adapter.setCurrentFragment(1);
        ShadowLooper.idleMainLooper();
        // Switching hides the old fragment instead of removing it, so fragment 0 stays added.
        assertTrue(fragments.get(0).isHidden());
        assertTrue(fragments.get(1).isAdded());
        assertFalse(fragments.get(1).isHidden());

        adapter.setCurrentFragment(0);
        ShadowLooper.idleMainLooper();
        assertFalse(fragments.get(0).isHidden());
        assertTrue(fragments.get(1).isHidden());
        // Only the two switches are reported; showing the first fragment at construction produces
        // no callback.
        assertEquals(Arrays.asList(1, 0), tabs);
    }

    @Test
    public void countriesSortByLetterWithOthersLast() {
        List<CountryBean> countries = new ArrayList<>(Arrays.asList(new CountryBean("1", "Vietnam", false),
                new CountryBean("2", "123 Land", false), new CountryBean("3", "中国", false), new CountryBean("4", "Angola", false)));
        // The list is sorted in place, and each bean's index tag is set from its name.
        new IndexBarDataHelper().sortSourceDatas(countries);
        List<String> order = new ArrayList<>();
        for (CountryBean c : countries) order.add(c.getBaseIndexTag() + c.getName());
        // A Latin initial gives that letter, 中国 ends up under Z after V, and a name starting with
        // a digit is tagged # and sorted last.
        assertEquals(Arrays.asList("AAngola", "VVietnam", "Z中国", "#123 Land"), order);
    }

    @Test
    public void flowLayoutWrapsLabelsAndStopsAtItsLineLimit() {
        FlowLayout flow = new FlowLayout(ApplicationProvider.getApplicationContext());
        for (int i = 0; i < 6; i++) {
            TextView label = new TextView(flow.getContext());
            label.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
            flow.addView(label);
        }
        // Six 100-wide labels in 250 pixels fit two to a line, since a third would need 300. With
        // no limit they take three lines of 40, which is more than 80.
        int width = View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        flow.measure(width, height);
        int oneLine = flow.getMeasuredHeight();
        // With one line allowed, the height is 40 and only the first two labels are laid out, so
        // label 2 gets no width.
        flow.setMaxLines(1);
        flow.measure(width, height);
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        assertEquals(40, flow.getMeasuredHeight());
        assertTrue(oneLine > 80);
        assertEquals(100, flow.getChildAt(1).getWidth());
        assertEquals(0, flow.getChildAt(2).getWidth());
    }

    @Test
    public void photoGridOffersAddUntilFullAndDeletesFromTheFormList() {
        List<UploadImgBean> images = new ArrayList<>();
        int[] adds = {0};
        // The adapter reads the list it was given, so adding to images changes the count without
        // another setList call.
        GridImageAdapter adapter = new GridImageAdapter(ApplicationProvider.getApplicationContext(), () -> adds[0]++, true);
        adapter.setSelectMax(2);
        adapter.setList(images);
        // Below selectMax, the count is the images plus one add tile, so 0 images give 1.
        assertEquals(1, adapter.getItemCount());
        images.add(new UploadImgBean());
        images.add(new UploadImgBean());
        // At the limit the add tile is dropped: 2 images with selectMax 2 give 2.
        assertEquals(2, adapter.getItemCount());

        RecyclerView list = new RecyclerView(ApplicationProvider.getApplicationContext());
        list.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(list.getContext(), 3));
        list.setAdapter(adapter);
        // An exact 600 by 600 measure and layout makes the RecyclerView create its children, so
        // the delete button exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        // Deleting removes the image from the form's own list. With 1 image left, below the limit,
        // the add tile returns and the count stays 2.
        list.getChildAt(0).findViewById(com.normeto.app.R.id.iv_del).performClick();
        assertEquals(1, images.size());
        assertEquals(2, adapter.getItemCount());
    }
}
