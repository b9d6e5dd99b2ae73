/*
 * Lets the user pick one of their followed countries and then a city in it, and then opens the
 * posting screen that matches the module id. loadFocusCountry fills the country list. Tapping a
 * country stores its id and name, highlights it and fetches its cities, which resets any city
 * choice. Tapping a city stores its id and name. "Next" needs both choices, dispatches on mFlag to
 * one Send*Activity and finishes. "more" opens EditFocusCountryActivity with request code 323, and
 * on return the country list is reloaded.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.ReleaseCountryAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.BuyVipActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.purchase.activity.SendPurchaseActivity;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FlowLayoutManager;
import com.normeto.app.view.SpaceItemDecoration;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SendHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * mAreaAdapter backs countryRecyclerView and holds countries; mCityAdapter backs
     * areaRecyclerView and holds the selected country's cities.
     */
    private ReleaseCountryAdapter mAreaAdapter, mCityAdapter;
    /**
     * A null or empty id means nothing is selected; onClick checks both with TextUtils.isEmpty
     * before moving on.
     */
    private String mCountryId, mCityId;
    private String mCityName;
    private String mCountryName;
    private TextView mTv_city;
    /**
     * Taken from the "moduleId" extra (default 0); it picks the target screen and controls whether
     * the buy hint and batch button are shown.
     */
    private int mFlag;
    /**
     * Parsed from the level data stored with the login info and scanned once in initView.
     */
    private List<MineInfoBean.LevelRelatedVOSDTO> levelRelatedVOSDTOS;
    private LinearLayout mBatch;
    /**
     * Passed through unchanged to whichever posting screen is opened.
     */
    private int mMark;

    /**
     * moduleId and mark end up in mFlag and mMark; title is read in initView but not shown.
     */
    public static void invoke(String title, int model, int mark) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("moduleId", model);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, SendHomeActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_home;
    }

    @Override
    public void initListener() {
        // Uses the adapters created in initView, so this must run after initView.
        mAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The country is stored and highlighted before the city request, and the request
                // body reads mCountryId when the observable is built.
                mCountryId = mAreaAdapter.getData().get(position).getId();
                mCountryName = mAreaAdapter.getData().get(position).getName();
                mAreaAdapter.changePosition(position);
                mAreaAdapter.notifyDataSetChanged();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CountryBean>>() {
                                    @Override
                                    public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                                        // Asks for the cities of the tapped country in the current
                                        // UI language.
                                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.city(LanguageInfo.getLanguageId(), mCountryId));
                                        return ApiUtils.getApiService().city(body);
                                    }
                                }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
                                    @Override
                                    public void onSuccess(BaseResult<? extends List<CountryBean>> baseResult) {
                                        List<CountryBean> countryBeans = baseResult.customData;
                                        // With cities returned, changePosition(-1) removes the old
                                        // city highlight and the ids are cleared, so "Next" needs
                                        // a fresh city tap.
                                        if (countryBeans != null && countryBeans.size() > 0) {
                                            mTv_city.setVisibility(View.VISIBLE);
                                            mCityAdapter.changePosition(-1);
                                            mCityAdapter.setNewInstance(countryBeans);
                                            mCityId = "";
                                            mCityName = "";
                                        } else {
                                            mCityId = "";
                                            mCityName = "";
                                            mTv_city.setVisibility(View.VISIBLE);
                                            mCityAdapter.setNewInstance(new ArrayList());
                                            mCityAdapter.setEmptyView(R.layout.city_empty_view);
                                            mCityAdapter.notifyDataSetChanged();
                                        }
                                    }
                                },
                                new RequestUtil.OnFailureListener() {
                                    @Override
                                    public void onFailure(String s) {
                                        // A failed request is handled the same way as an empty
                                        // result.
                                        mCityId = "";
                                        mCityName = "";
                                        mTv_city.setVisibility(View.VISIBLE);
                                        mCityAdapter.setNewInstance(new ArrayList());
                                        mCityAdapter.setEmptyView(R.layout.city_empty_view);
                                        mCityAdapter.notifyDataSetChanged();
                                    }
                                });
            }
        });

        mCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stores the tapped city; it is valid only until another country is tapped.
                mCityId = mCityAdapter.getData().get(position).getId();
                mCityName = mCityAdapter.getData().get(position).getName();
                mCityAdapter.changePosition(position);
                mCityAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        String title = getIntent().getStringExtra("title");
        mFlag = getIntent().getIntExtra("moduleId", 0);
        mMark = getIntent().getIntExtra("mark", 0);
        TextView buyHint = findViewById(R.id.buyServiceHint);
        buyHint.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.more).setOnClickListener(new ClickProxy(this));
        // The buy-service hint appears only for module 8 and only when isRecruiting() is not 1.
        if (mFlag == 8) {
            if (LoginInfoUtil.isRecruiting() == 1) {
                buyHint.setVisibility(View.GONE);
            } else {
                buyHint.setVisibility(View.VISIBLE);
            }
        } else {
            buyHint.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_next).setOnClickListener(new ClickProxy(this));
        RecyclerView countryRecyclerView = findViewById(R.id.countryRecyclerView);
        RecyclerView areaRecyclerView = findViewById(R.id.areaRecyclerView);
        mTv_city = findViewById(R.id.tv_city);
        // Both lists use FlowLayoutManager with 5 dp spacing, converted to pixels by dp2px.
        FlowLayoutManager countryLayoutManager = new FlowLayoutManager();
        countryRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        countryRecyclerView.setLayoutManager(countryLayoutManager);
        mAreaAdapter = new ReleaseCountryAdapter();
        countryRecyclerView.setAdapter(mAreaAdapter);

        FlowLayoutManager cityLayoutManager = new FlowLayoutManager();
        areaRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        areaRecyclerView.setLayoutManager(cityLayoutManager);
        mCityAdapter = new ReleaseCountryAdapter();
        areaRecyclerView.setAdapter(mCityAdapter);
        mBatch = findViewById(R.id.batch);
        mBatch.setOnClickListener(new ClickProxy(this));
        // The batch button stays hidden unless some level entry for this module allows more than
        // one release area, for example a releaseAreaNum of 2.
        levelRelatedVOSDTOS = com.alibaba.fastjson.JSON.parseArray(LoginInfoUtil.getLevelRelatedVOS(), MineInfoBean.LevelRelatedVOSDTO.class);
        if (levelRelatedVOSDTOS != null && levelRelatedVOSDTOS.size() > 0) {
            for (MineInfoBean.LevelRelatedVOSDTO levelRelatedVOSDTO : levelRelatedVOSDTOS) {
                if (levelRelatedVOSDTO.getModuleId().equals(mFlag)) {
                    if (levelRelatedVOSDTO.getReleaseAreaNum() > 1) {
                        mBatch.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 323 is the code used when opening EditFocusCountryActivity; the countries are reloaded
        // whatever the result code.
        if (requestCode == 323) {
            initData();
        }
    }

    @Override
    public void initData() {
        loadFocusCountry();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {

            finish();
        } else if (i == R.id.tv_next) {
            // Both checks show the same message, so a missing city reads the same as a missing
            // country.
            if (TextUtils.isEmpty(mCountryId)) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            }
            if (TextUtils.isEmpty(mCityId)) {
                ToastUtils.showShort(getString(R.string.select_country_region));
                return;
            }
            // Module ids 2 to 10 and 41 each open their own posting screen, passing the chosen
            // country and city plus mMark; any other id, including the default 0, opens nothing.
            if (mFlag == 2) {
                SendLandActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
            } else if (mFlag == 3) {
                SendCarRentalActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
            } else if (mFlag == 4) {
                SendIdleActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
            } else if (mFlag == 5) {
                SendHouseKeepingActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
            } else if (mFlag == 6) {
                SendHomeDetailsActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
            } else if (mFlag == 7) {
                SendCarActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
            } else if (mFlag == 8) {
                //招聘
                if (LoginInfoUtil.isRecruiting() == 1) {
                    SendRecruitActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
                } else {
                    SendResumeActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
                }
            } else if (mFlag == 9) {
                SendVisaServiceActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
            } else if (mFlag == 10) {
                SendBusinessServicesActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false,mMark);
            } else if (mFlag == 41) {
                SendPurchaseActivity.invoke(mCountryId, mCountryName, mCityId, mCityName, mFlag, null, null, false, mMark);
            }
            // Finishing after the launch means going back from the posting screen skips this
            // picker.
            finish();

        } else if (i == R.id.buyServiceHint) {
            //购买服务
            ActivityUtils.startActivity(BuyVipActivity.class);
        } else if (i == R.id.more) {
            //    添加更多国家
            EditFocusCountryActivity.invoke(this, 1, 323);
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example 5 dp at
     * density 2.0 gives 10 px.
     */
    private int dp2px(float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    private void loadFocusCountry() {
        // Fetches the countries the current user follows.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<List<CountryBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.focusCountry(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().focusCountry(body);
            }
        }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CountryBean>> baseResult) {
                List<CountryBean> countryBeans = baseResult.customData;
                // A null result leaves both lists unchanged; otherwise the country highlight is
                // cleared, the list is replaced and the city list is emptied.
                if (countryBeans != null) {
                    mAreaAdapter.changePosition(-1);
                    mAreaAdapter.setList(countryBeans);
                    mCityAdapter.setList(null);
                }
            }
        });
    }
}
