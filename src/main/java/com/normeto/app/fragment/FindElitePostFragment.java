/*
 * Lists the SerumDiscoverList posts of the current user, or of another user when built with
 * isOther, in a paged RecyclerView with pull-to-refresh and load-more. refreshData sends the
 * request built by createRefreshObservable from the shared index and isLoad fields, then replaces
 * or appends the adapter data. Refresh, resume and RefreshFindAllMeEvent reset to page 1 first.
 * Unlike FindAllPostFragment, an empty response clears page 1 and rolls an empty load-more back
 * one page. Edit converts the row into the item type FindPostActivity takes, and delete removes
 * the row and broadcasts RefreshFindAllMeEvent.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.FindPostActivity;
import com.normeto.app.adapter.FindElitePostAdapter;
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

public class FindElitePostFragment extends BaseFragment {

    private RecyclerView mElite_recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private FindElitePostAdapter mPostAdapter;
    /**
     * Read from the "isOther" argument; decides whether userId is sent with list requests and is
     * handed to the adapter.
     */
    private boolean mIsOther;
    private String userId;
    /**
     * index is the 1-based page of the next request; pageSize is both the requested size and the
     * cut-off below which no more pages are offered.
     */
    private int index = 1,pageSize = 10;
    /**
     * Set only by load-more and cleared once its response is handled, whether appended or rolled
     * back.
     */
    private boolean isLoad = false;


    @Override
    public int getContentView() {
        return R.layout.fragment_find_elite_post;
    }

    /**
     * Arguments go into the Bundle so they are restored if the fragment is re-created; initView
     * reads them back under the same keys.
     */
    public static FindElitePostFragment newInstance(boolean isOther, String userId) {
        FindElitePostFragment fragment = new FindElitePostFragment();
        Bundle args = new Bundle();
        args.putBoolean("isOther", isOther);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Relies on initView having set mIsOther and mElite_recyclerView; initListener afterwards
        // needs mPostAdapter from here.
        mPostAdapter = new FindElitePostAdapter(mIsOther);
        mElite_recyclerView.setAdapter(mPostAdapter);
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
                // Example: with page 1 showing, load-more moves index to 2 and sets isLoad, so
                // page 2 is appended when it arrives.
                index++;
                isLoad = true;
                refreshData();
            }
        });

        mPostAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tap is ignored whenever SystemUtil.isFastClick() returns false.
                if(!SystemUtil.isFastClick()){
                    return;
                }
                FindMeBean.SerumDiscoverListDTO.ResultListDTO sResultListDTO = mPostAdapter.getData().get(position);
                FindDetailsActivity.invoke(mActivity,sResultListDTO.getDiscoverId(),position);
            }
        });


        mPostAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                FindMeBean.SerumDiscoverListDTO.ResultListDTO sResultListDTO = mPostAdapter.getData()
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
                            // FindPostActivity.invoke is called with an AllDiscoverListDTO item,
                            // so seven fields are copied from this row into a new one; any other
                            // field keeps the new object's defaults.
                            FindMeBean.AllDiscoverListDTO.ResultListDTO resultListDTO = new FindMeBean.AllDiscoverListDTO.ResultListDTO();
                            resultListDTO.setAreaId(sResultListDTO.getAreaId());
                            resultListDTO.setDiscoverId(sResultListDTO.getDiscoverId());
                            resultListDTO.setCountryName(sResultListDTO.getCountryName());
                            resultListDTO.setContent(sResultListDTO.getContent());
                            resultListDTO.setTagId(sResultListDTO.getTagId());
                            resultListDTO.setTagName(sResultListDTO.getTagName());
                            resultListDTO.setFileList(sResultListDTO.getFileList());
                            FindPostActivity.invoke(resultListDTO,true);
                        }
                    });
                } else if (view.getId() == R.id.ivDelete) {
                    // Deletion runs only after the user confirms this popup; the request body
                    // carries just the post's discoverId.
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
                                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteDiscover(sResultListDTO.getDiscoverId()));
                                    return ApiUtils.getApiService().deleteDiscover(requestBody);
                                }
                            }, new RequestUtil.OnSuccessListener<Object>() {
                                @Override
                                public void onSuccess(BaseResult<?> result) {
                                    // Every fragment subscribed to RefreshFindAllMeEvent, this one
                                    // included, reloads page 1 a second later; the removal below
                                    // updates this list immediately.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshFindAllMeEvent(sResultListDTO.getDiscoverId()));
                                    ToastUtils.showShort(result.message);
                                    // position is the adapter index captured when the delete
                                    // button was tapped and is used as-is for the removal.
                                    mPostAdapter.getData().remove(position);
                                    mPostAdapter.notifyItemRemoved(position);
                                }
                            });
                        }
                    });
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

        mElite_recyclerView = view.findViewById(R.id.elite_recyclerView);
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
        // Reloads page 1 on every resume, including the first display, so edits or deletions made
        // on other screens show up on return.
        index = 1;
        isLoad = false;
        refreshData();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void refreshDataEventReceive(RefreshFindAllMeEvent event) {

        // The event's contents are ignored; any RefreshFindAllMeEvent schedules a reload of page 1
        // after 1000 ms, skipped before the view is bound.
        if (mElite_recyclerView != null) {
            // Waits a second before reloading, and restarts from the first page.
            mElite_recyclerView.postDelayed(new Runnable() {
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
     * Builds the request from the current index, so callers set it before refreshData. The login
     * uid is always sent; userId only when listing another user.
     */
    private Observable<? extends BaseResult<?>> createRefreshObservable() {
        RequestBody requestBody = BaseRequestParams.hashMapParam(
                RequestParamsUtils.showMySerumDisList(index, pageSize,  LoginInfoUtil.getUid(),
                        mIsOther ? userId : null));
        return ApiUtils.getApiService().showMySerumDisList(requestBody);
    }


    private void refreshData() {

        RequestUtil.request(mActivity, false, false, this::createRefreshObservable,
                new RequestUtil.OnSuccessListener<FindMeBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends FindMeBean> result) {
                        FindMeBean customData = result.customData;
                        mPostAdapter.setEmptyView(R.layout.layout_empty_view_text_20);
                        // A missing body or list is treated as an empty page rather than an error.
                        if (customData == null || customData.getSerumDiscoverList().getResultList() == null) {
                            // On the first page the list is cleared, so the empty view set above
                            // shows instead of stale rows.
                            if(index == 1){
                                mPostAdapter.setList(null);
                            }
                            // An empty load-more steps index back, so the next load-more asks for
                            // the same page again: index 3 returns to 2, and the next pull sends
                            // 3.
                            if(isLoad){
                                index--;
                                isLoad = false;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            return;
                        }

                        List<FindMeBean.SerumDiscoverListDTO.ResultListDTO> dataList = customData.getSerumDiscoverList().getResultList();
                        // With pageSize 10, a page of 7 items disables further load-more, while
                        // exactly 10 leaves it enabled.
                        if(dataList.size() < pageSize){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // Load-more responses are appended and isLoad cleared; refresh, resume and
                        // event reloads replace the whole list.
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
