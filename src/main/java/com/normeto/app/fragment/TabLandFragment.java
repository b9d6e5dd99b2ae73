/*
 * Plugs the land tag call and LandRecommendFragment pages into ModuleListFragment, which builds
 * the tabs and calls these overrides for tags, pages and the view toggle.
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
 * Land list tab of LandSaleActivity.
 */
public class TabLandFragment extends ModuleListFragment {

    public static TabLandFragment newInstance(int position) {
        return withPosition(new TabLandFragment(), position);
    }

    @Override
    Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getTags(String languageId) {
        // The returned Observable is cold; nothing is posted until ModuleListFragment subscribes.
        return ApiUtils.getApiService().getLandDealTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getLandDealTags(languageId)));
    }

    @Override
    Fragment newPage(String tagId, boolean isLoadSecond) {
        // isLoadSecond is dropped; each page gets the fixed values true and an empty string.
        return LandRecommendFragment.newInstance(tagId, true, "");
    }

    /**
     * Only pages created by newPage can be passed here, or the cast to LandRecommendFragment
     * throws.
     */
    @Override
    void changeView(Fragment page, ImageView change) {
        ((LandRecommendFragment) page).changeView(change);
    }
}
