/*
 * Runs the home tab. It shows a grid of module shortcuts and two top bars, where the white bar
 * fades in as the app bar collapses. It also handles the country picker, QR scanning and a pager
 * of news tabs. initView builds a default grid. initData makes sure a language id exists, through
 * queryLanguage, and then calls loadModule, which reads a cached module list or requests one.
 * doModule replaces the grid and then calls loadNewsData to build the tabs. Scanner and
 * country-picker results come back through onActivityResult, matched by request code.
 */
package com.normeto.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.normeto.app.activity.OldCarActivity;
import com.normeto.app.activity.QrCodeLoginActivity;
import com.normeto.app.activity.RecruitDetailsActivity;
import com.normeto.app.activity.RecruitmentActivity;
import com.normeto.app.activity.RentingActivity;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.activity.ResumeDetailsActivity;
import com.normeto.app.activity.ScanQRCodeActivity;
import com.normeto.app.activity.SearchViewActivity;
import com.normeto.app.activity.SortActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.activity.VisaServiceActivity;
import com.normeto.app.activity.VisaServiceDetailsActivity;
import com.normeto.app.adapter.RecommendSortAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.cache.exploiter.NetCacheExploiter;
import com.normeto.app.cache.sqlite.NetCacheBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.OnSelectContentListener;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.BingdingPromotionBean;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.model.QrCodeScanBean;
import com.normeto.app.popup.DropDownPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.seldenex.android.module_library.BuildConfig;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.Base64Util;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.util.TypeUtils;
import com.lxj.xpopup.XPopup.Builder;
import com.alibaba.fastjson.JSONObject;
import json.LevelConverter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import okhttp3.RequestBody;
import io.reactivex.Observable;

public class TabHomeFragment extends BaseFragment implements View.OnClickListener {
    private AppBarLayout mAppBarLayout;
    private LinearLayout mActionBarContainer_white;
    private TextView mTv_selectCountry;
    private TextView mTv_selectCountry1;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mActionBarContainer;
    private RecommendSortAdapter mAdapter;
    /**
     * Request code for the QR scanner, checked again in onActivityResult. The country picker uses
     * the literal 777, so the two values must stay different or one result would be handled as the
     * other.
     */
    private int SCAN_REQUEST_CODE = 200;

    public static TabHomeFragment newInstance() {
        return new TabHomeFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_tab_home;
    }

    @Override
    public void initView() {
        // With a transparent status bar the content draws behind it, which is why both action bars
        // get a top padding equal to the status bar height below.
        BarUtils.transparentStatusBar(mActivity);

        mAppBarLayout = view.findViewById(R.id.appBarLayout);
        mActionBarContainer_white = view.findViewById(R.id.actionBarContainer_white);
        mTv_selectCountry = view.findViewById(R.id.tv_selectCountry);
        // Each clickable view gets a ClickProxy built around this fragment, so every tap ends up
        // in the switch inside onClick.
        mTv_selectCountry.setOnClickListener(new ClickProxy(this));
        // Both country labels show the same area id, and every place that changes the area updates
        // both of them together.
        mTv_selectCountry.setText(LoginInfoUtil.getAreaID());
        mTv_selectCountry1 = view.findViewById(R.id.tv_selectCountry1);
        mTv_selectCountry1.setOnClickListener(new ClickProxy(this));
        mTv_selectCountry1.setText(LoginInfoUtil.getAreaID());

        view.findViewById(R.id.view1).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.view2).setOnClickListener(new ClickProxy(this));
        // The white bar starts fully transparent, and the listener set up in initAppBar raises its
        // alpha as the app bar scrolls.
        mActionBarContainer_white.setAlpha(0);


