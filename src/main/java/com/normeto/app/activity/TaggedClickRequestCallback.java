/*
 * Serves three callback roles: a request source, a list child-click and a success result, each
 * forwarded to a static handler with target cast to the type that handler needs. Only onSuccess
 * consults kind. The other two roles always cast target to one fixed type, so target's type must
 * match the role the instance is registered under.
 */
package com.normeto.app.activity;

import android.view.View;

import com.normeto.app.model.IdleSoldBoughtDeleteBean;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

public final class TaggedClickRequestCallback
        implements RequestUtil.OnSuccessListener, OnItemChildClickListener, RequestUtil.ObservableProvider {

    // Selects which target and handler a call is forwarded to.
    public final int kind;

    public final Object target;

    public TaggedClickRequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Observable getObservable() {
        // Ignores kind, so target must be an IdleSoldBoughtDeleteBean whenever this instance
        // serves as a request source.
        return IdleOrderDetailActivity.buildDeleteRequest((IdleSoldBoughtDeleteBean) target);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores kind, so target must be the ChatActivity that receives the click along with the
        // adapter, view and position.
        ChatActivity.onItemChildClick((ChatActivity) target, adapter, view, position);
    }

    @Override
    public void onSuccess(BaseResult response) {
        // Kinds 0, 2 and 4 have their own handlers. Any other value, such as 1 or 3, falls to
        // SendResumeActivity, so target must then be one.
        switch (kind) {
            case 0:
                IdleOrderDetailActivity$6.onExtendReceiptResult((IdleOrderDetailActivity$6) target, response);
                return;
            case 2:
                IdleAddressNewActivity.finishAfterInsert((IdleAddressNewActivity) target, response);
                return;
            case 4:
                RecruitDetailsActivity.onLikeContentLoaded((RecruitDetailsActivity) target, response);
                return;
            default:
                SendResumeActivity.handleDreamPositionResult((SendResumeActivity) target, response);
        }
    }
}
