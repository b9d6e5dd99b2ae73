/*
 * Plugs the second-hand goods tag call and IdleRecommendFragment pages into ModuleListFragment,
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
 * Second-hand goods list tab of IdleActivity.
 */
public class TabIdleFragment extends ModuleListFragment {

    public static TabIdleFragment newInstance(int position) {
        return withPosition(new TabIdleFragment(), position);
    }

    @Override
    Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getTags(String languageId) {
        // Cold Observable: the tag request leaves only when ModuleListFragment subscribes to it.
        return ApiUtils.getApiService().getUnusedItemTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getUnusedItemTags(languageId)));
    }

    @Override
    Fragment newPage(String tagId, boolean isLoadSecond) {
        // Unlike the car, land, renting and visa tabs, this one passes isLoadSecond on to the
        // page.
        return IdleRecommendFragment.newInstance(tagId, true, "", isLoadSecond);
    }

    /**
     * page must come from newPage above, or the cast to IdleRecommendFragment throws.
     */
    @Override
    void changeView(Fragment page, ImageView change) {
        ((IdleRecommendFragment) page).changeView(change);
    }
}
