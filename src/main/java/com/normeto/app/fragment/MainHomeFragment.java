/*
 * Builds the app's home screen: a header with banners, a module grid, featured cards, articles,
 * scrolling notices and a rotating ad, above a paged two-column feed of items. initData first
 * fetches the language list when no language is stored; only that request's success then calls
 * getDate for the header and getGoods for the feed. The paging state index, pageSize and isLoad is
 * shared by the refresh, load-more and country-change paths and by getGoods' success and error
 * handlers. A Timer posts to a Handler every 5 s to swap the single ad image, reading
 * mHomeInfoBean, which getDate sets before it calls setAD. Scanning a QR code asks for camera
 * permission, opens a scanner and decodes the Base64 JSON result into a detail page, a QR login or
 * a promoter binding.
 */
package com.normeto.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.activity.BindingPromotionActivity;
import com.normeto.app.activity.BusinessServicesActivity;
import com.normeto.app.activity.BusinessServicesDetailsActivity;
import com.normeto.app.activity.CarBuyDetailsActivity;
import com.normeto.app.activity.CarRentalActivity;
import com.normeto.app.activity.CarRentalDetailsActivity;
import com.normeto.app.activity.ChooseCountryActivity;
import com.normeto.app.activity.FindDetailsActivity;
import com.normeto.app.activity.HouseKeepingDetailsActivity;
import com.normeto.app.activity.HousekeepingActivity;
import com.normeto.app.activity.IdleActivity;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.LandRentDetailsActivity;
import com.normeto.app.activity.LandSaleActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.activity.OldCarActivity;
import com.normeto.app.activity.QrCodeLoginActivity;
import com.normeto.app.activity.RentingActivity;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.activity.ScanQRCodeActivity;
import com.normeto.app.activity.SearchViewActivity;
import com.normeto.app.activity.SortActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.activity.TabReleaseActivity;
import com.normeto.app.activity.VisaServiceActivity;
import com.normeto.app.activity.VisaServiceDetailsActivity;
import com.normeto.app.adapter.MainHomeAdapter;
import com.normeto.app.adapter.MainHomeHeadAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobBrecruitmentActivity;
import com.normeto.app.jobrecruitment.activity.JobResumeDetailsActivity;
import com.normeto.app.jobrecruitment.activity.PostsDetailActivity;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectContentListener;
import com.normeto.app.model.BingdingPromotionBean;
import com.normeto.app.model.HomeInfoBean;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.model.QrCodeScanBean;
import com.normeto.app.model.TermsBean;
import com.normeto.app.popup.DropDownPopup;
import com.normeto.app.popup.PermissionHintPopup;
import com.normeto.app.purchase.activity.PurchaseActivity;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.AuthCheckUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.PermissionInterceptor;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.Constant;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.Base64Util;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.hjq.permissions.XXPermissions;

