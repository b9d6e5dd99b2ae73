/*
 * Checks two list screens that publishing and the profile rest on: the batch country picker keeps
 * to the member level's area limit, and the country-code search filters and returns a code. Both
 * screens are built with Robolectric, the main looper is settled, and rows are tapped through a
 * helper that lays the list out so the wanted row has a view holder.
 */
package com.normeto.app.activity;

import static com.normeto.app.Backend.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normeto.app.Backend;
import com.normeto.app.R;
import com.normeto.app.model.CountryBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Rules of the activity A-H screens that the publishing and profile jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAHTest {

    /**
     * A fresh Backend is built for every test.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Multi-country posting: the member level's area limit blocks a new pick, never an un-pick. */
    @Test
    @SuppressWarnings("unchecked")
    public void batchKeepsToTheReleaseAreaLimit() throws Exception {
        // The stored level allows one release area for module 2, which the intent passes as
        // moduleId.
        LoginInfoUtil.setLevelRelatedVOS("[{\"moduleId\":2,\"releaseAreaNum\":1}]");
        // CIV comes in picked and FRA not, so the one allowed area is already used.
        Intent intent = new Intent().putExtra("moduleId", 2).putParcelableArrayListExtra("beans", new ArrayList<>(Arrays.asList(
                new CountryBean("CIV", "Cote d'Ivoire", true), new CountryBean("FRA", "France", false))));
        // The intent is built without a target, so setClass points it at BatchActivity before the
        // build.
        BatchActivity activity = Robolectric.buildActivity(BatchActivity.class, intent.setClass(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), BatchActivity.class)).setup().visible().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<CountryBean> rows = ((BaseQuickAdapter<CountryBean, ?>) list.getAdapter()).getData();
        // Positions are looked up by id in the adapter's data rather than taken from the extras'
        // order; get throws if a country is missing.
        int civ = rows.indexOf(rows.stream().filter(c -> c.getId().equals("CIV")).findFirst().get());
        int fra = rows.indexOf(rows.stream().filter(c -> c.getId().equals("FRA")).findFirst().get());
        // Tapping FRA while CIV is picked must be refused; tapping CIV un-picks it, freeing the
        // area, so the second FRA tap is kept.
        tap(list, fra);
        settle();
        tap(list, civ);
        tap(list, fra);

        activity.findViewById(R.id.submit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<CountryBean> result = shadow.getResultIntent().getParcelableArrayListExtra("bean");
        // Only FRA stays picked in the returned list.
        assertEquals("[FRA]", result.stream().filter(CountryBean::isSelected).map(CountryBean::getId).collect(Collectors.toList()).toString());
        // The returned list holds more rows than the two countries passed in.
        assertTrue(result.size() > 2);
    }

    /** Country-code search matches the typed characters in order in name plus code, and a tap returns the code. */
    @Test
    public void countryCodeSearchFindsByCodeAndReturnsIt() throws Exception {
        ChooseCountryCodeActivity activity = Robolectric.buildActivity(ChooseCountryCodeActivity.class, new Intent(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), ChooseCountryCodeActivity.class)
                .putExtra("language", "en")).setup().visible().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        int all = list.getAdapter().getItemCount();
        ((EditText) activity.findViewById(R.id.search_et)).setText("225");
        assertEquals(1, list.getAdapter().getItemCount());
        // More than one row before the search shows that the search really narrowed the list.
        assertTrue(all > 1);
        tap(list, 0);
        assertEquals("225", shadowOf(activity).getResultIntent().getStringExtra("countryId"));
        ((EditText) activity.findViewById(R.id.search_et)).setText("522");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Lays the list out at the position, then taps its row. */
    private static void tap(RecyclerView list, int position) {
        // The list is scrolled, then measured and laid out at exactly 1080 by 1920, so the row at
        // that position has a view holder; without a layout the holder is null and the click
        // throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
