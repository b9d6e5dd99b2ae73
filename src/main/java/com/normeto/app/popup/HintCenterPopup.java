/*
 * Shows a confirmation dialog for buying a membership package. It describes the chosen price level
 * and month count, asks the server for the payable total, and reports back through a callback when
 * the pay button is tapped. onCreate does all the work: it fills the description, starts the price
 * request whose success handler writes into the total field, and wires the pay button.
 */
package com.normeto.app.popup;

import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.model.MemberTotalPriceBean;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.VipChildNodeBean;
import com.lxj.xpopup.core.CenterPopupView;

import okhttp3.RequestBody;

public class HintCenterPopup extends CenterPopupView {
    /**
     * Serves both as the request owner and for string lookup. The entry and coupon id below supply
     * the package length, price id and coupon id sent in the price calculation.
     */
    private BaseActivity mActivity;
    private VipChildNodeBean.MemberPriceVOListDTO mEntity;
    private String mCouponId;

    public HintCenterPopup(BaseActivity activity, VipChildNodeBean.MemberPriceVOListDTO entity, String couponId) {
        super(activity);
        mActivity = activity;
        mEntity = entity;
        mCouponId = couponId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.content);
        TextView totalPrice = findViewById(R.id.totalPrice);
        // Built by plain concatenation, so with a sum of 3 the tail reads " (3" followed by the
        // piece_months string and ")".
        content.setText(getContext().getString(R.string.You_have_selected) + mEntity.getPriceLevelName() +
                getContext().getString(R.string.membership_package) + " (" + mEntity.getSum() +
                mActivity.getString(R.string.piece_months) + ")");
        // Answers after the view is built, so totalPrice is captured for the success handler to
        // fill in later.
        RequestUtil.request(mActivity,false,false, new RequestUtil.ObservableProvider<MemberTotalPriceBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MemberTotalPriceBean>> getObservable() {
                RequestBody requestBody =
                        BaseRequestParams.hashMapParam(RequestParamsUtils.calculateBuyMember(mEntity.getSum(),mEntity.getPriceId(),mCouponId));
                return ApiUtils.getApiService().
                        calculateBuyMember(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<MemberTotalPriceBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MemberTotalPriceBean> result) {
                MemberTotalPriceBean data = result.customData;
                // A result without data leaves the total field as the layout defined it.
                if (data == null){
                    return;
                }
                // Cash amount and unit flag are joined with no separator between them.
                totalPrice.setText(data.getTotalCash() + data.getMoneyUnitFlag());
            }
        });
        findViewById(R.id.rightPay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap neither dismisses nor reports, so the popup stays
                // open.
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_hint;
    }

    private CallBackListener mCallBackListener;

    public void setCallBackListener(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }
}
