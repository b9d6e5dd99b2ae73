/*
 * Runs the last step of account registration. It receives the form fields and the followed country
 * ids from the previous screen and lets the user tick categories from a list fetched from the
 * module endpoint. It then submits everything in one registerAccount request. initView copies the
 * intent extras into fields, and initData builds and fills the list. onClick reads the selected
 * items from the adapter, joins both id lists with commas, sends the request and opens
 * LoginActivity once it succeeds.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.FollowCategoryAdapter;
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

public class FollowCategoryActivity extends BaseActivity implements View.OnClickListener {
    private FollowCategoryAdapter mAdapter;
    private List<String> mFollowCountry;
    /**
     * Reused across taps of the complete button; it is cleared before each collection so repeated
     * taps do not add the same ids twice.
     */
    private List<String> mStringList = new ArrayList<>();
    private String mAreaCode, mPhone, mPassword, mLanguage, mCountry, mName, mEmail;
    private RecyclerView mRecyclerView;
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
        // Null when the extra is absent; the join in onClick then yields an empty string.
        mFollowCountry = getIntent().getStringArrayListExtra("followCountry");
        mRecyclerView = findViewById(R.id.recyclerView);
        mTv_complete = findViewById(R.id.tv_complete);

        findViewById(R.id.iv_back).setOnClickListener(this);
        mTv_complete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on initView having already found mRecyclerView; the 5dp spacing is converted to
        // pixels through dp2px.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        mRecyclerView.setLayoutManager(flowLayoutManager);
        mAdapter = new FollowCategoryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        RequestUtil.request(mActivity, true, true,
                new RequestUtil.ObservableProvider<List<CountryBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<CountryBean>>> getObservable() {
                        RequestBody requestBody = BaseRequestParams
                                .hashMapParam(RequestParamsUtils.module());
                        return ApiUtils.getApiService().module(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<CountryBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CountryBean>> result) {
                        List<CountryBean> countryBeans = result.customData;
                        // A null payload leaves the adapter empty, so completing then submits no
                        // category ids.
                        if (countryBeans != null) {
                            mAdapter.setList(countryBeans);
                        }
                    }
                });
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_complete) {
            // Selection is read back from each item's isSelected flag in the adapter data rather
            // than tracked in this activity.
            List<CountryBean> countryBeans = mAdapter.getData();
            mStringList.clear();
            for (int i = 0; i < countryBeans.size(); i++) {
                CountryBean countryBean = countryBeans.get(i);
                if (countryBean.isSelected()) {
                    mStringList.add(countryBean.getId());
                }
            }

            // Joins the country ids with commas and no trailing separator: ["3", "7", "9"] becomes
            // "3,7,9", a single id stays as it is, and a null or empty list gives "".
            StringBuilder SBCountry = new StringBuilder();
            if (mFollowCountry != null && mFollowCountry.size() > 0) {
                for (int i = 0; i < mFollowCountry.size(); i++) {
                    if (i < mFollowCountry.size() - 1) {
                        SBCountry.append(mFollowCountry.get(i));
                        SBCountry.append(",");
                    } else {
                        SBCountry.append(mFollowCountry.get(i));
                    }
                }
            }

            // Applies the same join to the selected category ids; with none selected, the labels
            // parameter is an empty string.
            StringBuilder SBLabels = new StringBuilder();
            if (mStringList != null && mStringList.size() > 0) {
                for (int i = 0; i < mStringList.size(); i++) {
                    if (i < mStringList.size() - 1) {
                        SBLabels.append(mStringList.get(i));
                        SBLabels.append(",");
                    } else {
                        SBLabels.append(mStringList.get(i));
                    }
                }
            }

            // Both strings are built before the request and captured by the observable provider,
            // so the request sends the selection as it was at the tap.
            RequestUtil.request(mActivity, false, false,
                    new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public Observable<? extends BaseResult<? extends Object>> getObservable() {
                            RequestBody requestBody = BaseRequestParams
                                    .hashMapParam(RequestParamsUtils.registerAccount(mCountry, mLanguage, mAreaCode, mPhone, mEmail,
                                            SBCountry.toString(), SBLabels.toString(), mName, mPassword, null));
                            return ApiUtils.getApiService().registerAccount(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<? extends Object> result) {
                            // Shows the message text carried in the result, then opens the login
                            // screen.
                            Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.startActivity(LoginActivity.class);
                        }
                    });
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The bundle keys must match those read in initView. stringList must be an ArrayList at
     * runtime or the cast throws ClassCastException; FollowCountryActivity passes its ArrayList
     * field. A null list casts without error and arrives as a null extra.
     */
    public static void invoke(String areaCode, String phone, String password, String language, String country, String name, String email, List<String> stringList) {
        Bundle bundle = new Bundle();
        bundle.putString("areaCode", areaCode);
        bundle.putString("phone", phone);
        bundle.putString("password", password);
        bundle.putString("language", language);
        bundle.putString("country", country);
        bundle.putString("name", name);
        bundle.putString("email", email);
        bundle.putStringArrayList("followCountry", (ArrayList<String>) stringList);
        ActivityUtils.startActivity(bundle, FollowCategoryActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_follow_category;
    }
}
