/*
 * Lists the signed-in user's coupons filtered by a status value. newInstance stores the status in
 * the argument bundle, and initView reads it into mStatus and attaches the adapter. initData posts
 * the uid and mStatus to findMyCoupon and puts the returned list into the adapter. One class can
 * therefore serve several status tabs, one instance per status.
 */
package com.normeto.app.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.MeCouponAllAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.CouponBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MeCouponAllFragment extends BaseFragment {

    /**
     * The status is stored under the key "status", and initView reads it back with getArguments().
     */
    public static MeCouponAllFragment newInstance(int status) {
        MeCouponAllFragment fragment = new MeCouponAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView mRecyclerView;
    private MeCouponAllAdapter mMeCouponAllAdapter;
    /**
     * Read once in initView, then sent with every findMyCoupon request built in getObservable.
     */
    private int mStatus;

    @Override
    public void initView() {
        mStatus = getArguments().getInt("status");
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mMeCouponAllAdapter = new MeCouponAllAdapter();
        mRecyclerView.setAdapter(mMeCouponAllAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_me_coupon_all;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<List<CouponBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<CouponBean>>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyCoupon(LoginInfoUtil.getUid(), mStatus));
                        return ApiUtils.getApiService().findMyCoupon(body);
                    }
                }, new RequestUtil.OnSuccessListener<List<CouponBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CouponBean>> result) {
                        // The empty layout is attached when the first response arrives and on
                        // every response after it.
                        mMeCouponAllAdapter.setEmptyView(R.layout.layout_empty_view);
                        List<CouponBean> customData = result.customData;
                        // A null list leaves the adapter unchanged. An empty list still goes to
                        // setList and replaces the previous rows.
                        if (customData != null) {
                            mMeCouponAllAdapter.setList(customData);
                        }
                    }
                });
    }

}
