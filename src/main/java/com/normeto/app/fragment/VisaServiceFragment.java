/*
 * Plugs the visa-service tag call and VisaServiceRecommendFragment pages into ModuleListFragment,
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
 * Visa-service list tab of VisaServiceActivity.
 */
public class VisaServiceFragment extends ModuleListFragment {

    public static VisaServiceFragment newInstance(int position) {
        return withPosition(new VisaServiceFragment(), position);
    }

    @Override
    Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getTags(String languageId) {
        // The Observable stays cold until ModuleListFragment subscribes, so building it sends
        // nothing.
        return ApiUtils.getApiService().getVisaServicesTags(BaseRequestParams.hashMapParam(RequestParamsUtils.getVisaServicesTags(languageId)));
    }

    @Override
    Fragment newPage(String tagId, boolean isLoadSecond) {
        // isLoadSecond is ignored here; the page always gets true and an empty string.
        return VisaServiceRecommendFragment.newInstance(tagId, true, "");
    }

    /**
     * page must be one made by newPage, or the cast to VisaServiceRecommendFragment throws.
     */
    @Override
    void changeView(Fragment page, ImageView change) {
        ((VisaServiceRecommendFragment) page).changeView(change);
    }
}