        // The top padding from BarUtils.getStatusBarHeight() is applied to both bars so their
        // content sits below the status bar.
        mActionBarContainer_white.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        view.findViewById(R.id.iv_scanning).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.iv_scan).setOnClickListener(new ClickProxy(this));

        // This must run after mAppBarLayout and mActionBarContainer_white have been looked up,
        // because the offset listener uses both.
        initAppBar();

        mActionBarContainer = view.findViewById(R.id.actionBarContainer);
        mActionBarContainer.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        // This is the default grid, shown until doModule replaces it with the server's list. The
        // recruitment entry is left out for the ENVIRONMENT_XIAOMI build, which matches doModule's
        // removal of module id 8.
        List<AllModuleBean> items = new ArrayList<>();
        items.add(new AllModuleBean(R.mipmap.ic_news, getString(R.string.text_message)));
        items.add(new AllModuleBean(R.mipmap.ic_land_sale, getString(R.string.text_land_sale)));
        items.add(new AllModuleBean(R.mipmap.ic_car_rental, getString(R.string.text_car_rental)));
        items.add(new AllModuleBean(R.mipmap.ic_idle_items, getString(R.string.text_idle_items)));
        items.add(new AllModuleBean(R.mipmap.ic_housekeeping, getString(R.string.text_housekeeping)));
        items.add(new AllModuleBean(R.mipmap.ic_renting, getString(R.string.text_renting)));
        items.add(new AllModuleBean(R.mipmap.ic_second_hand_car, getString(R.string.text_second_hand_car)));
        if (!BuildConfig.ENVIRONMENT_XIAOMI) {
            items.add(new AllModuleBean(R.mipmap.ic_recruitment, getString(R.string.text_recruitment)));
        }
        items.add(new AllModuleBean(R.mipmap.ic_visa_service, getString(R.string.text_visa_service)));
        items.add(new AllModuleBean(R.mipmap.ic_business_services, getString(R.string.text_business_services)));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Five columns means the 10 default entries fill two full rows. Without recruitment, the 9
        // entries leave one empty cell.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mAdapter = new RecommendSortAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setList(items);

        // The tab layout and pager are only looked up here. loadNewsData attaches their adapter
        // once the article tags arrive.
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.viewPager);

    }

    @Override
    public void initListener() {
        // This relies on initView having created mAdapter already. A tapped entry opens the list
        // screen for its module id, from 1 to 10, and passes that id on. A null id or any other id
        // does nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // When SystemUtil.isFastClick() returns false, the tap is ignored and no screen
                // opens.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                // The position indexes the adapter's current data, which may be the server list
                // after doModule. So the target screen comes from the bean's id, not from the
                // position.
                AllModuleBean item = mAdapter.getData().get(position);
                // The switch unboxes the Integer id, so the null check keeps a bean without an id
                // from throwing here.
                if (item != null && item.getId() != null) {
                    switch (item.getId()) {
                        case 1:
                            //信息板块
                            SortActivity.invoke(item.getId());
                            break;
                        case 2:
                            //房地产
                            LandSaleActivity.invoke(item.getId());
                            break;
                        case 3:
                            //汽车租赁
                            CarRentalActivity.invoke(item.getId());
                            break;
                        case 4:
                            //废品回收
                            IdleActivity.invoke(item.getId());
                            break;
                        case 5:
                            //家政服务
                            HousekeepingActivity.invoke(item.getId());
                            break;
                        case 6:
                            //短租房
                            RentingActivity.invoke(item.getId());
                            break;
                        case 7:
                            //二手车
                            OldCarActivity.invoke(item.getId());
                            break;
                        case 8:
                            //招聘求职
                            RecruitmentActivity.invoke(item.getId());
                            break;
                        case 9:
                            //签证服务
                            VisaServiceActivity.invoke(item.getId());
                            break;
                        case 10:
                            //商业服务
                            BusinessServicesActivity.invoke(item.getId());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //处理扫描结果
            String result = data.getStringExtra("result");
            // A result that contains "http" is treated as a link whose text after the first "=" is
            // a Base64 JSON payload. If the first "=" sits at index 10, the payload starts at
            // index 11. If there is no "=", indexOf returns -1 and the whole string is decoded.
            if (result.contains("http")) {
                Log.e("扫码结果", "onActivityResult:>>>" + result);
                String encodedPayload = result.substring(result.indexOf("=") + 1);
                Log.e("扫码结果", "扫码结果:>>>" + encodedPayload);
                try {
                    String decodeResult = Base64Util.decodeData(encodedPayload);
                    JSONObject jsonMap = LevelConverter.parseObject(decodeResult);
                    if (jsonMap != null) {
                        // If moduleId is missing it becomes 0. No case in intentModuleDetailView
                        // matches 0, so nothing opens.
                        Integer moduleId = TypeUtils.castToInt(jsonMap.get("moduleId"));
                        moduleId = moduleId == null ? 0 : moduleId;
                        String releaseInfoId = jsonMap.getString("releaseInfoId");
                        String esInfoId = jsonMap.getString("esInfoId");
                        intentModuleDetailView(moduleId, releaseInfoId, esInfoId);

                    }
                } catch (Exception exception) {
                    ToastUtils.showShort(getString(R.string.not_support));
                }

            } else {
                // A result without "http" is decoded as Base64 JSON carrying qrCodeType. For a
                // login code, the raw scanned string, not the decoded one, is what gets sent to
                // qrCodeScan.
                try {
                    String decodeResult = Base64Util.decodeData(result);//是base64
                    JSONObject jsonMap = LevelConverter.parseObject(decodeResult);
                    if (jsonMap != null) {
                        String qrCodeType = jsonMap.getString("qrCodeType");
                        String promoteRebateUserId = jsonMap.getString("promoteRebateUserId");
                        // Switching on a null String throws, so a payload without qrCodeType lands
                        // in the catch below and shows not_support. Unknown types are silently
                        // ignored.
                        switch (qrCodeType) {
                            case "QRCodeLogin": {
                                //用户扫码
                                qrCodeScan(result);
                            }
                            break;
                            case "QRCodeInvitationPromote": {
                                //推广返点
                                qrExtension(qrCodeType, promoteRebateUserId);
                            }
                            break;
                        }
                    }
                } catch (Exception exception) {
                    ToastUtils.showShort(getString(R.string.not_support));
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 777) {
            //切换国家的后续操作
            String countryId = data.getStringExtra("countryId");
            String countryName = data.getStringExtra("countryName");
            mTv_selectCountry.setText(countryId);
            mTv_selectCountry1.setText(countryId);

            // The new area is stored first, and then initData reloads the modules and news tabs,
            // the same steps the popup's direct selection takes.
            LoginInfoUtil.setAreaID(countryId);
            LoginInfoUtil.setAreaName(countryName);

            initData();
        }

    }

    /**
     * Maps a scanned moduleId to a detail screen. Ids 1 to 10 match the grid modules, and 11 opens
     * FindDetailsActivity with this activity and 0. esInfoId is used only for module 1. Any other
     * id opens nothing.
     */
    private void intentModuleDetailView(int moduleId, String releaseInfoId, String esInfoId) {

        switch (moduleId) {
            case 1:
                //信息
                SortNewsDetailsActivity.invoke(releaseInfoId, esInfoId);
                break;
            case 2:
                //楼盘
                LandRentDetailsActivity.invoke(releaseInfoId);

                break;
            case 3:
                //租车
                CarRentalDetailsActivity.invoke(releaseInfoId);
                break;
            case 4:
                //二手
                IdleRecommendDetailsActivity.invoke(releaseInfoId);
                break;
            case 5:
                //家政
                HouseKeepingDetailsActivity.invoke(releaseInfoId);
                break;
            case 6:
                //租房
                RentingDetailsActivity.invoke(releaseInfoId);
                break;
            case 7:
                //二手车
                CarBuyDetailsActivity.invoke(releaseInfoId);
                break;
            case 8:
                //招聘求职
                if (LoginInfoUtil.isRecruiting() == 1) {
                    ResumeDetailsActivity.invoke(releaseInfoId);
                } else {
                    RecruitDetailsActivity.invoke(releaseInfoId);
                }
                break;
            case 9:
                //签证
                VisaServiceDetailsActivity.invoke(releaseInfoId);
                break;
            case 10:
                //商业服务
                BusinessServicesDetailsActivity.invoke(releaseInfoId);
                break;
            case 11:
                //找房找房
                FindDetailsActivity.invoke(this.mActivity, releaseInfoId, 0);
                break;
        }

    }

    @Override
    public void initData() {
        // If no language id is stored yet, queryLanguage fetches the list, saves the match and
        // then calls loadModule itself. Otherwise loadModule runs directly.
        if (TextUtils.isEmpty(LanguageInfo.getLanguageId())) {
            queryLanguage();
        } else {
            loadModule();
        }
    }

    private void loadModule() {
        // The language is read once and used as the cache key for both the lookup and the later
        // insert. The request parameters read LanguageInfo again when they are built.
        String language = LanguageInfo.getLanguageId();
        // 缓存有效期4小时
        String data = NetCacheExploiter.getDate("custom/v1/custom/module", RequestParamsUtils.allModule(LanguageInfo.getLanguageId(), 0), 14400000L, language);
        if (data == null) {
            // On success the list is shown through doModule and saved as JSON with the current
            // time in milliseconds. A call within the window then takes the cached branch below.
            RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<List<AllModuleBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<AllModuleBean>>> getObservable() {
                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.allModule(LanguageInfo.getLanguageId(), 0));
                    return ApiUtils.getApiService().allModule(body);
                }
            }, new RequestUtil.OnSuccessListener<List<AllModuleBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<AllModuleBean>> result) {
                    List<AllModuleBean> data = result.customData;
                    doModule(data);
                    String json = LevelConverter.toJson(data);
                    //数据库备份起来
                    NetCacheExploiter.insert(
                            new NetCacheBean(language, "custom/v1/custom/module", RequestParamsUtils.allModule(LanguageInfo.getLanguageId(), 0), json, new Date().getTime() + "")
                    );
                }
            });
        } else {
            // Cached JSON goes through the same doModule path as a fresh response, so it is
            // filtered and the news tabs load the same way.
            List<AllModuleBean> cachedModules = LevelConverter.parseList(AllModuleBean.class, data);
            doModule(cachedModules);
        }

    }

    /**
     * A null list leaves the grid and the tabs as they are. Otherwise only the first entry with id
     * 8 is removed, and only in the ENVIRONMENT_XIAOMI build. For ids 1 to 10 in order, index 7 is
     * removed and 9 entries remain. The grid is replaced before loadNewsData runs, so the news
     * tabs always load after the modules.
     */
    public void doModule(List<AllModuleBean> data) {
        if (data != null) {
            int recruitIndex = -1;
            for (int i = 0; i < data.size(); i++) {
                AllModuleBean moduleBean = data.get(i);
                if (moduleBean.getId() == 8) {
                    recruitIndex = i;
                    break;
                }
            }
            //去除招聘
            if (recruitIndex != -1 && BuildConfig.ENVIRONMENT_XIAOMI) {
                data.remove(recruitIndex);
            }
            mAdapter.setList(data);
            loadNewsData();
        }
    }


    /**
     * Fetches the server's languages and picks the one matching the stored "app_language" setting.
     * The server id "cn" is compared as "zh", but the original "cn" is the id saved, so a stored
     * "zh" saves "cn". If several ids match, the last one saved wins. If none match, nothing is
     * saved, yet loadModule still runs. If the list is null, loadModule is not called.
     */
    private void queryLanguage() {
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<List<LanguageBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LanguageBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.language());
                return ApiUtils.getApiService().language(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LanguageBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LanguageBean>> result) {
                String languageString = SPUtils.getInstance().getString("app_language");
                List<LanguageBean> languageBeans = result.customData;
                if (languageBeans != null) {
                    for (int i = 0; i < languageBeans.size(); i++) {
                        LanguageBean languageBean = languageBeans.get(i);
                        String id = languageBean.getId();
                        if ("cn".equals(id)) {
                            id = "zh";
                        }
                        if (languageString.equals(id)) {
                            LanguageInfo.saveLanguageInfo(languageBean.getId(), languageBean.getName());
                        }
                    }
                    loadModule();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each country label opens the popup anchored to its own bar, so the drop-down appears
        // under whichever bar is visible.
        switch (v.getId()) {
            case R.id.tv_selectCountry:
                selectCountry(mActionBarContainer);
                break;
            case R.id.tv_selectCountry1:
                selectCountry(mActionBarContainer_white);
                break;
            case R.id.iv_scanning:
            // Both scan icons take the same path: ask for camera permission, and only on success
            // start the scanner with SCAN_REQUEST_CODE.
            case R.id.iv_scan:

                String param = "android.permission.CAMERA";
                // permissionName is a static field on BaseActivity, set here just before
                // requestPermissions is called.
                BaseActivity.permissionName = param;
                BaseActivity.requestPermissions(mActivity, new BaseActivity.SuccessListener() {
                    @Override
                    public void success() {
                        //进行扫描
                        Intent intent = new Intent(mActivity, ScanQRCodeActivity.class);
                        startActivityForResult(intent, SCAN_REQUEST_CODE);

                    }
                });
                break;
            // Both search areas open the same search screen with the argument 1.
            case R.id.view1:
                SearchViewActivity.invoke(1);
                break;
            case R.id.view2:
                SearchViewActivity.invoke(1);
                break;
        }
    }

    /**
     * Opens the country drop-down anchored at the given bar, with autoDismiss turned off. When the
     * listener's flag is true, the chosen country is applied directly. When it is false,
     * ChooseCountryActivity is started with 777, and onActivityResult handles the choice the same
     * way.
     */
    private void selectCountry(View view) {
        Builder builder = new Builder(mActivity);
        builder.atView(view);
        builder.autoDismiss(false);
        DropDownPopup pop = new DropDownPopup(mActivity);
        builder.asCustom(pop);
        pop.toggle();
        pop.setSelectContentListener(new OnSelectContentListener() {
            @Override
            public void onSelect(String countryCode, String countryName, boolean flag) {
                if (flag) {
                    //选择我的国家后，切换国家
                    mTv_selectCountry.setText(countryCode);
                    mTv_selectCountry1.setText(countryCode);

                    LoginInfoUtil.setAreaID(countryCode);
                    LoginInfoUtil.setAreaName(countryName);

                    initData();

                } else {
                    //进入选择国家页面
                    Intent intent = new Intent(mActivity, ChooseCountryActivity.class);
                    startActivityForResult(intent, 777);
                }
            }
        });
    }


    /**
     * When RepeatJumpUtil's JumpTo returns false for the login screen's class name, no request is
     * sent. Otherwise the scanned string goes to the server. A non-null response opens the login
     * confirmation screen with its temporary token and platform.
     */
    private void qrCodeScan(String result) {
        String className = QrCodeLoginActivity.class.getName();
        RepeatJumpUtil singleton = RepeatJumpUtil.getSingleton();
        if (!singleton.JumpTo(className)) return;
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeScanBean>() {
            @Override
            public Observable<? extends BaseResult<? extends QrCodeScanBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.qrCodeScan(result));
                return ApiUtils.getApiService().qrCodeScan(body);
            }
        }, new RequestUtil.OnSuccessListener<QrCodeScanBean>() {
            @Override
            public void onSuccess(BaseResult<? extends QrCodeScanBean> result) {
                QrCodeScanBean customData = result.customData;
                if (customData != null) {
                    //拿到数据，跳转界面
                    QrCodeLoginActivity.invoke(customData.getQrCodeTempToken(), customData.getQrCodePlant());
                }
            }
        });
    }

    /**
     * This uses the same JumpTo check, keyed on the promotion screen's class name. The request
     * carries the current user's uid, the code type and the promoter's id. A non-null response is
     * passed whole to BindingPromotionActivity.
     */
    private void qrExtension(String qrCodeType, String promoteRebateUserId) {
        String className = BindingPromotionActivity.class.getName();
        RepeatJumpUtil singleton = RepeatJumpUtil.getSingleton();
        if (!singleton.JumpTo(className)) return;
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<BingdingPromotionBean>() {
            @Override
            public Observable<? extends BaseResult<? extends BingdingPromotionBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.promoteRebate(LoginInfoUtil.getUid(), qrCodeType, promoteRebateUserId));
                return ApiUtils.getApiService().promoteRebate(body);
            }
        }, new RequestUtil.OnSuccessListener<BingdingPromotionBean>() {
            @Override
            public void onSuccess(BaseResult<? extends BingdingPromotionBean> result) {
                BingdingPromotionBean customData = result.customData;
                if (customData != null) {
                    BindingPromotionActivity.invoke(customData);
                }
            }
        });
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses.
     * An offset of -50 gives alpha 0.5, and -100 gives 1.0.
     */
    private void initAppBar() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mActionBarContainer_white.setAlpha(Math.abs(verticalOffset) * 0.01f);
            }
        });
    }

    /**
     * Builds the news pager after the modules load. The first tab is always the land_recommend
     * title with a SortNewsFragment given empty arguments, and each article tag adds one tab after
     * it, keyed by the tag's id. Three tags give four tabs, with tag i at index i + 1. A null or
     * empty list gives the single recommend tab.
     */
    private void loadNewsData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getArticleTags(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().getArticleTags(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> data = result.customData;

                // This local pager adapter is separate from the grid adapter field of the same
                // name.
                SimpleFragmentPagerAdapter mAdapter;
                if (data != null && data.size() > 0) {
                    String[] mTitles = new String[data.size() + 1];
                    Fragment[] mSimpleTabFragments = new Fragment[data.size() + 1];

                    mTitles[0] = getString(R.string.land_recommend);
                    mSimpleTabFragments[0] = SortNewsFragment.newInstance("", "");
                    for (int i = 0; i < data.size(); i++) {
                        mTitles[i + 1] = data.get(i).getName();
                        mSimpleTabFragments[i + 1] = SortNewsFragment.newInstance(data.get(i).getId(), "");
                    }
                    mAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mSimpleTabFragments, mTitles);
                    mViewPager.setAdapter(mAdapter);
                } else {
                    String[] mTitles = new String[1];
                    Fragment[] mSimpleTabFragments = new Fragment[1];

                    mTitles[0] = getString(R.string.land_recommend);
                    mSimpleTabFragments[0] = SortNewsFragment.newInstance("", "");
                    mAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mSimpleTabFragments, mTitles);
                    mViewPager.setAdapter(mAdapter);
                }


                // The tab layout is bound only after the pager has its adapter, since the tab
                // titles come from that adapter. Selecting tab 0 starts every rebuild on the
                // recommend tab.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }


}
