/*
 * Plugs the renting-house tag call and RentingRecommendFragment pages into ModuleListFragment,
 * which owns the tabs and calls these overrides for tags, pages and the view toggle.
 */
package com.normeto.app.fragment;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * House-renting list tab of RentingActivity.
 */
public class TabRentingFragment extends ModuleListFragment {

    public static TabRentingFragment newInstance(int position) {
        return withPosition(new TabRentingFragment(), position);
    }

    @Override
    Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getTags(String languageId) {
        // Returned cold; nothing is posted until ModuleListFragment subscribes.
        return ApiUtils.getApiService().getRentingHouseTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getRentingHouseTags(languageId)));
    }

    @Override
    Fragment newPage(String tagId, boolean isLoadSecond) {
        // isLoadSecond is not used; every page gets true and an empty string.
        return RentingRecommendFragment.newInstance(tagId, true, "");
    }

    /**
     * The cast to RentingRecommendFragment holds only for pages made by newPage above; anything
     * else throws.
     */
    @Override
    void changeView(Fragment page, ImageView change) {
        ((RentingRecommendFragment) page).changeView(change);
    }
}
