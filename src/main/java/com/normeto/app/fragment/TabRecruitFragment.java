/*
 * Plugs the industry tag call and RecruitRecommendFragment pages into ModuleListFragment, and
 * turns off the view toggle that the other list tabs offer.
 */
package com.normeto.app.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Job list tab of RecruitmentActivity.
 */
public class TabRecruitFragment extends ModuleListFragment {

    public static TabRecruitFragment newInstance(int position) {
        return withPosition(new TabRecruitFragment(), position);
    }

    @Override
    Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getTags(String languageId) {
        // Cold Observable; the industry tags are only requested once ModuleListFragment
        // subscribes.
        return ApiUtils.getApiService().getIndustryTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getIndustryTags(languageId)));
    }

    @Override
    Fragment newPage(String tagId, boolean isLoadSecond) {
        // Passes isLoadSecond through, as the idle tab does; true and an empty string are fixed.
        return RecruitRecommendFragment.newInstance(tagId, true, "", isLoadSecond);
    }

    @Override
    public void initView() {
        // Runs after super.initView, so the hide below comes after anything the base class sets on
        // the change view.
        super.initView();
        // With the change view hidden, the empty changeView below is never needed to switch this
        // tab's layout.
        view.findViewById(R.id.change).setVisibility(View.GONE);
    }

    @Override
    void changeView(Fragment page, ImageView change) {
    }
}