public class MainHomeFragment
        extends BaseFragment implements View.OnClickListener {
    /**
     * Page number sent to the feed request, starting at 1; refresh and country change reset it to
     * 1, load-more increments it, and a failed load-more decrements it again.
     */
    private int index = 1;
    /**
     * Feed page size; a returned page shorter than this tells the refresh layout that no more
     * pages exist.
     */
    private int pageSize = 10;
    /**
     * Set only by onLoadMore and cleared by getGoods' success or error handler, so it decides
     * whether the next result is appended or replaces the list.
     */
    private boolean isLoad = false;//是否是上拉加载
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTv_selectCountry;
    /**
     * Country label in the static top bar; it only mirrors the text of mTv_selectCountry and has
     * no click listener.
     */
    private TextView mTv_selectCountry_other;
    /**
     * Static top bar drawn over the banner; padded by the status bar height because the status bar
     * is made transparent.
     */
    private View main_home_toptool;
    /**
     * Overlay top bar whose alpha follows the scroll position; it owns the search, scan, country
     * and publish controls that get click listeners.
     */
    private View main_home_toptool_replac;
    private NestedScrollView nestedscrollview;
    private RecyclerView head_recyclerView;
    private LinearLayout news_more;
    private RecyclerView recyclerView;
    private MainHomeHeadAdapter homeHeadAdapter;
    private MainHomeAdapter mAdapter;
    /**
     * Covers the page until getDate's success handler hides it, whether or not the response
     * carries data.
     */
    private ImageView mask;
    private Banner banner1;
    private Banner banner2;
    /**
     * Single image that shows one link of ad2 at a time, swapped by the ad timer through
     * replaceAdImageView.
     */
    private RoundedImageView ad_change;
    private LinearLayout broadcast;
    private TextBannerView broadcast_tv;
    /**
     * Request code for ScanQRCodeActivity; onActivityResult compares it, while the country list
     * returns under the literal 777.
     */
    private int SCAN_REQUEST_CODE = 200;
    /**
     * Hint popup shown while the camera permission is requested; both the granted and the denied
     * callback dismiss it when it exists.
     */
    private PermissionHintPopup mPermissionHintPopup;
    /**
     * Last home info received by getDate; setAD and replaceAdImageView read its ad2, so the ad
     * timer must not start before it is assigned.
     */
    private HomeInfoBean mHomeInfoBean;
    private LinearLayout search;

    @Override
    public int getContentView() {
        return R.layout.fragment_main_home;
    }

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    /**
     * Loads the server's language list and saves the entry whose id matches the locally stored
     * app_language, then starts the home and feed requests; a failed request reaches neither
     * getDate nor getGoods.
     */
    private void queryLanguage() {
        RequestUtil.request(mActivity, false, true,
                new RequestUtil.ObservableProvider<List<LanguageBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<LanguageBean>>> getObservable() {
                        RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtils.language());
                        return ApiUtils.getApiService().language(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<List<LanguageBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<LanguageBean>> baseResult) {
                        //手机语言类型
                        String spLanguage = com.blankj.utilcode.util.SPUtils.getInstance().getString("app_language");
                        List<LanguageBean> customData = baseResult.customData;
                        if (customData != null) {
                            for (int i = 0; i < customData.size(); i++) {
                                LanguageBean languageBean = customData.get(i);
                                String id = languageBean.getId();
                                // "cn" is compared as "zh" but saved with its own id; for example
                                // a server id "cn" matches a stored "zh" and LanguageInfo receives
                                // "cn".
                                if ("cn".equals(id)) {
                                    id = "zh";
                                }
                                //保存与本地语言相同的语言信息
                                if (spLanguage.equals(id)) {
                                    LanguageInfo.saveLanguageInfo(languageBean.getId(), languageBean.getName());
                                }
                            }
                        }
                        // These two calls are reached only after the language list arrives, and
                        // they run whether or not a matching language was found.
                        getDate();
                        getGoods();
                    }
                });
    }

    /**
     * Finds the views, wires both bars, sets up the horizontal module grid with its indicator line
     * and the staggered feed; initListener and getDate use the adapters and views created here.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {

        // With a transparent status bar the content draws beneath it, which is why both top bars
        // get top padding equal to the status bar height.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);

        mask = view.findViewById(R.id.mask);
        //顶部工具栏
        main_home_toptool = view.findViewById(R.id.main_home_toptool);
        main_home_toptool_replac = view.findViewById(R.id.main_home_toptool_replac);
        main_home_toptool.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        //顶部工具栏
        main_home_toptool_replac.setAlpha(0f);
        main_home_toptool_replac.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        main_home_toptool_replac.setBackgroundColor(getResources().getColor(R.color.white));
        search = main_home_toptool_replac.findViewById(R.id.search);
        //顶部工具
        search.setOnClickListener(new ClickProxy(this));
        main_home_toptool_replac.findViewById(R.id.iv_scan).setOnClickListener(new ClickProxy(this));

        // Both bars include a view with the same id, so each label is looked up inside its own
        // bar.
        mTv_selectCountry_other = main_home_toptool.findViewById(R.id.tv_selectCountry);
        mTv_selectCountry = main_home_toptool_replac.findViewById(R.id.tv_selectCountry);
        mTv_selectCountry.setOnClickListener(new ClickProxy(this));
        //显示当前国家
        mTv_selectCountry.setText(LoginInfoUtil.getAreaID());
        mTv_selectCountry_other.setText(LoginInfoUtil.getAreaID());
        main_home_toptool_replac.findViewById(R.id.iv_send).setOnClickListener(new ClickProxy(this));

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        nestedscrollview = view.findViewById(R.id.nestedscrollview);
        banner1 = view.findViewById(R.id.banner1);
        banner2 = view.findViewById(R.id.banner2);
        ad_change = view.findViewById(R.id.ad_change);
        broadcast = view.findViewById(R.id.broadcast);
        broadcast_tv = view.findViewById(R.id.broadcast_tv);
        head_recyclerView = view.findViewById(R.id.head_recyclerView);
        // Indicator line that slides across its parent in step with the module grid's horizontal
        // scroll.
        View mLine = view.findViewById(R.id.main_line);
        head_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //计算滚动范围
                int computeHorizontalScrollRange = head_recyclerView.computeHorizontalScrollRange();//得到recyclerView可以滚动的总区域
                int computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();//得到recyclerView当前的一个滚动区域
                // Fraction of the scrollable width already scrolled; for example range 1500,
                // extent 1000 and offset 250 give 250 / 500 = 0.5.
                float fraction = recyclerView.computeHorizontalScrollOffset() * 1.0f / (computeHorizontalScrollRange - computeHorizontalScrollExtent);
                // Distance the line can travel inside its parent; with parent width 100 and line
                // width 40 it is 60, so a fraction of 0.5 moves the line by 30.
                int availableLength = ((ViewGroup) mLine.getParent()).getWidth() - mLine.getWidth();
                mLine.setTranslationX(availableLength * fraction);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        news_more = view.findViewById(R.id.news_more);
        news_more.setOnClickListener(new ClickProxy(this));
        //主页头部模块
        homeHeadAdapter = new MainHomeHeadAdapter(R.layout.main_home_module_item);
        // With horizontal orientation the span count of 3 means three rows, and further modules
        // continue in new columns to the right.
        head_recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3, LinearLayoutManager.HORIZONTAL, false));
        head_recyclerView.setAdapter(homeHeadAdapter);
        // Shown until setModule supplies the filtered module list.
        homeHeadAdapter.setEmptyView(R.layout.head_empty_view);
        //主页具体内容
        mAdapter = new MainHomeAdapter(R.layout.main_home_item);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Must follow the lookup of nestedscrollview above, since it attaches a listener to it.
        initAppBar();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide image requests are paused while the feed moves and resumed once it is at
                // rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    Glide.with(mActivity).resumeRequests();
                } else {
                    Glide.with(mActivity).pauseRequests();
                }
            }
        });

    }

    /**
     * Maps the vertical scroll position to the overlay bar's alpha: 0 below 112 dp, 1 above 180 dp
     * and linear in between; at 3 px per dp, 336 and 540 px, a scrollY of 438 gives 102 / 204 =
     * 0.5.
     */
    private void initAppBar() {
        nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Both thresholds are converted from dp on every scroll event with the current
                // context.
                int appBarHeight = DensityUtils.dp2px(getContext(), 112);
                int bannerHeight = DensityUtils.dp2px(getContext(), 180);
                if (scrollY < appBarHeight) {
                    main_home_toptool_replac.setAlpha(0f);
                } else if (scrollY >= appBarHeight && scrollY <= bannerHeight) {
                    float alpha = (float) (scrollY - appBarHeight) / (float) (bannerHeight - appBarHeight);
                    main_home_toptool_replac.setAlpha(alpha);
                } else if (scrollY > bannerHeight) {
                    main_home_toptool_replac.setAlpha(1.0f);
                }
            }
        });
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Only the feed is reloaded; the header from getDate is left as it is, and isLoad
                // stays false so the result replaces the list.
                index = 1;
                getGoods();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page number is advanced before the request, and isLoad makes the success
                // handler append rather than replace. A failed load-more rolls the page number
                // back.
                index++;
                isLoad = true;
                getGoods();
            }
        });


        //主页头部点击事件
        homeHeadAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!SystemUtil.isFastClick()) return;
                HomeInfoBean.HomeModuleDataListDTO homeModuleDataListDTO = (HomeInfoBean.HomeModuleDataListDTO) homeHeadAdapter.getData().get(position);
                if (homeModuleDataListDTO != null && homeModuleDataListDTO.getId() != null) {
                    // The module id picks the list page to open and is passed through to it; ids
                    // other than 1 to 10 and 41 do nothing.
                    switch (homeModuleDataListDTO.getId()) {
                        case 1:
                            SortActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 2:
                            LandSaleActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 3:
                            CarRentalActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 4:
                            IdleActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 5:
                            HousekeepingActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 6:
                            RentingActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 7:
                            OldCarActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 8:
                            JobBrecruitmentActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 9:
                            VisaServiceActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 10:
                            BusinessServicesActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        case 41:
                            PurchaseActivity.invoke(homeModuleDataListDTO.getId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        //主页内容点击事件
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                                if (!SystemUtil.isFastClick()) return;
                                                TermsBean.ResultListDTO resultListDTO =
                                                        (TermsBean.ResultListDTO) adapter.getData().get(position);
                                                // Every feed item opens the same detail page, keyed
                                                // by its unused item id.
                                                IdleRecommendDetailsActivity.invoke(resultListDTO.getUnusedItemId());
                                            }
                                        }
        );

    }

    /**
     * Also run after a country change; it repeats the language check, and otherwise reloads the
     * header and the feed page named by index.
     */
    @Override
    public void initData() {
    	
    	//若无语言就请求语言数据，有语言就请求其他数据
        if (TextUtils.isEmpty(LanguageInfo.getLanguageId())) {
            queryLanguage();
        } else {
            //获取基础信息
            getDate();
            getGoods();
        }
    }

    /**
     * Handles two results: the scanner under SCAN_REQUEST_CODE and the full country list under
     * 777; cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码后结果
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            // A scanned link carries its payload after the first "="; for "a?k=XYZ" the payload is
            // "XYZ", and a link without "=" keeps the whole string because indexOf returns -1.
            if (result.contains("http")) {//分享链接
                Log.e("扫码结果", "onActivityResult:>>>" + result);
                result = result.substring(result.indexOf("=") + 1);
                Log.e("扫码结果", "扫码结果:>>>" + result);
                try {
                    //获取二维码加密字段解码
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(Base64Util.decodeData(result));
                    if (jsonObject != null) {
                        //跳转功能模块的展示页面
                        Integer moduleId = com.alibaba.fastjson.util.TypeUtils.castToInt(jsonObject.get("moduleId"));
                        intentModuleDetailView(moduleId == null ? 0 : moduleId.intValue(),
                                jsonObject.getString("releaseInfoId"), jsonObject.getString("esInfoId"));
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getString(R.string.not_support));
                }
            } else {
                // A non-link result is decoded as a whole; its qrCodeType selects a QR login or a
                // promoter binding, and any other type does nothing.
                try {
                    //获取二维码加密字段解码
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(Base64Util.decodeData(result));
                    if (jsonObject != null) {
                        String qrCodeType = jsonObject.getString("qrCodeType");
                        String promoteRebateUserId = jsonObject.getString("promoteRebateUserId");
                        // A missing qrCodeType makes this switch on a null String throw, which the
                        // catch below turns into the toast.
                        switch (qrCodeType) {
                            case "QRCodeLogin":
                                // The still-encoded scan text is sent to the server, not the
                                // decoded JSON.
                                qrCodeScan(result);
                                break;
                            case "QRCodeInvitationPromote":
                                qrExtension(qrCodeType, promoteRebateUserId);
                                break;
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getString(R.string.not_support));
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 777) {//国家码后回调
            String countryId = data.getStringExtra("countryId");
            String countryName = data.getStringExtra("countryName");
            mTv_selectCountry.setText(countryId);
            mTv_selectCountry_other.setText(countryId);
            LoginInfoUtil.setAreaID(countryId);
            LoginInfoUtil.setAreaName(countryName);
            //刷新数据
            index = 1;
            // Re-enables load-more in case an earlier page had marked the end of the data.
            mRefreshLayout.setNoMoreData(false);
            initData();
        }
    }

    /**
     * 页面跳转到刊登详情页
     *
     */
    private void intentModuleDetailView(int moduleId, String releaseInfoId, String esInfoId) {
        switch (moduleId) {
            case 1:
                SortNewsDetailsActivity.invoke(releaseInfoId, esInfoId);
                break;
            case 2:
                LandRentDetailsActivity.invoke(releaseInfoId);
                break;
            case 3:
                CarRentalDetailsActivity.invoke(releaseInfoId);
                break;
            case 4:
                IdleRecommendDetailsActivity.invoke(releaseInfoId);
                break;
            case 5:
                HouseKeepingDetailsActivity.invoke(releaseInfoId);
                break;
            case 6:
                RentingDetailsActivity.invoke(releaseInfoId);
                break;
            case 7:
                CarBuyDetailsActivity.invoke(releaseInfoId);
                break;
            case 8:
                // Job entries open a resume page when the logged-in user is marked as recruiting
                // (value 1), otherwise a posting page, both with the user's uid.
                if (LoginInfoUtil.isRecruiting() == 1) {
                    JobResumeDetailsActivity.invoke(releaseInfoId, null, LoginInfoUtil.getUid());
                } else {
                    PostsDetailActivity.invoke(releaseInfoId, null, LoginInfoUtil.getUid());
                }
                break;
            case 9:
                VisaServiceDetailsActivity.invoke(releaseInfoId);
                break;
            case 10:
                BusinessServicesDetailsActivity.invoke(releaseInfoId);
                break;
            case 11:
                FindDetailsActivity.invoke(mActivity, releaseInfoId, 0);
                break;
            case 41:
                PurchaseDetailsActivity.invoke(releaseInfoId, esInfoId);
                break;
            default:
                break;
        }
    }

    /**
     * 扫码二维码
     *
     * @param qrCode
     */
    private void qrCodeScan(String qrCode) {

        // Stops here when RepeatJumpUtil refuses another jump to the login activity.
        if (!RepeatJumpUtil.getSingleton().JumpTo(QrCodeLoginActivity.class.getName())) {
            return;
        }

        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<QrCodeScanBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends QrCodeScanBean>> getObservable() {
                        RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtils.qrCodeScan(qrCode));
                        return ApiUtils.getApiService().qrCodeScan(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<QrCodeScanBean>() {

                    @Override
                    public void onSuccess(BaseResult<? extends QrCodeScanBean> baseResult) {

                        QrCodeScanBean customData = baseResult.customData;
                        if (customData != null) {
                            QrCodeLoginActivity.invoke(customData.getQrCodeTempToken(), customData.getQrCodePlant());
                        }
                    }
                });
    }

    //扫码绑定推广人
    private void qrExtension(String qrCodeType, String qrCodeTypeData) {
        if (!RepeatJumpUtil.getSingleton().JumpTo(com.normeto.app.activity.BindingPromotionActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<BingdingPromotionBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends BingdingPromotionBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.promoteRebate(LoginInfoUtil.getUid(), qrCodeType, qrCodeTypeData));
                        return ApiUtils.getApiService().promoteRebate(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<BingdingPromotionBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends BingdingPromotionBean> baseResult) {
                        BingdingPromotionBean customData = baseResult.customData;
                        if (customData != null)
                            BindingPromotionActivity.invoke(customData);
                    }
                });
    }

    /**
     * Index of the ad2 link to show next; replaceAdImageView wraps it back to 0 once it reaches
     * the list size.
     */
    private int adPosition = 0;
    /**
     * At most one timer is kept: setAD cancels the previous one and onDestroy cancels the last.
     */
    private Timer adTimer;
    /**
     * The Timer runs on its own thread, so each tick posts a message here and replaceAdImageView
     * runs on the looper of the thread that constructed the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            replaceAdImageView();
        }
    };

    //轮播切换首页广告图片
    private void replaceAdImageView() {
        HomeInfoBean.AdDTO ad2 = mHomeInfoBean.getAd2();
        //当前存在广告
        if (ad2 == null || ad2.getAdLinksList() == null || ad2.getAdLinksList().size() == 0) {
            return;
        }
        // Also covers a list that became shorter after getDate reloaded mHomeInfoBean.
        if (adPosition >= ad2.getAdLinksList().size()) {
            adPosition = 0;
        }
        List<HomeInfoBean.AdDTO.AdLinksListDTO> adLinksList = ad2.getAdLinksList();
        //轮播切换图片广告点击事件
        HomeInfoBean.AdDTO.AdLinksListDTO adLinksListDTO =
                ad2.getRollFlag() == 1 ?
                        adLinksList.get(adPosition++) : adLinksList.get(adPosition);

        // A fragment without a context loads nothing, though adPosition has already moved on.
        if (getContext() == null) {
            return;
        }
        //加载图片
        Glide.with(getContext()).load(adLinksListDTO.getAdImg())
                .placeholder(R.mipmap.ads_placeholder)
                .error(R.mipmap.ads_placeholder)
                .into(ad_change);//放置位置
        //图片点击
        ad_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adLinksListDTO.getAccessAddress() == null) {
                    return;
                }
                AdIntentUtil.toRedirect(adLinksListDTO.getAccessAddress().toString());
            }
        });
    }

    /**
     * The notice ticker runs only while the fragment is resumed and is stopped again in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        broadcast_tv.startViewAnimator();
    }

    @Override
    public void onStop() {
        super.onStop();
        broadcast_tv.stopViewAnimator();
    }

    /**
     * Cancelling the timer and clearing queued messages keeps replaceAdImageView from running
     * after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 选择国家
     *
     * @param view
     */
    private void selectCountry(View view) {

        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
        popupBuilder.atView(view);
        // The popup does not close itself on outside touches; toggle shows or hides it.
        popupBuilder.autoDismiss(false);
        DropDownPopup mDropDownPopup = new DropDownPopup(mActivity);
        popupBuilder.asCustom(mDropDownPopup);
        mDropDownPopup.toggle();
        mDropDownPopup.setSelectContentListener(new OnSelectContentListener() {
            @Override
            public void onSelect(String id, String item, boolean isSelectedItem) {
                if (isSelectedItem) {
                    mTv_selectCountry.setText(id);
                    mTv_selectCountry_other.setText(id);
                    LoginInfoUtil.setAreaID(id);
                    LoginInfoUtil.setAreaName(item);
                    //刷新数据
                    index = 1;
                    mRefreshLayout.setNoMoreData(false);
                    nestedscrollview.scrollTo(0, 0);
                    initData();
                } else {
                    Intent intent = new Intent(mActivity, ChooseCountryActivity.class);
                    startActivityForResult(intent, 777);
                }
            }
        });
    }

    //设置广播内容
    public void setBroadcast(List<HomeInfoBean.SysNotifyListDTO> sysNotifyList) {
        if (sysNotifyList == null || sysNotifyList.size() == 0) {
            broadcast.setVisibility(View.GONE);
            return;
        } else {
            broadcast.setVisibility(View.VISIBLE);
        }

        List<String> contents = new ArrayList<>();
        for (HomeInfoBean.SysNotifyListDTO sysNotifyListDTO : sysNotifyList) {
            contents.add(sysNotifyListDTO.getNotifyContent());
        }

        broadcast_tv.setDatas(contents);
        broadcast_tv.setItemOnClickListener(new com.superluo.textbannerlibrary.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {

                if (!SystemUtil.isFastClick()) return;
                if (sysNotifyList.get(position).getAccessAddress() == null) {
                    return;
                }
                AdIntentUtil.toRedirect(sysNotifyList.get(position).getAccessAddress());
            }
        });
    }

    /**
     * 主页头部模块布局
     *
     * @param homeModuleDataList
     */
    public void setModule(List<HomeInfoBean.HomeModuleDataListDTO> homeModuleDataList) {
        for (Iterator<HomeInfoBean.HomeModuleDataListDTO> iterator = homeModuleDataList.iterator(); iterator.hasNext(); ) {
            final HomeInfoBean.HomeModuleDataListDTO item = iterator.next();
            boolean has = false;
            for (int num : Constant.moduleIds) {
                if (item.getId() == num) {
                    has = true;
                }
            }
            if (!has)
                iterator.remove();
        }
        homeHeadAdapter.setList(homeModuleDataList);
    }

    /**
     * 主页头部模块布局
     *
     * @param view
     * @param dataDTO
     */
    public void setModule(View view, HomeInfoBean.DataDTO dataDTO) {
        TextView textView = view.findViewById(R.id.text);
        textView.setText(dataDTO.getHomeDataTitle());
        ImageView image_1 = null;
        // Both images and listeners are cleared first, so a reload with fewer items leaves no
        // stale image or click from the previous data.
        for (int id : new int[]{R.id.image_1, R.id.image_2}) {
            view.findViewById(id).setOnClickListener(null);
            ((ImageView) view.findViewById(id)).setImageDrawable(null);
        }
        //无数据不显示
        if (dataDTO.getHomeDataList() == null || dataDTO.getHomeDataList().size() == 0)
            return;
        image_1 = view.findViewById(R.id.image_1);
        GlideUtil.setImageWithPicPlaceholder(getContext(), dataDTO.getHomeDataList().get(0).getImgPath(), image_1);
        image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SystemUtil.isFastClick()) return;
                //页面跳转
                intentModuleDetailView(dataDTO.getHomeDataList().get(0).getModuleId(), dataDTO.getHomeDataList().get(0).getServiceId(), null);
            }
        });
        //只有一张图
        if (dataDTO.getHomeDataList().size() == 1) return;
        //有第二张图
        ImageView image_2 = view.findViewById(R.id.image_2);
        GlideUtil.setImageWithPicPlaceholder(getContext(), dataDTO.getHomeDataList().get(1).getImgPath(), image_2);
        image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SystemUtil.isFastClick()) return;
                //页面跳转
                intentModuleDetailView(dataDTO.getHomeDataList().get(1).getModuleId(), dataDTO.getHomeDataList().get(1).getServiceId(), null);
            }
        });
    }

    /**
     * 主页头部文章三条标题方法
     */
    public void setArticles_1(TextView textView, HomeInfoBean.ArticlesDataListDTO homeDataListDTO) {

        textView.setText(homeDataListDTO.getTitle());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SystemUtil.isFastClick()) return;
                SortNewsDetailsActivity.invoke(homeDataListDTO.getArticlesId(), homeDataListDTO.getEsInfoId());
            }
        });
    }


    /**
     * 主页头部文章两张卡片方法
     *
     * @param view
     */
    public void setArticles_2(View view, HomeInfoBean.ArticlesDataListDTO homeDataListDTO) {

        TextView consultation_title = view.findViewById(R.id.consultation_title);
        consultation_title.setText(homeDataListDTO.getTitle());
        ImageView photo = view.findViewById(R.id.photo);
        GlideUtil.setImageWithPicPlaceholder(getContext(), homeDataListDTO.getCoverImg(), photo);
        TextView consultation_Information = view.findViewById(R.id.consultation_Information);
        TextView consultation_time = view.findViewById(R.id.consultation_time);
        consultation_Information.setText(homeDataListDTO.getInfoSourceName());
        consultation_time.setText(homeDataListDTO.getReleaseTime());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SystemUtil.isFastClick()) return;
                SortNewsDetailsActivity.invoke(homeDataListDTO.getArticlesId(), homeDataListDTO.getEsInfoId());
            }
        });
    }

    /**
     * 设置广告图片Banner
     *
     * @param adDTO
     * @param loopTime
     * @param radius
     */
    public void setBanner(Banner banner, HomeInfoBean.AdDTO adDTO, int loopTime, int radius) {
        //图片资源
        List<String> imgDatas = new ArrayList<>();
        // A null ad or link list leaves the banner unset, like the guard in setAD.
        if (adDTO == null || adDTO.getAdLinksList() == null) return;
        for (int i = 0; i < adDTO.getAdLinksList().size(); i++) {
            imgDatas.add(adDTO.getAdLinksList().get(i).getAdImg());
        }

        banner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter<String>(imgDatas) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        Glide.with(holder.itemView).load(data)
                                .placeholder(R.mipmap.ic_banner1)
                                .error(R.mipmap.ic_banner1)
                                .into(holder.imageView);

                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The bound position indexes adLinksList because imgDatas was
                                // built from it in the same order.
                                if (adDTO.getAdLinksList().get(position).getAccessAddress() == null) {
                                    return;
                                }
                                AdIntentUtil.toRedirect(adDTO.getAdLinksList().get(position).getAccessAddress().toString());
                            }
                        });
                    }
                })
                .setIndicator(new CircleIndicator(mActivity))//设置指示器样式
                .setBannerRound(radius)//设置圆角
                .setLoopTime(loopTime);//设置轮播运行时间
    }

    /**
     * 网格间距
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = spacing;
            outRect.top = spacing;
        }
    }

    /**
     * 获取主页信息Banner
     */

    public void getDate() {
        RequestUtil.request(mActivity, false, true,
                new RequestUtil.ObservableProvider<HomeInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends HomeInfoBean>> getObservable() {
                        RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtils.getHomeInfo());
                        return ApiUtils.getApiService().getHomeInfo(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<HomeInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends HomeInfoBean> baseResult) {
                        //获取请求结果
                        HomeInfoBean customData = baseResult.customData;
                        // An empty response only hides the mask and leaves the page unset.
                        if (customData == null) {
                            mask.setVisibility(View.GONE);
                            return;
                        }
                        // Must be assigned before setAD, since the ad timer reads mHomeInfoBean.
                        mHomeInfoBean = customData;
                        //设置首页顶部主图
                        setBanner(banner1, mHomeInfoBean.getAd1(), 12000, DensityUtils.dp2px(getContext(), 16));
                        setBanner(banner2, mHomeInfoBean.getAd3(), 8000, DensityUtils.dp2px(getContext(), 12));
                        //设置首页头部模块
                        setModule(mHomeInfoBean.getHomeModuleDataList());
                        setModule(view.findViewById(R.id.main_home_head_module1), mHomeInfoBean.getData1());
                        setModule(view.findViewById(R.id.main_home_head_module2), mHomeInfoBean.getData2());
                        //设置广播
                        setBroadcast(mHomeInfoBean.getSysNotifyList());
                        //设置广告
                        setAD();
                        //隐藏遮罩
                        mask.setVisibility(View.GONE);
                        //设置首页文章
                        if (mHomeInfoBean.getArticlesDataList() == null) return;
                        if (mHomeInfoBean.getArticlesDataList().size() > 0) setArticles_1(view.findViewById(R.id.consultation_1_tv), mHomeInfoBean.getArticlesDataList().get(0));
                        if (mHomeInfoBean.getArticlesDataList().size() > 1) setArticles_1(view.findViewById(R.id.consultation_2_tv), mHomeInfoBean.getArticlesDataList().get(1));
                        if (mHomeInfoBean.getArticlesDataList().size() > 2) setArticles_1(view.findViewById(R.id.consultation_3_tv), mHomeInfoBean.getArticlesDataList().get(2));
                        if (mHomeInfoBean.getArticlesDataList().size() > 3) setArticles_2(view.findViewById(R.id.main_home_head_consultation1), mHomeInfoBean.getArticlesDataList().get(3));
                        if (mHomeInfoBean.getArticlesDataList().size() > 4) setArticles_2(view.findViewById(R.id.main_home_head_consultation2), mHomeInfoBean.getArticlesDataList().get(4));
                    }
                });
    }

    /**
     * 广告轮播
     */

    public void setAD() {
        if (mHomeInfoBean.getAd2() == null || mHomeInfoBean.getAd2().getAdLinksList() == null || mHomeInfoBean.getAd2().getAdLinksList().size() == 0) {
            ad_change.setVisibility(View.GONE);
        } else {
            ad_change.setVisibility(View.VISIBLE);
        }
        // The first tick runs immediately and then every 5 s. A previous Timer is cancelled
        // before a new one starts, so only one timer advances the ad.
        if (adTimer != null) {
            adTimer.cancel();
        }
        adTimer = new Timer();
        adTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Hands each tick to the handler instead of touching views from the timer thread.
                handler.sendMessage(Message.obtain());
            }
        }, 0, 5 * 1000);
    }

    /**
     * 获取主页商品
     */
    public void getGoods() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<TermsBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends TermsBean>> getObservable() {
                        RequestBody requestBody =
                                BaseRequestParams.hashMapParam(RequestParamsUtils.searchByTermsWithoutAd(index, pageSize));
                        return ApiUtils.getApiService().searchByTermsWithoutAd(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<TermsBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends TermsBean> baseResult) {
                        TermsBean customData = baseResult.customData;
                        // Applied after the first successful response, so the empty view appears
                        // only once a result has come back.
                        mAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<TermsBean.ResultListDTO> dataList = customData.getResultList();
                            // With pageSize 10, a page of 7 items ends load-more, while exactly 10
                            // allows another request, which may return an empty page and end it
                            // then.
                            if (dataList.size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            // isLoad is cleared only after appending, so the next refresh replaces
                            // the list. A failed load-more clears isLoad in the error handler.
                            if (isLoad) {
                                mAdapter.addData(dataList);
                                isLoad = false;
                            } else {
                                mAdapter.setList(dataList);
                            }
                        } else {
                            // A response without data only ends both indicators and keeps the
                            // current list.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                    }
                }, str -> {
                    // The error message is not used; a failed load-more restores the page number
                    // so the next attempt asks for the same page.
                    mRefreshLayout.finishRefresh();//结束刷新
                    mRefreshLayout.finishLoadMore();
                    if (isLoad) {
                        index--;
                        isLoad = false;
                    }
                });
    }

    /**
     * Dispatches the bar controls by view id; both country labels share an id, but only
     * mTv_selectCountry has a listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_selectCountry) {//选择国家
            selectCountry(mTv_selectCountry);
        } else if (id == R.id.search) {//搜索
            // Opens search with the value 1.
            SearchViewActivity.invoke(1);
        } else if (id == R.id.iv_scan) {//扫码
            // Requests the camera permission; the interceptor's success callback shows a hint
            // popup just below the status bar while the request is in progress.
            XXPermissions permissionRequest = XXPermissions.with(getActivity());
            permissionRequest.permission("android.permission.CAMERA");
            permissionRequest.interceptor(new PermissionInterceptor(new CallBackListener() {
                @Override
                public void success() {
                    int height = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                    com.lxj.xpopup.XPopup.Builder mPopupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                    mPopupBuilder.isCenterHorizontal(true);
                    mPopupBuilder.isClickThrough(true);
                    mPopupBuilder.offsetY(height);
                    BasePopupView popupView = new PermissionHintPopup(mActivity, getString(R.string.camera_title),
                            getString(R.string.camera_content));
                    mPopupBuilder.asCustom(popupView);
                    mPermissionHintPopup = (PermissionHintPopup) popupView.show();

                }
            }));
            permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    ToastUtils.showShort(getString(R.string.permission_hint));
                    if (mPermissionHintPopup != null) {
                        mPermissionHintPopup.dismiss();
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    if (mPermissionHintPopup != null) {
                        mPermissionHintPopup.dismiss();
                    }
                    // The scanner opens only when every requested permission was granted, and its
                    // result returns under SCAN_REQUEST_CODE.
                    if (allGranted) {
                        Intent intent = new Intent(mActivity, ScanQRCodeActivity.class);
                        startActivityForResult(intent, SCAN_REQUEST_CODE);
                    }
                }
            });
        } else if (id == R.id.iv_send) {//发布
            // Without a stored token the user is sent to login; otherwise publishing first passes
            // authCheck.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            } else {
                authCheck();
            }
        } else if (id == R.id.news_more) {//资讯跳转
            // Opens the same list page as header module 1.
            SortActivity.invoke(1);
        }
    }

    /**
     * 校验验证信息
     */

    private void authCheck() {
        AuthCheckUtil.authCheck(mActivity, new AuthCheckUtil.AuthCheckListener() {
            @Override
            public void success() {
                TabReleaseActivity.invoke();
            }
        });
    }
}
