/*
 * Lets the signed-in user redeem a code and lists the codes they have already used. initView binds
 * the views and sends clicks on the exchange button to onClick through a ClickProxy. initData
 * posts LoginInfoUtil.getUid() to findMyUsedRedemptionCode and fills the adapter, hiding the list
 * container when nothing comes back. onClick checks the typed code, then sends it with the uid to
 * useRedemptionCode. On success it shows the result panel and calls initData again, so the list is
 * reloaded. On failure it shows the failure text instead.
 */
package com.normeto.app.fragment;

import util.TextUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.MeCodeConvertAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MeCodeConvertBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MeCodeConvertFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEt_redemptionCode;
    private TextView mRedemptionFailed;
    private TextView mProductName;
    private LinearLayout mContainerView;
    private LinearLayout mLl_result;
    private RecyclerView mRecyclerView;
    private MeCodeConvertAdapter mConvertAdapter;

    public static MeCodeConvertFragment newInstance() {
        return new MeCodeConvertFragment();
    }

    @Override
    public void initView() {
        mRedemptionFailed = view.findViewById(R.id.redemptionFailed);
        mLl_result = view.findViewById(R.id.ll_result);
        mProductName = view.findViewById(R.id.productName);
        // The click listener is this fragment wrapped in ClickProxy, and onClick picks the action
        // by view id.
        view.findViewById(R.id.tv_exchange).setOnClickListener(new ClickProxy(this));
        mEt_redemptionCode = view.findViewById(R.id.et_redemptionCode);
        mContainerView = view.findViewById(R.id.containerView);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mConvertAdapter = new MeCodeConvertAdapter();
        mRecyclerView.setAdapter(mConvertAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_me_code_convert;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<List<MeCodeConvertBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<MeCodeConvertBean>>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyUsedRedemptionCode(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().findMyUsedRedemptionCode(body);
                    }
                }, new RequestUtil.OnSuccessListener<List<MeCodeConvertBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<MeCodeConvertBean>> result) {
                        // The empty layout is attached on each successful response, before any
                        // rows are set.
                        mConvertAdapter.setEmptyView(R.layout.layout_empty_view);
                        List<MeCodeConvertBean> customData = result.customData;
                        // A null or zero-size list hides the whole container and skips setList, so
                        // rows from an earlier response stay in the adapter, just out of sight.
                        if (customData != null && customData.size() > 0) {
                            mContainerView.setVisibility(View.VISIBLE);
                            mConvertAdapter.setList(customData);
                        } else {
                            mContainerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange) {
            String redemptionCode = TextUtil.getText(mEt_redemptionCode);
            // TextUtils.isEmpty is true for both null and "", so either case shows the null_code
            // toast and sends no request.
            if (TextUtils.isEmpty(redemptionCode)) {
                ToastUtils.showShort(getText(R.string.null_code));
            } else {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // The code is captured from the click and paired with the current uid when
                        // the request is built.
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.useRedemptionCode(LoginInfoUtil.getUid(), redemptionCode));
                        return ApiUtils.getApiService().useRedemptionCode(body);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        // INVISIBLE is used here rather than GONE, so the failure text keeps its
                        // space in the layout.
                        mRedemptionFailed.setVisibility(View.INVISIBLE);
                        mLl_result.setVisibility(View.VISIBLE);
                        String message = result.message;
                        // The product name shown comes from the response's message field, not from
                        // customData.
                        mProductName.setText(message);
                        // The used-code list is fetched again so that it includes the code just
                        // redeemed.
                        initData();
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // The reverse of the success case: the failure text is shown, the result
                        // panel is hidden, and errorMessage itself is not displayed.
                        mRedemptionFailed.setVisibility(View.VISIBLE);
                        mLl_result.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }
}
