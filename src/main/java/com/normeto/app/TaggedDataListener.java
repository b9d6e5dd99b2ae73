/*
 * Routes callbacks from the request helper, a data listener and an activity success listener to
 * static handlers on screens and helpers, one small object per callback site. The integer tag
 * chosen at construction picks the branch in getObservable, which builds a request, and in
 * onSuccess, which consumes a result. The held target is cast to whatever type the chosen branch
 * needs. resultData and success ignore the tag and always cast the target to a single fixed type.
 */
package com.normeto.app;

import com.normeto.app.activity.HomePageActivity;
import com.normeto.app.activity.ResumeDetailsActivity;
import com.normeto.app.fragment.FindAllPostFragment;
import com.normeto.app.fragment.IdleShoppingCartFragment;
import com.normeto.app.fragment.IdleSoldBoughtFragment;
import com.normeto.app.fragment.MainMeFragment;
import com.normeto.app.jobrecruitment.activity.CompanyModificationActivity;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.jobrecruitment.fragment.JobRecruitHotFragment;
import com.normeto.app.listener.DataListener;
import com.normeto.app.popup.IdleShoppingChatNumCenterPopup;
import com.normeto.app.purchase.activity.TypeSendSelectActivity;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.web.MySeaWayApi;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

public final class TaggedDataListener implements RequestUtil.ObservableProvider, RequestUtil.OnSuccessListener, DataListener, BaseActivity.SuccessListener {
    /**
     * Fixed per instance; only getObservable and onSuccess read it, and a tag with no case of its
     * own falls to each switch's default branch.
     */
    public final int tag;

    /**
     * Never checked before use; each callback casts it, so a target whose type does not match the
     * tag or interface in use fails with ClassCastException when that callback runs.
     */
    public final Object target;

    public TaggedDataListener(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override // com.normeto.app.utils.RequestUtil.ObservableProvider
    public final Observable getObservable() {
        int i = this.tag;
        Object target = this.target;
        // Only tags 0, 2, 3, 4 and 5 have their own builder here; any other tag, for example 1 or
        // 8, reaches the default branch.
        switch (i) {
            case 0:
                return ((MainActivity) target).buildCheckVersionObservable();
            case 2:
                return ResumeDetailsActivity.createResumeDetailRequest((ResumeDetailsActivity) target);
            case 3:
                return FindAllPostFragment.refreshObservable((FindAllPostFragment) target);
            case 4:
                return IdleShoppingCartFragment.createSelectAllRequest((IdleShoppingCartFragment) target);
            case 5:
                return IdleSoldBoughtFragment.buildSelectOrderListCall((IdleSoldBoughtFragment) target);
            // Every unlisted tag lands here, so such an instance needs a JobResumeDetailsActivity
            // target.
            default:
                return JobResumeDetailsActivity.buildResumeDetailRequest((JobResumeDetailsActivity) target);
        }
    }

    @Override // com.normeto.app.utils.RequestUtil.OnSuccessListener
    public final void onSuccess(BaseResult baseResult) {
        int i = this.tag;
        Object target = this.target;
        // Tags 1, 6, 7, 9 and 10 each pick a result handler, and the result goes through
        // unchanged, so any checks on it are up to the handler.
        switch (i) {
            case 1:
                HomePageActivity.handleNewsResult((HomePageActivity) target, baseResult);
                return;
            case 6:
                MainMeFragment.onAdLoaded((MainMeFragment) target, baseResult);
                return;
            case 7:
                CompanyModificationActivity.handleEntInfoResult((CompanyModificationActivity) target, baseResult);
                return;
            case 9:
                PostsDetailActivity.handlePostDetailResult((PostsDetailActivity) target, baseResult);
                return;
            case 10:
                JobRecruitHotFragment.handleCollectResult((JobRecruitHotFragment) target, baseResult);
                return;
            // Any other tag, such as 0 or 8, needs a TypeSendSelectActivity target.
            default:
                TypeSendSelectActivity.handleTagsResult((TypeSendSelectActivity) target, baseResult);
                return;
        }
    }

    @Override // com.normeto.app.listener.DataListener
    public final void resultData(Object obj) {
        // Tag is not consulted; the received object is forwarded as is to the popup target.
        IdleShoppingChatNumCenterPopup.handleResultData((IdleShoppingChatNumCenterPopup) this.target, obj);
    }

    @Override // com.seldenex.android.module_library.app.BaseActivity.SuccessListener
    public final void success() {
        // Tag is not consulted; the target must be a MySeaWayApi.
        MySeaWayApi.startQRScan((MySeaWayApi) this.target);
    }
}
