/*
 * Shows a paged list of job resume search results in a pull-to-refresh list and opens a resume's
 * detail screen when a row is tapped. initView reads the arguments set by newInstance and creates
 * the adapter and refresh layout, which initListener then wires up; initData fires the first
 * request. Every fetch goes through getNewsData. Its request is built from the current industryId,
 * positionId, page and the selected filter options, and the reply lands in handleSearchResult. The
 * listeners and the handler share the page counter and the isLoad flag, which marks a pending
 * request as an append rather than a replacement.
 */
package com.normeto.app.jobrecruitment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.adapter.JobRecruitItemAdapter;
import com.normeto.app.jobrecruitment.model.JobRecruitItemBean;
import com.normeto.app.jobrecruitment.model.SearchRecruitingFilterBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class JobRecruitItemFragment extends BaseFragment {

    private JobRecruitItemAdapter mAdapter;
    private String industryId;
    private String positionId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<SearchRecruitingFilterBean> mSearchRecruitingFilterBeans;
    /**
     * Rows per request, and also the last-page test: a reply with fewer rows than this ends
     * load-more.
     */
    private final int pageSize = 10;
    /**
     * Set just before a load-more request and cleared by handleSearchResult, which then appends
     * rows, or on failure steps page back.
     */
    private boolean isLoad = false;
    /**
     * One-based page number sent with each search; refreshes and filter or position changes put it
     * back to 1.
     */
    private int page = 1;
    @Override
    public int getContentView() {
        return R.layout.normal_reflushed_recycleview;
    }

    @Override
    public void initData() {
        getData();
    }


    /**
     * Relies on initView having created mRefreshLayout and mAdapter; called before it, these calls
     * would hit null fields.
     */
    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from the first page; the reply replaces the list as long as no
                // load-more is still flagged.
                page = 1;
                getNewsData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request is built because searchObservable reads the field
                // itself. If the reply brings no list, handleSearchResult steps page back so the
                // next load-more retries the same page.
                page++;
                isLoad = true;
                getNewsData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores the tap whenever SystemUtil.isFastClick returns false.
                if(!SystemUtil.isFastClick())return;
                JobRecruitItemBean.ResultListDTO resultListDTO = (JobRecruitItemBean.ResultListDTO) adapter.getData().get(position);
                JobResumeDetailsActivity.invoke(resultListDTO.getEsInfoId(),resultListDTO.getAreaId(),LoginInfoUtil.getUid());
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                 // Only the see_details child opens the detail screen; unlike a whole-row tap it
                 // passes no area id and has no fast-click check.
                 int Id = view.getId();
                 if(Id == R.id.see_details){
                     JobRecruitItemBean.ResultListDTO resultListDTO = (JobRecruitItemBean.ResultListDTO) adapter.getData().get(position);
                     JobResumeDetailsActivity.invoke(resultListDTO.getEsInfoId(),null,LoginInfoUtil.getUid());
                 }
            }
        });



    }

    @Override
    public void initView() {
        // getArguments() returns null for a fragment created without newInstance, so this line
        // would then fail.
        industryId = getArguments().getString("industryId");
        mSearchRecruitingFilterBeans = getArguments().getParcelableArrayList("searchRecruitingFilterBeans");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        mAdapter = new JobRecruitItemAdapter(getArguments().getBoolean("isWhite",true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Stores its parameters in the Bundle under the same keys initView reads back; isWhite falls
     * back to true there if missing.
     */
    public static JobRecruitItemFragment newInstance(boolean isWhite, ArrayList<SearchRecruitingFilterBean> mSearchRecruitingFilterBeans,String industryId) {
        JobRecruitItemFragment mMainJobRecruitSellFragment = new JobRecruitItemFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWhite", isWhite);
        bundle.putString("industryId", industryId);
        bundle.putParcelableArrayList("searchRecruitingFilterBeans", mSearchRecruitingFilterBeans );
        mMainJobRecruitSellFragment.setArguments(bundle);
        return mMainJobRecruitSellFragment;
    }

    public void getData() {
        // Both branches request; when an industry id is present, positionId is cleared first and
        // goes out as null.
        if(industryId!=null && !TextUtils.isEmpty(industryId)){
            positionId = null;
            getNewsData();
        }else {
            getNewsData();
        }
    }

    public void getNewsData(){
        // Passes method references rather than a built request, so the observable is created
        // inside RequestUtil from the field values of that moment, and the reply goes to
        // handleSearchResult.
        RequestUtil.request(mActivity, false, false, this::searchObservable, this::handleSearchResult);
    }



    private Observable searchObservable(){
        RequestBody requestBody =  BaseRequestParams.hashMapParam(RequestParamsUtils.searchResumeByTerms(industryId, positionId, null,
                getWorkNature("workExpId"),getWorkNature("salaryRangeMin"),getWorkNature("salaryRangeMax")
                ,getWorkNature("degreeRequired"),getWorkNature("workNature"),null,page,pageSize));
        return ApiUtils.getApiService().searchJobResumeByTerms(requestBody);
    }


    /**
     * Returns the value of the selected option for one filter kind. It scans the filter groups for
     * the group id that kind uses: 1 for work nature, 2 for salary (min or max of the same
     * option), 3 for work experience and 4 for degree. The first selected option in that group
     * wins. It returns null when the list is missing, nothing is selected or the kind is unknown.
     */
    public Number getWorkNature(String type){
        if(mSearchRecruitingFilterBeans==null)return null;

      for(SearchRecruitingFilterBean searchRecruitingFilterBean : mSearchRecruitingFilterBeans){
          switch (type){
              case "degreeRequired":
                  if(searchRecruitingFilterBean.getId()==4){
                      for(int i=0;i<searchRecruitingFilterBean.getFilterList().size();i++){
                          SearchRecruitingFilterBean.FilterListDTO filterListDTO = searchRecruitingFilterBean.getFilterList().get(i);
                          if(filterListDTO.isSelect()){
                              // Selecting the option at index 0 sends null, as if nothing were
                              // picked; selecting index 2 returns that option's own id.
                              return i==0 ? null : filterListDTO.getId();
                          }
                      }
                  }
                  break;
              case "workNature":
                  if(searchRecruitingFilterBean.getId()==1){
                      for(SearchRecruitingFilterBean.FilterListDTO filterListDTO : searchRecruitingFilterBean.getFilterList()){
                          if(filterListDTO.isSelect()){
                              return filterListDTO.getId();
                          }
                      }
                  }
                  break;
              case "workExpId":
                  if(searchRecruitingFilterBean.getId()==3){
                      for(SearchRecruitingFilterBean.FilterListDTO filterListDTO : searchRecruitingFilterBean.getFilterList()){
                          if(filterListDTO.isSelect()){
                              return filterListDTO.getId();
                          }
                      }
                  }
                  break;
              case "salaryRangeMax":
                  if(searchRecruitingFilterBean.getId()==2){
                      for(SearchRecruitingFilterBean.FilterListDTO filterListDTO : searchRecruitingFilterBean.getFilterList()) {
                          if (filterListDTO.isSelect()) {
                              return filterListDTO.getRangeMax();
                          }
                      }
                  }
                  break;
              case "salaryRangeMin":
                  // If the selected salary option has range 3000 to 5000, "salaryRangeMin" yields
                  // 3000 and "salaryRangeMax" yields 5000, both taken from the same option.
                  if(searchRecruitingFilterBean.getId()==2){
                      for(SearchRecruitingFilterBean.FilterListDTO filterListDTO : searchRecruitingFilterBean.getFilterList()) {
                          if (filterListDTO.isSelect()) {
                              return filterListDTO.getRangeMin();
                          }
                      }  }
                  break;
          }

      }
      return null;
    }


    /**
     * 查询结果处理逻辑。一般在此进行主业务判断，并向页面发送结果
     * @param baseResult 请求结果
     */
    private void handleSearchResult(BaseResult baseResult) {

        JobRecruitItemBean searchBean = (JobRecruitItemBean) baseResult.customData;
        mAdapter.setEmptyView(R.layout.layout_empty_view_tr);
        if(searchBean != null && searchBean.getResultList()!=null){
            List<JobRecruitItemBean.ResultListDTO>list = searchBean.getResultList();
            // With pageSize 10, a reply of 7 rows stops further load-more, while 10 rows leaves it
            // enabled.
            if(list.size() < pageSize){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();
            // A load-more reply is appended and clears the flag; any other reply replaces the
            // whole list.
            if(isLoad){
                mAdapter.addData(list);
                isLoad = false;
            }else {
                mAdapter.setList(list);
            }

        } else{
            // With no usable list, a first-page request clears the rows so the empty view shows,
            // while a failed load-more keeps the rows and steps page back. Both refresh indicators
            // are stopped either way.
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


    /**
     * Replaces the filters and searches again from the first page.
     */
    public void reSetAttribute(ArrayList<SearchRecruitingFilterBean> searchRecruitingFilterBeans){
        mSearchRecruitingFilterBeans = searchRecruitingFilterBeans;
        page = 1;
        getNewsData();
    }



    public void setPositionId(String positionID){
        // Restarts at page 1 and searches with the new position alongside the current filters.
        positionId = positionID;
        page = 1;
        getNewsData();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
