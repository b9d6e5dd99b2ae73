/*
 * Runs the payment screen for one service order. The launching bundle carries a service id, a
 * count result, a position and a mark. The count result's translate ways fill the top list. For
 * the chosen way, the server's packages fill the second list. Tapping a way reloads its packages.
 * Tapping a package marks it and previews its deduction text, but only when the server gave no
 * deduction reminder. Confirming through a popup sends the payment with the chosen way and
 * commodity, then opens the order center. The fields transWayId and mCommodityId carry the choice
 * from the list callbacks into the payment request.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.TranslateTypeAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.DeductionBean;
import com.normeto.app.model.QueryPackageBean;
import com.normeto.app.model.ResultCountBean;
import com.normeto.app.model.SetMealTmlAdapter;
import com.normeto.app.popup.ConfirmCenterPopup;
import com.normeto.app.popup.SuccessPagePopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTv_confirm;
    private TextView mTv_count;

    /**
     * Only read by the payment request; it is never shown on screen.
     */
    private String mServiceId;
    private ResultCountBean mResultCountBean;
    private RecyclerView mTranslate_recyclerView;
    private RecyclerView mTml_recyclerview;
    private TranslateTypeAdapter mTranslateTypeAdapter;
    private List<ResultCountBean.TranslateWayDTO> mTranslateWay;
    private SetMealTmlAdapter mSetMealTmlAdapter;
    /**
     * Id of the selected translate way. It starts as the first way in initData and is replaced on
     * every way tap.
     */
    private String transWayId;
    private TextView mTv_available;
    private TextView mTv_deduction;
    private List<QueryPackageBean.DeductionListDTO> mCustomData;
    /**
     * Read from the extras with a default of 1. It is sent with every request and passed on to the
     * order center.
     */
    private int mPosition;
    /**
     * Read from the extras with a default of 0. It only reaches the order center after a
     * successful payment; backing out passes 2 instead.
     */
    private int mMark;
    /**
     * Commodity to pay with, where 0 means none chosen. It is reset on every package load, then
     * set by that load's deduction list or by a package tap.
     */
    private int mCommodityId;
    private ResultCountBean.TranslateWayDTO mTranslateWayDTO;
    /**
     * Last non-null package response. Package taps read its deduction reminder to decide whether
     * the tap is allowed.
     */
    private QueryPackageBean mQueryPackageBean;

    /**
     * The keys must match the ones initView reads back. resultCountBean must be non-null and
     * Serializable, because initView reads its count and initData its first translate way.
     * serviceId goes in through putSerializable, but since it is a String, getStringExtra returns
     * it.
     */
    public static void invoke(String serviceId, ResultCountBean resultCountBean, int position, int mark) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serviceId", serviceId);
        bundle.putSerializable("resultCountBean", resultCountBean);
        bundle.putInt("position", position);
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, PaymentActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_ment;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mServiceId = getIntent().getStringExtra("serviceId");
        mResultCountBean = (ResultCountBean) getIntent().getSerializableExtra("resultCountBean");
        // Falls back to 1 when the extra is missing.
        mPosition = getIntent().getIntExtra("position", 1);
        mMark = getIntent().getIntExtra("mark", 0);
        mTv_confirm = findViewById(R.id.tv_confirm);
        mTv_confirm.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mTv_count = findViewById(R.id.tv_count);
        // Dereferences the count result at once, so a launch without it fails here.
        mTv_count.setText(String.valueOf(mResultCountBean.getCount()));
        mTranslate_recyclerView = findViewById(R.id.translate_recyclerView);
        mTml_recyclerview = findViewById(R.id.tml_recyclerview);
        mTv_available = findViewById(R.id.tv_available);
        mTv_deduction = findViewById(R.id.tv_deduction);
        addActivity(this);
    }

    @Override
    public void initListener() {
        // Both adapters are created in initData, so this must run after it or the listeners would
        // be set on null.
        mTranslateTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Keeps both the DTO and its id; transWayId is what the payment sends.
                mTranslateWayDTO = mTranslateTypeAdapter.getData().get(position);
                transWayId = mTranslateWayDTO.getId();
                mTranslateTypeAdapter.changePosition(position);
                // A full refresh clears the old highlight as well as drawing the new one.
                mTranslateTypeAdapter.notifyDataSetChanged();
                // The reload resets mCommodityId to 0, so a package picked under the previous way
                // is never paid under this one.
                loadPayTypeContent(mTranslateWayDTO.getId());
            }
        });
        mSetMealTmlAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Manual choice is allowed only while the last response has no deduction reminder;
                // otherwise a toast explains why the tap is refused.
                if (TextUtils.isEmpty(mQueryPackageBean.getDeductionRemind())) {
                    QueryPackageBean.RestTransTotalVODTO restTransTotalVODTO = mSetMealTmlAdapter.getData().get(position);
                    List<QueryPackageBean.RestTransTotalVODTO> data = mSetMealTmlAdapter.getData();
                    // Marks every item whose commodity id equals the tapped one. For ids 3, 5, 3
                    // with the first item tapped, the first and third become selected.
                    for (int i = 0; i < data.size(); i++) {
                        QueryPackageBean.RestTransTotalVODTO dto = data.get(i);
                        dto.setSelect(restTransTotalVODTO.getCommodityId() == dto.getCommodityId());
                    }
                    mSetMealTmlAdapter.notifyDataSetChanged();
                    int commodityId = restTransTotalVODTO.getCommodityId();
                    // Stored before the preview request, so the payment uses the tapped commodity
                    // even if the preview fails.
                    mCommodityId = commodityId;
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<DeductionBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends DeductionBean>> getObservable() {
                            // Previews the deduction text; mCommodityId already holds the tapped
                            // commodity, so payment uses it.
                            return ApiUtils.getApiService().countDeductionForTms(
                                    BaseRequestParams.hashMapParam(RequestParamsUtils.countDeductionForTms(
                                            mResultCountBean.getCount(),
                                            commodityId,
                                            LoginInfoUtil.getUid(),
                                            mPosition
                                    ))
                            );
                        }
                    }, new RequestUtil.OnSuccessListener<DeductionBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends DeductionBean> result) {
                            DeductionBean customData = result.customData;
                            // A null body leaves the deduction text as it was, while a body
                            // without a deduction list clears it.
                            if (customData != null) {
                                DeductionBean.DeductionListDTO deductionList = customData.getDeductionList();
                                if (deductionList != null) {
                                    mTv_deduction.setText(deductionList.getUseNumDetail());
                                } else {
                                    mTv_deduction.setText("");
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort(R.string.give_priority_free_posts);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Adapters are built here rather than in initView, and initListener depends on them.
        mTranslateTypeAdapter = new TranslateTypeAdapter();
        mTranslate_recyclerView.setAdapter(mTranslateTypeAdapter);
        mTranslateWay = mResultCountBean.getTranslateWay();
        mTranslateTypeAdapter.setList(mTranslateWay);

        mSetMealTmlAdapter = new SetMealTmlAdapter();
        mTml_recyclerview.setAdapter(mSetMealTmlAdapter);
        // Assumes the count result has at least one translate way; the first one is loaded by
        // default.
        transWayId = mTranslateWay.get(0).getId();
        loadPayTypeContent(mTranslateWay.get(0).getId());
    }

    /**
     * Overrides back without calling super, so the key only closes the screen through the popup's
     * confirm. On confirm, the order center opens with mark 2 and this activity finishes;
     * dismissing the popup keeps the user here.
     */
    @Override
    public void onBackPressed() {
        ((ConfirmCenterPopup) new XPopup.Builder(mActivity).dismissOnBackPressed(true)
                .asCustom(new ConfirmCenterPopup(mActivity, getString(R.string.give_up_paying_order))).show())
                .setCallBackListener(new CallBackListener() {
            @Override
            public void success() {
                OrderCenterActivity.invoke(mPosition, 2);
                finish();
            }
        });
    }

    /**
     * 确认支付
     */
    private void confirmPayment() {
        // When RepeatJumpUtil refuses a jump to the order center, no payment is sent at all.
        if (!RepeatJumpUtil.getSingleton().JumpTo(OrderCenterActivity.class.getName())) {
            return;
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                // mCommodityId is 0 unless the latest package load returned a deduction list or a
                // package was tapped; transWayId is the way last tapped or the first one.
                return ApiUtils.getApiService().payment(
                        BaseRequestParams.hashMapParam(RequestParamsUtils.payment(
                                LoginInfoUtil.getUid(),
                                mServiceId,
                                mPosition,
                                transWayId,
                                mCommodityId
                        ))
                );
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                // On success the order center opens with the launch mark, then closeActivity ends
                // this screen.
                OrderCenterActivity.invoke(mPosition, mMark);
                closeActivity();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Payment never starts from the button directly; only the popup's success callback calls
        // confirmPayment.
        if (id == R.id.tv_confirm) {
            ((SuccessPagePopup) new XPopup.Builder(mActivity).dismissOnBackPressed(true)
                    .asCustom(new SuccessPagePopup(mActivity, getString(R.string.confirm_pay))).show())
                    .setCallBackListener(new CallBackListener() {
                @Override
                public void success() {
                    confirmPayment();
                }
            });
        } else if (id == R.id.iv_back) {
            // The back icon goes through the same give-up popup as the system back key.
            onBackPressed();
        }
    }

    /**
     * 根据所选方式加载对应的套餐
     */
    private void loadPayTypeContent(String transId) {
        // Cleared before the request, so a failed or empty load cannot leave the previous way's
        // commodity in place.
        mCommodityId = 0;
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<QueryPackageBean>() {
            @Override
            public Observable<? extends BaseResult<? extends QueryPackageBean>> getObservable() {
                return ApiUtils.getApiService().findRestProductByTansWay(
                        BaseRequestParams.hashMapParam(RequestParamsUtils.findRestProductByTansWay(
                                LoginInfoUtil.getUid(),
                                transId,
                                mResultCountBean.getCount(),
                                mPosition
                        ))
                );
            }
        }, new RequestUtil.OnSuccessListener<QueryPackageBean>() {
            @Override
            public void onSuccess(BaseResult<? extends QueryPackageBean> result) {
                QueryPackageBean customData = result.customData;
                if (customData != null) {
                    // Kept only when the body is non-null, so a null response leaves the earlier
                    // bean for package taps to read.
                    mQueryPackageBean = customData;
                    List<QueryPackageBean.RestTransTotalVODTO> restTransVOList = customData.getRestTransVOList();
                    if (restTransVOList != null) {
                        QueryPackageBean.DeductionListDTO deductionList = customData.getDeductionList();
                        // With no deduction list, mCommodityId stays 0, the deduction text keeps
                        // its value from an earlier way, and no item is marked selected.
                        if (deductionList != null) {
                            mCommodityId = deductionList.getCommodityId();
                            mTv_deduction.setVisibility(View.VISIBLE);
                            mTv_deduction.setText(deductionList.getUseNumDetail());
                            int commodityId1 = deductionList.getCommodityId();
                            // Preselects the package the server deducts from. For a deduction
                            // commodity of 7 and items 5 and 7, only the second is marked.
                            for (int i = 0; i < restTransVOList.size(); i++) {
                                QueryPackageBean.RestTransTotalVODTO dto1 = restTransVOList.get(i);
                                dto1.setSelect(commodityId1 == dto1.getCommodityId());
                            }
                        }
                        // An empty reminder hides the hint. A non-empty one shows it and also
                        // blocks package taps in initListener.
                        if (TextUtils.isEmpty(customData.getDeductionRemind())) {
                            mTv_available.setVisibility(View.GONE);
                        } else {
                            mTv_available.setVisibility(View.VISIBLE);
                            mTv_available.setText(customData.getDeductionRemind());
                        }
                        mSetMealTmlAdapter.setList(restTransVOList);
                    } else {
                        // A response without packages empties the list, but the hints keep their
                        // current state.
                        mSetMealTmlAdapter.setList(new ArrayList<>());
                    }
                } else {
                    mSetMealTmlAdapter.setList(new ArrayList<>());
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // On failure the list and hints are reset, and mCommodityId stays 0.
                mSetMealTmlAdapter.setList(new ArrayList<>());
                mTv_available.setVisibility(View.GONE);
                mTv_deduction.setText("");
            }
        });
    }


}
