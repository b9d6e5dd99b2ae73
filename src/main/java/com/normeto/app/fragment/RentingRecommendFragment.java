/*
 * Shows a paged list of rental listings mixed with ads, with filter tabs, pull-to-refresh,
 * load-more, and a switch between a one-column list and a two-column staggered grid. initView
 * reads the arguments and wires the views. Refresh, load-more, filter changes and initData all end
 * in loadHomeData, which requests one page using the current filter fields and the shared page
 * counter. On success the page either replaces or extends resultList through addAds, and
 * assignment sets each entry's field type from viewType or its ad kind. The isLoad flag decides
 * between append and replace, and viewType also limits video autoplay to list mode.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.adapter.RentingRecommendAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.RentingRecommendBean;
import com.normeto.app.model.RentingSection;
import com.normeto.app.popup.CustomBedroomPopupView;
import com.normeto.app.popup.CustomDrawerPopupView;
import com.normeto.app.popup.HomePriceRangePopupView;
import com.normeto.app.popup.ScopePopup;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from the four filter tabs through ClickProxy wrappers set up in initView.
 */
public class RentingRecommendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One-based page number. Refresh and every filter change reset it to 1, load-more increments
     * it, and a failed load-more decrements it so the same page is requested again.
     */
    private int page = 1;
    /**
     * Also the end-of-data test: a response with fewer entries, say 7 of 10, marks load-more as
     * having no more data.
     */
    private final int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    private RentingRecommendAdapter mRecommendAdapter;
    private RecyclerView recyclerView;
    private String mKeyWord;
    private LinearLayout mLl_filter;
    private TextView mTv_region_selection;
    private TextView mTv_rent;
    private TextView mTv_bedroom;
    private TextView mTv_more;
    private ImageView mIv_region_selection;
    private ImageView mIv_rent;
    private ImageView mIv_bedroom;
    private ImageView mIv_more;
    private HomePriceRangePopupView popupView;
    private CustomBedroomPopupView bedroomPopupView;
    private CustomDrawerPopupView drawerPopupView;
    private String mContent;
    private String mRangeMin;
    private String bedroomContent;
    private String mRangeMax;
    private String mBedRoom;
    private String mTagId;
    private String mRoomNum;
    /**
     * True only between onLoadMore and its response; it tells onSuccess to append the page instead
     * of clearing resultList first.
     */
    private boolean isLoad = false;
    /**
     * Passed to the adapter at construction; onSuccess clears it or keeps it, then addAds appends
     * to it before notifying the adapter.
     */
    private List<RentingRecommendBean.ResultListDTO> resultList = new ArrayList<>();
    /**
     * 1 for the linear list and 0 for the staggered grid; releaseData entries take this as their
     * field type, and autoplay only runs when it is 1.
     */
    private int viewType = 1;

    /**
     * The arguments are read back in initView; isShowFilter decides whether the filter bar is
     * shown at all.
     */
    public static RentingRecommendFragment newInstance(String tagId, boolean isShowFilter, String keyWord) {
        RentingRecommendFragment fragment = new RentingRecommendFragment();
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putBoolean("isShowFilter", isShowFilter);
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets field types on the new entries before appending them and redrawing everything. The list
     * must not be null, because assignment iterates over it.
     */
    public void addAds(List<RentingRecommendBean.ResultListDTO> datas) {
        assignment(datas);
        resultList.addAll(datas);
        mRecommendAdapter.notifyDataSetChanged();


    }

    /**
     * 处理广告内容
     */
    public void assignment(List<RentingRecommendBean.ResultListDTO> datas) {
        // An entry with an unknown dataType or an adData entry with an empty adSource is skipped;
        // the entries after it still get their field type.
        for (RentingRecommendBean.ResultListDTO data : datas) {
            // Listings take the current viewType, 0 or 1, so they match the active layout. Ads are
            // given 2, 3 or 4 below, which keeps them apart from listings.
            if (data.getDataType().equals("releaseData")) {
                data.setFieldType(viewType);
            } else if (data.getDataType().equals("adData")) {
                if (TextUtils.isEmpty(data.getAdSource())) {
                    continue;
                }
                // Only adCompany ads are typed. Any other non-empty source, or an adType outside
                // the three cases, leaves the entry's field type as it was.
                if ("adCompany".equals(data.getAdSource())) {
                    switch (data.getAdType()) {
                        case "adPic":
                            data.setFieldType(2);
                            break;
                        case "adGif":
                            data.setFieldType(3);
                            break;
                        case "adVideo":
                            data.setFieldType(4);
                            break;
                        default:
                    }
                }
            }
        }
    }

    // RecyclerView的线性布局管理器
    private LinearLayoutManager linearLayoutManager;
    // RecyclerView错列网格布局的布局管理器
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    // 是否切换成流视图
    boolean mChange = false;
    /**
     * Holds the first visible position from the outgoing layout manager so the same item can be
     * scrolled to after the switch.
     */
    int firstItemPosition;

    /**
     * 在线性列表与错列网格视图（矩阵视图）之间切换
     */
    public void changeView(ImageView image) {
        // The assignment flips mChange and then branches on its new value. The first call turns
        // false into true and switches to the grid.
        if (mChange = !mChange) {
            mRefreshLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.background_f0f0f0));
            // This must be read before setLayoutManager replaces the linear manager, or the
            // position would come from the wrong manager.
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            image.setBackgroundResource(R.mipmap.ic_change_list);
            viewType=0;
            mRecommendAdapter.setType(0);
        } else {
            mRefreshLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
            // The staggered manager returns one position per span, two here; index 0 is the first
            // column's.
            firstItemPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
            recyclerView.setLayoutManager(linearLayoutManager);
            image.setBackgroundResource(R.mipmap.ic_change_palace);
            viewType=1;
            mRecommendAdapter.setType(1);
        }
        // Re-types the existing listings with the new viewType so the rebind below draws them for
        // the new layout; ads keep their types 2 to 4.
        assignment(mRecommendAdapter.getData());
        mRecommendAdapter.notifyDataSetChanged();
        // 滚动到切换前的位置
        if (mChange) {
            mStaggeredGridLayoutManager.scrollToPosition(firstItemPosition);
        } else {
            linearLayoutManager.scrollToPosition(firstItemPosition);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_renting_recommend;
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the page and leaves isLoad false, so onSuccess replaces
                // the list.
                page = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both changes come before initData, which reads page when building the request.
                // onFailure reverts both if the request fails.
                page++;
                isLoad = true;
                initData();
            }
        });
        mRecommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click is ignored unless SystemUtil.isFastClick() returns true.
                if (!SystemUtil.isFastClick()) return;
                int itemType = mRecommendAdapter.getData().get(position).getItemType();
                // Item types 0 and 1 open the detail screen with the entry's rentingHouseId; any
                // other type is passed to the ad redirect with its invokeUrl.
                if (itemType == 0 || itemType == 1) {
                    RentingDetailsActivity.invoke(mRecommendAdapter.getData().get(position).getRentingHouseId());
                } else {
                    AdIntentUtil.toRedirect(mRecommendAdapter.getData().get(position).getInvokeUrl());
                }
            }
        });
    }

    @Override
    public void initView() {
        /**接收外界传递的数据*/
        mTagId = getArguments().getString("tagId");
        boolean isShowFilter = getArguments().getBoolean("isShowFilter");
        mKeyWord = getArguments().getString("keyWord");

        // Created once here and reused by every "more" tab click.
        drawerPopupView = new CustomDrawerPopupView(mActivity);

        /**位置选择*/
        view.findViewById(R.id.ll_region_selection).setOnClickListener(new ClickProxy(this));
        /**租金*/
        view.findViewById(R.id.ll_rent).setOnClickListener(new ClickProxy(this));
        /**卧室*/
        view.findViewById(R.id.ll_bedroom).setOnClickListener(new ClickProxy(this));
        /***更多*/
        view.findViewById(R.id.ll_more).setOnClickListener(new ClickProxy(this));
        /**筛选整个布局*/
        mLl_filter = view.findViewById(R.id.ll_filter);
        /**根据此字段 动态设置筛选显示*/
        mLl_filter.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);



        mTv_region_selection = view.findViewById(R.id.tv_region_selection);
        mTv_rent = view.findViewById(R.id.tv_rent);
        mTv_bedroom = view.findViewById(R.id.tv_bedroom);
        mTv_more = view.findViewById(R.id.tv_more);
        mIv_region_selection = view.findViewById(R.id.iv_region_selection);
        mIv_rent = view.findViewById(R.id.iv_rent);
        mIv_bedroom = view.findViewById(R.id.iv_bedroom);
        mIv_more = view.findViewById(R.id.iv_more);
        recyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        linearLayoutManager = new LinearLayoutManager(getContext());
        // Two vertical columns. GAP_HANDLING_NONE keeps items from moving between columns to fill
        // gaps.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecommendAdapter = new RentingRecommendAdapter(resultList);
        mRecommendAdapter.setType(viewType);
        // Any view type above 1, meaning the ad types, spans both columns, and listings take one.
        // For example, type 3 returns 2 and type 0 returns 1.
        mRecommendAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return viewType > 1 ? 2 : 1;
            }
        });
        recyclerView.setAdapter(mRecommendAdapter);
        // Starts in list mode, matching viewType 1 and mChange false.
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window and its player holds the URL that is playing now,
                // every video is released so playback does not continue off screen. Fullscreen
                // playback is left alone.
                Jzvd jzvdStd = view.findViewById(R.id.jz_video);
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    Jzvd jzvd = Jzvd.CURRENT_JZVD;
                    if (jzvd != null && jzvd.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops in list mode, AutoPlayUtils gets the visible range and the
                // player view id so it can start a video. Grid mode skips this.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (viewType == 1) {
                        AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video,
                                linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement in list mode passes the visible range and 0.2f to
                // AutoPlayUtils for releasing videos.
                if (dy != 0) {
                    if (viewType == 1) {
                        AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(),
                                linearLayoutManager.findLastVisibleItemPosition(), 0.2f);
                    }

                }
            }
        });
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty creation extras instead of the default ones.
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View v) {

        // The region tab works as a reset. It clears the rent and bedroom filters, restores their
        // labels and gray styling, highlights itself, and reloads page 1. The keyword and tag id
        // are kept.
        if (v.getId() == R.id.ll_region_selection) {/**位置选择  点击顶部tab里面的任意一个 就重置刷新列表 用户可自己选择条件*/
            /**清空选项*/
            mRangeMax = "";
            mRangeMin = "";
            mRoomNum = "";
            mBedRoom = "";
            mContent = "";
            /**租金重置*/
            popupView = null;
            // Dropping the cached bedroom popup makes the next bedroom click build a new one with
            // no earlier selection.
            bedroomPopupView = null;
            /**美化*/
            mTv_rent.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity,R.color.color_hint_6));
            mIv_rent.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity,R.mipmap.ic_gray_bottom));
            mTv_rent.setText(getString(R.string.text_rent));
            /**美化*/
            mTv_bedroom.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity,R.color.color_hint_6));
            mIv_bedroom.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity,R.mipmap.ic_gray_bottom));
            mTv_bedroom.setText(getString(R.string.bedroom));
            mTv_region_selection.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity,R.color.color_red1));
            mIv_region_selection.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity,R.mipmap.ic_red_bottom));
            /**page第一页*/
            page = 1;
            // isLoad is untouched here, so a successful response replaces the list.
            loadHomeData(mKeyWord, mTagId, mRangeMax, mRangeMin, mRoomNum,null);
        } else if (v.getId() == R.id.ll_rent) {/**租金点击*/
            // A new rent popup is built on every click, anchored to the filter bar.
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
            builder.atView(mLl_filter);
            builder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                @Override
                public void beforeShow(BasePopupView popupView) {
                    mTv_rent.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
                    mIv_rent.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity, R.mipmap.ic_red_top));
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    //判断，如果勾选了，red色
                    if (TextUtils.isEmpty(mContent)) {
                        mTv_rent.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_hint_6));
                        mIv_rent.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity, R.mipmap.ic_gray_bottom));
                    }else {
                        /**如果有值 弹起租金的popupWindow 头部定位条件颜色重置*/
                        mTv_region_selection.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity,R.color.color_hint_6));
                        mIv_region_selection.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity,R.mipmap.ic_gray_bottom));
                        /**租金菜单进行美化*/
                        mTv_rent.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity,R.color.color_red1));
                        mIv_rent.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity,R.mipmap.ic_red_bottom));
                    }
                }
            });
            ScopePopup scopePopup = new ScopePopup(mActivity);
            builder.asCustom(scopePopup);
            // The popup is toggled before its listener is attached; the listener is registered
            // right after.
            scopePopup.toggle();
            scopePopup.setOnCallBackListener(new ScopePopup.OnCallBackListener() {
                @Override
                public void scopeValue(String startValue, String endValue) {//点击那个就美化 正常咯
                    /**如果都为 "" 重置*/
                    if(TextUtils.isEmpty(startValue)&&TextUtils.isEmpty(endValue)){
                        mRangeMax = "";
                        mRangeMin = "";
                        mContent = "";
                        mTv_rent.setText(getString(R.string.text_rent));
                    }else {
                        /**有可选值赋值*/
                        mRangeMax = endValue;
                        mRangeMin = startValue;
                        mContent = startValue+"-"+endValue;
                        mTv_rent.setText(mContent.length() > 5 ? mContent.substring(0, 5) + "\u2026" : mContent);
                    }
                    /**page第一页*/
                    page = 1;
                    /**开始请求*/
                    loadHomeData(mKeyWord, mTagId, mRangeMax, mRangeMin, mRoomNum,null);
                }
            });
        } else if (v.getId() == R.id.ll_bedroom) {/**卧室*/
            // The bedroom popup is cached and reused until the region tab clears it, but its
            // selection listener is attached again on every click.
            if (bedroomPopupView == null) {
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                builder.atView(mLl_filter);
                builder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        mTv_bedroom.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_red1));
                        mIv_bedroom.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity, R.mipmap.ic_red_top));
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // With no bedroom chosen, the region tab gets its red highlight back. With
                        // one chosen, region goes gray and bedroom stays red. The rent popup's
                        // dismiss handler never restores region this way.
                        if (TextUtils.isEmpty(mBedRoom)) {
                            mTv_bedroom.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.color_hint_6));
                            mIv_bedroom.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity, R.mipmap.ic_gray_bottom));
                            mTv_region_selection.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity,R.color.color_red1));
                            mIv_region_selection.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity,R.mipmap.ic_red_bottom));
                        }else {
                            mTv_region_selection.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity,R.color.color_hint_6));
                            mIv_region_selection.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity,R.mipmap.ic_gray_bottom));
                            mTv_bedroom.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity,R.color.color_red1));
                            mIv_bedroom.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mActivity,R.mipmap.ic_red_bottom));
                        }

                    }
                });
                CustomBedroomPopupView localPopupView = new CustomBedroomPopupView(mActivity);
                builder.asCustom(localPopupView);
                bedroomPopupView = localPopupView;
            }
            bedroomPopupView.toggle();
            bedroomPopupView.setCustomPopupViewListener(new CustomBedroomPopupView.CustomPopupViewListener() {
                @Override
                public void selectItem(RentingSection bean, int position) {
                    if (bean == null) return;
                    // A selected item sets the room id sent to the server and the name shown on
                    // the tab. An unselected item clears both. A null bean is ignored and triggers
                    // no request.
                    if (bean.isSelected()) {
                        mRoomNum  = bean.getId();
                        mBedRoom = bean.getName();
                        mTv_bedroom.setText(mBedRoom.length()>5?mBedRoom.substring(0,5)+"\u2026":mBedRoom);
                    } else {
                        mBedRoom = "";
                        mRoomNum = "";
                        mTv_bedroom.setText(getString(R.string.bedroom));
                    }
                    page = 1;
                    loadHomeData(mKeyWord, mTagId,  mRangeMax, mRangeMin, mRoomNum,null);
                }
            });

        } else if (v.getId() == R.id.ll_more) { /**更多抽屉区*/
            // The drawer opens from the right on the shared drawerPopupView. Nothing in this
            // branch changes the filter fields or reloads data.
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(getContext());
            builder.isCenterHorizontal(true);
            builder.popupPosition(com.lxj.xpopup.enums.PopupPosition.Right);//右边
            builder.hasStatusBarShadow(true);
            builder.asCustom(drawerPopupView);
            drawerPopupView.show();
        }
    }

    /**
     * 首页请求接口
     * 发送请求 参数设置为null 代表不需要
     */
    private void loadHomeData(String keyWords, String tagId, String priceRangeMax, String priceRangeMin, String bedRoomNum, String houseLabelIds) {
        // getObservable builds the request parameters, including page, at the moment it is called,
        // so page changes made just before the call are used.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<RentingRecommendBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends RentingRecommendBean>> getObservable() {
                return ApiUtils.getApiService().searchRentingHouse(BaseRequestParams.hashMapParam(
                        RequestParamsUtils.searchRentingHouse(keyWords, tagId, priceRangeMax, priceRangeMin, bedRoomNum,houseLabelIds,page, pageSize, 0, null,1)
                ));
            }
        }, new RequestUtil.OnSuccessListener<RentingRecommendBean>() {
            @Override
            public void onSuccess(BaseResult<? extends RentingRecommendBean> baseResult) {
                // customData may be null. The empty view layout is set in every success case
                // before the body is checked.
                RentingRecommendBean rentingRecommendBean = baseResult.customData;
                mRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                if (rentingRecommendBean != null) {
                    List<RentingRecommendBean.ResultListDTO> datas = rentingRecommendBean.getResultList();
                    /**处理adapter显示*/
                    if (datas.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    /**统一关闭状态*/
                    mRefreshLayout.finishRefresh();
                    // Load-more keeps the existing entries and resets the flag. Any other request
                    // clears them first so the page replaces the list.
                    if (isLoad) {
                        isLoad = false;
                    } else {
                        /**如果不是加载更多 清空*/
                        resultList.clear();
                    }
                    /**重新设置数据*/
                    addAds(datas);
                } else if (page == 1) {
                    mRecommendAdapter.setList(null);
                    mRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                }

                /**统一关闭状态*/
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // Only a failed load-more undoes page++, so the next load-more asks for the same
                // page. A failed refresh or filter request leaves page at 1.
                if (isLoad) {
                    isLoad = false;
                    page--;
                }
                /**统一关闭状态*/
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void initData() {
        // Uses the filter fields as they stand now, so refresh and load-more keep the active rent
        // and bedroom filters.
        loadHomeData(mKeyWord, mTagId, mRangeMax, mRangeMin, mRoomNum,null);
    }
}
