package com.normeto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.model.CountryBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the activity A-H screens that the publishing and profile jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAHTest {

    /** Multi-country posting: the member level's area limit blocks a new pick, never an un-pick. */
    @Test
    public void batchKeepsToTheReleaseAreaLimit() {
        LoginInfoUtil.setLevelRelatedVOS("[{\"moduleId\":2,\"releaseAreaNum\":1}]");
        Intent intent = new Intent().putExtra("moduleId", 2).putParcelableArrayListExtra("beans", new ArrayList<>(Arrays.asList(
                new CountryBean("CIV", "Cote d'Ivoire", true), new CountryBean("FRA", "France", false))));
        BatchActivity activity = Robolectric.buildActivity(BatchActivity.class, intent.setClass(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), BatchActivity.class)).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        activity.findViewById(R.id.submit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<CountryBean> result = shadow.getResultIntent().getParcelableArrayListExtra("bean");
        assertEquals(Arrays.asList(false, true), Arrays.asList(result.get(0).isSelected(), result.get(1).isSelected()));
    }
}
