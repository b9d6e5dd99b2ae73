/*
 * Looks up a single redemption code and shows its product and validity, and also lists the codes
 * the signed-in user has used. initView binds the views and sends clicks on the inquire button to
 * onClick through a ClickProxy. initData loads the used-code list for the current uid into the
 * adapter, hiding the container when the list is empty. onClick sends only the typed code to
 * selectMyRedemptionCode. It fills the result panel when data returns, and shows the query-failed
 * text when the data is null or the request fails. A lookup does not reload the list.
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

public class MeCodeInquiryFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEt_redemptionCode;
    private TextView mQueryFailed;
    private TextView mProductName;
    private TextView mProductContent;
    private TextView mUseTime;
    private LinearLayout mLl_searchResult;
    private LinearLayout mContainerView;
    private RecyclerView mRecyclerView;
    private MeCodeConvertAdapter mConvertAdapter;

    public static MeCodeInquiryFragment newInstance() {
        return new MeCodeInquiryFragment();
    }

    @Override
    public void initView() {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Clicks go through ClickProxy to onClick, which checks for the tv_inquire id.
        view.findViewById(R.id.tv_inquire).setOnClickListener(new ClickProxy(this));
        mEt_redemptionCode = view.findViewById(R.id.et_redemptionCode);
        mProductName = view.findViewById(R.id.productName);
        mProductContent = view.findViewById(R.id.productContent);
        mUseTime = view.findViewById(R.id.useTime);
        mQueryFailed = view.findViewById(R.id.queryFailed);
        mLl_searchResult = view.findViewById(R.id.ll_searchResult);
        mContainerView = view.findViewById(R.id.containerView);
        mConvertAdapter = new MeCodeConvertAdapter();
        mRecyclerView.setAdapter(mConvertAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_me_code_inquiry;
    }

    @Override
    public void initData() {
        // This call differs from the lookup request below only in its first boolean flag.
        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider<List<MeCodeConvertBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<MeCodeConvertBean>>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyUsedRedemptionCode(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().findMyUsedRedemptionCode(body);
                    }
                }, new RequestUtil.OnSuccessListener<List<MeCodeConvertBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<MeCodeConvertBean>> result) {
                        // The empty layout is set before the list on every successful response.
                        mConvertAdapter.setEmptyView(R.layout.layout_empty_view);
                        List<MeCodeConvertBean> customData = result.customData;
                        // For a null or empty list the container is hidden, and the adapter keeps
                        // any rows from a previous response.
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
        if (v.getId() == R.id.tv_inquire) {
            String redemptionCode = TextUtil.getText(mEt_redemptionCode);
            // A null or empty code shows the null_code toast and makes no request.
            if (TextUtils.isEmpty(redemptionCode)) {
                ToastUtils.showShort(getText(R.string.null_code));
            } else {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MeCodeConvertBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MeCodeConvertBean>> getObservable() {
                        // Only the code is sent. Unlike the used-code list, the lookup carries no
                        // uid.
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.selectMyRedemptionCode(redemptionCode));
                        return ApiUtils.getApiService().selectMyRedemptionCode(body);
                    }
                }, new RequestUtil.OnSuccessListener<MeCodeConvertBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MeCodeConvertBean> result) {
                        MeCodeConvertBean customData = result.customData;
                        // A successful response without data is handled the same way as a failed
                        // request: the failure text is shown and the result panel is hidden.
                        if (customData != null) {
                            mQueryFailed.setVisibility(View.INVISIBLE);
                            mLl_searchResult.setVisibility(View.VISIBLE);
                            mProductName.setText(customData.getProductName());
                            mProductContent.setText(customData.getProductName());
                            // The period is shown as the two values joined by a hyphen, for
                            // example "start-end". If either getter returns null, Java string
                            // concatenation prints "null" in its place.
                            mUseTime.setText(customData.getValidTime() + "-" + customData.getInValidTime());
                        } else {
                            mQueryFailed.setVisibility(View.VISIBLE);
                            mLl_searchResult.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // INVISIBLE keeps each view's space, so switching between the two states
                        // does not shift the layout.
                        mQueryFailed.setVisibility(View.VISIBLE);
                        mLl_searchResult.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }
}
