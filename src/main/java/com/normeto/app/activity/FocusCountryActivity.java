/*
 * Lets the signed-in user pick one of their followed countries and, optionally, one of its cities,
 * then hands the choice back to the calling screen as an activity result. Two flow-wrapped lists
 * share the selection fields. The country list is fetched again for the user's uid on every
 * resume. A country tap fetches that country's cities for the current language and fills the
 * second list, and a city tap replaces the chosen city. The next button returns only the four
 * selection fields, so each step resets the values that later steps depend on.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.ReleaseCountryAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CountryBean;
import com.normeto.app.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FlowLayoutManager;
import com.normeto.app.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 关注国家
 */
public class FocusCountryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the country list despite its name; it backs countryRecyclerView, while mCityAdapter
     * backs areaRecyclerView.
     */
    private ReleaseCountryAdapter mAreaAdapter;
    private ReleaseCountryAdapter mCityAdapter;
    private String mCountryId;
    private String mCityId;
    private String mCountryName;
    private String mCityName;
    private TextView mTv_city;

    /**
     * Both lists get the same setup: a flow layout that wraps items onto new rows, and a 5dp gap,
     * about 10px at density 2. onResume and initListener use the adapters created here, so this
     * must run before them.
     */
    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);

        //国家
        RecyclerView countryRecyclerView = findViewById(R.id.countryRecyclerView);
        //区域
        RecyclerView areaRecyclerView = findViewById(R.id.areaRecyclerView);
        // Keeps its layout visibility until a city request finishes; every outcome of that request
        // then shows it.
        mTv_city = findViewById(R.id.tv_city);
        //国家
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        countryRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        countryRecyclerView.setLayoutManager(flowLayoutManager);
        mAreaAdapter = new ReleaseCountryAdapter();
        countryRecyclerView.setAdapter(mAreaAdapter);
        //区域
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        areaRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        areaRecyclerView.setLayoutManager(layoutManager);
        mCityAdapter = new ReleaseCountryAdapter();
        areaRecyclerView.setAdapter(mCityAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back from the edit screen opened by the more
        // button shows the updated list. It also drops any selection made before leaving.
        loadFocusCountry();
    }

    private void loadFocusCountry() {
        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<List<CountryBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams
                                .hashMapParam(RequestParamsUtils.focusCountry(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().focusCountry(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                        List<CountryBean> countryBeans = result.customData;
                        // A null payload leaves both lists and the current selection untouched.
                        if (countryBeans != null) {
                            // Clears the highlighted country and empties the city list, because
                            // the old selection may not be in the reloaded list. The selection
                            // fields are reset too, so values from an earlier tap are not returned.
                            mCountryId = null;
                            mCountryName = null;
                            mCityId = null;
                            mCityName = null;
                            mAreaAdapter.changePosition(-1);
                            mAreaAdapter.setList(countryBeans);
                            mCityAdapter.setList(null);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        mAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The country is stored and the city cleared before the request. If the city
                // request fails or returns nothing, the result carries a country with a null city
                // id and name.
                mCountryId = mAreaAdapter.getData().get(position).getId();
                mCountryName = mAreaAdapter.getData().get(position).getName();
                mCityId = null;
                mCityName = null;
                // Moves the highlight to the tapped row, then redraws the whole list so the row
                // highlighted before is redrawn too.
                mAreaAdapter.changePosition(position);
                mAreaAdapter.notifyDataSetChanged();
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<List<CountryBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                                // mCountryId is read when the observable is built, which is the
                                // value just stored by this tap.
                                RequestBody requestBody = BaseRequestParams
                                        .hashMapParam(RequestParamsUtils.city(LanguageInfo.getLanguageId(),
                                                mCountryId));
                                return ApiUtils.getApiService().city(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                                List<CountryBean> countryBeans = result.customData;
                                // A non-empty list preselects its first city, so pressing next
                                // right after a country tap already returns a city. For example,
                                // cities [A, B] give mCityId = A's id until B is tapped.
                                if (countryBeans != null && countryBeans.size() > 0) {
                                    mTv_city.setVisibility(View.VISIBLE);
                                    mCityAdapter.changePosition(0);
                                    mCityAdapter.setNewInstance(countryBeans);
                                    mCityId = countryBeans.get(0).getId();
                                    mCityName = countryBeans.get(0).getName();
                                } else {
                                    mTv_city.setVisibility(View.VISIBLE);
                                    // An empty list plus the empty-view layout replaces the
                                    // previous country's cities, so an empty lookup never leaves
                                    // stale cities on screen; the failure branch below does the
                                    // same.
                                    mCityAdapter.setNewInstance(new ArrayList());
                                    mCityAdapter.setEmptyView(R.layout.city_empty_view);
                                    mCityAdapter.notifyDataSetChanged();
                                }
                            }
                        }, new RequestUtil.OnFailureListener() {
                            @Override
                            public void onFailure(String error) {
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
                // Replaces the city preselected by the country tap and keeps the country fields.
                mCityId = mCityAdapter.getData().get(position).getId();
                mCityName = mCityAdapter.getData().get(position).getName();
                mCityAdapter.changePosition(position);
                mCityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels using the display metrics and truncates the
     * result: 5dp at density 1.5 gives 7.5, returned as 7.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.more) {
            EditFocusCountryActivity.invoke(1);
        } else if (id == R.id.tv_next) {
            // Any field still null is put as a null extra; when no country was tapped, all four
            // are null. The caller reads the keys mCountryId, mCountryName, mCityId and mCityName.
            Intent intent = new Intent();
            intent.putExtra("mCountryId", mCountryId);
            intent.putExtra("mCountryName", mCountryName);
            intent.putExtra("mCityId", mCityId);
            intent.putExtra("mCityName", mCityName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_focus_country;
    }

}
