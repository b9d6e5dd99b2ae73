/*
 * Lists the current user's posts, or another user's when built with isOther, in a paged
 * RecyclerView with pull-to-refresh and load-more. Every reload goes through refreshData. It sends
 * the request built by createRefreshObservable from the shared index and isLoad fields, then
 * either replaces or appends the adapter's list. Refresh, resume and the delayed
 * RefreshFindAllMeEvent handler all reset index to 1 first, while load-more advances it. Deleting
 * a post after confirmation removes the row locally and posts RefreshFindAllMeEvent, which this
 * fragment also receives and answers with a full reload a second later.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.FindPostActivity;
import com.normeto.app.adapter.FindAllPostAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.RefreshFindAllMeEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.FindMeBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class FindAllPostFragment extends BaseFragment {

    private RecyclerView mAll_recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private FindAllPostAdapter mPostAdapter;
    /**
     * Read from the "isOther" argument; decides whether userId is sent with list requests and is
     * handed to the adapter.
     */
    private boolean mIsOther;
    /**
     * Only used when mIsOther is true; otherwise the request sends null in its place.
     */
    private String userId;
    /**
     * index is the 1-based page number of the next request; pageSize is both the requested page
     * size and the threshold for deciding no more pages remain.
     */
    private int index = 1,pageSize = 10;
    /**
     * True only while a load-more request is pending, so its response is appended instead of
     * replacing the list; the success handler clears it after appending.
     */
    private boolean isLoad = false;


    /**
     * Shows a confirmation popup and only on confirm sends the delete request for this post's
     * discoverId; on success the row at position, the adapter index captured at tap time, is
     * removed. The view argument is not read.
     */
    private void deletePost(FindMeBean.AllDiscoverListDTO.ResultListDTO sResultListDTO, int position, View view) {
        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
        // dismiss the popup when touching outside it
        popupBuilder.dismissOnBackPressed(true);
        BasePopupView customPopup = new ConfirmCenterPopup(mActivity, getString(
                R.string.whether_delete_post));
        popupBuilder.asCustom(customPopup);
        ((ConfirmCenterPopup) customPopup.show()).setCallBackListener(new CallBackListener() {
            @Override
            public void success() {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.deleteDiscover(sResultListDTO.getDiscoverId()));
                        return ApiUtils.getApiService().deleteDiscover(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        ToastUtils.showShort(result.message);
                        // The broadcast also reaches this fragment's own subscriber, which
                        // schedules a reload of page 1 a second later; the local removal below
                        // updates the list right away.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshFindAllMeEvent(sResultListDTO.getDiscoverId()));
                        // Removing from the backing list and then calling notifyItemRemoved
                        // animates just that row instead of rebinding the whole list.
                        mPostAdapter.getData().remove(position);
                        mPostAdapter.notifyItemRemoved(position);
                    }
                });
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_find_all_post;
    }

    /**
     * Arguments go into the Bundle so they are restored if the fragment is re-created; initView
     * reads them back under the same keys.
     */
    public static FindAllPostFragment newInstance(boolean isOther, String userId) {
        FindAllPostFragment fragment = new FindAllPostFragment();
        Bundle args = new Bundle();
        args.putBoolean("isOther", isOther);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Relies on initView having already set mIsOther and mAll_recyclerView; initListener in
        // turn needs mPostAdapter from here.
        mPostAdapter = new FindAllPostAdapter(mIsOther);
        mAll_recyclerView.setAdapter(mPostAdapter);
        mPostAdapter.setEmptyView(R.layout.layout_empty_view_text_20);
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at the first page; isLoad is cleared, so the response
                // replaces the list.
                index = 1;
                isLoad = false;
                refreshData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Example: with page 1 showing, load-more sets index to 2 and isLoad to true, so
                // the page 2 response is appended.
                index++;
                isLoad = true;
                refreshData();
            }
        });

        mPostAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tap is ignored whenever SystemUtil.isFastClick() returns false.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                FindMeBean.AllDiscoverListDTO.ResultListDTO sResultListDTO = mPostAdapter.getData()
                        .get(position);
                FindDetailsActivity.invoke(mActivity,sResultListDTO.getDiscoverId(),position);
            }
        });


        mPostAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                FindMeBean.AllDiscoverListDTO.ResultListDTO sResultListDTO = mPostAdapter.getData()
                        .get(position);

                // One listener serves both child buttons; the clicked view's id picks edit or
                // delete, and any other id does nothing.
                if (view.getId() == R.id.ivEdit) {
                    com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                    // dismiss the popup when touching outside it
                    popupBuilder.dismissOnBackPressed(true);
                    BasePopupView customPopup = new ConfirmCenterPopup(mActivity, getString(
                            R.string.whether_edit_post));
                    popupBuilder.asCustom(customPopup);
                    ((ConfirmCenterPopup) customPopup.show()).setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            // Reached only after the user confirms the edit popup; the row's own
                            // item is passed straight to the editor.
                            FindPostActivity.invoke(sResultListDTO,true);
                        }
                    });
                } else if (view.getId() == R.id.ivDelete) {
                    deletePost(sResultListDTO,position,view);
                }

            }
        });


    }

    @Override
    public void initView() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Assumes creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        mIsOther = getArguments().getBoolean("isOther");
        userId = getArguments().getString("userId");

        mAll_recyclerView = view.findViewById(R.id.all_recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, including its first display, so returning
        // from the details or editor screen shows current data.
        index = 1;
        isLoad = false;
        refreshData();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void refreshDataEventReceive(RefreshFindAllMeEvent event) {

        // The event's discoverId is not read; any RefreshFindAllMeEvent triggers a full reload,
        // and the null check skips it before the view is bound.
        if (mAll_recyclerView != null) {
            // Waits a second before reloading, and resets the index to 1.
            mAll_recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    index = 1;
                    isLoad = false;
                    refreshData();
                }
            }, 1000);
        }
    }

    /**
     * Reads index when the request is built, so callers set it before refreshData. The login uid
     * is always sent; userId goes along only for another user's list.
     */
    private Observable<? extends BaseResult<? extends FindMeBean>> createRefreshObservable() {
        RequestBody requestBody = BaseRequestParams.hashMapParam(
                RequestParamsUtils.showMyAllDisList(index, pageSize, LoginInfoUtil.getUid(),
                        mIsOther ? userId : null));
        return ApiUtils.getApiService().showMyAllDisList(requestBody);
    }


    private void refreshData() {

        RequestUtil.request(mActivity, false, false, this::createRefreshObservable,
                new RequestUtil.OnSuccessListener<FindMeBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends FindMeBean> result) {
                        FindMeBean customData = result.customData;
                        mPostAdapter.setEmptyView(R.layout.layout_empty_view_text_20);
                        // A missing body or list only stops both indicators; the adapter contents
                        // and index stay as they were.
                        if (customData == null || customData.getAllDiscoverList().getResultList() == null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            return;
                        }

                        List<FindMeBean.AllDiscoverListDTO.ResultListDTO> dataList = customData.getAllDiscoverList().getResultList();
                        // A short page marks the end: with pageSize 10, a response of 7 items
                        // disables further load-more, while exactly 10 leaves it enabled.
                        if(dataList.size() < pageSize){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // Load-more responses are appended and isLoad is cleared; any other
                        // response replaces the whole list.
                        if(isLoad){
                            mPostAdapter.addData(dataList);
                            isLoad = false;
                        }else{
                            mPostAdapter.setList(dataList);
                        }
                    }
                });
    }

}
