/*
 * Lists resumes fetched from either the favourites or the history endpoint, chosen by the tag
 * argument. The list uses pull-to-refresh, and its rows carry a swipe menu with a delete action.
 * initView reads the arguments, registers the fragment on the event bus and builds the adapter.
 * initListener wires the refresh, load-more and click handlers, which all go back through initData
 * to choose a request by tag. Replies land in handleCollectResult or handleHistoryResult, which
 * share the page counter and isLoad with the listeners. A delete calls the server, removes the row
 * on success and posts a JobColectEvent, which pageEvent uses to drop a matching row.
 */
package com.normeto.app.jobrecruitment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.JobColectEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.model.JobHistoryCollectBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobResumeHotFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private JobResumeHotAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Either "collection" or "history"; any other value makes initData and the delete handler do
     * nothing, and a null tag makes their switch throw NullPointerException.
     */
    private String tag;
    /**
     * Boxed flag filled in initView; it picks the history empty view and disables swiping in the
     * adapter, so it must be set before the first row binds.
     */
    private Boolean isMeFragment;
    private final int pageSize = 10;
    /**
     * Marks a pending request as load-more: the result handlers append instead of replacing and,
     * on failure, step page back.
     */
    private boolean isLoad = false;
    private int page = 1;

    public static JobResumeHotFragment newInstance(boolean isWhite, String tag, boolean isMeFragment) {
        JobResumeHotFragment mMainJobRecruitSellFragment = new JobResumeHotFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWhite", isWhite);
        bundle.putBoolean("isMeFragment", isMeFragment);
        bundle.putString("tag", tag);
        mMainJobRecruitSellFragment.setArguments(bundle);
        return mMainJobRecruitSellFragment;
    }
    @Override
    public int getContentView() {
        return R.layout.normal_reflushed_recycleview;
    }

    @Override
    public void initData() {
        // Both requests read page and isLoad as they stand, so refresh and load-more adjust those
        // fields first and then call this method again.
        switch (tag){
            case "collection":
                getCollect();
                break;
            case "history":
                getHistory();
                break;
        }
    }

    private Observable collectObservable() {
        // Same body as historyObservable, with only the endpoint differing; page is read when
        // RequestUtil asks for the observable.
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyHistory(LoginInfoUtil.getUid(),1,8,page,pageSize));
        return ApiUtils.getApiService().getJobMyFavorite(requestBody);
    }


    public void getCollect(){
        RequestUtil.request(mActivity, false, false, this::collectObservable, this::handleCollectResult);
    }

    private void handleCollectResult(BaseResult baseResult){
        JobHistoryCollectBean jobHistoryCollectBean = (JobHistoryCollectBean) baseResult.customData;
        // Unlike the history handler, this one always uses the plain empty view and leaves the
        // current rows in place when a first page fails.
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        if(jobHistoryCollectBean != null && jobHistoryCollectBean.getPageBreakList()!=null){
            List<JobHistoryCollectBean.PageBreakListDTO>list = jobHistoryCollectBean.getPageBreakList();
            // With pageSize 10, a reply of 10 rows keeps load-more enabled, while 4 rows marks the
            // list as complete.
            if(list.size() < pageSize){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();
            if(isLoad){
                mAdapter.addData(list);
                isLoad = false;
            }else {
                mAdapter.setList(list);
            }
        }else {
            if(isLoad){
                page--;
                isLoad = false;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


    private Observable historyObservable(){
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyHistory(LoginInfoUtil.getUid(),1,8,page,pageSize));
        return ApiUtils.getApiService().getJobMyHistory(requestBody);
    }

    public void getHistory(){
        RequestUtil.request(mActivity, false, false, this::historyObservable, this::handleHistoryResult);
    }

    private void handleHistoryResult(BaseResult baseResult){
        JobHistoryCollectBean jobHistoryCollectBean = (JobHistoryCollectBean) baseResult.customData;
        // The text variant of the empty view is used when isMeFragment is set.
        if(isMeFragment){
            mAdapter.setEmptyView(R.layout.layout_empty_view_text);
        }else {
            mAdapter.setEmptyView(R.layout.layout_empty_view);
        }
        if(jobHistoryCollectBean != null && jobHistoryCollectBean.getPageBreakList()!=null){
            List<JobHistoryCollectBean.PageBreakListDTO>list = jobHistoryCollectBean.getPageBreakList();
            if(list.size() < pageSize){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();
            if(isLoad){
                mAdapter.addData(list);
                isLoad = false;
            }else {
                mAdapter.setList(list);
            }
        } else{
            // A failed first page empties the list so the empty view appears; a failed load-more
            // only rolls page back so the next pull retries it.
            if(page == 1){
                mAdapter.setList(null);
            }
            if(isLoad){
                page--;
                isLoad = false;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears isLoad too, so a refresh that follows an unfinished load-more still
                // replaces the list.
                isLoad = false;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before initData so the request asks for the next page; the handler
                // undoes this if the reply carries no list.
                page++;
                isLoad=true;
                initData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The whole row and the cardView child open the same detail screen with the resume
                // id and area id, neither with a fast-click check.
                JobHistoryCollectBean.PageBreakListDTO pageBreakList = (JobHistoryCollectBean.PageBreakListDTO)adapter.getData().get(position);
                JobResumeDetailsActivity.invoke(pageBreakList.getRecruitingResumeId(),pageBreakList.getAreaId(),LoginInfoUtil.getUid());
            }
        });



        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JobHistoryCollectBean.PageBreakListDTO pageBreakList = (JobHistoryCollectBean.PageBreakListDTO)adapter.getData().get(position);
                int id = view.getId();
                if(id == R.id.cardView){
                    JobResumeDetailsActivity.invoke(pageBreakList.getRecruitingResumeId(),pageBreakList.getAreaId(),LoginInfoUtil.getUid());
                }else if (id == R.id.delete){
                    // Only deletion is throttled: a tap is ignored whenever SystemUtil.isFastClick
                    // returns false, before the tag chooses which server list to delete from.
                    if(!SystemUtil.isFastClick())return;
                    switch (tag){
                        case "collection":
                            deleteCollection(pageBreakList,adapter,position);
                            break;
                        case "history":
                            deleteHistory(pageBreakList,adapter,position);
                            break;
                    }
                }
            }
        });

    }

    public void deleteCollection(JobHistoryCollectBean.PageBreakListDTO resultListDTO,BaseQuickAdapter adapter,int position){
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // Cancels the favourite for this one resume id; the request is built only when
                // RequestUtil asks for it.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.cancelModuleMyFavorite(LoginInfoUtil.getUid(),
                        new String[]{resultListDTO.getRecruitingResumeId()}));
                 return ApiUtils.getApiService().cancelModuleMyFavorite(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                // The row is removed only after the server confirms, by the item tapped rather
                // than its position at tap time.
                adapter.remove(resultListDTO);
                // The event carries the resume id that pageEvent matches on, so any subscribed
                // list holding the same resume drops it too.
                EventBusUtils.sendObject(new JobColectEvent(resultListDTO.getRecruitingResumeId()));
            }
        });
    }

    //删除历史记录
    public void deleteHistory(JobHistoryCollectBean.PageBreakListDTO resultListDTO,BaseQuickAdapter adapter,int position){
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                // Deletes one history entry by resume id, with the second argument left null.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteMyHistory(new String[]{resultListDTO.getRecruitingResumeId()},null));
                return ApiUtils.getApiService().deleteMyHistory(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                adapter.remove(resultListDTO);
                EventBusUtils.sendObject(new JobColectEvent(resultListDTO.getRecruitingResumeId()));
            }
        });
    }





    @Override
    public void initView() {
        // Makes pageEvent a JobColectEvent subscriber; the matching unregister is in onDestroy.
        EventBusUtils.register(this);
        tag = getArguments().getString("tag");
        isMeFragment = getArguments().getBoolean("isMeFragment");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter reads isMeFragment while binding, so that field is assigned above before any
        // row can bind.
        mAdapter = new JobResumeHotAdapter(getArguments().getBoolean("isWhite",true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Inner rather than static because convert reads the enclosing fragment's isMeFragment and
     * getContext().
     */
    public class JobResumeHotAdapter extends BaseQuickAdapter<JobHistoryCollectBean.PageBreakListDTO,BaseViewHolder> {
        private boolean bkGroundIsWhite;
        public JobResumeHotAdapter(boolean isWhite) {
            super(R.layout.item_job_recruit_menu);
            this.bkGroundIsWhite = isWhite;
            // Registering these ids is what makes taps on cardView and delete reach the fragment's
            // OnItemChildClickListener.
            addChildClickViewIds(R.id.cardView);
            addChildClickViewIds(R.id.delete);
        }

        @Override
        public void convert(BaseViewHolder holder, JobHistoryCollectBean.PageBreakListDTO item) {

            // All rows share one flag, so a non-white list gets the gray background on every row
            // and a white list keeps the layout's own.
            if(!bkGroundIsWhite){
                holder.setBackgroundResource(R.id.cardView,R.drawable.gray_round_bg_8_f5f5f5);
            }
            if(isMeFragment){
                ((SwipeMenuLayout)holder.getView(R.id.swipe_layout)).setSwipeEnable(false);
            }

            // degreeName fills both the degreeName and education views, and a genderId of 1 picks
            // the male icon while any other value picks the other one. The money text is
            // DataUtils.dataFormat of the salary as a string, followed by a tab, the unit flag,
            // "/" and the billing cycle name.
            holder.setText(R.id.positionValue,item.getPositionName())
                    .setText(R.id.degreeName,item.getDegreeName())
                    .setText(R.id.WorkExp,item.getWorkExpName())
                    .setText(R.id.education,item.getDegreeName())
                    .setBackgroundResource(R.id.gender,item.getGenderId() == 1 ? R.mipmap.gender_male : R.mipmap.gender_semale)
                    .setText(R.id.money,DataUtils.dataFormat(item.getExpectSalary()+"") +"\t"+item.getMoneyUnitFlag()+"/"+item.getBillingCycleName())
                    .setText(R.id.tv_petName,item.getContacts());

            GlideUtil.setImageWithAvatarPlaceholder(getContext(),item.getAvatar(),(ImageView) holder.getView(R.id.avatar));

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }
    /**
     * Delivered on the main thread, so it can touch the adapter directly. It removes the first row
     * whose resume id equals the event's id and stops there. Continuing the for-each after a
     * removal would walk a modified list, which standard Java lists reject with
     * ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(JobColectEvent jobColectEvent) {
        for (JobHistoryCollectBean.PageBreakListDTO pageBreakListDTO : mAdapter.getData()) {
            if (pageBreakListDTO.getRecruitingResumeId().equals(jobColectEvent.getColectInfoId())) {
                mAdapter.remove(pageBreakListDTO);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
