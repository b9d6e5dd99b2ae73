/*
 * Fills the three hooks of ModuleListFragment for business services: tags come from the
 * first-level business-solution tag request in the given language, each page is a
 * BusinessServicesRecommendFragment, and the list/grid switch is handed to that page.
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
 * Business-service list tab of BusinessServicesActivity.
 */
public class BusinessServicesFragment extends ModuleListFragment {

    public static BusinessServicesFragment newInstance(int position) {
        return withPosition(new BusinessServicesFragment(), position);
    }

    @Override
    Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getTags(String languageId) {
        return ApiUtils.getApiService().getBusinessSolutionsFirstTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getBusinessSolutionsFirstTags(languageId)));
    }

    @Override
    Fragment newPage(String tagId, boolean isLoadSecond) {
        // An empty tagId gives the page for all services; every page gets true as the second
        // argument and an empty third one.
        return BusinessServicesRecommendFragment.newInstance(tagId, true, "", isLoadSecond);
    }

    /**
     * The host passes each of its child fragments in, so every child fragment must be a
     * BusinessServicesRecommendFragment or this cast throws.
     */
    @Override
    void changeView(Fragment page, ImageView change) {
        ((BusinessServicesRecommendFragment) page).changeView(change);
    }
}
