/*
 * Runs the job home screen. initData loads the industry tags, builds one page per industry plus a
 * first page for all, and binds them to the tab strip. The filter choice lives in mFilters; on
 * confirm it is pushed into every page, and pages made later get it at creation.
 * JobRecruitFragment reuses all of this by overriding isTalent, newPage and reSetAttribute.
 */
package com.normeto.app.jobrecruitment.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.jobrecruitment.activity.JobSearchActivity;
import com.normeto.app.jobrecruitment.activity.JobZoneActivity;
import com.normeto.app.jobrecruitment.model.SearchRecruitingFilterBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Job home tab of JobBrecruitmentActivity: search, the job zones and the filter drawer above one
 * job list page per industry (the first page shows all industries).
 */
public class JobBrecruitmentFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    /** The filter groups chosen in the drawer, null until it was first confirmed. */
    ArrayList<SearchRecruitingFilterBean> mFilters;

    public static JobBrecruitmentFragment newInstance(int position) {
        return withPosition(new JobBrecruitmentFragment(), position);
    }

    /**
     * Generic so a subclass's newInstance gets its own type back; the position is stored in the
     * arguments.
     */
    static <T extends JobBrecruitmentFragment> T withPosition(T fragment, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** True on the talent (resume) tab. */
    boolean isTalent() {
        // The hook that switches the zones, search and drawer into talent mode.
        return false;
    }

    Fragment newPage(String industryId) {
        // Pages made after a confirm start with the current filters.
        return JobHomeItemFragment.newInstance(true, mFilters, industryId);
    }

    /**
     * Every child fragment must be a JobHomeItemFragment, or the cast throws.
     */
    void reSetAttribute(Fragment page, ArrayList<SearchRecruitingFilterBean> filters) {
        ((JobHomeItemFragment) page).reSetAttribute(filters);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_job_brecruitment;
    }

    @Override
    public void initView() {
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);
        // The job zones show only on the job tab.
        view.findViewById(R.id.zone_view).setVisibility(isTalent() ? View.GONE : View.VISIBLE);
        // Each clickable id gets a ClickProxy around this fragment, so onClick handles them all.
        for (int id : new int[]{R.id.back, R.id.search_view, R.id.filter, R.id.zone_part_time, R.id.zone_full_time, R.id.zone_rush}) {
            view.findViewById(id).setOnClickListener(new ClickProxy(this));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            mActivity.onBackPressed();
        } else if (id == R.id.search_view) {
            JobSearchActivity.invoke(isTalent());
        } else if (id == R.id.filter) {
            ((JobBrecruitmentActivity) mActivity).openDrawer(mFilters, isTalent(), data -> {
                // The drawer's result is copied into a new list held here, then handed to each
                // page the child manager holds.
                mFilters = new ArrayList<>((List<SearchRecruitingFilterBean>) data);
                for (Fragment page : getChildFragmentManager().getFragments()) {
                    reSetAttribute(page, mFilters);
                }
            });
        } else if (id == R.id.zone_part_time) {
            JobZoneActivity.invoke("PartTime");
        } else if (id == R.id.zone_full_time) {
            JobZoneActivity.invoke("FullTime");
        } else if (id == R.id.zone_rush) {
            JobZoneActivity.invoke("Rush");
        }
    }

    @Override
    public void initData() {
        // Loads the industry tags in the current language.
        RequestUtil.request(mActivity, true, false,
                () -> ApiUtils.getApiService().getIndustryTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getIndustryTags(LanguageInfo.getLanguageId()))),
                result -> {
                    List<LandDealTagsBean> tags = (List<LandDealTagsBean>) result.customData;
                    // A null tag list counts as empty, which leaves only the first page.
                    int size = tags == null ? 0 : tags.size();
                    String[] titles = new String[size + 1];
                    Fragment[] fragments = new Fragment[size + 1];
                    titles[0] = getString(R.string.land_recommend);
                    // The first page has no industry id. For example, 3 tags give 4 tabs, and the
                    // first is titled with land_recommend.
                    fragments[0] = newPage(null);
                    for (int i = 0; i < size; i++) {
                        titles[i + 1] = tags.get(i).getName();
                        fragments[i + 1] = newPage(tags.get(i).getId());
                    }
                    // The adapter is set before the tab strip is tied to the pager, so the strip
                    // can read the titles.
                    mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
                    mTabLayout.setViewPager(mViewPager);
                });
    }
}
