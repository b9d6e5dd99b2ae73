/*
 * Shows a paged list of job postings for an industry, filtered by a list of filter groups and an
 * optional position id, with pull-to-refresh and load-more. newInstance packs the background flag,
 * industry id and filters into arguments; initView reads them back and creates the adapter, and
 * initListener then wires that adapter, so initView has to run first. Every query goes through
 * getNewsData, which builds the request from industryId, positionId, the selected filters and
 * page. onSearchResult then replaces or appends rows depending on isLoad. Applying to a post
 * passes a login check and a certification check before a delivery popup, and both its success and
 * a JobAppleEvent mark a row as delivered.
 */
package com.normeto.app.jobrecruitment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.JobAppleEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.jobrecruitment.adapter.JobHomeItemAdapter;
import com.normeto.app.jobrecruitment.model.JobHomeItemBean;
import com.normeto.app.jobrecruitment.model.SearchRecruitingFilterBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.DeliveryPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobHomeItemFragment extends BaseFragment {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private String industryId;
    private String positionId;
    private JobHomeItemAdapter mAdapter;
    /**
     * Rows asked for per request; a response shorter than this is taken as the last page.
     */
    private final int pageSize = 10;
    /**
     * True while a load-more request is outstanding. It tells onSearchResult to append instead of
     * replace, and whether to undo the page increment.
     */
    private boolean isLoad = false;
    /**
     * One-based page number sent with each search; refresh, filter changes and position changes
     * reset it to 1.
     */
    private int page = 1;
    private ArrayList<SearchRecruitingFilterBean> mSearchRecruitingFilterBeans;
    /**
     * The most recently shown delivery popup, kept so onResume can forward to it.
     */
    private DeliveryPopup deliveryPopup;

    public static JobHomeItemFragment newInstance(boolean bkGroundIsWhite, ArrayList<SearchRecruitingFilterBean> mSearchRecruitingFilterBeans,
                                                  String industryId) {
        JobHomeItemFragment jobHomeItemFragment = new JobHomeItemFragment();
        Bundle bundle = new Bundle();
        // The keys isWhite, industryId and searchRecruitingFilterBeans must match the ones
        // initView reads back.
        bundle.putBoolean("isWhite", bkGroundIsWhite);
        bundle.putString("industryId", industryId);
        bundle.putParcelableArrayList("searchRecruitingFilterBeans", mSearchRecruitingFilterBeans);
        jobHomeItemFragment.setArguments(bundle);
        return jobHomeItemFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.normal_reflushed_recycleview;
    }

    @Override
    public void initListener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With isLoad false, onSearchResult replaces the list with the returned first
                // page.
                page = 1;
                getNewsData();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed request rolls it back.
                page++;
                isLoad = true;
                getNewsData();
            }
        });

        //item点击
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The detail screen opens only when SystemUtil.isFastClick() returns true;
                // otherwise the click is ignored.
                if (!SystemUtil.isFastClick()) return;
                JobHomeItemBean.ResultListDTO item = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);
                //进入
                PostsDetailActivity.invoke(item.getEsInfoId(), item.getAreaId(), LoginInfoUtil.getUid());
            }
        });

        //item子类点击
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JobHomeItemBean.ResultListDTO resultListDTO = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);
                if (view.getId() == R.id.tv_apply) {
                    // Without a token the user is sent to login and no popup is shown.
                    if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        return;
                    }

                    // An authentication value of 0, which is also the default when none was
                    // stored, shows the certification popup instead of the delivery popup.
                    if (SPUtils.getInstance().getInt("authentication", 0) == 0) {
                        new XPopup.Builder(mActivity).dismissOnTouchOutside(false)
                                .asCustom(new ApplyCertificationPopup(mActivity)).show();
                        return;
                    }

                    deliveryPopup = (DeliveryPopup) new XPopup.Builder(mActivity)
                            .dismissOnTouchOutside(true)
                            .asCustom(new DeliveryPopup(mActivity, resultListDTO.getMail(),
                                    resultListDTO.getRecruitingInfoId(), resultListDTO.getLanguageId())).show();
                    // On success the row object itself is marked delivered and only that position
                    // is redrawn. The cast below requires the host activity to be
                    // JobBrecruitmentActivity.
                    deliveryPopup.setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            resultListDTO.setIsDelivery("true");
                            adapter.notifyItemChanged(position);
                            //投递成功显示祝贺
                            ((JobBrecruitmentActivity) (getContext())).showCongratulations();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so pageEvent receives JobAppleEvent for
        // the fragment's lifetime.
        EventBusUtils.register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        //行业数据
        industryId = getArguments().getString("industryId");
        //条件
        mSearchRecruitingFilterBeans = getArguments().getParcelableArrayList("searchRecruitingFilterBeans");

        // isWhite defaults to true when the argument is missing.
        mAdapter = new JobHomeItemAdapter(getArguments().getBoolean("isWhite", true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (deliveryPopup != null)
            deliveryPopup.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(JobAppleEvent event) {
        // Marks only the first row whose recruitingInfoId equals the event's, then redraws the
        // whole list; with no match nothing changes.
        for (JobHomeItemBean.ResultListDTO item : mAdapter.getData()) {
            if (item.getRecruitingInfoId().equals(event.getRecruitingInfoId())) {
                item.setIsDelivery("true");
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void initData() {
        getData();
    }

    public void getData() {
        // Both branches load the same way. A non-empty industryId only adds clearing positionId
        // first, so the industry search is not narrowed by an earlier position.
        if (industryId != null && !TextUtils.isEmpty(industryId)) {
            positionId = null;
            getNewsData();
        } else {
            getNewsData();
        }
    }


    public void getNewsData() {
        // createSearchCall and onSearchResult are passed as method references, so the request
        // reads page, positionId and the filters as they stand whenever RequestUtil invokes it.
        RequestUtil.request(mActivity, false, false,
                this::createSearchCall,
                this::onSearchResult);
    }

    private io.reactivex.Observable createSearchCall() {
        // Arguments are positional, with page and pageSize last. Each filter value comes from
        // getWorkNature, which returns null when nothing in its group is selected.
        RequestBody requestBody1 = BaseRequestParams.hashMapParam(RequestParamsUtils.searchByTerms(industryId, positionId,
                null, getWorkNature("workExpId"), getWorkNature("salaryRangeMin"), getWorkNature("salaryRangeMax"),
                null, getWorkNature("degreeRequired"), getWorkNature("workNature"), null, null, page, pageSize));
        return ApiUtils.getApiService().searchByTerms(requestBody1);
    }

    private void onSearchResult(BaseResult content) {
        /**
         * 岗位
         */
        JobHomeItemBean jobHomeItemBean = (JobHomeItemBean) content.customData;
        // The empty view is set on every response, so it shows whenever the list ends up with no
        // rows.
        mAdapter.setEmptyView(R.layout.layout_empty_view_tr);
        if (jobHomeItemBean != null && jobHomeItemBean.getResultList() != null) {
            List<JobHomeItemBean.ResultListDTO> resultList = jobHomeItemBean.getResultList();
            //判断是否还有下一页
            if (resultList.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();
            // A load-more appends and clears the flag; a refresh or first load replaces the list.
            if (isLoad) {
                mAdapter.addData(resultList);
                isLoad = false;
            } else {
                mAdapter.setList(resultList);
            }
        } else {
            //显示空数据
            if (page == 1)
                mAdapter.setList(null);
            // On a load-more with no result list, the page++ from onLoadMore is undone so the next
            // attempt asks for the same page. On page 1 the rows were just cleared so the empty
            // view shows.
            if (isLoad) page--;
            isLoad = false;
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Maps a search-term name to the selected value in its filter group: group id 1 is work
     * nature, 2 salary range, 3 work experience and 4 degree. Groups are scanned in list order,
     * and the first selected entry of the matching group decides. A name not in the switch, a null
     * filter list or a group with nothing selected gives null.
     */
    public Number getWorkNature(String name) {
        if (mSearchRecruitingFilterBeans == null) return null;

        for (SearchRecruitingFilterBean searchRecruitingFilterBean : mSearchRecruitingFilterBeans) {
            switch (name) {
                case "workNature":
                    if (searchRecruitingFilterBean.getId() == 1) {
                        for (SearchRecruitingFilterBean.FilterListDTO filterListDTO : searchRecruitingFilterBean.getFilterList()) {
                            if (filterListDTO.isSelect())
                                return filterListDTO.getId();
                        }
                    }
                    break;
                case "salaryRangeMin":
                    // Min and max come from the same selected entry of group 2. A choice with
                    // rangeMin 3000 and rangeMax 5000 yields 3000 here and 5000 for
                    // salaryRangeMax.
                    if (searchRecruitingFilterBean.getId() == 2) {
                        for (SearchRecruitingFilterBean.FilterListDTO filterListDTO : searchRecruitingFilterBean.getFilterList()) {
                            if (filterListDTO.isSelect())
                                return filterListDTO.getRangeMin();
                        }
                    }
                    break;
                case "salaryRangeMax":
                    if (searchRecruitingFilterBean.getId() == 2) {
                        for (SearchRecruitingFilterBean.FilterListDTO filterListDTO : searchRecruitingFilterBean.getFilterList()) {
                            if (filterListDTO.isSelect())
                                return filterListDTO.getRangeMax();
                        }
                    }
                    break;
                case "workExpId":
                    if (searchRecruitingFilterBean.getId() == 3) {
                        for (SearchRecruitingFilterBean.FilterListDTO filterListDTO : searchRecruitingFilterBean.getFilterList()) {
                            if (filterListDTO.isSelect())
                                return filterListDTO.getId();
                        }
                    }
                    break;
                case "degreeRequired":
                    if (searchRecruitingFilterBean.getId() == 4) {
                        for (int i = 0; i < searchRecruitingFilterBean.getFilterList().size(); i++) {
                            if (searchRecruitingFilterBean.getFilterList().get(i).isSelect()) {
                                // Selecting the first degree entry (index 0) sends no degree
                                // filter, while selecting the entry at index 2 sends that entry's
                                // id.
                                if (i == 0) return null;
                                return searchRecruitingFilterBean.getFilterList().get(i).getId();
                            }
                        }
                    }
                    break;
            }
        }
        return null;
    }

    /**
     * 重置属性状态
     *
     * @param mSearchRecruitingFilterBeans
     */
    public void reSetAttribute(ArrayList<SearchRecruitingFilterBean> mSearchRecruitingFilterBeans) {
        // New filters take effect at once, starting again from the first page.
        this.mSearchRecruitingFilterBeans = mSearchRecruitingFilterBeans;
        page = 1;
        getNewsData();
    }

    /**
     * Sets the position term alongside the current industryId and reloads from page 1, unlike
     * getData, which clears positionId when an industry is set.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
        page = 1;
        getNewsData();
    }


}
