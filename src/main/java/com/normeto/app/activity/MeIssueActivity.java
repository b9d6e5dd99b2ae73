/*
 * Shows one module's saved or viewed entries as a paged list, where the user can open an entry or
 * check entries and remove them. invoke puts the title, module id and type into the launch extras.
 * initView reads them back and picks the row layout, initData picks the favorites or history
 * request by type, and initListener wires paging, row taps, check marks and the apply button. The
 * fields page, isLoad, isEdit, isSelectAll and isDelete are shared by the click handlers and the
 * request callbacks. A successful removal resets them and starts a refresh that reloads page 1.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.MeIssueAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.popup.ResumeHintPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CommentJumpUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.lxj.xpopup.XPopup;

/**
 * 我的发布
 */
public class MeIssueActivity extends BaseActivity implements View.OnClickListener {
    private int mModuleId; //板块id
    private int mType; //1收藏 2足迹;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MeIssueAdapter mMeIssueAdapter;
    private LinearLayout mLl_delete;
    private final int pageSize = 10;
    /**
     * True while the pending request is for a further page, so its rows are appended; load-more
     * sets it, and refresh and a finished append clear it.
     */
    private boolean isLoad = false;
    /**
     * Page number sent with each list request, starting at 1; refresh and a successful removal set
     * it back to 1, and load-more increments it before requesting.
     */
    private int page = 1;
    /**
     * Whether the check boxes and the delete bar are shown; the edit button toggles it and a
     * successful removal clears it.
     */
    private boolean isEdit = false;
    /**
     * Tracks whether every loaded row is checked; it drives the select-all label and icon and,
     * when a removal is sent, switches the request to its whole-module form.
     */
    private boolean isSelectAll = false;
    /**
     * Set after a successful removal; the load callbacks clear it when a response has no custom
     * data, and loadHistoryData also empties the list in that case.
     */
    private boolean isDelete = false;
    private TextView mTv_selectAll;
    private ImageView mIv_mark;

