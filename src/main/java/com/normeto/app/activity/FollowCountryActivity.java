/*
 * Runs the first of two follow-up registration screens. It carries the form fields received
 * through invoke and shows a country list fetched from the country endpoint. It forwards the
 * chosen country ids, together with those fields, to FollowCategoryActivity. initView copies the
 * extras and finds the views, and initData creates the adapter and loads the list. initListener
 * needs that adapter and keeps the button label in step with the adapter's selection callback.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.FollowCountryAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.CountryBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.FlowLayoutManager;
import com.normeto.app.view.SpaceItemDecoration;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class FollowCountryActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private FollowCountryAdapter mAdapter;
    /**
     * Cleared on every complete tap and then refilled, so ids from an earlier tap do not carry
     * over.
     */
    private List<String> mStringList = new ArrayList<>();
    private String mAreaCode, mPhone, mPassword, mLanguage, mCountry, mName, mEmail;
    private TextView mTv_complete;

    @Override
    protected void initView() {
        mAreaCode = getIntent().getStringExtra("areaCode");
        mPhone = getIntent().getStringExtra("phone");
        mPassword = getIntent().getStringExtra("password");
        mLanguage = getIntent().getStringExtra("language");
        mCountry = getIntent().getStringExtra("country");
        mName = getIntent().getStringExtra("name");
        mEmail = getIntent().getStringExtra("email");

        mRecyclerView = findViewById(R.id.recyclerView);
        mTv_complete = findViewById(R.id.tv_complete);
        mTv_complete.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        mRecyclerView.setLayoutManager(flowLayoutManager);
        mAdapter = new FollowCountryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<List<CountryBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams
                                .hashMapParam(RequestParamsUtils.country());
                        return ApiUtils.getApiService().country(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                        List<CountryBean> countryBeans = result.customData;
                        // A null payload leaves the list empty; the user can still continue with
                        // no countries.
                        if (countryBeans != null) {
                            mAdapter.setList(countryBeans);
                        }
                    }
                });

    }

    @Override
    protected void initListener() {
        // select receives a number from the adapter: 0 shows the text_jump label and any other
        // value shows next_step. Ticking one country and then unticking it therefore returns the
        // label to text_jump.
        mAdapter.setSelectListener(new FollowCountryAdapter.SelectListener() {
            @Override
            public void select(int number) {
                if (number == 0) {
                    mTv_complete.setText(getString(R.string.text_jump));
                } else {
                    mTv_complete.setText(getString(R.string.next_step));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_complete) {
            // Ids are taken in list order from items whose isSelected flag is set. With none
            // selected, an empty list is passed on whatever the button label reads.
            List<CountryBean> countryBeans = mAdapter.getData();
            mStringList.clear();
            for (int i = 0; i < countryBeans.size(); i++) {
                CountryBean countryBean = countryBeans.get(i);
                if (countryBean.isSelected()) {
                    mStringList.add(countryBean.getId());
                }
            }
            // mStringList is itself the ArrayList that FollowCategoryActivity.invoke casts, which
            // keeps that cast valid.
            FollowCategoryActivity.invoke(mAreaCode, mPhone, mPassword, mLanguage, mCountry, mName, mEmail, mStringList);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The keys must match the ones initView reads; any null argument arrives as a null string
     * extra.
     */
    public static void invoke(String areaCode, String phone, String password, String language, String country, String name, String email) {
        Bundle bundle = new Bundle();
        bundle.putString("areaCode", areaCode);
        bundle.putString("phone", phone);
        bundle.putString("password", password);
        bundle.putString("language", language);
        bundle.putString("country", country);
        bundle.putString("name", name);
        bundle.putString("email", email);
        ActivityUtils.startActivity(bundle, FollowCountryActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_follow_country;
    }
}
