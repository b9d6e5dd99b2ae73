/*
 * Lists the current user's resumes page by page and lets the user create, edit or delete them.
 * Loading starts in onResume rather than initData, so the list reloads from page 1 whenever the
 * screen returns to the foreground, for example after editing. Pull-to-refresh also reloads page
 * 1, and load-more appends the next page; all three share page and isLoad with loadData. The
 * create button first asks the server for the remaining release count. It then shows either a
 * resume-language menu or an offer to buy VIP service.
 */
package com.normeto.app.jobrecruitment.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.normeto.app.R;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobMyResumeAdapter;
import com.normeto.app.jobrecruitment.model.MyResumeBean;
import com.normeto.app.jobrecruitment.popup.ResumeMoreDownPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.model.CheckReleaseBean;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MyResumeActivity extends BaseActivity implements View.OnClickListener {


    private VerticalRecyclerView recyclerView;
    private JobMyResumeAdapter jobMyResumeAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * A reply shorter than 10 items is treated as the last page.
     */
    private final int pageSize=10;
    /**
     * Set only by load-more; tells loadData to append instead of replace.
     */
    private boolean isLoad = false;
    private int page=1;

    /**
     * Menu positions 0, 1 and 2 map to language codes "zh", "en" and "fr". A new resume is opened
     * with no existing item. The popup is anchored at the create button, and toggle() shows it.
     */
    private void selectMore(View tv_create) {
        ArrayList<String> listShare = new ArrayList<>();
        listShare.add(getString(R.string.chinese_cv));
        listShare.add(getString(R.string.english_cv));
        listShare.add(getString(R.string.french_cv));
        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
        popupBuilder.atView(tv_create).hasShadowBg(false);
        ResumeMoreDownPopup resumeMoreDownPopup = new ResumeMoreDownPopup(mActivity, listShare);
        popupBuilder.asCustom(resumeMoreDownPopup);
        resumeMoreDownPopup.toggle();
        resumeMoreDownPopup.setSelectContentListener(new OnSelectOneListener() {
            @Override
            public void onSelect(int position, String text) {
                switch (position) {
                    case 0:
                        CreateResumeActivity.invoke("zh",null);
                        break;
                    case 1:
                        CreateResumeActivity.invoke("en",null);
                        break;
                    case 2:
                        CreateResumeActivity.invoke("fr",null);
                        break;
                }
            }

            @Override
            public void onNoSelect() {
            }
        });
    }

    /**
     * Runs only when SystemUtil.isFastClick() returns true. A release count above 0 opens the
     * language menu. A count of 0 or less offers a confirm popup, and confirming opens
     * VipServiceActivity. A null reply does nothing.
     */
    public void authentication() {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        RequestUtil.request(mActivity,  false, false, new RequestUtil.ObservableProvider<CheckReleaseBean>() {
            @Override
            public Observable<? extends BaseResult<? extends CheckReleaseBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(8, LoginInfoUtil.getUid(), 0));
                return ApiUtils.getApiService().checkRelease(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<CheckReleaseBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CheckReleaseBean> baseResult) {
                CheckReleaseBean data = baseResult.customData;
                if (data == null ) {
                    return;
                }
                if (data.getHasReleaseNum()>0){
                    selectMore(findViewById(R.id.tv_create));
                }else {
                    com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                    popupBuilder.dismissOnTouchOutside(true);
                    BasePopupView basePopupView = new ConfirmCenterPopup(mActivity, getString(R.string.not_enough_permissions_need_buy));
                    popupBuilder.asCustom(basePopupView);
                    ConfirmCenterPopup show = (ConfirmCenterPopup) basePopupView.show();
                    show.setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            startActivity(new Intent(mActivity, VipServiceActivity.class));
                        }
                    });
                }
            }
        });


    }
    /**
     * Reads the item at position before the request, to get its service id. On success it removes
     * the entry at the same index and redraws the whole list.
     */
    public void deleteResume(int position){
        MyResumeBean.PageBreakListDTO itemBean =jobMyResumeAdapter.getData().get(position);
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteLandDeal(itemBean.getServiceId()));
                        return ApiUtils.getApiService().deleteResume(requestBody);
                    }
                }
                , new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> baseResult) {
                        jobMyResumeAdapter.getData().remove(position);
                        jobMyResumeAdapter.notifyDataSetChanged();
                    }
                });


    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh( com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {//刷新
                // Refresh resets to the first page, and isLoad is cleared so the result replaces
                // the list.
                page=1;
                isLoad=false;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore( com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page++;
                isLoad=true;
                loadData();
            }
        });
        jobMyResumeAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click goes through the same SystemUtil.isFastClick() check as the
                // create button.
                if (!SystemUtil.isFastClick()){ return;}
                MyResumeBean.PageBreakListDTO itemBean =(MyResumeBean.PageBreakListDTO) adapter.getData().get(position);
                switch (view.getId()){
                    // Tapping either the edit button or the card body opens the editor with the
                    // existing item.
                    case R.id.edit:
                    case R.id.content_view:
                        String languageId = itemBean.getLanguageId();
                        // Stored id "cn" is turned into "zh" to match the codes selectMore passes.
                        // Any other id is passed unchanged.
                        CreateResumeActivity.invoke(languageId.equals("cn")?"zh":languageId,itemBean);
                        break;
                    case R.id.delete:
                        deleteResume(position);
                        break;
                }

            }
        });
    }

    @Override
    public void initView() {
        recyclerView =   findViewById(R.id.recyclerView);
        jobMyResumeAdapter = new JobMyResumeAdapter();
        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(jobMyResumeAdapter);
        findViewById(R.id.tv_create).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create:
                authentication();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging so the reload replaces the list instead of appending to it.
        page=1;
        isLoad=false;
        loadData();
    }
    /**
     * Example: page 1 returns 10 items, so load-more stays enabled and the list is replaced. Page
     * 2 then returns 4 items, so they are appended and the layout is marked as having no more
     * data. An empty list during load-more keeps the current items and clears isLoad. A null reply
     * during load-more moves page back by one so the same page is asked for again.
     */
    private void loadData(){
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyResumeBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MyResumeBean>> getObservable() {
                        // The page field is read when the provider runs, after the listeners have
                        // updated it.
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyResume(7,0, LoginInfoUtil.getUid(),page,pageSize));
                        return ApiUtils.getApiService().getMyResume(requestBody);
                    }
                }
                , new RequestUtil.OnSuccessListener<MyResumeBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MyResumeBean> baseResult) {

                        MyResumeBean data = baseResult.customData;
                        // Set before the branches so the adapter shows it whenever the list ends
                        // up empty.
                        jobMyResumeAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (baseResult.customData != null) {
                            List<MyResumeBean.PageBreakListDTO> pageBreakList = data.getPageBreakList();
                            if (pageBreakList != null&&pageBreakList.size()>0) {
                                if (pageBreakList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();//完成刷新并标记没有更多数据
                                } else {
                                    mRefreshLayout.finishLoadMore();//完成刷新
                                }
                                mRefreshLayout.finishRefresh();//完成刷新
                                if (isLoad) {
                                    jobMyResumeAdapter.addData(pageBreakList);
                                    isLoad = false;
                                } else {
                                    jobMyResumeAdapter.setList(pageBreakList);
                                }

                            } else {
                                // Only a first-page load clears the list; an empty later page
                                // keeps what is already shown.
                                if (!isLoad) {
                                    jobMyResumeAdapter.setList(null);
                                    jobMyResumeAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                isLoad = false;
                                mRefreshLayout.finishRefresh();//完成刷新
                                mRefreshLayout.finishLoadMore();//完成刷新
                            }
                        } else {
                            // A null reply clears the list only on page 1, so a failed load-more
                            // leaves earlier pages on screen.
                            if (page == 1) {
                                jobMyResumeAdapter.setList(null);
                                jobMyResumeAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            if (isLoad) {
                                page--;
                                isLoad = false;
                            }
                            mRefreshLayout.finishRefresh();//完成刷新
                            mRefreshLayout.finishLoadMore();//完成刷新
                        }
                    }
                });
    }
    @Override
    public int getContentView() {
        return R.layout.activity_job_myresume;
    }

    /**
     * Left empty; loading is started by onResume.
     */
    @Override
    public void initData() {

    }


    /**
     * Returns an empty extras set instead of the activity's default one.
     */
    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

}