    /**
     * Starts this screen with its title, module id and type as extras; initView reads them under
     * the same keys, so the keys here and there must match.
     */
    public static void invoke(String title, int moduleId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("moduleId", moduleId);
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, MeIssueActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_me_issue;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // Both values default to 0 when missing; with type 0 neither a load nor a removal request
        // is ever sent, and module 0 falls to the default branch of every switch.
        mModuleId = getIntent().getIntExtra("moduleId", 0);
        mType = getIntent().getIntExtra("type", 0);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));//返回
        findViewById(R.id.iv_collection).setOnClickListener(new ClickProxy(this));//编辑
        findViewById(R.id.selectAll).setOnClickListener(new ClickProxy(this));//全选、取消
        findViewById(R.id.tv_delete).setOnClickListener(new ClickProxy(this));//删除

        mTv_selectAll = findViewById(R.id.tv_selectAll);
        mLl_delete = findViewById(R.id.ll_delete);
        mIv_mark = findViewById(R.id.iv_mark);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // In module 8 the row layout depends on the user's role: isRecruiting() == 1 shows resume
        // rows, any other value shows recruiting-post rows. The delete and tap handlers repeat
        // this check to read the matching id, so all three places must agree.
        if (mModuleId == 8) {//人才市场
            if (LoginInfoUtil.isRecruiting() == 1) {
                //招聘者
                mMeIssueAdapter = new MeIssueAdapter(R.layout.item_resume, mModuleId);
            } else {
                //求职者
                mMeIssueAdapter = new MeIssueAdapter(R.layout.item_recruit, mModuleId);
            }
        } else {
            mMeIssueAdapter = new MeIssueAdapter(R.layout.item_me_issue, mModuleId);
        }
        // The adapter is created here, and initListener registers its listeners on it, so initView
        // has to run before initListener.
        mRecyclerView.setAdapter(mMeIssueAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            finish();
        } else if (id == R.id.iv_collection) {//编辑
            // Edit mode opens only when there are rows; otherwise a toast says there is nothing to
            // delete. The button toggles, showing both the delete bar and the check boxes or
            // hiding both.
            if (mMeIssueAdapter.getData().size() > 0) {
                if (isEdit) {
                    mLl_delete.setVisibility(View.GONE);
                    mMeIssueAdapter.showCheck(false);
                    isEdit = false;
                } else {
                    mLl_delete.setVisibility(View.VISIBLE);
                    mMeIssueAdapter.showCheck(true);
                    isEdit = true;
                }
            } else {
                ToastUtils.showShort(R.string.nothing_to_delete);
            }
        } else if (id == R.id.selectAll) {//全选、取消
            // Select all and unselect all act on every loaded row, including rows appended by
            // load-more, then flip isSelectAll so the next press does the opposite.
            List<MyFavoriteBean.PageBreakListDTO> list = mMeIssueAdapter.getData();
            if (!isSelectAll) {
                for (int i = 0; i < list.size(); i++) {
                    MyFavoriteBean.PageBreakListDTO itemInfoDTO = list.get(i);
                    itemInfoDTO.setSelect(true);
                }
                mTv_selectAll.setText(R.string.unselect_all);
                mIv_mark.setImageResource(R.mipmap.ic_register);
                isSelectAll = true;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    MyFavoriteBean.PageBreakListDTO itemInfoDTO = list.get(i);
                    itemInfoDTO.setSelect(false);
                }
                mTv_selectAll.setText(R.string.select_all);
                mIv_mark.setImageResource(R.mipmap.ic_unregister);
                isSelectAll = false;
            }
            // notifyDataSetChanged redraws every row, because the flags were changed on the data
            // objects and the adapter is not told which rows changed.
            mMeIssueAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_delete) {//删除
            // Collects the ids of checked rows, reading the id getter that fits the module. Only
            // module 1 fills esInfoIdArray; every other module sends it empty. A module id the
            // switch does not list leaves both lists empty, and the cancel methods answer that
            // with a toast.
            ArrayList<String> selectedArray = new ArrayList<>();
            ArrayList<String> esInfoIdArray = new ArrayList<>();
            List<MyFavoriteBean.PageBreakListDTO> list = mMeIssueAdapter.getData();
            switch (mModuleId) {
                case 1:
                    // Module 1 rows carry two ids, the article id and an es info id, and both are
                    // sent for each checked row.
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO itemInfoDTO = list.get(i);
                        if (itemInfoDTO.isSelect()) {
                            selectedArray.add(itemInfoDTO.getArticlesId());
                            esInfoIdArray.add(itemInfoDTO.getEsInfoId());
                        }
                    }
                    break;
                case 4:
                    //闲置
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                        if (recommendListDTO.isSelect()) {
                            selectedArray.add(recommendListDTO.getUnusedItemId());
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                        if (recommendListDTO.isSelect()) {
                            selectedArray.add(recommendListDTO.getCarRentalId());
                        }
                    }
                    break;
                case 7:
                    //二手车
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                        if (recommendListDTO.isSelect()) {
                            selectedArray.add(recommendListDTO.getUsedCarId());
                        }
                    }
                    break;
                case 5:
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                        if (recommendListDTO.isSelect()) {
                            selectedArray.add(recommendListDTO.getHouseKeepingId());
                        }
                    }
                    break;
                case 6:
                    //房出租
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                        if (recommendListDTO.isSelect()) {
                            selectedArray.add(recommendListDTO.getRentingHouseId());
                        }
                    }
                    break;
                case 2:
                    //房买卖
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                        if (recommendListDTO.isSelect()) {
                            selectedArray.add(recommendListDTO.getLandDealId());
                        }
                    }
                    break;
                case 9:
                    //签证
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                        if (recommendListDTO.isSelect()) {
                            selectedArray.add(recommendListDTO.getVisaServicesId());
                        }
                    }
                    break;
                case 10:
                    //商业
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                        if (recommendListDTO.isSelect()) {
                            selectedArray.add(recommendListDTO.getBusinessSolutionsId());
                        }
                    }
                    break;
                case 8:
                    //人力
                    if (LoginInfoUtil.isRecruiting() == 1) {
                        //招聘者
                        for (int i = 0; i < list.size(); i++) {
                            MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                            if (recommendListDTO.isSelect()) {
                                selectedArray.add(recommendListDTO.getRecruitingResumeId());
                            }
                        }
                    } else {
                        //求职者
                        for (int i = 0; i < list.size(); i++) {
                            MyFavoriteBean.PageBreakListDTO recommendListDTO = list.get(i);
                            if (recommendListDTO.isSelect()) {
                                selectedArray.add(recommendListDTO.getRecruitingInfoId());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // The selection goes to the favorites or the history removal call by type; any other
            // type sends nothing.
            if (mType == 1) {//收藏
                cancelCollect(selectedArray, esInfoIdArray);
            } else if (mType == 2) {//足迹
                cancelHistory(selectedArray, esInfoIdArray);
            }
        }
    }


    @Override
    public void initData() {
        // Each load request reads page when it is built, and its callback reads isLoad, so callers
        // set both fields before calling this.
        if (mType == 1) {//收藏
            loadCollectData();
        } else if (mType == 2) {//足迹
            loadHistoryData();
        }
    }

    @Override
    public void initListener() {
        mMeIssueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int idx) {
                // A tap goes through only when SystemUtil.isFastClick() returns true; otherwise it
                // is dropped.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                MyFavoriteBean.PageBreakListDTO recommendListDTO = (MyFavoriteBean.PageBreakListDTO)
                        mMeIssueAdapter.getData().get(idx);
                //点击条目跳转详情
                switch (mModuleId) {
                    case 1:
                        SortNewsDetailsActivity.invoke(recommendListDTO.getArticlesId(), recommendListDTO.getEsInfoId());
                        break;
                    case 4:
                        //闲置
                        IdleRecommendDetailsActivity.invoke(recommendListDTO.getUnusedItemId(), recommendListDTO.getAreaId());
                        break;
                    case 3:
                        CarRentalDetailsActivity.invoke(recommendListDTO.getCarRentalId(), recommendListDTO.getAreaId());
                        break;
                    case 7:
                        //二手车
                        CarBuyDetailsActivity.invoke(recommendListDTO.getUsedCarId(), recommendListDTO.getAreaId());
                        break;
                    case 5:
                        HouseKeepingDetailsActivity.invoke(recommendListDTO.getHouseKeepingId(), recommendListDTO.getAreaId());
                        break;
                    case 6:
                        //房出租
                        RentingDetailsActivity.invoke(recommendListDTO.getRentingHouseId(), recommendListDTO.getAreaId());
                        break;
                    case 2:
                        //房买卖
                        LandRentDetailsActivity.invoke(recommendListDTO.getLandDealId(), recommendListDTO.getAreaId());
                        break;
                    case 9:
                        //签证
                        VisaServiceDetailsActivity.invoke(recommendListDTO.getVisaServicesId(), recommendListDTO.getAreaId());
                        break;
                    case 10:
                        //商业
                        BusinessServicesDetailsActivity.invoke(recommendListDTO.getBusinessSolutionsId(), recommendListDTO.getAreaId());
                        break;
                    case 8:
                        // The role check picks the resume detail screen or the recruiting post
                        // detail screen, matching the layout chosen in initView.
                        if (LoginInfoUtil.isRecruiting() == 1) {
                            //招聘者
                            ResumeDetailsActivity.invoke(recommendListDTO.getRecruitingResumeId(), recommendListDTO.getAreaId());
                        } else {
                            //求职者
                            RecruitDetailsActivity.invoke(recommendListDTO.getRecruitingInfoId(), recommendListDTO.getAreaId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                isLoad = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                //加载更多
                page++;
                isLoad = true;
                initData();
            }
        });
        mMeIssueAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int idx) {
                MyFavoriteBean.PageBreakListDTO itemInfoDTO = (MyFavoriteBean.PageBreakListDTO)
                        mMeIssueAdapter.getData().get(idx);
                int id = view.getId();
                if (id == R.id.item_mark) {
                    // Toggling one row's check mark recomputes isSelectAll by scanning every row.
                    // It starts true and any unchecked row turns it false; for example, 3 rows
                    // with 2 checked gives false. The select-all label and icon then follow the
                    // result.
                    itemInfoDTO.setSelect(!itemInfoDTO.isSelect());
                    List<MyFavoriteBean.PageBreakListDTO> list = mMeIssueAdapter.getData();
                    isSelectAll = true;
                    for (int i = 0; i < list.size(); i++) {
                        MyFavoriteBean.PageBreakListDTO infoDTO = list.get(i);
                        if (!infoDTO.isSelect()) {
                            isSelectAll = false;
                        }
                    }
                    if (isSelectAll) {
                        mTv_selectAll.setText(R.string.unselect_all);
                        mIv_mark.setImageResource(R.mipmap.ic_register);
                    } else {
                        mTv_selectAll.setText(R.string.select_all);
                        mIv_mark.setImageResource(R.mipmap.ic_unregister);
                    }
                    mMeIssueAdapter.notifyDataSetChanged();
                } else if (id == R.id.tv_apply) {
                    //投递简历
                    RequestUtil.request(mActivity, false,
                            false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                            // Asks for the current user's own resumes, with fixed arguments apart
                            // from the user id, to decide where applying leads.
                            RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils
                                    .resumeInfoMine(LoginInfoUtil.getUid(), "7", 0, 1, 10, null));
                            return ApiUtils.getApiService().resumeInfoMine(params);
                        }
                    }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends OrderCenterBean> dataInfo) {
                            // Three outcomes: a non-empty resume list opens MyResumeActivity with
                            // this row's mail and recruiting post id; custom data with an empty or
                            // null list calls CommentJumpUtil.jumpTo with the module id; no custom
                            // data at all shows a ResumeHintPopup with a shadow background.
                            OrderCenterBean customData = dataInfo.customData;
                            if (customData != null) {
                                List<OrderCenterBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                                if (pageBreakList != null && pageBreakList.size() > 0) {
                                    //打开简历详情
                                    MyResumeActivity.invoke(itemInfoDTO.getMail(), itemInfoDTO.getRecruitingInfoId());
                                } else {
                                    //跳详情完善简历信息
                                    CommentJumpUtil.jumpTo(mActivity, mModuleId, 2);
                                }
                            } else {
                                //跳详情完善简历信息
                                XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
                                popupBuilder.hasShadowBg(Boolean.TRUE);
                                BasePopupView basePopupView = new ResumeHintPopup(mActivity);
                                popupBuilder.asCustom(basePopupView);
                                basePopupView.show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollect(List<String> selectedArray, List<String> esInfoIdArray) {
        // Nothing is sent when no row is checked. In that case a toast asks the user to pick
        // entries.
        if (selectedArray.size() > 0) {
            String[] array = selectedArray.toArray(new String[0]);
            String[] array1 = esInfoIdArray.toArray(new String[0]);
            RequestUtil.request(mActivity, false,
                    false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    // When every row is checked, the request is marked whole-module with "1" plus
                    // the module id as text; for example, module 6 sends "6". Otherwise it sends
                    // "0" and an empty module string. isSelectAll is read when the observable is
                    // built, not when the arrays were taken.
                    RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils
                            .moduleCancelMyFavorite(LoginInfoUtil.getUid(), array, array1, isSelectAll ? "1" : "0",
                                    isSelectAll ? mModuleId + "" : ""));
                    return ApiUtils.getApiService().moduleCancelMyFavorite(params);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> dataInfo) {
                    //重新加载数据
                    isDelete = true;
                    // autoRefresh starts the layout's refresh, which runs the refresh listener and
                    // reloads page 1. The steps after it reset select-all, hide the delete bar and
                    // leave edit mode, so the reloaded rows show without check boxes.
                    page = 1;
                    mRefreshLayout.autoRefresh();
                    mTv_selectAll.setText(R.string.select_all);
                    mIv_mark.setImageResource(R.mipmap.ic_unregister);
                    isSelectAll = false;
                    mLl_delete.setVisibility(View.GONE);
                    mMeIssueAdapter.showCheck(false);
                    isEdit = false;
                    // The toast shows the message text returned by the server.
                    ToastUtils.showShort(dataInfo.message);
                }
            });
        } else {
            ToastUtils.showShort(R.string.select_content_to_delete);
        }
    }

    /**
     * 取消足迹
     */
    private void cancelHistory(List<String> selectedArray, List<String> esInfoIdArray) {
        // Handles the selection the same way as cancelCollect and resets the same state on
        // success, but sends the request to the history deletion endpoint.
        if (selectedArray.size() > 0) {
            String[] array = selectedArray.toArray(new String[0]);
            String[] array1 = esInfoIdArray.toArray(new String[0]);
            RequestUtil.request(mActivity, false,
                    false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    // Reuses the favorites removal builder for the body, so a history deletion
                    // carries the same fields, including the whole-module flag and module id.
                    RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils
                            .moduleCancelMyFavorite(LoginInfoUtil.getUid(), array, array1, isSelectAll ? "1" : "0",
                                    isSelectAll ? mModuleId + "" : ""));
                    return ApiUtils.getApiService().deleteMyHistory(params);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> dataInfo) {
                    isDelete = true;
                    page = 1;
                    mRefreshLayout.autoRefresh();
                    mTv_selectAll.setText(R.string.select_all);
                    mIv_mark.setImageResource(R.mipmap.ic_unregister);
                    isSelectAll = false;
                    mLl_delete.setVisibility(View.GONE);
                    mMeIssueAdapter.showCheck(false);
                    isEdit = false;
                    ToastUtils.showShort(dataInfo.message);
                }
            });
        } else {
            ToastUtils.showShort(R.string.select_content_to_delete);
        }
    }

    /**
     * 获取我的收藏
     */
    private void loadCollectData() {
        // Sends the page number, page size 10, user id and module id; the callback compares the
        // returned count with the same 10 to decide whether more pages exist.
        RequestUtil.request(mActivity, false, true,
                new RequestUtil.ObservableProvider<MyFavoriteBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MyFavoriteBean>> getObservable() {
                        RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.getModuleMyFavorite(page,
                                10, LoginInfoUtil.getUid(), mModuleId));
                        return ApiUtils.getApiService().getModuleMyFavorite(params);
                    }
                }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MyFavoriteBean> dataInfo) {
                        MyFavoriteBean customData = dataInfo.customData;
                        // The empty view is set on every response, so an empty list shows it
                        // instead of a blank area.
                        mMeIssueAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<MyFavoriteBean.PageBreakListDTO> list = customData.getPageBreakList();
                            if (list != null && list.size() > 0) {
                                // A short page ends paging. For example, 7 rows finish load-more
                                // with no more data, while exactly 10 rows leave load-more on so
                                // the next page can be requested.
                                if (list.size() < 10) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // isLoad tells a load-more page, which is appended, from a refresh
                                // or first load, which replaces the list. It is cleared after the
                                // append and on refresh.
                                if (isLoad) {
                                    mMeIssueAdapter.addData(list);
                                    isLoad = false;
                                } else {
                                    mMeIssueAdapter.setList(list);
                                }
                            } else {
                                // An empty or null list clears the list and shows the empty view
                                // only on page 1. A later page keeps the rows already shown.
                                if (page == 1) {
                                    mMeIssueAdapter.setList(null);
                                    mMeIssueAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // With no custom data, isDelete is cleared and the list is emptied
                            // only on page 1; a later page keeps the rows already shown. Both
                            // indicators are stopped in either case.
                            if (isDelete) {
                                isDelete = false;
                            }
                            if (page == 1) {
                                mMeIssueAdapter.setList(null);
                                mMeIssueAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 获取我的足迹
     */
    private void loadHistoryData() {
        // Follows the same paging flow as loadCollectData, but against the history endpoint.
        RequestUtil.request(mActivity, false, true,
                new RequestUtil.ObservableProvider<MyFavoriteBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MyFavoriteBean>> getObservable() {
                        RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyHistory(page,
                                10, LoginInfoUtil.getUid(), mModuleId));
                        return ApiUtils.getApiService().getMyHistory(params);
                    }
                }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MyFavoriteBean> dataInfo) {
                        MyFavoriteBean customData = dataInfo.customData;
                        mMeIssueAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<MyFavoriteBean.PageBreakListDTO> list = customData.getPageBreakList();
                            // There is no separate empty-list branch here. Zero rows is under 10,
                            // so paging ends, and with isLoad false setList replaces the rows with
                            // the empty list.
                            if (list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            if (isLoad) {
                                mMeIssueAdapter.addData(list);
                                isLoad = false;
                            } else {
                                mMeIssueAdapter.setList(list);
                            }
                        } else {
                            // With no custom data, the rows are cleared only right after a
                            // removal, whereas loadCollectData clears them on page 1.
                            if (isDelete) {
                                isDelete = false;
                                mMeIssueAdapter.setList(null);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
