/*
 * Shows one job zone, chosen by the "tag" extra, as a paged job list under a zone header image.
 * reSetView maps the tag to a title, a search filter and a zone module name. It then starts two
 * requests: a paged search whose results onDataResult either replaces or appends, and a zone-info
 * request that sets the header background. The fields page and isLoad are shared by the load-more
 * listener, the request builder and the result handler. Scrolling switches the title bar between a
 * see-through style over the image and an opaque white one. The apply button checks login and
 * certification before it opens the delivery popup.
 */
package com.normeto.app.jobrecruitment.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.adapter.JobHomeItemAdapter;
import com.normeto.app.jobrecruitment.model.JobHomeItemBean;
import com.normeto.app.jobrecruitment.model.ZoneInfoBean;
import com.normeto.app.jobrecruitment.popup.ApplyCertificationPopup;
import com.normeto.app.jobrecruitment.popup.DeliveryPopup;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class JobZoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts this screen with the tag in its extras. Only "PartTime", "FullTime" and "Rush" make
     * reSetView load anything; any other tag leaves the title unset and the list empty. A null tag
     * makes the switch in reSetView throw NullPointerException.
     */
    public static void invoke(String tag ) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        ActivityUtils.startActivity(bundle, JobZoneActivity.class);
    }


    private String tag;

    private ImageView backGround;
    /**
     * 顶部
     */
    private View front_top_view;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page size sent to the search and used to detect the last page: a reply with fewer than 10
     * items ends load-more.
     */
    private final int pageSize = 10;
    private JobHomeItemAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * True only while a load-more request is pending; onDataResult uses it to choose append over
     * replace, then clears it.
     */
    private boolean isLoad = false;
    /**
     * One-based page number; the load-more listener raises it and onDataResult lowers it again
     * after a failed load-more.
     */
    private int page = 1;

    private View renting_title;

    private View renting_title_empty;

    private View empty_view;

    private NestedScrollView nestedscrollview;
    private RelativeLayout congratulations;
    private DeliveryPopup deliveryPopup;

    /**
     * Every search term except recruit type, delivery flag and paging is null. The page field is
     * read when this runs, so it must already hold the page being asked for.
     */
    private Observable buildSearchRequest(@Nullable Number recruitType,   @Nullable Number isDelivery) {
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.searchByTerms(null,
                null, null, null, null, null,
                null, null, recruitType,
                isDelivery, null, page, pageSize));
        return ApiUtils.getApiService().searchByTerms(requestBody);
    }

    /**
     * Handles both first loads and load-more results. For example, a load-more for page 2 that
     * returns 7 items is fewer than 10, so the layout is marked as having no more data and the 7
     * items are appended. A non-null but empty list still takes this first branch: the empty view
     * is hidden and, on a first load, the adapter is set to an empty list.
     */
    private void onDataResult(BaseResult baseResult) {
        JobHomeItemBean data = (JobHomeItemBean) baseResult.customData;
        if (data != null && data.getResultList() != null) {
            empty_view.setVisibility(View.GONE);
            List<JobHomeItemBean.ResultListDTO> resultListDTOS = data.getResultList();
            if (resultListDTOS.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();//完成刷新并标记没有更多数据
            } else {
                mRefreshLayout.finishLoadMore();//完成刷新
            }
            mRefreshLayout.finishRefresh();//完成刷新
            if (isLoad) {
                mAdapter.addData(resultListDTOS);
                isLoad = false;
            } else {
                mAdapter.setList(resultListDTOS);
            }

        } else {
            mRefreshLayout.finishRefresh();//完成刷新
            mRefreshLayout.finishLoadMore();//完成刷新
            // The empty view is only shown for a failed first page, so items already on screen
            // stay visible when a later page fails.
            if (page == 1) {
                empty_view.setVisibility(View.VISIBLE);
            }
            if (isLoad) {
                page--;
                isLoad = false;
            }
        }

    }

    /**
     * true gives a white back icon and title on a transparent bar, for use over the header image;
     * false gives dark ones on a white bar.
     */
    private void setTopViewWhite( boolean bool) {
        ImageView iv_back = renting_title.findViewById(R.id.iv_back);
        TextView title = renting_title.findViewById(R.id.title);

        if (bool) {
            iv_back.setImageResource(R.mipmap.back_find_white);
            title.setTextColor(getResources().getColor(R.color.white));
            renting_title.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            iv_back.setImageResource(R.mipmap.back_find);
            title.setTextColor(getResources().getColor(R.color.color_constant_3));
            renting_title.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    public void initListener() {
        nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar turns opaque once the scroll passes the header image height minus the
                // top bar height. For example, with a 600 px image and a 150 px bar, it switches
                // at scrollY 451. The check runs on every scroll event.
                if (scrollY > backGround.getHeight()-front_top_view.getHeight()) {
                    setTopViewWhite(false);
                } else {
                    setTopViewWhite(true);
                }


            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore( com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page is increased before the request and is rolled back if the request fails,
                // so a retry asks for the same page.
                page++;
                isLoad = true;
                // initData calls reSetView, so each load-more also resets the title and requests
                // the zone info again.
                initData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter<?, ?> adapter, View view, int position) {
                JobHomeItemBean.ResultListDTO item = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);


                // The current uid is passed whether or not the user is logged in; only the apply
                // button checks login.
                PostsDetailActivity.invoke(item.getEsInfoId(),item.getAreaId(), LoginInfoUtil.getUid());
            }
        });

        mAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                JobHomeItemBean.ResultListDTO mItem = (JobHomeItemBean.ResultListDTO) adapter.getData().get(position);

                if (view.getId() == R.id.tv_apply) {

                    // An empty token is treated as logged out, and the user is sent to the login
                    // screen instead of applying.
                    if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                        com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                    } else {
                        // A missing "authentication" value defaults to 0, so an unset value also
                        // shows the certification popup. That popup cannot be closed by touching
                        // outside it.
                        if (SPUtils.getInstance().getInt("authentication",0)==0){
                            com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                            popupBuilder.dismissOnTouchOutside(false);
                            BasePopupView popupView = new ApplyCertificationPopup(mActivity);
                            popupBuilder.asCustom(popupView);
                            ApplyCertificationPopup show = (ApplyCertificationPopup) popupView.show();

                        }else {
                            com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                            popupBuilder.dismissOnTouchOutside(true);
                            // The popup gets the item's mail, recruiting info id and language id.
                            // It is kept in a field so its success callback can be set after
                            // show().
                            BasePopupView popupView = new DeliveryPopup(mActivity,mItem.getMail(), mItem.getRecruitingInfoId(),mItem.getLanguageId());
                            popupBuilder.asCustom(popupView);
                            deliveryPopup = (DeliveryPopup) popupView.show();
                            deliveryPopup.setCallBackListener(new CallBackListener() {
                                @Override
                                public void success() {
                                    // On a successful delivery, a banner shows for 2 seconds. The
                                    // item is marked delivered only in local data and the list is
                                    // redrawn without a new request.
                                    congratulations.setVisibility(View.VISIBLE);
                                    congratulations.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            congratulations.setVisibility(View.GONE);
                                        }
                                    }, 2000);
                                    mItem.setIsDelivery("true");
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }

                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        tag = getIntent().getStringExtra("tag");

        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        front_top_view = findViewById(R.id.front_top_view);
        renting_title_empty = findViewById(R.id.renting_title_empty);
        renting_title = front_top_view.findViewById(R.id.renting_title);
        // The status bar is made transparent above, so both title bars are padded by its height to
        // keep their content below it.
        renting_title.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        renting_title_empty.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView =   findViewById(R.id.recyclerView);
        mAdapter = new JobHomeItemAdapter(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Auto load-more is off, so the next page loads only on an explicit pull-up.
        mRefreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载
        // Inflated with no parent and added as the adapter's header.
        View view = LayoutInflater.from(this).inflate(R.layout.job_zone_placeholder, null);
        mAdapter.setHeaderView(view);

        nestedscrollview =  findViewById(R.id.nestedscrollview);

        congratulations =   findViewById(R.id.congratulations);
        backGround =  findViewById(R.id.backGround);

        empty_view =   findViewById(R.id.empty_view);

    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    /**
     * Needs renting_title and the views from initView. Part time sends recruit type 2 and full
     * time sends 1, both with no delivery flag; "Rush" sends only delivery flag 1.
     */
    public void reSetView() {
        TextView title = renting_title.findViewById(R.id.title);
        switch (tag) {
            case "PartTime":
                title.setText(getString(R.string.part_time_job));
                setTextString(R.id.title_empty, getString(R.string.part_time_job));//标题
                getData( 2, null);
                getZoneInfoByModule("zone2");
                break;
            case "FullTime":
                title.setText(getString(R.string.full_time_job));
                setTextString(R.id.title_empty, getString(R.string.full_time_job));//标题
                getData( 1, null);
                getZoneInfoByModule("zone3");
                break;
            case "Rush":
                title.setText(getString(R.string.urgent_recruitment_area));
                setTextString(R.id.title_empty, getString(R.string.urgent_recruitment_area));//标题
                getData(  null, 1);
                getZoneInfoByModule("zone1");
                break;
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_job_zone;
    }

    /**
     * 条件查询
     *
     * @param recruitType 职位类型
     * @param isDelivery  是否投递
     */
    public void getData( Number recruitType,  Number isDelivery) {
        // The provider lambda calls buildSearchRequest, so the request uses the page value current
        // at that moment.
        RequestUtil.request(mActivity, false, false, () -> buildSearchRequest(recruitType, isDelivery), result -> onDataResult(result));
    }

    public void getZoneInfoByModule(String zone) {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<ZoneInfoBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<ZoneInfoBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getZoneInfoByModule(8, 1, "internal", zone));
                        return ApiUtils.getApiService().getZoneInfoByModule(requestBody);
                    }
                }
                , new RequestUtil.OnSuccessListener<List<ZoneInfoBean>>() {


                    @Override
                    public void onSuccess(BaseResult<? extends List<ZoneInfoBean>> baseResult) {
                        List<ZoneInfoBean> data = baseResult.customData;
                        // A null or empty list leaves the background as it was; only the first
                        // entry's picture is used.
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        GlideUtil.setDetailsPlaceholder(mActivity,data.get(0).getPic(),backGround);
                    }
                });
    }

    /**
     * Also called by the load-more listener, so a first load and each further page go through the
     * same reSetView path.
     */
    @Override
    public void initData() {
        reSetView();

    }


    /**
     * Returns an empty extras set instead of the activity's default one.
     */
    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }



}
