/*
 * Plugs the used-car tag call and CarRecommendFragment pages into ModuleListFragment, which does
 * the tab handling and calls these overrides for tags, pages and the view toggle.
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
 * Used-car list tab of OldCarActivity.
 */
public class TabCarFragment extends ModuleListFragment {

    /**
     * Every instance comes through withPosition, so the position is attached before the fragment
     * is shown.
     */
    public static TabCarFragment newInstance(int position) {
        return withPosition(new TabCarFragment(), position);
    }

    @Override
    Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getTags(String languageId) {
        // The request is only built here; the Observable is cold and sends nothing until the base
        // class subscribes.
        return ApiUtils.getApiService().getAllUsedCarTag(BaseRequestParams.hashMapParam(RequestParamsUtils.getAllUsedCarTag(languageId)));
    }

    @Override
    Fragment newPage(String tagId, boolean isLoadSecond) {
        // isLoadSecond is ignored; every page gets true and an empty string, whatever the tab.
        return CarRecommendFragment.newInstance(tagId, true, "");
    }

    /**
     * The cast holds only for pages made by newPage above; any other fragment type would throw
     * ClassCastException.
     */
    @Override
    void changeView(Fragment page, ImageView change) {
        ((CarRecommendFragment) page).changeView(change);
    }
}
